/*
 * Restarts the timer on each emitted number unless the shared stop flag is set.
 */
package com.fendario.vetfacilbrasil.explore

import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class RestartTimerCollector(
    private val stopTimer: Ref.BooleanRef,
    private val viewModel: TimerViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The emitted value itself is ignored; only the flag matters.
        if (!stopTimer.element) {
            viewModel.restartTimer()
        }
    }
}
