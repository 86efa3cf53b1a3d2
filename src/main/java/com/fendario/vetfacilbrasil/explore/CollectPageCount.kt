/*
 * Drives the pager's auto-advance from its page count and keeps suspending until the calling
 * coroutine is cancelled.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.runtime.snapshotFlow
import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalPagerApi::class)
internal suspend fun collectPageCount(
    pagerState: PagerState,
    stopTimer: Ref.BooleanRef,
    viewModel: TimerViewModel,
) {
    // snapshotFlow emits the current count first, then again only when a Compose state read inside
    // changes to a different value.
    snapshotFlow { pagerState.pageCount }
        .collect(PagerScrollCollector(pagerState, stopTimer, viewModel))
}
