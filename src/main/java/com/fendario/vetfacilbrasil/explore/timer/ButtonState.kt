/*
 * Three labels for a timer button; TimerModel starts its toggle at START.
 */
package com.fendario.vetfacilbrasil.explore.timer

enum class  ButtonState{
    START,
    PAUSE,
    RESUME
}
