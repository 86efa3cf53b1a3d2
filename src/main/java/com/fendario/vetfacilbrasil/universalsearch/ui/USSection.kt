/*
 * Draws one universal-search section header: a full-width white strip set 8dp below the content
 * above it, at least 34dp tall, with the row's primary text in uppercase grey semi-bold small body
 * type, centred vertically at the start.
 */
package com.fendario.vetfacilbrasil.universalsearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchSectionRow

@Composable
fun USSection(
    data: UniversalSearchSectionRow,
    modifier: Modifier = Modifier
) {
    // Nothing is shown for a section without a title
    val text = data.primaryText ?: return

    // The top padding comes before the background so the 8dp gap stays unpainted, and the
    // horizontal padding comes after it so the 16dp inset sits inside the white strip.
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(VETTheme.color.system.white)
            .padding(horizontal = 16.dp)
            .defaultMinSize(minHeight = 34.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text.uppercase(),
            color = Color(0xFF666666),
            fontWeight = VETTheme.textWeight.semiBold,
            style = VETTheme.typography.bodySmall
        )
    }
}
