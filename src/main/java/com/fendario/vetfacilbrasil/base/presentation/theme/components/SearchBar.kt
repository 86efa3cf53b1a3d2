/*
 * Draws a search field look-alike that takes no typing. It is a full-width rounded pale row with
 * an icon and hint text, and a tap anywhere on it only calls click, so the caller decides what
 * happens next.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun SearchBarFake(
    hint: String,
    vector: ImageVector = Icons.Default.Search,
    click: () -> Unit
) {
    // Modifier order matters here. Clip comes before background so the fill gets the 50.dp pill
    // corners, and padding follows background so the gray extends under the 12.dp side insets.
    // Clickable comes first, so the whole row is the tap target.
    Row(modifier = Modifier
        .clickable { click() }
        .fillMaxWidth()
        .clip(RoundedCornerShape(50.dp))
        .background(VETTheme.color.system.paleGrayLight)
        .padding(horizontal = 12.dp)
        .height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the icon as decorative, so the hint text is the only
        // label that accessibility services read.
        Icon(imageVector = vector, contentDescription = null, modifier = Modifier.size(24.dp), tint = VETTheme.color.text.darkLow)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = hint, color = VETTheme.color.text.darkLow, fontWeight = VETTheme.textWeight.regular, style = VETTheme.typography.bodySmall)
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSearchBarFake() {
    VETTheme {
        SearchBarFake(hint = "Busque algo aqui") {}
    }
}
