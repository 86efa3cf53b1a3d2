/*
 * Builds a Compose AnnotatedString from consecutive segments: a semibold lead, regular text and an
 * optional colored semibold tail. Font family always comes from style, while color and size are
 * partly fixed to theme values.
 */
package com.fendario.vetfacilbrasil.base.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun buildBoldAnnotatedString(
    textBold: String,
    textRegular: String,
    textSemiBold: String? = null,
    color: Color? = VETTheme.color.text.darkMedium,
    style: TextStyle = VETTheme.typography.bodySmall
): AnnotatedString =
    buildAnnotatedString {

        // Takes style's font size, but the color is always darkMedium, whatever color is passed.
        withStyle(
            style = SpanStyle(
                color = VETTheme.color.text.darkMedium,
                fontSize = style.fontSize,
                fontWeight = VETTheme.textWeight.semiBold,
                fontFamily = style.fontFamily
            )
        ) {
            append(textBold)
        }

        // Size is fixed to bodySmall even when style differs.
        withStyle(
            style = SpanStyle(
                color = VETTheme.color.text.darkMedium,
                fontSize = VETTheme.typography.bodySmall.fontSize,
                fontFamily = style.fontFamily
            )
        ) {
            append(textRegular)
        }

        // Needs both values, so color = null drops textSemiBold; "Dose:" plus " 5 mg" alone gives
        // "Dose: 5 mg".
        if (textSemiBold != null && color != null) {
            withStyle(
                style = SpanStyle(
                    color = color,
                    fontSize = VETTheme.typography.bodySmall.fontSize,
                    fontWeight = VETTheme.textWeight.semiBold,
                    fontFamily = style.fontFamily
                )
            ) {
                append(textSemiBold)
            }
        }
    }
