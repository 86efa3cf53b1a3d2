/*
 * Keeps the selected tab of a horizontally scrolling tab row centred. After each layout, onLaidOut
 * converts the selected tab's position to pixels, works out the scroll offset that centres it, and
 * animates the shared ScrollState there on the given coroutine scope. The last handled index is
 * remembered, so repeated layouts with the same selection do nothing.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Starts as null, so the first call always tries to scroll.
     */
    private var selectedTab: Int? = null

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int,
    ) {
        if (this.selectedTab == selectedTab) {
            return
        }

        this.selectedTab = selectedTab
        // An out-of-range index is still recorded above but causes no scroll.
        val selectedTabPosition = tabPositions.getOrNull(selectedTab)
        if (selectedTabPosition != null) {
            val calculatedOffset = calculateTabOffset(
                selectedTabPosition, density, edgeOffset, tabPositions
            )
            if (scrollState.value != calculatedOffset) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(
                        value = calculatedOffset, animationSpec = ScrollableTabRowScrollSpec
                    )
                }
            }
        }
    }

    /**
     * Example: last tab right edge 500px plus edgeOffset 52 gives total 552. A maxValue of 252
     * gives visible 300 and centre 150. A tab with left 200 and width 100 gives 200 - (150 - 50) =
     * 100, within 0..252.
     */
    private fun calculateTabOffset(
        tab: TabPosition, density: Density, edgeOffset: Int, tabPositions: List<TabPosition>
    ): Int {
        val totalTabRowWidth =
            with(density) { tabPositions.last().right.roundToPx() } + edgeOffset
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = with(density) { tab.left.roundToPx() }
        val scrollerCenter = visibleWidth / 2
        val tabWidth = with(density) { tab.width.roundToPx() }
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        // How much space we have to scroll. If the visible width is >= the total width, then
        // we have no space to scroll as everything is always visible.
        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
        return centeredTabOffset.coerceIn(0, availableSpace)
    }
}
