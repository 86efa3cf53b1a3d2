/*
 * Draws one tappable list entry: a leading ThumbPatient given the thumbnail, placeholder and the
 * two colors, then a column with a title over two subtitle lines, then a fixed trailing arrow
 * icon. All text styles and default colors come from VETTheme, and the caller's onClick runs for a
 * tap anywhere on the row.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * Only the three texts and onClick are required; thumbnail defaults to null, the placeholder to
 * ic_other and both colors to VETTheme values.
 */
@Composable
fun PatientRow(
    title: String,
    subtitle1: String,
    subtitle2: String,
    thumbnail: String? = null,
    @DrawableRes placeholderRes: Int = R.drawable.ic_other,
    backgroundColor: Color = VETTheme.color.system.white,
    highlightColor: Color = VETTheme.color.state.yellow,
    onClick: () -> Unit
) {
    // The clickable modifier sits on the whole Row, so the thumbnail, text and arrow share one tap
    // target.
    Row(
        modifier = Modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ThumbPatient(
            thumbnail,
            placeholderRes,
            backgroundColor,
            highlightColor
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Row measures weighted children last, so weight(1f) gives this column only the width left
        // after the thumbnail, both 12.dp spacers and the arrow, which keeps the arrow on the row
        // when the text is long.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses bodyMedium in darkHigh, while both subtitles use bodySmall in
            // darkLow; all three are semi-bold.
            Text(
                text = title,
                style = VETTheme.typography.bodyMedium,
                fontWeight = VETTheme.textWeight.semiBold,
                color = VETTheme.color.text.darkHigh
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitle1,
                style = VETTheme.typography.bodySmall,
                fontWeight = VETTheme.textWeight.semiBold,
                color = VETTheme.color.text.darkLow
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitle2,
                style = VETTheme.typography.bodySmall,
                fontWeight = VETTheme.textWeight.semiBold,
                color = VETTheme.color.text.darkLow
            )
        }
        Spacer(modifier = Modifier.width(12.dp))

        // The arrow drawable is hard-coded rather than passed in, so every PatientRow shows the
        // same trailing icon.
        Image(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = ""
        )
    }
}

@Composable
fun PreviewPatientRow() {
    VETTheme {

    }
}
