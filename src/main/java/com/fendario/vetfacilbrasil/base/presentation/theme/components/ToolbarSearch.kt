/*
 * A Compose search bar: a white 48dp row holding a back arrow, a decorative leading icon, a text
 * field and a clear button, underlined by a 1dp divider. The typed text lives in state kept inside
 * the component. Each edit and each clear is pushed to the caller through onChange, so the caller
 * receives the query but cannot set it. clickBack fires from the back arrow, and the optional
 * FocusRequester is passed straight to VETBaseTextField.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ToolbarSearch(
    hint: String,
    icon: ImageVector = Icons.Default.Search,
    requester: FocusRequester? = null,
    onChange: (String) -> Unit,
    clickBack: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = VETTheme.color.system.white)
                .padding(horizontal = 12.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The state is remembered inside the Row, so it starts empty and survives
            // recomposition but is lost when the bar leaves composition; no parameter can seed or
            // reset it from outside.
            val state = remember { mutableStateOf("") }
            // Tapping the arrow only invokes clickBack; the typed text is left as it is.
            Icon(
                modifier = Modifier
                    .clickable { clickBack() }
                    .size(24.dp),
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = "",
                tint = VETTheme.color.system.gray
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(modifier = Modifier.size(24.dp),
                imageVector = icon,
                contentDescription = null,
                tint = VETTheme.color.system.grayLight
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1.0f) gives the field whatever width the icons and spacers leave, which keeps
            // the clear icon at the right edge when it appears.
            VETBaseTextField(
                value = state.value,
                onValueChange = {
                    state.value = it
                    onChange(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                hintText = hint,
                requester  = requester
            )
            // Clear button, shown only while there is text
            if (state.value.isNotEmpty()) {
                Icon(
                    modifier = Modifier
                        .clickable {
                            // The state is emptied before onChange reads it, so the caller
                            // receives "" exactly as if every character had been deleted; the
                            // empty value also hides this icon on the next recomposition.
                            state.value = ""
                            onChange(state.value)
                        }
                        .size(24.dp),
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "",
                    tint = VETTheme.color.system.grayLight
                )
            }
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = VETTheme.color.system.paleGray
        )
    }
}
@Preview
@Composable
fun ToolbarSearchPreview() {
    VETTheme {
        // The preview passes no-op callbacks and leaves the FocusRequester null, so it shows only
        // the empty layout.
        ToolbarSearch("Buscar usuario", icon =Icons.Default.Search, onChange = {}, clickBack = {})
    }
}
