package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a theme component on the white background it is drawn on.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class PreviewTheme
