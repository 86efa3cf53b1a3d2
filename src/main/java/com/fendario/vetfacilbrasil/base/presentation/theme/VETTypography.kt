package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles read through VETTheme.Typography from LocalVETTypography.
 */
data class VETTypography(
    val H1: TextStyle,        // Títulos principais
    val H2: TextStyle,        // Subtítulos
    val H3: TextStyle,
    val BodyMedium: TextStyle,   // Texto corrido
    val BodySmall: TextStyle,     // Textos menores
    val Disclaimer: TextStyle
)
