/*
 * Watches the pager's canScrollForward flag and passes each changed value to
 * BannersAutoScrollCollector; run() suspends until its coroutine is cancelled.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

class BannersAutoScrollLauncher(
    private val pagerState: PagerState,
    private val fragment: NewExploreFragment
) {
    suspend fun run() {
        snapshotFlow { pagerState.canScrollForward }
            .collect(BannersAutoScrollCollector(fragment, pagerState))
    }
}
