/*
 * Three stages of a timer run; TimerModel starts each instance at STARTED.
 */
package com.fendario.vetfacilbrasil.explore.timer

enum class Status {
    STARTED,
    RUNNING,
    FINISHED
}
