/*
 * Draws a section header: the label in small, semibold, muted uppercase text, with a 1.dp pale
 * divider under it. Both are emitted without a wrapping layout, so the caller's parent layout
 * stacks them.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun SectionRow(label: String) {
    // Kotlin's uppercase() ignores the device locale, so the header reads the same in every
    // language setting.
    Text(
        text = label.uppercase(),
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp),
        color = VETTheme.color.text.darkLow,
        fontWeight = VETTheme.textWeight.semiBold,
        style = VETTheme.typography.bodySmall,
    )
    Divider(
        thickness = 1.dp,
        color = VETTheme.color.system.paleGrayLight
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewSectionRow() {
    VETTheme {
        SectionRow(label = "Section row")
    }
}
