/*
 * Draws a fixed 72dp teal bar holding two equal-width buttons, built by one helper that takes each
 * caller's label and click callback. The back button is drawn filled and the OK button outlined,
 * and both share the same teal colour. The previews render the bar with placeholder labels, and
 * the second also shows the system UI.
 */
package br.com.synodor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BottomTwoButton(labelBack: String, onClickBack: () -> Unit, labelOk: String, onClickOk: () -> Unit) {
    Box(
        modifier = Modifier
            .background(Color(0xFF00C4B4))
            .fillMaxWidth()
            .height(72.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons get weight 1f, so they split the space left after the 16dp side padding
            // and the 16dp spacer. On a 360dp-wide screen that is 360 - 32 - 16 = 312dp, or 156dp
            // each.
            BottomTwoButtonButton(modifier = Modifier.weight(1f), label = labelBack, filled = true, onClick = onClickBack)
            Spacer(modifier = Modifier.width(16.dp))
            // The OK button is the outlined one, white with teal text, so it reads against the
            // teal bar rather than blending into it.
            BottomTwoButtonButton(modifier = Modifier.weight(1f), label = labelOk, filled = false, onClick = onClickOk)
        }
    }
}

@Composable
fun BottomTwoButtonButton(
    modifier: Modifier = Modifier,
    label: String,
    filled: Boolean,
    onClick: () -> Unit
) {
    // The two colours swap with the filled flag. In the filled style the border takes the white
    // content colour, so it becomes a white outline on teal.
    val bg = if (filled) Color(0xFF00C4B4) else Color.White
    val contentColor  = if (filled) Color.White else Color(0xFF00C4B4)

    Box (modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Clickable comes before clip, so the touch area is the whole 48dp row, and the unbounded
        // ripple is not cut to the rounded shape.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = onClick,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false)
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(12))
                .background(bg)
                .height(48.dp)
                .border(1.dp, contentColor, RoundedCornerShape(12)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is uppercased at draw time, so callers may pass any case.
            Text(
                text = label.uppercase(),
                modifier = Modifier.padding(16.dp, 4.dp),
                color = contentColor ,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

}

@Preview
@Composable
fun BottomTwoButtonPreview() {
    BottomTwoButton(labelBack = "voltar", onClickBack = {}, labelOk = "publicar", onClickOk = {})
}

@Preview(showSystemUi = true)
@Composable
fun BottomTwoButtonPreview2() {
    BottomTwoButton(labelBack = "voltar", onClickBack = {}, labelOk = "publicar", onClickOk = {})
}
