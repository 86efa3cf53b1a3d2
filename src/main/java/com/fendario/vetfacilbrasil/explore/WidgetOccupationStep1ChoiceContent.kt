/*
 * Shows the first four radioOptions entries as choice buttons of equal width, and selects each one
 * whose id matches selectedOption. No selection is kept here: each click only forwards the clicked
 * id to onOptionSelected.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.common.base.VETKeyValue

@Composable
internal fun WidgetOccupationStep1ChoiceContent(
    selectedOption: String,
    radioOptions: ArrayList<VETKeyValue>,
    onOptionSelected: (idNew: String) -> Unit
) {
    // Two buttons share the screen width left after 66dp. For example, a 400dp screen gives (400 -
    // 66) / 2 = 167dp for each.
    val w = (LocalConfiguration.current.screenWidthDp.dp - 66.dp) / 2
    // This reads fixed indexes 0 to 3, so the list needs at least four entries or the call throws
    // IndexOutOfBoundsException.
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
