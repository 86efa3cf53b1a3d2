/*
 * Draws a pill-shaped search field that keeps its own text state and reports the plain string to
 * the caller on every change. The text lives only in SearchInput's remembered state, so the caller
 * can read it through onValueChanged but cannot set it. The hint sits beneath the input row and
 * shows only while the field is empty. The search icon always clears, and an optional trailing
 * icon fades in to clear once there is text. The preview renders the empty state.
 */
package br.com.synodor.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.synodor.R

@Composable
fun SearchInput(
    hint: String,
    vector: ImageVector? = Icons.Default.Clear,
    onValueChanged: (String) -> Unit
) {
    // Holding a TextFieldValue instead of a String keeps the cursor and selection between
    // recompositions.
    var textValue by remember {
        mutableStateOf(TextFieldValue())
    }

    // There may be no keyboard controller, so it is nullable and the calls below use the safe-call
    // operator.
    val keyboardController = LocalSoftwareKeyboardController.current

    // RoundedCornerShape(50) is a percentage of the size, so the 48dp-high box gets 24dp corner
    // radii and its ends become fully round.
    Surface(
        shape = RoundedCornerShape(50),
        color = Color(0xFFE7E7E7)
    ) {
        // The Box stacks its children, so the hint drawn first lies under the input row instead of
        // pushing it aside.
        Box(
            Modifier
                .height(48.dp)
                .padding(start = 16.dp, end = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The 36dp start padding is the 24dp icon plus the field's 12dp start padding, which
            // lines the hint up with where typed text begins.
            if (textValue.text.isEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(start = 36.dp),
                    text = hint,
                    style = TextStyle(color = Color(0xFF999999), fontSize = 14.sp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Tapping the search icon clears the field and sends the empty
                            // text to onValueChanged, so the caller drops the last text.
                            textValue = TextFieldValue()
                            onValueChanged(textValue.text)
                        },
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color(0xFF888888))
                )

                // weight(1f) gives the field all the width left after the leading icon and any
                // trailing icon. Because the value is a TextFieldValue, onValueChange can also
                // fire when only the cursor or selection moves, so onValueChanged may get the same
                // string more than once.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    value = textValue,
                    onValueChange = {
                        textValue = it

                        onValueChanged(textValue.text)
                    },
                    textStyle = TextStyle(color = Color(0xFF444444), fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                        onSearch = {
                            keyboardController?.hide()
                        }
                    )
                )

                // Passing null for vector removes the trailing clear icon completely. If it is
                // left out, the Clear icon is used.
                if (vector != null) {
                    // The clear icon fades in as soon as the text is not empty and fades out once
                    // it is empty again.
                    AnimatedVisibility(
                        visible = textValue.text.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    // Clearing here sends the empty text to onValueChanged so the
                                    // caller drops the last non-empty text.
                                    textValue = TextFieldValue()
                                    onValueChanged(textValue.text)
                                },
                            imageVector = vector,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Color(0xFF888888))
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun SearchInputPreview() {
    // Only the hint is given, so the preview shows the empty field with its hint and the default
    // clear icon hidden.
    SearchInput(
        hint = "Pesquisar por sintomas, doenças, etc",
        onValueChanged = {

        }
    )
}
