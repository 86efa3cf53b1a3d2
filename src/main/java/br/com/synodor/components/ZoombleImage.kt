/*
 * Shows a remote image full screen on black, where the user can pinch to zoom and drag to pan, and
 * a tap toggles a fading toolbar with a back button and an optional caption. ZoomableImage keeps
 * the scale, the offsets and the toolbar visibility as remembered state. Gestures on the image
 * update the scale and offsets, and graphicsLayer reads them on the next draw. A click on the
 * container flips showToolbar, which drives the AnimatedVisibility around ZoomableImageToolbar,
 * and onClickBack is passed straight through to the toolbar's icon button.
 */
package br.com.synodor.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlin.math.max
import kotlin.math.min

// composables de zoom de imagem 
@Composable
fun ZoomableImage(
    url: String,
    subtitle: String?,
    onClickBack: () -> Unit,
) {
    val context = LocalContext.current

    // Coil loads the url asynchronously into this painter, using a request built with the current
    // context.
    val imagePainter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(url)
            .build()
    )

    // The gesture handler keeps the scale within 1 to 3, so a scale of 2.5 pinched by a factor of
    // 1.5 gives 3.75, which is stored as 3. The offsets have no bounds and add up pan distances in
    // pixels.
    var scale by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    // The toolbar starts hidden until the first tap.
    var showToolbar by remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = Modifier
            .clip(RectangleShape)
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // sem tratamento de gestos neste nível
            }
            .clickable { showToolbar = !showToolbar },
        propagateMinConstraints = false
    ) {
        // The image is centred, and graphicsLayer clamps the scale to 1 to 3 again before scaling.
        // The offsets are applied at any scale, including 1.
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer(
                    scaleX = max(1f, min(3f, scale)),
                    scaleY = max(1f, min(3f, scale)),
                    translationX = offsetX,
                    translationY = offsetY
                )
                .pointerInput(Unit) {
                    // Each gesture event multiplies the scale by the zoom factor and then clamps
                    // it, and adds the pan to the offsets. The centroid and rotation are ignored.
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale = max(1f, min(3f, scale * zoom))
                        offsetX += pan.x
                        offsetY += pan.y
                    }
                },
            painter = imagePainter,
            contentDescription = null,
        )

        // The box places the toolbar at its default top-start position, so it is drawn over the
        // top of the image.
        AnimatedVisibility(
            visible = showToolbar,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ZoomableImageToolbar(
                onClickBack = onClickBack,
                title = subtitle
            )
        }
    }
}

/**
 * The "Legenda" default only applies when the argument is left out. ZoomableImage always passes
 * subtitle, so a null subtitle shows no text.
 */
@Composable
fun ZoomableImageToolbar(
    onClickBack: () -> Unit,
    title: String? = "Legenda",
) {
    // The 0xBF alpha makes the bar partly see-through over the image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xBF000000))
            .padding(
                horizontal = 16.dp,
                vertical = 22.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onClickBack,
            modifier = Modifier.size(24.dp),
            content = { Icon(MyArrowBackIcon,"") }
        )

        Spacer(modifier = Modifier.width(20.dp))

        // When the title is null, the row shows only the back button and the spacer.
        title?.let {
            Text(
                text = title,
                color = Color(0xFFFFFFFF),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
        }
    }
}
