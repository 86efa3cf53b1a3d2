/*
 * Renders a white panel with rounded top corners that lists three tappable upload options
 * separated by thin grey dividers. Each option is a text row that sends its own fixed index to the
 * one onClick callback passed in from the panel, so the caller tells options apart only by that
 * number. The preview draws the panel with a handler that does nothing.
 */
package br.com.synodor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

// onClick receives the chosen option's index: 0 take photo, 1 insert image, 2 insert PDF
@Composable
fun ModalUploadFile(onClick: (Int) -> Unit) {
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        color = Color.White
    ) {
        Column(
            Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The order of these calls sets the on-screen order, while the index argument alone
            // decides what the caller receives.
            ModalUploadFileTextFilter("TIRAR FOTO", 0, onClick)
            Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
            ModalUploadFileTextFilter("INSERIR IMAGEM", 1, onClick)
            Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
            ModalUploadFileTextFilter("INSERIR PDF", 2, onClick)
        }
    }
}

@Composable
fun ModalUploadFileTextFilter(label: String, metric: Int, onClick: (Int) -> Unit) {
    Text(
        text = label.uppercase(Locale.getDefault()),
        modifier = Modifier
            .clickable { onClick(metric) }
            .padding(22.dp),
        color = Color(0xFF00C4B4),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Preview
@Composable
fun ModalUploadFilePreview() {
    ModalUploadFile {}
}
