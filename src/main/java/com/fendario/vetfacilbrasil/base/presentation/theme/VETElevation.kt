package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.unit.Dp

/**
 * Holds the one elevation level read through VETTheme.elevation from LocalVETElevation.
 */
data class VETElevation(
    val elevation: Dp
)
