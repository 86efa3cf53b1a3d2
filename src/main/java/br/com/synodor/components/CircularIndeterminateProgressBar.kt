/*
 * Shows a centered, indeterminate circular progress spinner under a 20 dp top gap, but only while
 * the caller passes isLoaded as true.
 */
package br.com.synodor.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CircularIndeterminateProgressBar(
    isLoaded: Boolean
) {
    // When isLoaded is false, nothing is composed at all, so the bar takes up no layout space.
    if (isLoaded) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The tint matches the one used by FavoriteButton.
            CircularProgressIndicator(
                color = Color(0xFF00C4B4),
            )
        }
    }
}
