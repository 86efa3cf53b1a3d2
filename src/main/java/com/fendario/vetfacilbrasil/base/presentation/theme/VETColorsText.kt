/*
 * Holds three dark text Color values, from low to high.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.graphics.Color

data class VETColorsText(
    val darkLow: Color,
    val darkMedium: Color,
    val darkHigh: Color
)
