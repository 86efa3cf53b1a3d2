/*
 * Two overloads draw a white-tinted icon, one from a drawable resource id and one from an
 * ImageVector. Both hand it to a single private surface that owns the click handling, the 48 dp
 * size and the round background. Any change to the button's shape, size or touch behaviour
 * therefore belongs in that surface only.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun ButtonToolbar(
    @DrawableRes iconDrawable: Int,
    click: () -> Unit,
) =
    ButtonToolbarSurface(content = {
        Icon(
            painter = painterResource(iconDrawable),
            contentDescription = "",
            tint = VETTheme.color.system.white
        )
    }, click)

@Composable
fun ButtonToolbar(
    imageVector: ImageVector,
    click: () -> Unit,
) =
    ButtonToolbarSurface(content = {
        Icon(
            imageVector = imageVector,
            contentDescription = "",
            tint = VETTheme.color.system.white
        )
    }, click)

@Composable
private fun ButtonToolbarSurface(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Because clickable comes before size and background in the modifier chain, the touch target
    // is the whole 48 dp square. The translucent black circle is drawn inside that square.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .size(48.dp)
            .background(color = Color(0x1A000000), shape = CircleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Column centres the single icon both ways inside the square, because of the vertical
        // and horizontal alignment set above.
        content()
    }
}


@Preview
@Composable
fun PreviewButtonToolbar() {
    // The preview passes a no-op click, since nothing is meant to react while previewing.
    ButtonToolbar(Icons.Rounded.ArrowBack, {})
}
