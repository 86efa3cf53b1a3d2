/*
 * Maps a species string to its icon or color. Each function lowercases the input with the default
 * locale, matches the two VETConstantsTheme types, and falls back to the "other" variant for any
 * other string or null.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.utils

import androidx.compose.ui.graphics.Color

import com.fendario.vetfacilbrasil.base.R

import java.util.Locale

/**
 * A constant with capital letters would never match, since the input is lowercased first.
 */
fun getIconSpecie(specie: String?): Int = when (specie?.lowercase(Locale.getDefault())) {
    VETConstantsTheme.animalType1 -> R.drawable.ic_dog
    VETConstantsTheme.animalType2 -> R.drawable.ic_cat
    else -> R.drawable.ic_other
}

fun getColorSpecie(specie: String?): Color = when (specie?.lowercase(Locale.getDefault())) {
    VETConstantsTheme.animalType1 -> Color(0xFF8AA317)
    VETConstantsTheme.animalType2 -> Color(0xFFA136B5)
    else -> Color(0xFFFEC709)
}

fun getColorSpecieLight(specie: String?): Color = when (specie?.lowercase(Locale.getDefault())) {
    // These are the getColorSpecie colors with alpha byte 0x26, about 15% opacity (38/255).
    VETConstantsTheme.animalType1 -> Color(0x268AA317)
    VETConstantsTheme.animalType2 -> Color(0x26A136B5)
    else -> Color(0x26FEC709)
}

fun getIconSpecieWithCircle(specie: String?): Int = when (specie?.lowercase(Locale.getDefault())) {
    VETConstantsTheme.animalType1 -> R.drawable.ic_dog_circle
    VETConstantsTheme.animalType2 -> R.drawable.ic_cat_circle
    else -> R.drawable.ic_other_circle
}
