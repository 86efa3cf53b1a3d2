/*
 * Draws the profile question cards: the animals a BE user works with, the user's occupation, and
 * their daily activity. Each public widget keeps its answers in remembered state. On every
 * recomposition it draws a WidgetPromptCard with a row of choices, any follow-up inputs, and a
 * WidgetSaveButton whose enabled flag is recomputed from that state. A SALVAR tap first sets done,
 * so the widget draws nothing from then on, and then passes the answers to onSave. A widget draws
 * nothing at all when UserPrompt offers fewer options than it needs.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendario.vetfacilbrasil.common.base.VETKeyValue
import com.fendario.vetfacilbrasil.user.UserPrompt
import com.google.accompanist.flowlayout.FlowRow

/**
 * Teal fills selected choices, outlines unselected ones, colours focused text fields and fills an
 * enabled SALVAR button.
 */
private val Teal = Color(0xFF00C4B4)
private val TextDark = Color(0xFF444444)
/**
 * Fill of the SALVAR button while its answers are incomplete.
 */
private val Disabled = Color(0xFFDDDDDD)

// Ids of the options that ask a second question; they match UserPrompt's option ids.
private const val OCCUPATION_VETERINARY_ID = "VET"
/**
 * Shared by WidgetOccupation and WidgetActivity, which both ask for a typed description when this
 * id is chosen.
 */
private const val OTHER_ID = "OUT"

/**
 * One choice of a profile prompt, w wide: filled teal when selected, outlined otherwise. A tap
 * hands idBtn to onClick.
 */
@Composable
fun WidgetBtnChoice(selected: Boolean, idBtn: String, text: String, w: Dp, onClick: (String) -> Unit) {
    // The modifier order matters. Clipping comes before border and background so the fill stays
    // inside the rounded shape. Padding comes after clickable, so the whole padded area responds
    // to a tap.
    Text(
        text = text,
        modifier = Modifier
            .width(w)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Teal, RoundedCornerShape(8.dp))
            .background(if (selected) Teal else Color.White)
            .clickable { onClick(idBtn) }
            .padding(horizontal = 8.dp, vertical = 12.dp),
        color = if (selected) Color.White else Teal,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}

/**
 * Asks which animals a BE user works with (two choices); SALVAR hands the chosen id to onSave and
 * the card goes away.
 */
@Composable
fun WidgetSpecializationBE(onSave: (String) -> Unit) {
    // Read once when the widget enters composition; later changes to the list are not picked up.
    val options = remember { UserPrompt.availableAnimalSpecializationBEValuesForSelection }
    if (options.size < 2) return
    // Held with remember only, so it is lost if the widget leaves composition or the activity is
    // recreated; the card then shows again unless the caller stops showing it.
    val done = remember { mutableStateOf(false) }
    if (done.value) return
    val selected = remember { mutableStateOf("") }
    // Never assigned in this file. It is handed as state to the choice content, and the save
    // button reads it.
    val enabledNext = remember { mutableStateOf(false) }
    // The 66dp is the card's 16dp padding on each side, plus the column's 12dp on each side, plus
    // the 10dp gap between choices. On a 360dp screen each choice is (360 - 66) / 2 = 147dp wide,
    // so two fit on a row.
    val w = (LocalConfiguration.current.screenWidthDp.dp - 66.dp) / 2

    WidgetPromptCard(title = "Com quais animais você trabalha?") {
        FlowRow(mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
            WidgetSpecializationBEStep1ChoiceContent(
                selected.value,
                options,
                w,
                { selected.value = it },
                enabledNext
            )
        }
        WidgetSaveButton(enabled = enabledNext.value) {
            // done is set before onSave is called, so the card is gone on the next recomposition
            // even if the callback throws.
            done.value = true
            onSave(selected.value)
        }
    }
}

/**
 * Asks the user's occupation. A veterinarian is then asked the CRMV number and state, and
 * "Outros" a description; SALVAR hands (occupation id, CRMV, CRMV state id, description) to
 * onSave, the values not asked being null, and the card goes away.
 */
