/*
 * Draws a tappable 56dp white row with a 40dp icon, a 10dp gap and a line of text, dimmed to half
 * opacity and ignoring taps when disabled, plus a preview that renders it inside VETTheme.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun Row2Lines(
    text: String,
    painterIcon: Painter,
    color: Color = VETTheme.color.text.darkMedium,
    disabled: Boolean = false,
    click: () -> Unit
) {
    // The white background comes before alpha in the chain, so it stays opaque while only the icon
    // and text fade. The row stays clickable when disabled, but the guard drops the call to click.
    Row(
        modifier = Modifier
            .background(VETTheme.color.system.white)
            .clickable { if (!disabled) click() }
            .height(56.dp)
            .padding(vertical = 0.dp, horizontal = 12.dp)
            .alpha(if (disabled) 0.5f else 1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterIcon,
            contentDescription = "", modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            color = color,
            fontWeight = VETTheme.textWeight.regular,
            style = VETTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewRow2Lines() {
    VETTheme {
        // Passes only the required arguments, so the default text colour is used and the row is
        // enabled.
        Row2Lines(
            "Meu negócio parou no tempo?",
            painterResource(id = R.drawable.vet_img_owner_mobile), click = {})
    }
}
