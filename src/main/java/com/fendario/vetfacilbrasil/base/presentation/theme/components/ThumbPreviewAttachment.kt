/*
 * Draws a row for one image attachment: a rounded 90dp thumbnail on the left, with a text column
 * and action buttons beside it. ThumbPreviewAttachment loads the picture from a URL through Coil
 * and passes that same URL to whichever of its two callbacks is tapped.
 * ThumbPreviewAttachmentEmpty uses the same frame for the case where nothing is attached. It shows
 * a bundled drawable and a fixed label, and has no actions. Both take their colours, corner radius
 * and type styles from VETTheme.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fendario.vetfacilbrasil.base.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * The caller decides what viewing and downloading mean. This composable only forwards url to
 * onClickView or onClickDownload, and name is used for display alone.
 */
@Composable
fun ThumbPreviewAttachment(
    url: String,
    name: String,
    onClickView: (String) -> Unit,
    onClickDownload: (String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes before the border in the chain, so the cropped image and the 2dp border
        // are drawn inside the same rounded card outline.
        Box(
            modifier = Modifier
                .size(90.dp)
                .clip(
                    RoundedCornerShape(VETTheme.cornerShape.card)
                )
                .border(
                    width = 2.dp, color = VETTheme.color.system.grayLight, shape = RoundedCornerShape(
                        VETTheme.cornerShape.card
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The painter is remembered for the request and loads asynchronously. No placeholder
            // or error image is set, so the box shows only its border until loading succeeds, and
            // it stays that way if loading fails.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(
                        data = url
                    )
                    .build()
            )
            // Crop scales the image to cover the square and trims the overflow. For example, a
            // 400x200 image scales by max(90/400, 90/200) = 0.45 to 180x90, and 45dp is cut from
            // each side.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // This column is fixed at the thumbnail's 90dp height, so Center arrangement lines the
        // name and buttons up against the middle of the image.
        Column(
            modifier = Modifier
                .height(90.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = name,
                color = VETTheme.color.text.darkHigh,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )

            // SpaceBetween puts Visualizar at the start and Baixar at the end of the width the
            // column has.
            Row(
                modifier = Modifier
                    .fillMaxWidth(), verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Each button's lambda captures url, so the callback gets the attachment address,
                // not its name.
                IconTextButton(text = "Visualizar",
                    painterIcon = painterResource(id = R.drawable.ic_visibility),
                    click = {
                        onClickView.invoke(url)
                    })
                IconTextButton(text = "Baixar",
                    painterIcon = painterResource(id = R.drawable.ic_download_attachment),
                    click = {
                        onClickDownload.invoke(url)
                    })
            }

        }
    }
}

/**
 * The 90dp frame, border, spacer and text style match ThumbPreviewAttachment, so the two variants
 * line up when shown in the same list.
 */
@Composable
fun ThumbPreviewAttachmentEmpty() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(90.dp)
                .clip(
                    RoundedCornerShape(VETTheme.cornerShape.card)
                )
                .border(
                    width = 2.dp, color = VETTheme.color.system.grayLight, shape = RoundedCornerShape(
                        VETTheme.cornerShape.card
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // This is a local resource, so it appears right away with no network request.
            val painter = painterResource(id = R.drawable.ic_thumb_attachment)
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier
                .height(90.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // This fixed label takes the place of the attachment name, and no buttons are offered.
            Text(
                text = "SEM IMAGEM ANEXADA",
                color = VETTheme.color.text.darkHigh,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )

        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PreviewThumbPreviewAttachment() {
}
