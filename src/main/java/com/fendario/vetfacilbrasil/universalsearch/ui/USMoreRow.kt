/*
 * Draws a full-width "more" row: a 48dp-tall outlined box with 8dp rounded corners, inset by 16dp,
 * holding the row's primary text uppercased and centered. Taps reach the caller's click lambda
 * through clickableRipple on the text only.
 */
package com.fendario.vetfacilbrasil.universalsearch.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.utils.clickableRipple
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchMoreRow

@Composable
fun USMoreRow(
    data: UniversalSearchMoreRow,
    modifier: Modifier = Modifier,
    click: () -> Unit
) {
    // Modifier order matters here. Padding comes before border and height, so the outline and the
    // 48dp height apply inside the 16dp inset, and the whole row takes 80dp vertically.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(
                1.dp,
                VETTheme.color.system.paleGray,
                RoundedCornerShape(8.dp)
            )
            .height(48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the label is clickable, so taps on the rest of the outlined box do nothing.
        // Kotlin's uppercase() uses the invariant locale, so the result does not depend on the
        // device language.
        Text(
            data.primaryText?.uppercase() ?: "",
            modifier = Modifier.clickableRipple(click),
            color = Color(0xFF444444),
            fontWeight = VETTheme.textWeight.semiBold,
            style = VETTheme.typography.bodySmall
        )
    }
}
