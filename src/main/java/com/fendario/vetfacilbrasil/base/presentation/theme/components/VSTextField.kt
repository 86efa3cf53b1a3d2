/*
 * Renders an outlined text input with an optional gray caption above and an optional note below.
 * It holds no state: the caller passes the current value and receives each edit through onChange,
 * so the text changes only when the caller feeds the new string back in. Colors and sizes are
 * fixed here rather than taken from a theme.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only hint and onChange are required. Height defaults to Dp.Unspecified, which leaves the field
 * at its own measured height.
 */
@Composable
fun VSTextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    value: String = "",
    label: String? = null,
    supportingText: AnnotatedString? = null,
    hint: String,
    maxLines: Int = 1,
    height: Dp = Dp.Unspecified,
    onChange: (String) -> Unit
) {
    // The caller's modifier goes on the outer Row rather than on the field, so padding or width
    // from it applies to the whole block.
    Row(modifier = modifier) {
        Column {
            if (label != null) {
                Text(
                    text = label,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // This spacer is added even when label is null, so the field always sits 4.dp below
            // the top.
            Spacer(modifier = Modifier.height(4.dp))
            // The field fills the column's width. maxLines limits the input's visible lines, while
            // the placeholder is always cut to one line with an ellipsis.
            OutlinedTextField(
                value = value,
                onValueChange = onChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                placeholder = {
                    Text(
                        text = hint,
                        color = Color(0xFFCCCCCC),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                maxLines = maxLines,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFF444444),
                    cursorColor = Color(0xFF444444),
                    focusedBorderColor = Color(0xFFCCCCCC),
                    unfocusedBorderColor = Color(0xFFCCCCCC),
                    focusedLabelColor = Color(0xFFCCCCCC),
                    unfocusedLabelColor = Color(0xFF444444)
                )
            )
            // The spacer and note are added together, so no gap is left under the field when there
            // is no note.
            if (supportingText != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = supportingText,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
