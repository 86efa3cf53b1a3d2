/*
 * Draws a full-width clickable bar holding a label and an optional trailing icon, with both colors
 * chosen by the enabled flag. Two previews keep that flag in remembered state, so each click flips
 * it and recomposes the button in the other color scheme.
 */
package br.com.synodor.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.synodor.R

/**
 * onClick runs on every click whatever enabled is. Because clickable comes first in the modifier
 * chain, the whole padded, full-width box is the touch target.
 */
@Composable
fun BottomButton(
    label: String,
    enabled: Boolean = false,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit
) {
    // The colors are ARGB longs: enabled true gives a light gray background with gray content, and
    // false gives teal with white content.
    val backgroundColor = Color(if (enabled) 0xFFDDDDDD else 0xFF00C4B4)
    val contentColor = Color(if (enabled) 0xFF999999 else 0xFFFFFFFF)
    Box(
        modifier = Modifier
            .clickable { onClick() }
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.width(10.dp))
            // With a null iconRes no icon is drawn, but the 10dp spacer still follows the label.
            // The tint reuses contentColor so the icon matches the text.
            iconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    modifier = Modifier.size(30.dp),
                    contentDescription = null,
                    tint = contentColor
                )
            }
        }
    }
}

@Preview
@Composable
fun BottomButtonPreview() {
    // setActive writes the state and recomposition rereads isActive, so clicks in interactive
    // preview alternate between the two color schemes.
    val (isActive, setActive) = remember { mutableStateOf(false) }

    BottomButton(
        label = "VISUALIZAR PUBLICAÇÃO",
        enabled = isActive,
        iconRes = R.drawable.ic_arrow_next,
        onClick = { setActive(!isActive) }
    )
}

@Preview
@Composable
fun BottomButtonDisabledPreview() {
    // Same toggle as above, but it starts from true, so this preview first shows the gray scheme.
    val (isActive, setActive) = remember { mutableStateOf(true) }

    BottomButton(
        label = "VISUALIZAR PUBLICAÇÃO",
        enabled = isActive,
        iconRes = R.drawable.ic_arrow_next,
        onClick = { setActive(!isActive) }
    )
}
