/*
 * Wraps a single Dp measurement, named card, as a value type.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.ui.unit.Dp

data class VETCornerShape(
    val card: Dp
)
