/*
 * A Compose text field with a suggestion menu beside it. The caller owns the text through value
 * and setValue, while the component keeps only whether the menu is open and which suggestions it
 * shows. Suggestions are recomputed when the field gains focus and on each edit. An option matches
 * when, after lowercasing and unaccent, it starts with the current text but is not equal to it,
 * and at most five matches are kept. Gaining focus also scrolls the field into view, and picking a
 * suggestion closes the menu and hands its text to setValue.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.unaccent

import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VSInputAutocomplete(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    value:String = "",
    label: String? = null,
    supportingText: AnnotatedString? = null,
    hint:String? = null,
    options: List<String>?,
    setValue: (String) -> Unit,
){
    // Controls the menu's visibility: set true on focus and on every edit, and false on blur, on
    // dismiss and after a selection.
    var expanded by remember { mutableStateOf(false) }
    // Holds the last computed suggestions. It starts empty and is only reassigned when options is
    // non-null, so with null options the menu opens with no items.
    var dropDownOptions by remember { mutableStateOf(listOf<String>()) }
    // The requester is attached to the outer Row, so bringIntoView scrolls the whole row,
    // including the label and supporting text, rather than only the field.
    val requester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend function, so it needs a coroutine scope tied to this composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier.bringIntoViewRequester(requester)
    ) {
        Column() {
            if (label != null)
                Text(
                    text = label,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            Spacer(modifier = Modifier.height(4.dp))
            OutlinedTextField(
                value = value,
                placeholder = {if (hint!= null) Text(
                    text = hint,
                    color = Color(0xFFCCCCCC),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                ) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Losing focus always closes the menu, whatever suggestions are held.
                        if (!it.isFocused) {
                            expanded = false
                        } else {
                            scope.launch {
                                requester.bringIntoView()
                            }
                            expanded = true
                            // Suggest options that start with the current value, excluding an exact match
                            if (options != null) {
                                // Filters against value, the text passed in at this composition.
                                // With options Gato, Gatinho and Cão and value "ga", the
                                // suggestions are Gato and Gatinho. With value "gato", only
                                // Gatinho is suggested, because the exact match is dropped. With
                                // an empty value, every option starts with "", so the first five
                                // options are offered.
                                dropDownOptions =
                                    options
                                        .filter {
                                            unaccent(it.lowercase()).startsWith(
                                                unaccent(
                                                    value.lowercase()

                                                )) && unaccent(
                                                it.lowercase()) != unaccent(
                                                value.lowercase())
                                        }
                                        .take(5)
                            }
                        }

                    },
                readOnly = false,
                onValueChange = { text ->
                    expanded = true
                    if (options != null) {
                        // Filters against the new text rather than value, because value still
                        // holds the old text until the caller stores it through setValue and
                        // recomposes.
                        dropDownOptions =
                            options
                                .filter {
                                    unaccent(it.lowercase()).startsWith(
                                        unaccent(
                                            text.lowercase()

                                        )) && unaccent(
                                        it.lowercase()) != unaccent(
                                        text.lowercase())
                                }
                                .take(5)

                    }
                    setValue(text)
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFF444444),
                    cursorColor = Color(0xFF444444),
                    focusedBorderColor = Color(0xFF999999),
                    focusedLabelColor = Color(0xFFCCCCCC),
                    unfocusedLabelColor = Color(0xFF444444),
                    unfocusedBorderColor = Color(0xFFCCCCCC),
                    disabledBorderColor = Color(0xFFCCCCCC),
                    disabledTextColor = Color(0xFF999999),
                )
            )
            if (supportingText != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = supportingText,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        // focusable = false leaves keyboard focus in the text field, so the user can keep typing
        // while the menu is shown.
        DropdownMenu(
            modifier = Modifier,
            expanded = expanded,
            onDismissRequest = { expanded = false },
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),

            ) {
            dropDownOptions.forEach {
                // Closing the menu before calling setValue means the list is not recomputed for
                // the chosen text until the next edit or refocus.
                DropdownMenuItem(onClick = {
                    expanded = false
                    setValue(it)
                }) {
                    Text(text = it)
                }

            }
        }
    }
}

@Preview
@Composable
private fun VSInputAutocompletePreview(){
    // The preview renders the theme with empty content, so nothing from this component appears in
    // it.
    VETTheme {

    }
}
