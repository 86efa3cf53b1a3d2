/*
 * Compose helpers: one lays out its content right to left, the other makes an element clickable
 * with a blue ripple. They share no state.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun RightToLeftLayout(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        content()
    }
}

fun Modifier.clickableRipple(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered inside composed, so each modified element keeps one
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(color = Color(0xFF0D5DA9))
    then(clickable(interactionSource, indication) { onClick() })
}
