/*
 * A pill-shaped Compose toggle with a teal border around a fixed place label and an icon, filled
 * with a light background only when selected. The caller owns the selected flag and must flip it
 * in onClick. The preview holds that flag in remembered state.
 */
package br.com.synodor.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ToggleButtonRoundBorder(
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // Clip comes before clickable, so the ripple drawn by clickable stays inside the pill.
    // RoundedCornerShape(50) means 50 percent corners, which gives fully round ends.
    val toggleModifier = Modifier
        .clip(RoundedCornerShape(50))
        .clickable(
            onClick = { onClick() },
            indication = ripple(bounded = false),
            interactionSource = remember {
                // Remembered so the same interaction source survives recomposition.
                MutableInteractionSource()
            }
        )
        .border(1.dp, Color(0xFF00C4B4), RoundedCornerShape(50))

    // Unselected background has zero alpha
    val bgColor = if (selected) Color(0xFFF3FFF4) else Color(0x00F3FFF4)

    // The Surface uses the same shape as the border, so the fill lines up with it.
    Surface(
        modifier = toggleModifier,
        shape = RoundedCornerShape(50),
        color = bgColor
    ) {
        Row(horizontalArrangement = Arrangement.SpaceEvenly) {
            // widthIn(100.dp) sets only a minimum width of 100dp, and maxLines keeps the label on
            // one row.
            Text(
                text = "Ribeirão Preto / SP",
                fontSize = 14.sp,
                modifier = Modifier
                    .widthIn(100.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                textAlign = TextAlign.Start,
                color = Color(0xFFF3F8FC),
                maxLines = 1
            )

            // The two paddings add up: 5dp on each side plus 3dp more on top, so 8dp top and 5dp
            // elsewhere.
            Icon(
                imageVector = Icons.Default.VerifiedUser,
                contentDescription = "",
                modifier = Modifier
                    .padding(5.dp)
                    .padding(top = 3.dp),
                tint = Color(0xFFF3F8FC)
            )

        }
    }
}

@Preview(showBackground = true)
@Composable
fun ToggleButtonRoundBorderPreview() {
    // Destructures the state into its value and setter. Each click passes the inverted value back.
    val (selected, setSelected) = remember {
        mutableStateOf(false)
    }
    ToggleButtonRoundBorder(selected = selected, onClick = {
        setSelected(!selected)
    })
}
