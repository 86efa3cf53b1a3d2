/*
 * Draws a tappable horizontal row that pairs a 24dp icon with a text label, both tinted with one
 * colour that defaults to the theme's primary tiffany. The caller supplies the painter and a click
 * callback, and the preview shows the row with a bundled drawable.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import androidx.compose.foundation.layout.Spacer

@Composable
fun IconTextButton(
    text: String,
    painterIcon: Painter,
    color: Color = VETTheme.color.primary.tiffany,
    click: () -> Unit
) {
    // clickable is applied before height and padding, so the whole 40dp-high row, including its
    // 12dp side padding, responds to taps.
    Row(
        modifier = Modifier
            .clickable { click() }
            .height(40.dp)
            .padding(horizontal = 12.dp,vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has an empty content description, so the label text is what names the action.
        Icon(
            painter = painterIcon, contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = color
        )
        // The 10dp spacer is the only gap between the icon and the label.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            color = color,
            fontWeight = VETTheme.textWeight.semiBold,
            style = VETTheme.typography.bodySmall,
        )
    }
}

/**
 * No colour is passed here, so the preview shows the default theme tint.
 */
@Composable
@Preview
fun PreviewIconTextButton() {
    IconTextButton(
        text = "Ver detalhes".uppercase(),
        painterIcon = painterResource(id = R.drawable.ic_visibility),
        click = {}
    )
}
