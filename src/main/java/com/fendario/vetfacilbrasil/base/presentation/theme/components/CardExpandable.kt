/*
 * Two card composables that share one layout: a 52dp coloured header row above a body that is
 * composed only while the card's remembered state equals Open. CardExpandable changes state when
 * any part of its header is tapped, and rotates an arrow icon by the angle of the current state.
 * CardExpandableSwitch changes state through a Switch and passes each new state to an optional
 * callback. Both seed their state once from the control argument, so recompositions keep the
 * user's choice.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun CardExpandable(
    modifier: Modifier = Modifier,
    title: String,
    headerColor: Color = VETTheme.color.secondary.blue,
    control: CardExpandableControl = CardExpandableControl.Close,
    content: @Composable () -> Unit
) {
    // remember has no key, so this value survives recomposition, and a later different control
    // argument does not replace it.
    var state = remember { mutableStateOf<CardExpandableControl>(control) }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(VETTheme.cornerShape.card),
        elevation = 4.dp
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .clickable {
                        // The next state comes from the current control's own click value, so the
                        // enum decides what a tap leads to.
                        state.value = state.value.click
                    }
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(headerColor)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = VETTheme.color.system.white,
                    style = VETTheme.typography.bodyMedium,
                    fontWeight = VETTheme.textWeight.semiBold
                )
                Icon(
                    painter = painterResource(id = R.drawable.arrow_up),
                    contentDescription = "",
                    modifier = Modifier
                        .run {
                            rotate(
                                state.value.angle
                            )
                        },
                    tint = VETTheme.color.system.white
                )
            }
            // When the state is not Open, content is left out of the composition entirely rather
            // than hidden, so any state remembered inside it is lost when the card collapses.
            if (state.value == CardExpandableControl.Open) {
                content()
            }
        }
    }
}

@Composable
fun CardExpandableSwitch(
    title: String,
    headerColor: Color = VETTheme.color.system.paleGrayLight,
    control: CardExpandableSwitchControl = CardExpandableSwitchControl.Close,
    onClickControl: ((CardExpandableSwitchControl) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The initial control is remembered once, as in CardExpandable, so the switch position is kept
    // across recompositions.
    var state = remember { mutableStateOf(control) }
    Card(
        shape = RoundedCornerShape(VETTheme.cornerShape.card),
        elevation = 4.dp
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(headerColor)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = VETTheme.color.text.darkHigh,
                    style = VETTheme.typography.bodyMedium,
                    fontWeight = VETTheme.textWeight.semiBold
                )
                // The checked position comes from the state's value, so the switch and the body
                // visibility always follow the same state.
                Switch(
                    checked = state.value.value,
                    onCheckedChange = {
                        state.value = state.value.click
                        onClickControl?.invoke(state.value)
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(0xFF00C4B4),
                        checkedTrackColor = Color(0xFF00C4B4),
                        uncheckedThumbColor = Color(0xFF4C4C4C),
                        uncheckedTrackColor = Color(0xFF4C4C4C)
                    )
                )
            }
            // The body appears only when the switch has moved the state to Open.
            if (state.value == CardExpandableSwitchControl.Open) {
                content()
            }
        }
    }
}

@Preview
@Composable
fun PreviewCardExpandable() {
    VETTheme {
    }
}
