/*
 * Renders a favorite toggle whose checked state is owned by the caller: taps are passed up through
 * onClick, and the icon changes only after the caller recomposes it with a new isChecked.
 */
package br.com.synodor.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.synodor.R

@Composable
fun FavoriteButton(
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    // The toggle's proposed Boolean is dropped, so the caller decides the new value; remember
    // keyed on onClick keeps the same lambda across recompositions until onClick changes.
    val onChecked = remember(onClick) { { _: Boolean -> onClick() } }

    IconToggleButton(
        checked = isChecked,
        onCheckedChange = onChecked,
        modifier = Modifier.size(30.dp)
    ) {
        // The filled drawable shows for true and the empty one for false.
        Icon(
            painter = if (isChecked) painterResource(id = R.drawable.ic_favorite_fill)
            else painterResource(id = R.drawable.ic_favorite_empty),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color(0xFF00C4B4)
        )
    }
}

@Preview
@Composable
fun FavoriteButtonPreview() {
    // Destructuring uses MutableState's component1/component2, giving a getter and setter for the
    // preview's local state.
    val (isFavorite, setFavorite) = remember { mutableStateOf(false) }

    // Each tap flips the local state, which recomposes FavoriteButton with the opposite isChecked.
    FavoriteButton(
        isChecked = isFavorite,
        onClick = { setFavorite(!isFavorite) }
    )
}
