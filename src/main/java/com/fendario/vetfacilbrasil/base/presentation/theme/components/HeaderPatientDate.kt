/*
 * Draws a white, full-width header row for a patient record. The left side lists the animal name,
 * the tutor name and a date, and the right side holds a tappable date-change control. The
 * composable keeps no state of its own: the caller passes in the three strings, and a tap on the
 * right-hand column calls onClickDate so the caller can react.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * Each text parameter is shown as given, and nothing here formats or checks it.
 */
@Composable
fun HeaderPatientDate(
    animalName: String,
    tutorName: String,
    date: String,
    onClickDate: () -> Unit
) {
    // SpaceBetween places the details column at the start of the row and the date control at the
    // end. Vertical centring lines them up even though the left column is taller.
    Row(
        modifier = Modifier
            .background(VETTheme.color.system.white)
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole string is one plain String, so the SemiBold weight covers both the label
            // and the animal name.
            Text(
                text = "Animal: " + animalName,
                color = VETTheme.color.text.darkHigh,
                fontWeight = FontWeight.SemiBold,
                style = VETTheme.typography.bodySmall
            )
            Text(
                text = buildAnnotatedString {
                    // Only the label inside withStyle is bold. Text appended after the block falls
                    // back to the base weight, so the name renders as regular text.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("Tutor(a): ")
                    }
                    append(tutorName)
                },
                color = VETTheme.color.text.darkMedium,
                style = VETTheme.typography.bodySmall
            )
            // Uses the same label pattern as the tutor line, and the date string is displayed
            // exactly as the caller formatted it.
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("Data: ")
                    }
                    append(date)
                },
                color = VETTheme.color.text.darkMedium,
                style = VETTheme.typography.bodySmall
            )
        }
        // Clickable is set on the whole column, so tapping either the icon or the label calls
        // onClickDate.
        Column(
            modifier = Modifier
                .clickable { onClickDate() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_date),
                contentDescription = ""
            )
            // The label is tinted with the primary colour to mark it as the tappable control.
            Text(
                text = "Mudar Data",
                color = VETTheme.color.primary.tiffany,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
        }
    }
}
