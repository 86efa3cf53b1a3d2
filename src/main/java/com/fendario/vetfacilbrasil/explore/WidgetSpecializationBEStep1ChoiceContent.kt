/*
 * Draws two choice buttons from the first two radioOptions entries at the width w that the caller
 * passes in. It selects the button whose id equals selectedOption. A click reports the id and then
 * sets enabledNext to true; no code here ever sets it back to false.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.fendario.vetfacilbrasil.common.base.VETKeyValue

@Composable
internal fun WidgetSpecializationBEStep1ChoiceContent(
    selectedOption: String,
    radioOptions: ArrayList<VETKeyValue>,
    w: Dp,
    onOptionSelected: (idNew: String) -> Unit,
    enabledNext: MutableState<Boolean>,
) {
    // A list with fewer than two entries throws IndexOutOfBoundsException, and entries after the
    // second are not shown.
    WidgetBtnChoice(
        selected = (selectedOption.equals(radioOptions[0].id)),
        idBtn = radioOptions[0].id,
        text = radioOptions[0].name,
        w = w,
        onClick = { newId ->
            onOptionSelected(newId)
            enabledNext.value = true
        }
    )
    WidgetBtnChoice(
        selected = (selectedOption.equals(radioOptions[1].id)),
        idBtn = radioOptions[1].id,
        text = radioOptions[1].name,
        w = w,
        onClick = { newId ->
            onOptionSelected(newId)
            enabledNext.value = true
        }
    )
}
