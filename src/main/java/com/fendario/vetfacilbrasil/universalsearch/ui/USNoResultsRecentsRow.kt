/*
 * Renders one line of primary text from a UniversalSearchNoRecentRow as a full-width white strip,
 * with the text left-aligned and vertically centred.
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
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoRecentRow

@Composable
fun USNoResultsRecentsRow(
    data: UniversalSearchNoRecentRow,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when the row has no primary text
    val text = data.primaryText ?: return
    // Top padding sits before background, so the 8dp gap above stays unpainted; horizontal padding
    // sits after it, so the 16dp insets fall inside the white area. The 34dp minimum keeps the
    // strip from shrinking to the text's height.
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(VETTheme.color.system.white)
            .padding(horizontal = 16.dp)
            .defaultMinSize(minHeight = 34.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Colour is a fixed ARGB value, not a theme token, so theme changes do not reach it.
        Text(
            text = text,
            color = Color(0xFF444444),
            style = VETTheme.typography.bodySmall,
            fontWeight = VETTheme.textWeight.semiBold
        )
    }
}
