/*
 * Callback interface taking a position and a Boolean touch flag.
 */
package com.fendario.vetfacilbrasil.core.utils

interface OnSnapListener {
    fun onSnap(
        position: Int,
        touch: Boolean
    )
}
