/*
 * Handles each value of a Boolean flow: true animates the pager to the page returned by
 * nextBanner(), and false restarts the banner timer.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

class BannersAutoScrollCollector(
    private val fragment: NewExploreFragment,
    private val pagerState: PagerState
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val nextPage = fragment.viewModelBanners.nextBanner()
            pagerState.animateScrollToPage(nextPage)
        } else if (!fragment.stopTimer) {
            fragment.viewModelBanners.restartTimer()
        }
    }
}
