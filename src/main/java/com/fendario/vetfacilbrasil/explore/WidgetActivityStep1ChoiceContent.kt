/*
 * Draws four choice buttons from the first four entries of radioOptions, all with the same width,
 * and marks as selected each one whose id equals selectedOption. A click passes that button's id
 * straight to onOptionSelected, so the caller holds the selection and must recompose with the new
 * value.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.common.base.VETKeyValue

@Composable
internal fun WidgetActivityStep1ChoiceContent(
    selectedOption: String,
    radioOptions: ArrayList<VETKeyValue>,
    onOptionSelected: (idNew: String) -> Unit
) {
    // The width is half the screen minus 66dp. For example, a 360dp screen gives (360 - 66) / 2 =
    // 147dp for each button.
    val w = (LocalConfiguration.current.screenWidthDp.dp - 66.dp) / 2
    // Indexes 0 to 3 are read directly, so a list shorter than four throws
    // IndexOutOfBoundsException. Any entries after the fourth are not shown.
    WidgetBtnChoice(
        selected = selectedOption == radioOptions[0].id,
        idBtn = radioOptions[0].id,
        text = radioOptions[0].name,
        w = w,
        onClick = { newId -> onOptionSelected(newId) }
    )
    WidgetBtnChoice(
        selected = selectedOption == radioOptions[1].id,
        idBtn = radioOptions[1].id,
        text = radioOptions[1].name,
        w = w,
        onClick = { newId -> onOptionSelected(newId) }
    )
    WidgetBtnChoice(
        selected = selectedOption == radioOptions[2].id,
        idBtn = radioOptions[2].id,
        text = radioOptions[2].name,
        w = w,
        onClick = { newId -> onOptionSelected(newId) }
    )
    WidgetBtnChoice(
        selected = selectedOption == radioOptions[3].id,
        idBtn = radioOptions[3].id,
        text = radioOptions[3].name,
        w = w,
        onClick = { newId -> onOptionSelected(newId) }
    )
}
