package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.runtime.Composable

/**
 * Each getter reads a composition local, so it only works inside composable code and returns the
 * value provided nearest up the tree.
 */
object VETTheme {
    val color: VETColors
        @Composable
        get() = LocalVETColors.current

    val typography: VETTypography
        @Composable
        get() = LocalVETTypography.current

    // Estilos de sombra (elevation)
    val elevation: VETElevation
        @Composable
        get() = LocalVETElevation.current

    // Formatos de canto (corner shapes)
    val cornerShape: VETCornerShape
        @Composable
        get() = LocalVETCornerShape.current

    // Pesos de fonte/texto (Regular, SemiBold, Bold)
    val textWeight: VETTextWeight
        @Composable
        get() = LocalVETTextWeight.current
}
