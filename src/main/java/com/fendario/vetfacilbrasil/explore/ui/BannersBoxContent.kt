/*
 * Draws the explore screen's banner area, sized from the width of an enclosing BoxWithConstraints.
 * The caller builds an instance with the campaigns, a PagerState it owns and the click callbacks,
 * then calls it as a composable with the box scope. When campaigns exist, a horizontal pager shows
 * one Explore.CardBanner per page, with Explore.BannersPagination under it. An empty list shows
 * Explore.BannersLoading instead.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.explore.CampaignDataClass
import com.fendario.vetfacilbrasil.explore.SlotDataClass

/**
 * Each of the three callbacks is passed unchanged to every CardBanner.
 */
internal class BannersBoxContent(
    private val campaignList: List<CampaignDataClass>,
    private val pagerState: PagerState,
    private val campaignListSize: Int,
    private val onClickBanner: (CampaignDataClass) -> Unit,
    private val onClickSlots: (SlotDataClass) -> Unit,
    private val onClickCta: (CampaignDataClass) -> Unit
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // All sizes come from the available width. With a maxWidth of 360dp, height is 324dp,
        // bannerHeight is 368dp (324 + 72 - 28), the card width is 128dp (180 - 36 - 16) and the
        // outer box is 389dp tall.
        val height = boxScope.maxWidth - 36.dp
        val bannerHeight = height + 72.dp - 28.dp
        val maxWidth = (boxScope.maxWidth / 2) - 36.dp - 16.dp
        // CardBanner gets the banner height in pixels, converted with the current screen density.
        val offset = with(LocalDensity.current) { bannerHeight.toPx() }

        Box(
            modifier = Modifier
                .width(boxScope.maxWidth)
                .height(height + 65.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This runs on every composition of the box content.
            BSLog.v("Explore", "Banners")
            if (campaignList.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(bannerHeight)
                            .padding(0.dp),
                        contentPadding = PaddingValues(horizontal = 0.dp)
                    ) { page ->
                        // Pages wrap around the campaign list
                        val pageIndex = page % campaignListSize
                        // With a campaignListSize of 3, page 7 maps to index 1. The index is
                        // bounded by campaignListSize, not by the size of campaignList.
                        val cdc = campaignList[pageIndex]
                        Explore.CardBanner(
                            maxWidth,
                            offset,
                            gradient,
                            cdc,
                            onClickBanner,
                            onClickSlots,
                            onClickCta
                        )
                    }
                    // Gets the same pager state and campaign count that the pager above uses.
                    Explore.BannersPagination(pagerState, campaignListSize)
                }
            } else {
                Explore.BannersLoading()
            }
        }
    }

    companion object {
        /**
         * Every banner card shares this gradient, which runs from fully transparent black to
         * nearly opaque black.
         */
        val gradient = listOf(Color(0x00000000), Color(0xF2000000))
    }

}
