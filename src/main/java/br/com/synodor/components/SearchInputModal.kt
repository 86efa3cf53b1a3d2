/*
 * Renders a one-row search bar with a back arrow, a text field and an optional clear icon, and
 * reports every text change to the caller. The field's TextFieldValue lives in remembered local
 * state. Each edit or clear updates that state first and then passes the plain string to
 * onValueChanged, so the caller only ever sees text. A grey hint shows while the text is empty,
 * and focus is requested once when the bar enters composition.
 */
package br.com.synodor.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SearchInputModal(
    hint: String,
    endIcon: ImageVector? = Icons.Default.Clear,
    onValueChanged: (String) -> Unit,
    onBack: () -> Unit
) {
    // Only this composable holds the text, so the caller cannot preset or reset it; it survives
    // recomposition but starts empty again after the bar leaves composition.
    val text = remember { mutableStateOf(TextFieldValue()) }
    // The requester must be attached through the Box modifier below before the effect at the end
    // calls requestFocus on it.
    val focusRequester = remember { FocusRequester() }
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 16.dp, end = 12.dp)
            .focusRequester(focusRequester),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The hint sits in the Box under the Row, offset 36dp (24dp back icon plus the field's
        // 12dp start padding) so it lines up with where typed text begins.
        if (text.value.text.isEmpty()) {
            Text(
                text = hint, modifier = Modifier
                    .padding(start = 36.dp),
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onBack()
                    }, colorFilter = ColorFilter.tint(
                    Color(
                        0xFF00C4B4
                    )
                )
            )
            // State is stored before the callback, so onValueChanged gets the new string. With
            // TextFieldValue this can also fire when only the cursor or selection moves, so the
            // same string may be reported more than once.
            BasicTextField(value = text.value, onValueChange = {
                text.value = it
                onValueChanged(text.value.text)
            }, modifier = Modifier
                .weight(1f, true)
                .padding(start = 12.dp),
                textStyle = TextStyle(
                    color = Color(
                        0xFF444444
                    ), fontSize = 14.sp
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {}
                )
            )


            // Passing null for endIcon drops the clear button entirely. Otherwise it fades in only
            // while there is text.
            endIcon?.let { icon ->
                AnimatedVisibility(
                    visible = text.value.text.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Image(imageVector = icon, contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Clearing takes the same path as typing: state first, then the
                                // callback with an empty string.
                                text.value = TextFieldValue("")
                                onValueChanged(text.value.text)
                            }, colorFilter = ColorFilter.tint(
                            Color(
                                0xFF888888
                            )
                        )
                    )
                }

            }
        }
    }

    // The Unit key runs this once each time the bar enters composition, after the focus modifier
    // is attached. Nothing is held, so onDispose is empty.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchInputModalPreview() {
    // Starts with empty text, so the preview shows only the back arrow and the hint; the default
    // clear icon stays hidden.
    SearchInputModal(
        hint = "Pesquisar por sintomas relacionados",
        onValueChanged = {},
        onBack = {}
    )
}
