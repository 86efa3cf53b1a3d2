/*
 * Passes every interaction from the pager's interaction source to BannersInteractionCollector;
 * run() suspends for as long as collection lasts.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.pager.PagerState

class BannersInteractionListener(
    private val pagerState: PagerState,
    private val fragment: NewExploreFragment
) {
    suspend fun run() {
        pagerState.interactionSource.interactions
            .collect(BannersInteractionCollector(fragment))
    }
}
