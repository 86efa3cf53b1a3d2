/*
 * Draws an add control as one horizontal row: a small tiffany-coloured circle holding a white plus
 * icon, a 12dp gap, then the label in uppercase tiffany semibold text. Colours come from
 * VETTheme.color, while sizes and spacing are fixed values. The preview shows it inside VETTheme
 * with a sample label.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ButtonAdd(modifier: Modifier = Modifier, label : String){
    // The caller's modifier is applied only to the outer Row, so any size, padding or click
    // handling covers the icon and label together.
    Row (modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically){
        // Clipping comes before the background, so the 24dp fill is drawn round; the icon is
        // centred in it.
        Column(Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(color = VETTheme.color.primary.tiffany),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "",
                tint = VETTheme.color.system.white
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The label is uppercased when drawn, so "Adicionar Animal" shows as "ADICIONAR ANIMAL".
        Text(text = label.uppercase(),
            color = VETTheme.color.primary.tiffany,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold)
    }

}

@Preview
@Composable
fun ButtonAddPreview() {
    VETTheme{
        ButtonAdd(label = "Adicionar Animal")
    }
}
