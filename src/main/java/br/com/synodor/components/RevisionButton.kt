/*
 * Draws a full-width, centered, underlined grey text link that runs the caller's onClick when
 * tapped. The preview function wraps it in a Surface with an empty handler so it renders on its
 * own.
 */
package br.com.synodor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Preview(showBackground = true )
@Composable
fun RevisionButton(onClick : () -> Unit){
    // The clickable modifier comes before fillMaxWidth and padding, so the whole full-width box,
    // including the 22dp/16dp padding, is the tap target, not just the text.
    Box(

        modifier = Modifier
          .clickable(onClick = {
                onClick()
            })
            .fillMaxWidth()
            .padding(horizontal = 22.dp,
                vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "Solicitar revisão",
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            style = TextStyle(textDecoration = TextDecoration.Underline),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ButtonRevisionPreview(){
    Surface {

        // An empty handler lets the preview render without needing any behaviour.
        RevisionButton(onClick = {

        })
    }
}
