/*
 * Draws a full-width toolbar row with a back arrow followed by an uppercased title, plus a themed
 * preview of it. The caller supplies the title and the click callback, while both colors default
 * to theme values. The same content color tints the arrow and the title, so changing it recolors
 * both together.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ToolbarSimpleBack(
    title: String,
    backgroundColor: Color = VETTheme.color.system.white,
    contentColor: Color = VETTheme.color.primary.tiffany,
    click: () -> Unit,
) {
    // The background is applied before the padding, so the fill also covers the 16dp side and 20dp
    // vertical padding, not just the content.
    Row(
        Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the 24dp arrow is clickable: a tap on the title or on empty parts of the row does
        // not call click.
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = "",
            modifier = Modifier
                .clickable { click() }
                .size(24.dp),
            tint = contentColor,
        )
        Spacer(Modifier.width(16.dp))
        // The title is uppercased before display, so a title of "Agendamentos" shows as
        // "AGENDAMENTOS" and callers need not uppercase it themselves.
        Text(
            text = title.uppercase(),
            color = contentColor,
            fontWeight = VETTheme.textWeight.semiBold,
            style = VETTheme.typography.bodySmall
        )
    }
}

@PreviewTheme
@Composable
fun PreviewToolbarSimpleBack(
) {
    VETTheme {
        // Renders the toolbar inside VETTheme with the default colors and a no-op click.
        ToolbarSimpleBack(
            title = "AGENDAMENTOS MARCADOS",
            click = {},
        )
    }
}
