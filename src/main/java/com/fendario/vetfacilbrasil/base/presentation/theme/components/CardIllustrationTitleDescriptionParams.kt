package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.graphics.Color

/**
 * drawableRes is a drawable resource id; title and description may be null.
 */
data class CardIllustrationTitleDescriptionParams(
    val drawableRes: Int,
    val bgColor: Color,
    val title: String?,
    val description: String?,
)
