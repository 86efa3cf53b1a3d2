/*
 * Renders a clickable streaming or podcast card from a CardStreamingPodcastModel. A column stacks
 * optional header, title, description and duration texts, then an optional row of speaker images
 * loaded with Coil, then a bottom row pairing a company logo with an action button. Each optional
 * field is drawn only when it is non-null, so missing fields leave no gap. The same onClick
 * callback goes to both the card's clickable modifier and the button's click parameter. VETTheme
 * supplies every color, typography style and weight the card reads.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun CardStreamingPodcast(
    data: CardStreamingPodcastModel,
    onClick: () -> Unit
) {
    // With the clickable modifier, a tap anywhere on the card calls onClick, as well as the button
    // at the bottom.
    Card(
        modifier = Modifier.clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
    ) {
        Column {
            // titleCard is the header banner: full width, on a pale gray background and centered.
            // When it is null, the column starts directly with title.
            data.titleCard?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = VETTheme.color.system.paleGrayLight)
                        .padding(16.dp),
                    color = VETTheme.color.primary.tiffany,
                    textAlign = TextAlign.Center,
                )
            }
            data.title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp, horizontal = 16.dp),
                    color = VETTheme.color.text.darkHigh,
                    style = VETTheme.typography.bodySmall,
                    fontWeight = VETTheme.textWeight.bold,
                )
            }
            // Description and duration share the same padding, typography and weight, and differ
            // only in text color (darkHigh versus darkMedium).
            data.description?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp, horizontal = 16.dp),
                    color = VETTheme.color.text.darkHigh,
                    style = VETTheme.typography.disclaimer,
                    fontWeight = VETTheme.textWeight.regular,
                )
            }
            data.duration?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp, horizontal = 16.dp),
                    color = VETTheme.color.text.darkMedium,
                    style = VETTheme.typography.disclaimer,
                    fontWeight = VETTheme.textWeight.regular,
                )
            }

            // A null speakers list removes the whole row. An empty list still adds the LazyRow, so
            // its 8dp vertical padding still takes up space.
            data.speakers?.let {
                LazyRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(
                        items = it,
                        itemContent = { item ->
                            if (item != null) {
                                val context = LocalContext.current
                                // Each non-null speaker string is passed unchanged to Coil as the
                                // request data, and the request is built with the current Android
                                // context.
                                val painter : Painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context)
                                        .data(item)
                                        .build()
                                )
                                // The rounded clip limits drawing to the 56dp square. The
                                // tiffanyLight background shows wherever the image does not cover
                                // that square, for example while it is loading.
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(56.dp)
                                        .clip(RoundedCornerShape(5.dp))
                                        .background(color = VETTheme.color.primary.tiffanyLight),
                                    contentScale = ContentScale.None,
                                )
                            }

                        },
                    )
                }
            }

            // The padding arguments are start, top, end and bottom. With the trailing 8dp spacer,
            // the button ends 24dp from the card's right edge.
            Row(modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp)) {
                // The Box and the button both use weight(1f), so the width left after the fixed
                // spacers is split evenly. For example, 300dp of content minus 16dp of spacers
                // gives each side 142dp.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                ) {
                    val context = LocalContext.current
                    // imageCompany is nullable and is handed to Coil as is, with no check of its
                    // own.
                    val painter : Painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data(data.imageCompany)
                            .build()
                    )
                    // Fit with TopStart keeps the whole logo visible within 40dp of height,
                    // anchored to the top-left of its half of the row.
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier.height(40.dp).fillMaxWidth(),
                        alignment = Alignment.TopStart,
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // labelBtn is non-nullable and is shown uppercased, so "Assistir" becomes
                // "ASSISTIR".
                Button(
                    text = data.labelBtn.uppercase(),
                    modifier = Modifier.fillMaxWidth().weight(1f).height(50.dp),
                    click = onClick,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * duration and imageCompany are null here, so the preview shows the hidden-duration layout; the
 * trailing {} is a no-op onClick.
 */
@Preview(showBackground = true)
@Composable
fun CardStreamingPodcastPreview() {
    VETTheme {
        CardStreamingPodcast(
            data = CardStreamingPodcastModel(
                titleCard = "Artigo",
                title = "Protocolo Tópico VetSphera Tiocetril™: um escudo tripla ação em seus casos não respondedores",
                description = "Metadescrição Metadescrição Metadescrição",
                duration = null,
                labelBtn = "Assistir",
                speakers = listOf("", "", ""),
                imageCompany = null,
            ),
            {},
        )
    }
}
