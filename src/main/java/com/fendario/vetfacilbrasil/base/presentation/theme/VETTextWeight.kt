package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.text.font.FontWeight

/**
 * Weight set read through VETTheme.TextWeight from LocalVETTextWeight.
 */
data class VETTextWeight(
    val Regular: FontWeight,
    val SemiBold: FontWeight,
    val Bold: FontWeight,
)
