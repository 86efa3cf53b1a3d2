package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles read through VETTheme.typography from LocalVETTypography.
 */
data class VETTypography(
    val bH1: TextStyle,        // Títulos principais
    val bH2: TextStyle,        // Subtítulos
    val bH3: TextStyle,
    val bodyMedium: TextStyle,   // Texto corrido
    val bodySmall: TextStyle,     // Textos menores
    val disclaimer: TextStyle
)
