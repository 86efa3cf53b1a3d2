/*
 * Draws an icon centred inside a filled circle. The two public overloads differ only in the icon
 * source: one takes an ImageVector and the other a drawable resource id. Both build an Icon and
 * hand it to the private IconWithCircleSurface, which sizes a Column, paints the circular
 * background and centres its content.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun IconWithCircle(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    size: Dp = 60.dp,
    backgroundColor: Color = VETTheme.color.primary.tiffany,
    iconColor: Color = VETTheme.color.system.white
) {
    IconWithCircleSurface(
        modifier,
        size,
        backgroundColor
    ) {
        // The icon is fixed at 30.dp whatever size is passed, so at the default 60.dp it spans
        // half the circle's diameter.
        Icon(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier.size(30.dp),
            tint = iconColor
        )
    }
}

@Composable
fun IconWithCircle(
    modifier: Modifier = Modifier,
    @DrawableRes iconDrawable: Int,
    size: Dp = 60.dp,
    backgroundColor: Color = VETTheme.color.primary.tiffany,
    iconColor: Color = VETTheme.color.system.white
) {
    IconWithCircleSurface(
        modifier,
        size,
        backgroundColor
    ) {
        // painterResource loads the drawable id during composition, so it must name a valid
        // drawable resource.
        Icon(
            painter = painterResource(iconDrawable),
            contentDescription = "",
            modifier = Modifier.size(30.dp),
            tint = iconColor
        )
    }
}

@Composable
private fun IconWithCircleSurface(
    modifier: Modifier = Modifier,
    size: Dp = 60.dp,
    backgroundColor: Color = VETTheme.color.primary.tiffany,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes before size and background, so padding passed in sits outside
    // the painted circle.
    Column(
        modifier = modifier
            .size(size)
            .background(
                color = backgroundColor, shape = CircleShape
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.Center and CenterHorizontally together put the content in the middle of both
        // axes.
        content()
    }
}
