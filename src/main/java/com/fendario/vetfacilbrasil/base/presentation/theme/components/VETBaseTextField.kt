/*
 * Wraps BasicTextField with a theme text style, a single-line default and a hint drawn while the
 * value is empty. State is hoisted: the caller owns value, receives every edit through
 * onValueChange and must pass the new text back for it to appear. A FocusRequester may be passed
 * in so the caller can move focus into the field.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun VETBaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hintText: String = "",
    style: TextStyle = VETTheme.typography.bodySmall,
    maxLines: Int = 1,
    requester: FocusRequester? = null
) {

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(requester ?: FocusRequester()),
        textStyle = style,
        maxLines = maxLines,
        decorationBox = { innerTextField ->

            // shows the hint text behind the field while the value is empty
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
            ) {
                // The check reads the caller's value, so the hint goes away only once the first
                // character comes back through onValueChange into value.
                if (value.isEmpty()) {
                    Text(
                        text = hintText,
                        color = VETTheme.color.text.darkLow
                    )
                }

                // Drawn after the hint in the same Box, the editable text and cursor lie on top at
                // the top-start corner; without this call no input would be shown.
                innerTextField()
            }
        }
    )
}
