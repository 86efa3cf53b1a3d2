package com.fendario.vetfacilbrasil.base.presentation.theme

/**
 * The full palette read through VETTheme.color from LocalVETColors, one group per kind of colour.
 */
data class VETColors(
    val primary: VETColorsPrimary,
    val secondary: VETColorsSecondary,
    val state: VETColorsState,
    val text: VETColorsText,
    val system: VETColorsSystem
)
