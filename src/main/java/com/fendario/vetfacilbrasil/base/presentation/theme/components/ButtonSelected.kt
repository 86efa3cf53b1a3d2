/*
 * Renders a toggle chip as a single Text whose modifier chain adds the rounded clip, the fill,
 * click handling, the border and the padding. When unselected, the fill is the given color at zero
 * alpha and the text uses that color, which gives an outlined look. When selected, the fill is
 * opaque and the text switches to contentColor. The caller owns the selected state and has to
 * change it in response to click.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ButtonSelected(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = VETTheme.color.primary.tiffany,
    contentColor: Color = VETTheme.color.system.white,
    selected: Boolean = false,
    click:  () -> Unit,
) {
    // Alpha 0 when unselected keeps only the border visible; alpha 1 when selected makes the fill
    // match the border.
    val alpha = if (!selected) .0f else 1.0f

    // Clip comes before background and clickable so the fill and the press ripple stay inside the
    // rounded corners. The border is drawn on top of them. Padding is applied last, so it sits
    // inside the border and gives the text a 12dp by 8dp inset.
    Text(
        modifier = modifier
            .clip(RoundedCornerShape(VETTheme.cornerShape.card))
            .background(
                color = color.copy(alpha = alpha)
            )
            .clickable(
                onClick = { click() }
            )
            .border(
                width = 2.dp,
                color = color,
                shape = RoundedCornerShape(VETTheme.cornerShape.card)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        text = text,
        color = if (!selected) color else contentColor,
        fontWeight = VETTheme.textWeight.semiBold,
        textAlign = TextAlign.Center,
        style = VETTheme.typography.bodySmall
    )
}

@Preview
@Composable
fun PreviewButtonSelected() {
    VETTheme {

    }
}
