/*
 * Draws a removal control as one horizontal row: a 24dp circle with a thin black outline holding a
 * 12dp close icon in the theme's tiffany colour, a 6dp gap, then the caller's label underlined in
 * semi-bold small body text. There is no click parameter, so any tap handling has to come in
 * through the modifier the caller passes.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ButtonRemove(
    modifier: Modifier = Modifier,
    label: String,
) {
    // The caller's modifier goes on the outer Row, so outside sizing, padding or clicks cover the
    // icon and the label together, and vertical centering lines the 24dp circle up with the
    // shorter text.
    Row(
       modifier = modifier,
       verticalAlignment = Alignment.CenterVertically,
    ) {
        // This Column acts as a fixed 24dp box that centers its content both ways, which leaves
        // 6dp on each side of the 12dp icon inside the circular border.
        Column(
            modifier = Modifier
                .size(24.dp)
                .border(
                    width = 1.dp,
                    color = Color.Black,
                    shape = CircleShape,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription leaves the icon unlabelled for accessibility, so only the
            // text beside it is read out.
            Icon(
                modifier = Modifier
                    .size(12.dp),
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = VETTheme.color.primary.tiffany,
            )
        }

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = label,
            color = VETTheme.color.text.darkMedium,
            fontWeight = VETTheme.textWeight.semiBold,
            textDecoration = TextDecoration.Underline,
            style = VETTheme.typography.bodySmall
        )
    }
}

@Preview
@Composable
fun ButtonRemovePreview() {
    VETTheme {

    }
}
