/*
 * Bundles ten Compose Color values, grouped into blue, purple and orange families, as one
 * immutable value type.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.graphics.Color

data class VETColorsSecondary(
    val blue: Color,
    val blueAlpha10: Color,
    val blueDark: Color,
    val blueLight: Color,
    val purple: Color,
    val purpleDark: Color,
    val purpleLight: Color,
    val orange: Color,
    val orangeDark: Color,
    val orangeLight: Color
)
