/*
 * Two composables draw the same 56dp-tall, full-width white row holding an optional 40dp image and
 * a text label. IconTextRow puts the image before the text, while IconTextRowRight puts it after
 * and caps the text at two lines with an ellipsis. Both check the disabled flag inside the
 * clickable handler and fade the content with alpha. A preview renders the first variant inside
 * VETTheme.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

// When the flag is set, the row is dimmed and clicks are ignored.
@Composable
fun IconTextRow(
    text: String,
    painter: Painter? = null,
    color: Color = VETTheme.color.text.darkMedium,
    disabled: Boolean = false,
    click: () -> Unit
) {
    // The background comes before alpha in the modifier chain, so it stays fully opaque while only
    // the image and text drop to 0.5 when disabled.
    Row(
        modifier = Modifier
            .background(VETTheme.color.system.white)
            .clickable {
                // The row stays clickable even when disabled, so taps are still consumed; only the
                // callback is skipped.
                if (!disabled)
                    click()
            }
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .alpha(if (disabled) 0.5f else 1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        painter?.let {
            Image(
                painter = it,
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
        }

        // The spacer is drawn even with no painter, so the text then starts 10dp past the 12dp
        // padding, 22dp from the edge.
        Spacer(modifier = Modifier.width(10.dp))

        // Weight 1f gives the text all the width left after the image and spacer.
        Text(
            text,
            modifier = Modifier.fillMaxWidth().weight(1f),
            color = color,
            fontWeight = VETTheme.textWeight.regular,
            style = VETTheme.typography.bodyMedium
        )


    }
}

// When the flag is set, the row is dimmed and clicks are ignored.
@Composable
fun IconTextRowRight(
    text: String,
    painter: Painter? = null,
    color: Color = VETTheme.color.text.darkMedium,
    disabled: Boolean = false,
    click: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(VETTheme.color.system.white)
            .clickable {
                if (!disabled)
                    click()
            }
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .alpha(if (disabled) 0.5f else 1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Weight 1f pushes the spacer and image to the far edge, and longer labels are cut to two
        // lines ending in an ellipsis.
        Text(
            text,
            modifier = Modifier.fillMaxWidth().weight(1f),
            color = color,
            fontWeight = VETTheme.textWeight.regular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = VETTheme.typography.bodyMedium
        )

        // With no painter, this 10dp gap still follows the text.
        Spacer(modifier = Modifier.width(10.dp))

        painter?.let {
            Image(
                painter = it,
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )
        }


    }
}

@Preview
@Composable
fun PreviewIconTextRow() {
    // VETTheme supplies the colors, text weight and typography the row reads, including its
    // default text color.
    VETTheme {
        IconTextRow(text = "Texto") {}
    }
}
