/*
 * Holds ten Compose Color values in red, yellow and green families, where only green has a fourth
 * shade, greenClearer.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.graphics.Color

data class VETColorsState(
    val red: Color,
    val redDark: Color,
    val redLight: Color,
    val yellow: Color,
    val yellowDark: Color,
    val yellowLight: Color,
    val green: Color,
    val greenDark: Color,
    val greenLight: Color,
    val greenClearer: Color
)
