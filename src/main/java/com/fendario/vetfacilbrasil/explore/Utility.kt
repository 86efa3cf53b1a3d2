/*
 * TIME_FORMAT pads minutes and seconds, so 5 and 7 become 05:07.
 */
package com.fendario.vetfacilbrasil.explore

object Utility {
    private const val TIME_FORMAT = "%02d:%02d"
    const val TIME_COUNTDOWN: Long = 4000
}
