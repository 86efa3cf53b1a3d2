/*
 * Draws a full-width tappable row with a diamond toggle icon and a label for marking an item as
 * relevant. The composable holds no state: it draws from isChecked and reports taps through
 * onClick, leaving the caller to flip the flag, as the preview does with a remembered state.
 */
package br.com.synodor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.synodor.R

@Composable
fun RelevanceButton(isChecked: Boolean, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the whole padded area, not just the icon and
    // label, accepts taps.
    Box(
        Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The toggle mirrors isChecked; a tap on it reaches the caller through onClick, just
            // as a tap on the Box does.
            IconToggleButton(
                checked = isChecked,
                onCheckedChange = { onClick() }, // Let the caller flip isChecked
                modifier = Modifier.size(30.dp),
                content = @Composable {
                    // The icon follows isChecked: filled diamond when true, outlined when false.
                    // It shares its tint with the label.
                    Icon(
                        painter = painterResource(if (isChecked) R.drawable.ic_diamond_filled else R.drawable.ic_diamond),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = Color(0xFF00C4B4)
                    )
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The label names the action a tap will take: with isChecked false it reads "Marcar
            // como relevante", and with true it reads "Desmarcar como relevante".
            Text(
                text = if (!isChecked) "Marcar como relevante" else "Desmarcar como relevante",
                color = Color(0xFF00C4B4),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Preview
@Composable
fun RelevanceButtonPreview() {
    // remember keeps the flag across recompositions, so the preview starts unchecked and keeps
    // each toggle.
    var isChecked by remember { mutableStateOf(false) }
    // Each tap flips the flag, so false becomes true and the next tap makes it false again.
    RelevanceButton(isChecked = isChecked, onClick = { isChecked = !isChecked })
}
