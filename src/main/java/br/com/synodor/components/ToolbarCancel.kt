/*
 * Draws a fixed-height toolbar with a title on the left and a tappable action label on the right.
 * The caller supplies both strings and the tap handler, and the composable keeps no state of its
 * own. The preview stacks the toolbar over a plain white block of the same height that shows a
 * sample line in the title's style.
 */
package br.com.synodor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * Each tap on the action label calls onClick once, and nothing else reacts to touch. The action
 * label is shown upper-cased.
 */
@Composable
fun ToolbarCancel(
    label: String,
    btnLabel: String,
    onClick: () -> Unit
) {

    // The white surface with 8dp elevation sets the bar's background and shadow at a fixed height
    // of 63dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(63.dp),
        color = Color.White,
        elevation = 8.dp
    ) {
        // SpaceBetween pushes the two texts to opposite ends inside the 16dp side padding. The
        // 63dp height matches the surface so that CenterVertically centres them within the full
        // bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(63.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = Color(0xFF444444),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier,
                letterSpacing = 0.5.sp,
            )

            // The tap area is only the text's own bounds. Upper-casing follows the device locale,
            // so "cancelar" becomes "CANCELAR", though some letters change differently under
            // certain locales.
            Text(
                text = btnLabel.uppercase(Locale.getDefault()),
                modifier = Modifier
                    .clickable { onClick() },
                color = Color(0xFF00C4B4),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Preview
@Composable
fun ToolbarCancelPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {

            ToolbarCancel(
                label = "Escrever experiência",
                btnLabel = "cancelar",
                onClick = {}
            )
        }
        // The 63dp white block repeats the toolbar's height and title styling for a side-by-side
        // look in the preview.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(63.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "teste",
                color = Color(0xFF444444),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier,
                letterSpacing = 0.5.sp,
            )
        }
    }
}
