package com.fendario.vetfacilbrasil.explore

import kotlinx.coroutines.flow.FlowCollector

class BannersPageChangeCollector(
    private val totalBanners: Int,
    private val fragment: NewExploreFragment
) : FlowCollector<Int> {
    /**
     * Example: with 3 banners, page 7 becomes banner 1. totalBanners of 0 makes % throw.
     */
    override suspend fun emit(value: Int) {
        // Pager pages repeat the banners, so map the page back to a banner index
        val page = value % totalBanners
        fragment.mSelectedPageIndex = page
        fragment.viewModelBanners.trackCampaign(
            page,
            fragment.contentForTracker.rawValue
        )
        // Saves the raw page, while trackCampaign gets the wrapped index.
        fragment.viewModelBanners.savePresentedCampaignPosition(value)
        if (!fragment.stopTimer) {
            fragment.viewModelBanners.restartTimer()
        }
    }
}
