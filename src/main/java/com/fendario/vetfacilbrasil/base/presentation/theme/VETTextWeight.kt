package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.text.font.FontWeight

/**
 * Weight set read through VETTheme.textWeight from LocalVETTextWeight.
 */
data class VETTextWeight(
    val regular: FontWeight,
    val semiBold: FontWeight,
    val bold: FontWeight,
)
