/*
 * Two white rounded cards that pair a drawable in a coloured circle with text, all styled from
 * VETTheme tokens. Both build the outer container the same way, with full width, the theme's card
 * corner radius and 16 dp of padding, and both pass the icon to the private IllustrationCircle, so
 * the two cards show an identical circle. The description card reads everything from its params
 * object, and its nullable texts decide which rows are composed at all.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * White card with the illustration in a coloured circle on the left and the title on its right.
 */
@Composable
fun CardIllustrationTitle(
    iconRes: Int,
    backgroundColorIcon: Color,
    title: AnnotatedString,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the white rounded shape covers the 16 dp inset and the
    // content sits inside it. Any padding in the caller's modifier runs first and therefore stays
    // outside the white area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(VETTheme.color.system.white, RoundedCornerShape(VETTheme.cornerShape.card))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is fixed at 56 dp and the spacer at 12 dp, so the title gets the remaining
        // width.
        IllustrationCircle(iconRes, backgroundColorIcon)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all the width left after the circle and spacer, so a long
        // title wraps inside the card instead of pushing past its edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = VETTheme.color.text.darkMedium,
            fontWeight = VETTheme.textWeight.regular,
            style = VETTheme.typography.bodySmall
        )
    }
}

/**
 * Card with an optional header line, then the illustration on its coloured background beside the
 * title and description. Null texts are left out.
 */
@Composable
fun CardIllustrationTitleDescription(
    modifier: Modifier = Modifier,
    params: CardIllustrationTitleDescriptionParams
) {
    // Same container as CardIllustrationTitle, but a Column, so the optional header stacks above
    // the icon row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(VETTheme.color.system.white, RoundedCornerShape(VETTheme.cornerShape.card))
            .padding(16.dp)
    ) {
        params.headerText?.let {
            Text(
                text = it,
                color = VETTheme.color.primary.tiffany,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
            // The 8 dp gap is composed only together with the header, so a card without a header
            // starts directly with the icon row.
            Spacer(Modifier.height(8.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IllustrationCircle(params.imageResId, params.color)
            Spacer(Modifier.width(12.dp))
            // weight(1f) keeps the text column beside the 56 dp circle and lets both lines wrap.
            Column(modifier = Modifier.weight(1f)) {
                params.title?.let {
                    Text(
                        text = it,
                        color = VETTheme.color.text.darkHigh,
                        fontWeight = VETTheme.textWeight.semiBold,
                        style = VETTheme.typography.bodyMedium
                    )
                }
                params.description?.let {
                    // The spacer is inside the description block, so a description-only card has
                    // no 4 dp gap at its top; with a title present it separates the two lines.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = it,
                        color = VETTheme.color.text.darkMedium,
                        fontWeight = VETTheme.textWeight.regular,
                        style = VETTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * A 56 dp circle of the given colour with the image centred at 32 dp, which leaves 12 dp of colour
 * on each side ((56 - 32) / 2). The null content description marks the image as decorative.
 */
@Composable
private fun IllustrationCircle(imageResId: Int, color: Color) {
    Box(
        modifier = Modifier
            .size(56.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}
