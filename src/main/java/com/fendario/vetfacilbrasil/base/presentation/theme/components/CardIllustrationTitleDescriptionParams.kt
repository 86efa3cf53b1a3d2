package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.graphics.Color

/**
 * imageResId is a drawable resource id; title, description and headerText may be null.
 */
data class CardIllustrationTitleDescriptionParams(
    val imageResId: Int,
    val color: Color,
    val title: String?,
    val description: String?,
    val headerText: String?,
)
