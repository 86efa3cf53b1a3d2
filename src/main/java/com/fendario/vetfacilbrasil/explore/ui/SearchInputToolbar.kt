/*
 * Two Compose search bars keep the typed text in local state and pass every change to the caller
 * through onValueChanged, which gets an empty string whenever the field is cleared. Each one draws
 * a bordered white surface around a box that layers the hint under a row holding the text field
 * and the icons. When isFake is set, no text field is drawn and the whole box acts as a button
 * that calls onValueChanged(""), so the caller hears about a tap instead of typed text.
 * SearchInputToolbar swaps a search icon for the end icon once text appears, while
 * SearchInputToolbarAppointment keeps its search icon fixed in front of the field.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendario.vetfacilbrasil.R

@Composable
fun SearchInputToolbar(
    modifier: Modifier = Modifier,
    hint: String,
    endIcon: ImageVector? = Icons.Default.Clear,
    onValueChanged: (String) -> Unit,
    isFake: Boolean = false
) {
    // Held with remember rather than rememberSaveable, so the text survives recomposition but
    // starts empty again when the bar leaves composition or the activity is recreated.
    var textValue by remember {
        mutableStateOf(TextFieldValue())
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(
        // the border is applied first, then the caller's modifier
        modifier = Modifier.border(
            width = 1.dp, color = Color(0xFF999999), shape = RoundedCornerShape(4.dp)
        ).composed { modifier },
        shape = RoundedCornerShape(4.dp),
        color = Color.White
    ) {
        // The hint and the row are stacked inside this Box, so the hint sits behind the text field
        // at the start edge and shows through while nothing is typed.
        Box(
            modifier = Modifier.clickable {
                // In fake mode this tap is the only way the bar reaches the caller, and it reports
                // an empty string; otherwise the click handler does nothing.
                if (isFake) onValueChanged("")
            }.height(48.dp).padding(start = 16.dp, end = 12.dp), contentAlignment = Alignment.CenterStart
        ) {

            if (textValue.text.isEmpty()) {
                Text(text = hint, style = TextStyle(color = Color(0xFF999999), fontSize = 14.sp))
            }

            // Arrangement.End pushes children to the right edge; in fake mode there is no weighted
            // text field, so only the icons are laid out and they end up at that edge.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (!isFake) {

                    // A weight of 1 gives the field all the row width the icons leave free. Each
                    // edit stores the full value, which keeps the cursor and selection, and
                    // reports only the plain text. The IME key shows Search, and both it and Done
                    // just hide the keyboard, because the caller has already received the text on
                    // each change and nothing separate is submitted.
                    BasicTextField(value = textValue, onValueChange = {
                        textValue = it
                        onValueChanged(textValue.text)

                    }, modifier = Modifier.weight(1.0f), textStyle = TextStyle(
                        color = Color(0XFF444444), fontSize = 14.sp
                    ), keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search
                    ), keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()

                    }, onSearch = {
                        keyboardController?.hide()
                    })
                    )
                }

                // In fake mode the text never becomes non-empty, so this icon stays shown and the
                // end icon below never appears.
                AnimatedVisibility(
                    visible = textValue.text.isEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_search_toolbar),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickable {
                            // Unlike the end icon's click, this reset does not call
                            // onValueChanged.
                            textValue = TextFieldValue()
                        },
                        colorFilter = ColorFilter.tint(Color(0xFF999999))
                    )

                }

                // Passing null for endIcon removes the clear control completely, so the text can
                // then only be removed by deleting it with the keyboard.
                if (endIcon != null) {
                    AnimatedVisibility(
                        visible = textValue.text.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {

                        Image(
                            imageVector = endIcon,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).clickable {
                                // Setting state directly does not go through onValueChange, so the
                                // parent is told about this reset here.
                                textValue = TextFieldValue()
                                onValueChanged("")
                            },
                            colorFilter = ColorFilter.tint(
                                Color(
                                    0xFF999999
                                )
                            )
                        )
                    }
                }
            }

        }


    }

}


/**
 * Same state and callback flow as SearchInputToolbar, but with a teal border and a search icon
 * that stays fixed before the field instead of swapping places with the end icon.
 */
@Composable
fun SearchInputToolbarAppointment(
    modifier: Modifier = Modifier,
    hint: String,
    endIcon: ImageVector? = Icons.Default.Clear,
    onValueChanged: (String) -> Unit,
    isFake: Boolean = false
) {
    var textValue by remember {
        mutableStateOf(TextFieldValue())
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(
        // the border is applied first, then the caller's modifier
        modifier = Modifier.border(
            width = 1.dp, color = Color(0xFF00C4B4), shape = RoundedCornerShape(4.dp)
        ).composed { modifier },
        shape = RoundedCornerShape(4.dp),
        color = Color.White
    ) {
        Box(
            modifier = Modifier.clickable {
                if (isFake) onValueChanged("")
            }.height(48.dp).padding(start = 16.dp, end = 12.dp), contentAlignment = Alignment.CenterStart
        ) {

            if (textValue.text.isEmpty()) {
                // The 30dp start padding equals the 24dp search icon plus the field's 6dp start
                // padding, so the hint lines up with where typed text begins.
                Text(text = hint, modifier = Modifier.padding(start = 30.dp), style = TextStyle(color = Color(0xFF999999), fontSize = 14.sp))
            }

            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (!isFake) {

                    // Shown whenever the bar is not fake, whatever the text is; a click clears the
                    // text and, unlike the first bar's search icon, also reports the empty string
                    // to the caller.
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_toolbar),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickable {
                            textValue = TextFieldValue()
                            onValueChanged("")
                        },
                        colorFilter = ColorFilter.tint(Color(0xFF999999))
                    )


                    // Editing and keyboard handling match the first bar; the 6dp padding keeps the
                    // typed text clear of the search icon.
                    BasicTextField(value = textValue, onValueChange = {
                                                                      textValue = it
                        onValueChanged(textValue.text)
                    },
                        modifier = Modifier.padding(start = 6.dp).weight(1.0f),
                        textStyle = TextStyle(
                            color = Color(0XFF444444), fontSize = 14.sp
                        ), keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search
                        ), keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()

                        }, onSearch = {
                            keyboardController?.hide()
                        })
                    )
                }

                if (endIcon != null) {
                    // Because the search icon above never hides, this end icon is the only control
                    // here that fades in and out as text appears and disappears.
                    AnimatedVisibility(
                        visible = textValue.text.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {

                        Image(
                            imageVector = endIcon,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).clickable {
                                textValue = TextFieldValue()
                                onValueChanged("")
                            },
                            colorFilter = ColorFilter.tint(
                                Color(
                                    0xFF999999
                                )
                            )
                        )
                    }
                }
            }

        }


    }

}
