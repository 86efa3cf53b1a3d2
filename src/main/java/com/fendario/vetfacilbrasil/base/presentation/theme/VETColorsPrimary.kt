package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * The three brand teals; tiffany_0d7 is tiffany at 0.7 alpha, derived rather than supplied.
 */
data class VETColorsPrimary(
    val tiffany: Color,
    val tiffanyDark: Color,
    val tiffanyLight: Color
) {
    val tiffany_0d7: Color
        get() = tiffany.copy(alpha = 0.7f)
}
