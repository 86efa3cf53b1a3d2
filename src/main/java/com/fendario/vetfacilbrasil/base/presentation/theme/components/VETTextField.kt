/*
 * Two Compose form fields share one layout: an optional grey label, a 4 dp gap, a full-width
 * outlined text field and optional supporting text below it. VETTextField is editable. It relies
 * on an EnumMaskInputText value for how the incoming text is cleaned, how it is displayed, how
 * long it may grow and which keyboard appears, and it reports accepted edits through onChange.
 * VETTextFieldFake draws the same shape as a disabled field that never reports edits. Neither
 * keeps remembered state, so the caller must pass the current value back in on each recomposition.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows value after text.removeMask and draws it through text.mask. Each edit shorter than
 * text.inputLength goes to onChange, and the caller owns the value.
 */
@Composable
fun VETTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    supportingText: AnnotatedString? = null,
    hint: String,
    maxLines: Int = 1,
    height: Dp = Dp.Unspecified,
    enabled: Boolean = true,
    text: EnumMaskInputText = EnumMaskInputText.TEXT,
    onChange: (String) -> Unit
) {
    // This is rebuilt from value on every recomposition, so the field shows whatever the caller
    // last passed. The cursor goes at value.length, the length of the incoming string before
    // removeMask. An empty value gives an empty field with the cursor at 0.
    var originalText = TextFieldValue(text.removeMask(value), TextRange(value.length))

    Row(
        modifier = modifier
    ) {
        Column {
            label?.let {
                Text(
                    text = it,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // The 4 dp gap is drawn even when label is null, so the field always sits 4 dp below
            // the top of the Row.
            Spacer(modifier = Modifier.height(4.dp))

            // The mask is a visual transformation, so the stored TextFieldValue and the String
            // sent to onChange hold the unmasked text while the screen shows the masked form.
            OutlinedTextField(
                value = originalText,
                onValueChange = {
                    originalText = it
                    // Input at or beyond the mask's length is not passed on
                    if (it.text.length < text.inputLength) {
                        // With an inputLength of 11, a 10-character edit reaches onChange and an
                        // 11-character edit does not, so the caller's value keeps its 10
                        // characters.
                        onChange(it.text)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                enabled = enabled,
                readOnly = false,
                placeholder = {
                    Text(
                        hint,
                        color = Color(0xFFCCCCCC),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                visualTransformation = text.mask,
                keyboardOptions = KeyboardOptions(
                    keyboardType = text.keyboardType,
                ),
                maxLines = maxLines,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFF444444),
                    cursorColor = Color(0xFF444444),
                    focusedBorderColor = Color(0xFFCCCCCC),
                    unfocusedBorderColor = Color(0xFFCCCCCC),
                    focusedLabelColor = Color(0xFFCCCCCC),
                    unfocusedLabelColor = Color(0xFF444444),
                )
            )

            // Supporting text and its own 4 dp gap appear only when supportingText is non-null.
            supportingText?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    it,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Display-only twin of VETTextField: value is shown as given, with no removeMask or mask, and
 * keyboardType is passed straight to the field.
 */
@Composable
fun VETTextFieldFake(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    value: String = "",
    label: String? = null,
    supportingText: AnnotatedString? = null,
    hint: String,
    maxLines: Int = 1,
    height: Dp = Dp.Unspecified
) {
    Row(
        modifier = modifier
    ) {
        Column {
            label?.let {
                Text(
                    text = it,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // enabled = false stops the field from taking focus or input, so the empty
            // onValueChange never matters. The disabled text, border and placeholder colours
            // repeat the enabled palette so the field looks active.
            OutlinedTextField(
                value = value,
                onValueChange = { textValue ->
                    // Nothing to do!
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                enabled = false,
                readOnly = false,
                placeholder = {
                    Text(
                        hint,
                        color = Color(0xFFCCCCCC),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                ),
                maxLines = maxLines,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFF444444),
                    disabledTextColor = Color(0xFF444444),
                    cursorColor = Color(0xFF444444),
                    focusedBorderColor = Color(0xFFCCCCCC),
                    unfocusedBorderColor = Color(0xFFCCCCCC),
                    disabledBorderColor = Color(0xFFCCCCCC),
                    focusedLabelColor = Color(0xFFCCCCCC),
                    unfocusedLabelColor = Color(0xFF444444),
                    disabledPlaceholderColor = Color(0xFF444444),
                )
            )

            supportingText?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    it,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
