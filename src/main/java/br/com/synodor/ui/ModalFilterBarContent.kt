/*
 * Builds a sort sheet with a bold title, a spacer and two tappable options separated by light
 * dividers. Each option is drawn by TextFilter, which reports its label through the onClick
 * callback passed down from the sheet, and a preview renders the sheet on a white surface.
 */
package br.com.synodor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@Composable
fun ModalFilterBarContent(onClick:(String) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally // Alinhamento horizontal ao centro
    ) {
        Text(
            text = "Ordenar",
            color = Color(0xFF444444),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(22.dp))
        Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
        // Both options share the same callback, so the receiver tells them apart only by the label
        // string passed back.
        TextFilter("Mais Relevantes", onClick)
        Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
        TextFilter("Mais Recentes", onClick)
    }
}

@Composable
fun TextFilter(label: String, onClick:(String) -> Unit) {

    // The label is uppercased only for display; the callback still receives the label exactly as
    // passed in.
    Text(
        text = label.uppercase(Locale.getDefault()),
        color = Color(0xFF00C4B4),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .clickable { onClick(label) }
            .padding(22.dp)
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ModalFilterPreview() {
    Surface(color = Color.White) {
        // The empty lambda ignores taps, so the preview shows layout only.
        ModalFilterBarContent { }
    }
}
