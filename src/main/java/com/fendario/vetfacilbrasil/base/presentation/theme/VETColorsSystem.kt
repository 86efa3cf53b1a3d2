/*
 * Collects eight neutral Compose Color values, namely grays, pale grays, black and white, in one
 * data class.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.graphics.Color

data class VETColorsSystem(
    val grayLight: Color,
    val gray: Color,
    val grayDark: Color,
    val black: Color,
    val paleGrayLight: Color,
    val paleGray: Color,
    val paleGrayDark: Color,
    val white: Color
)
