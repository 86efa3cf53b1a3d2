/*
 * Shows a panel with rounded top corners where the user picks one of three fixed reasons for
 * flagging a publication and submits it. ModalRevision keeps the chosen reason in remembered
 * Compose state and draws each reason as a selectable row with a radio button. The button at the
 * bottom passes the current choice to onClick. ModalRevisionPreview hosts it with an empty
 * callback for the design preview.
 */
package br.com.synodor.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.synodor.components.BottomButton
import java.util.Locale

@Composable
fun ModalRevision(onClick: (String) -> Unit) {
    val radioOptions = listOf(
        "Conteúdo enganoso",
        "Conteúdo fora de contexto",
        "Outro"
    )

    // The remembered MutableState is destructured into its current value and its setter. The
    // default is the last option, radioOptions[3 - 1] = "Outro", so submitting without touching
    // anything sends "Outro".
    val (selectedOption, onOptionSelected) =
        remember {
            var result = mutableStateOf(radioOptions[radioOptions.size - 1])
            return@remember result
        }

    // Only the top corners are rounded, so the panel looks attached to the bottom edge of whatever
    // hosts it.
    Surface(
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        color = Color.White,
        content = {
            Column() {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(6.dp))

                    Text(
                        text = "O que há de errado com essa publicação?",
                        color = Color(0xFF444444),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(22.dp))

                    Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)

                    Column() {
                        // Both the whole row and the radio button itself update the selection, but
                        // only a tap on the radio button also shows a long toast with the option
                        // text.
                        radioOptions.forEachIndexed { index, option ->
                            val isSelected = option == selectedOption
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(56.dp)
                                    .selectable(
                                        selected = isSelected,
                                        onClick = {
                                            onOptionSelected(option)
                                        }
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The context is read here, in composable scope, because the
                                // non-composable onClick lambda below cannot read a
                                // CompositionLocal itself.
                                val context = LocalContext.current
                                RadioButton(
                                    selected = isSelected,
                                    onClick = {
                                        onOptionSelected(option)
                                        Toast.makeText(context, option, Toast.LENGTH_LONG).show()
                                    }
                                )
                                Text(
                                    text = option,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                            // Dividers go only between rows. With three options, indices 0 and 1
                            // get one and index 2 does not.
                            if (index < radioOptions.size - 1)
                                Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
                        }
                    }
                }

                // The label is uppercased with the device's default locale, so case rules for that
                // locale apply. Each selection change triggers a recomposition that rebuilds this
                // lambda, so it sends the option selected at tap time.
                BottomButton(
                    "enviar solicitação de revisão".uppercase(Locale.getDefault()),
                    false,
                    onClick = {
                        onClick(selectedOption)
                    }
                )
            }
        }
    )
}

/**
 * Renders the panel on a white Surface for the IDE preview. The submit callback ignores its
 * argument.
 */
@Preview
@Composable
fun ModalRevisionPreview() {
    Surface(
        color = Color.White,
        content = {
            ModalRevision(onClick = {

            })
        }
    )
}
