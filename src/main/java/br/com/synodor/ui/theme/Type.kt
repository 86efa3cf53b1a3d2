/*
 * Declares the Open Sans font family from bundled files and a Material Typography that uses it as
 * the default family.
 */
package br.com.synodor.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import br.com.synodor.R

/**
 * Compose picks the file whose weight matches the requested FontWeight, and any other weight is
 * matched to one of these four.
 */
val openSans = FontFamily(
    Font(R.font.opensans_regular, FontWeight.Normal),
    Font(R.font.opensans_bold, FontWeight.Bold),
    Font(R.font.opensans_light, FontWeight.Light),
    Font(R.font.opensans_semibold, FontWeight.SemiBold)
)

val OpenSansTypography = Typography(defaultFontFamily = openSans)
