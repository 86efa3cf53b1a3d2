/*
 * Latches a user interaction into the shared stop flag and pauses the timer.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.interaction.Interaction
import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class PauseTimerCollector(
    private val stopTimer: Ref.BooleanRef,
    private val viewModel: TimerViewModel,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // The other collectors only read this flag, so after one interaction they stop restarting
        // the timer.
        stopTimer.element = true
        viewModel.pauseTimer()
    }
}
