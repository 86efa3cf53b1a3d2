package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

import kotlin.math.max

/**
 * Animation used when the row scrolls to centre the selected tab.
 */
internal val ScrollableTabRowScrollSpec: AnimationSpec<Float> = tween(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

// Narrowest a tab is measured, so short titles still get a comfortable touch target.
private val ScrollableTabRowMinimumTabWidth = 90.dp

private enum class ScrollableTabRowSlots { Tabs, Divider, Indicator }

/**
 * Tab row for the search tabs that scrolls sideways when the tabs do not fit. Tabs are laid out
 * one after another from edgePadding, as tall as the tallest of them; the divider is drawn along
 * the bottom and the indicator over the whole row with the tabs' positions. When the selected tab
 * changes, the row scrolls to bring it to the centre.
 */
@Composable
fun ScrollableTabRowSearch(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = VETTheme.color.system.white,
    edgePadding: Dp = 52.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    Surface(modifier = modifier, color = containerColor) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState = scrollState, coroutineScope = coroutineScope)
        }
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val minTabWidth = ScrollableTabRowMinimumTabWidth.roundToPx()
            val padding = edgePadding.roundToPx()

            val tabMeasurables = subcompose(ScrollableTabRowSlots.Tabs, tabs)
            val layoutHeight = tabMeasurables.fold(0) { current, measurable ->
                max(current, measurable.maxIntrinsicHeight(Constraints.Infinity))
            }
            val tabConstraints = constraints.copy(
                minWidth = minTabWidth,
                minHeight = layoutHeight,
                maxHeight = layoutHeight
            )
            val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }
            val layoutWidth = tabPlaceables.fold(padding * 2) { current, placeable ->
                current + placeable.width
            }

            layout(layoutWidth, layoutHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                var left = padding
                tabPlaceables.forEach { placeable ->
                    placeable.placeRelative(left, 0)
                    tabPositions.add(TabPosition(left = left.toDp(), width = placeable.width.toDp()))
                    left += placeable.width
                }

                subcompose(ScrollableTabRowSlots.Divider, divider).forEach {
                    val placeable = it.measure(
                        constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                subcompose(ScrollableTabRowSlots.Indicator) {
                    indicator(tabPositions)
                }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                scrollableTabData.onLaidOut(
                    density = this@SubcomposeLayout,
                    edgeOffset = padding,
                    tabPositions = tabPositions,
                    selectedTab = selectedTabIndex
                )
            }
        }
    }
}

// Height of a tab that shows only text, and of one with an icon above its text.
private val SmallTabHeight = 48.dp
private val LargeTabHeight = 72.dp
private val HorizontalTextPadding = 16.dp

/**
 * Content of one search tab: the text, with the icon above it when there is one, centred in a tab
 * of the standard height.
 */
@Composable
fun TabBaselineLayoutSearch(
    text: @Composable (() -> Unit)?,
    icon: @Composable (() -> Unit)?
) {
    Layout(
        {
            if (text != null) {
                Box(
                    Modifier
                        .layoutId("text")
                        .padding(horizontal = HorizontalTextPadding)
                ) { text() }
            }
            if (icon != null) {
                Box(Modifier.layoutId("icon")) { icon() }
            }
        }
    ) { measurables, constraints ->
        val textPlaceable = text?.let {
            measurables.first { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
        }
        val iconPlaceable = icon?.let {
            measurables.first { it.layoutId == "icon" }.measure(constraints)
        }

        val contentWidth = max(textPlaceable?.width ?: 0, iconPlaceable?.width ?: 0)
        val width = contentWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        val tabHeight = (if (textPlaceable != null && iconPlaceable != null) LargeTabHeight else SmallTabHeight).roundToPx()
        val contentHeight = (textPlaceable?.height ?: 0) + (iconPlaceable?.height ?: 0)
        val height = max(tabHeight, contentHeight).coerceIn(constraints.minHeight, constraints.maxHeight)

        layout(width, height) {
            // The icon and text are stacked and the pair is centred both ways.
            var top = (height - contentHeight) / 2
            iconPlaceable?.let {
                it.placeRelative((width - it.width) / 2, top)
                top += it.height
            }
            textPlaceable?.let {
                it.placeRelative((width - it.width) / 2, top)
            }
        }
    }
}
