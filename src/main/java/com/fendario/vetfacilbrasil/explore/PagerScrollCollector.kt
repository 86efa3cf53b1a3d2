/*
 * Reacts to each page-count value by advancing the pager one page, wrapping to the first page, or
 * restarting the timer when there are no pages.
 */
package com.fendario.vetfacilbrasil.explore

import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPagerApi::class)
internal class PagerScrollCollector(
    private val pagerState: PagerState,
    private val stopTimer: Ref.BooleanRef,
    private val viewModel: TimerViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            // With three pages and currentPage 2, nextPage is 3, which is not below 3, so the
            // pager wraps back to page 0.
            with(pagerState) {
                val nextPage = currentPage + 1
                if (nextPage < value) {
                    animateScrollToPage(nextPage)
                } else {
                    animateScrollToPage(0)
                }
            }
        } else {
            // An empty pager has nothing to scroll, so only the timer restarts, and only if the
            // user has not paused it.
            if (!stopTimer.element) {
                viewModel.restartTimer()
            }
        }
    }
}