@Composable
fun WidgetOccupation(onSave: (occupationId: String?, crmv: String?, crmvState: String?, other: String?) -> Unit) {
    val options = remember { UserPrompt.availableOccupationValuesForSelection }
    // Fewer than four occupations means nothing is drawn.
    if (options.size < 4) return
    val done = remember { mutableStateOf(false) }
    if (done.value) return
    val selected = remember { mutableStateOf("") }
    val crmv = remember { mutableStateOf("") }
    // Keeps the whole state entry so the picker can show its name; only its id reaches onSave.
    val crmvState = remember { mutableStateOf<VETKeyValue?>(null) }
    val other = remember { mutableStateOf("") }

    WidgetPromptCard(title = "Qual é a sua ocupação?") {
        FlowRow(mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
            WidgetOccupationStep1ChoiceContent(selected.value, options) { selected.value = it }
        }
        // Only the two special ids add inputs. Text typed for one of them stays in state after the
        // user switches choice, but it is not sent, because the save branch below picks the values
        // by the current choice.
        when (selected.value) {
            OCCUPATION_VETERINARY_ID -> {
                WidgetTextInput(crmv.value, "Informe seu CRMV") { crmv.value = it }
                WidgetStatePicker(crmvState.value) { crmvState.value = it }
            }
            OTHER_ID -> WidgetTextInput(other.value, "Digite sua ocupação") { other.value = it }
        }
        // Example: choosing VET and typing "  " as CRMV gives isNotBlank false, so SALVAR stays
        // disabled until a state is also picked.
        val enabled = when (selected.value) {
            "" -> false
            OCCUPATION_VETERINARY_ID -> crmv.value.isNotBlank() && crmvState.value != null
            OTHER_ID -> other.value.isNotBlank()
            else -> true
        }
        WidgetSaveButton(enabled = enabled) {
            done.value = true
            when (selected.value) {
                // The CRMV is trimmed. crmvState cannot be null here, because enabled required it.
                OCCUPATION_VETERINARY_ID -> onSave(selected.value, crmv.value.trim(), crmvState.value?.id, null)
                OTHER_ID -> onSave(selected.value, null, null, other.value.trim())
                else -> onSave(selected.value, null, null, null)
            }
        }
    }
}

/**
 * Asks what the user's working day is like; "Outros" is then asked a description. SALVAR hands
 * (activity id, description or null) to onSave and the card goes away.
 */
@Composable
fun WidgetActivity(onSave: (activityId: String?, other: String?) -> Unit) {
    val options = remember { UserPrompt.availableActivityValuesForSelection }
    if (options.size < 4) return
    val done = remember { mutableStateOf(false) }
    if (done.value) return
    val selected = remember { mutableStateOf("") }
    val other = remember { mutableStateOf("") }

    WidgetPromptCard(title = "Qual opção representa o seu dia a dia?") {
        FlowRow(mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
            WidgetActivityStep1ChoiceContent(selected.value, options) { selected.value = it }
        }
        if (selected.value == OTHER_ID) {
            WidgetTextInput(other.value, "Digite sua atividade") { other.value = it }
        }
        // Empty means nothing chosen yet. Choosing OUT with a blank description gives false; any
        // other choice gives true.
        val enabled = selected.value.isNotEmpty() && (selected.value != OTHER_ID || other.value.isNotBlank())
        WidgetSaveButton(enabled = enabled) {
            done.value = true
            onSave(selected.value, if (selected.value == OTHER_ID) other.value.trim() else null)
        }
    }
}

/**
 * Card frame shared by the prompts: 16dp outer margin, 12dp inner padding, the title, then a 16dp
 * gap. The content goes inside the Column, so several children stack vertically.
 */
@Composable
private fun WidgetPromptCard(title: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth(),
        elevation = 2.dp,
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = title,
                color = TextDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            content()
        }
    }
}

/**
 * A controlled field that shows only the value passed in, so onValueChange must write back to
 * state or typing has no visible effect. It adds its own 12dp top gap, so callers place it
 * straight after the choice row.
 */
@Composable
private fun WidgetTextInput(value: String, label: String, onValueChange: (String) -> Unit) {
    Spacer(Modifier.height(12.dp))
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(focusedBorderColor = Teal, focusedLabelColor = Teal)
    )
}

/**
 * Field that opens the list of Brazilian states; the chosen one is handed to onSelect.
 */
@Composable
private fun WidgetStatePicker(selected: VETKeyValue?, onSelect: (VETKeyValue) -> Unit) {
    // The state list is read once per entry into composition.
    val states = remember { VETKeyValue.listOfAvailableStatesForBrazil }
    val expanded = remember { mutableStateOf(false) }
    Spacer(Modifier.height(12.dp))
    Box {
        Text(
            text = selected?.name ?: "Informe o Estado",
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0xFF999999), RoundedCornerShape(4.dp))
                .clickable { expanded.value = true }
                .padding(16.dp),
            color = if (selected != null) TextDark else Color(0xFF999999),
            fontSize = 16.sp
        )
        // Dismissing the menu by tapping outside only closes it; the current selection is kept.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            states.forEach { state ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onSelect(state)
                }) {
                    WidgetOccupationStep2ItemLabel(state)
                }
            }
        }
    }
}

/**
 * With enabled false, clickable ignores taps, so a disabled button only looks grey and never calls
 * onClick.
 */
@Composable
private fun WidgetSaveButton(enabled: Boolean, onClick: () -> Unit) {
    Spacer(Modifier.height(16.dp))
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = "SALVAR",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(if (enabled) Teal else Disabled)
                .clickable(enabled = enabled) { onClick() }
                .padding(12.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
