/*
 * Passes each new current-page value to BannersPageChangeCollector, which maps it to a banner
 * index, tracks that campaign and restarts the timer.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

class BannersPageTracker(
    private val pagerState: PagerState,
    private val totalBanners: Int,
    private val fragment: NewExploreFragment
) {
    suspend fun run() {
        snapshotFlow { pagerState.currentPage }
            .collect(BannersPageChangeCollector(totalBanners, fragment))
    }
}
