/*
 * Draws a 48 dp circular patient avatar, choosing between a static drawable and a picture that
 * Coil loads from the thumbnail string. A single placeholder painter serves three roles: the icon
 * when there is no thumbnail, the image shown while loading and the image shown on error.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Round patient picture ringed in highlight. Without a thumbnail, or while it loads or when it
 * fails, the placeholder drawable shows on the background colour.
 */
@Composable
fun ThumbPatient(
    thumbnail: String?,
    @DrawableRes placeholder: Int,
    background: Color,
    highlight: Color
) {
    // Clip comes first, so the background fill is circular; the border takes its own CircleShape
    // and draws a 2 dp ring on the edge.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(background)
            .border(2.dp, highlight, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        val placeholderPainter = painterResource(placeholder)
        // A null, empty or whitespace-only thumbnail skips the request entirely and shows the
        // placeholder at 24 dp, smaller than the circle.
        if (thumbnail.isNullOrBlank()) {
            Image(
                painter = placeholderPainter,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        } else {
            // The loaded picture fills the full 48 dp, and Crop scales it to cover the circle,
            // cutting off whatever overflows; the placeholder shown here while loading or on error
            // is drawn inside this 48 dp image, not at 24 dp.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(thumbnail)
                        .build(),
                    placeholder = placeholderPainter,
                    error = placeholderPainter
                ),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
