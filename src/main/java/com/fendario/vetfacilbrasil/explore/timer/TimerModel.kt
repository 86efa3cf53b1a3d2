/*
 * Immutable timer snapshot; by default it lasts three seconds, so remainingTime starts at 3000 ms.
 */
package com.fendario.vetfacilbrasil.explore.timer

import java.time.Duration

data class TimerModel(
    val timeDuration: Duration = Duration.ofSeconds(3),
    val remainingTime: Long = timeDuration.toMillis(),
    val status: Status = Status.STARTED,
    val toggle: ButtonState = ButtonState.START
)
