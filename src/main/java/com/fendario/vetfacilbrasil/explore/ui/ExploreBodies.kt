/*
 * Lays out the inside of the explore screen's cards: the campaign banner, the content and category
 * buttons, the highlighted products and the notification card. The functions hold no state and
 * share none. Each one takes its data and click callbacks and fills the space its caller gives it.
 * Images that come from a URL load through Coil's rememberAsyncImagePainter, and bundled images
 * load through painterResource.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fendario.vetfacilbrasil.explore.CampaignDataClass
import com.fendario.vetfacilbrasil.explore.HighlightedItemsDataClass
import com.fendario.vetfacilbrasil.explore.SlotDataClass
import com.fendario.vetfacilbrasil.notification.model.NotificationUser

/**
 * Inside of one campaign banner: the banner image, darkened towards the bottom by the colors
 * gradient (which reaches its last color at spacingEnd pixels), and over it the campaign's slots
 * and its call to action. The CTA image is at most spacingStart wide.
 */
@Composable
internal fun CardBannerBody(
    campaignDataClass: CampaignDataClass,
    colors: List<Color>,
    spacingEnd: Float,
    onClickCta: (CampaignDataClass) -> Unit,
    spacingStart: Dp,
    onClickSlots: (SlotDataClass) -> Unit
) {
    // Banner image and every CTA value are read from this one campaign object.
    val campaign = campaignDataClass.campaign
    // The Box draws its children in order, so the gradient covers the image and the slots and CTA
    // sit on top of both.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop fills the whole banner and cuts off any overflow rather than leaving bars.
        Image(
            painter = rememberAsyncImagePainter(campaign.bannerURL),
            contentDescription = campaign.campaignName,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // matchParentSize sizes this layer to the Box after its other children are measured, so
        // the gradient covers the banner without changing its size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Brush.verticalGradient(colors = colors, startY = 0f, endY = spacingEnd))
        )
        // Anchored to the bottom start, so the slots and CTA pile up from the bottom edge; more
        // slots push the first ones higher.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Each slot opens its own content; the CTA below opens the campaign.
            campaignDataClass.slots.forEach { slot ->
                Explore.SlotBanner(slot) { onClickSlots(slot) }
                // The gap follows every slot, including the last, so the CTA row always sits 12dp
                // below the final slot.
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The tap target spans the full width of the row, image and texts included.
            Row(
                modifier = Modifier
                    .clickable { onClickCta(campaignDataClass) }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A CTA image URL wins over a bundled icon. An icon of 0 counts as none. Example:
                // URL null and icon 0 leaves no picture and no gap, so the titles start at the
                // left edge.
                val ctaImageUrl = campaign.getCtaImageUrl()
                val ctaIcon = campaign.getCtaIconResource()
                if (ctaImageUrl != null) {
                    Image(
                        painter = rememberAsyncImagePainter(ctaImageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .widthIn(max = spacingStart)
                            .height(40.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                } else if (ctaIcon != null && ctaIcon != 0) {
                    Image(
                        painter = painterResource(id = ctaIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // The weight takes whatever width the picture and button leave over. This keeps
                // the button at the right edge, and long titles end in an ellipsis instead of
                // pushing it out.
                Column(modifier = Modifier.weight(1f)) {
                    campaign.getCtaTitle()?.let {
                        Text(
                            text = it,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    campaign.getCtaSubtitle()?.let {
                        Text(
                            text = it,
                            color = Color.White,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // The pill is shown only when the campaign has button text. It has no tap handler
                // of its own, so a tap on it acts as a tap on the whole CTA row.
                campaign.getCtaButtonText()?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = it,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xFF00C4B4))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

/**
 * Icon over label, centred in a content button.
 */
@Composable
internal fun BtnContentBody(icon: Int, label: String) {
    // Unlike the category body, the icon here is always drawn and the label is cut to one line.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = label,
            color = Color(0xFF444444),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Icon over label in a category button. An icon of 0 means none, and the label is centred alone.
 */
@Composable
internal fun BtnCategoryBody(icon: Int, label: String) {
    // Example: icon 0 drops both the image and its 8dp gap, so the label alone is centred
    // vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != 0) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Text(
            text = label,
            color = Color(0xFF444444),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The highlighted product at index: its image above its name, followed by a gap unless it is the
 * last of the dataSize items.
 */
@Composable
internal fun ProductsHighlightsItem(
    index: Int,
    dataSize: Int,
    onClick: () -> Unit,
    data: List<HighlightedItemsDataClass>
) {
    // index must fall inside data. dataSize is used only to decide the trailing gap.
    val item = data[index]
    // The Row places the gap to the right of the item, outside its clickable column, so the gap
    // does not respond to taps.
    Row {
        Column(
            modifier = Modifier
                .clickable { onClick() }
                .width(120.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit shows the whole product picture, and the light grey background fills any space
            // it leaves.
            Image(
                painter = rememberAsyncImagePainter(item.imageURL),
                contentDescription = item.name,
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF6F6F6)),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null name shows an empty label but keeps the item's layout.
            Text(
                text = item.name ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF444444),
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Example: with dataSize 5, items 0 to 3 get a 12dp gap after them and item 4 gets none.
        if (index < dataSize - 1) {
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Inside of the notification card: a close button that hides the card, then the notification's
 * image, title and text; a tap on the rest of the card opens the notification.
 */
@Composable
internal fun NotificationBody(
    onClickHide: () -> Unit,
    notification: NotificationUser,
    onClick: (NotificationUser) -> Unit
) {
    // The whole card opens the notification; the close icon below has its own handler.
    Column(
        modifier = Modifier
            .clickable { onClick(notification) }
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = notification.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF444444),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The icon's clickable is the innermost handler, so a tap on it calls onClickHide and
            // does not open the notification.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Fechar",
                modifier = Modifier.clickable { onClickHide() },
                tint = Color(0xFF999999)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The image and its gap appear only when the notification has an image URL.
        notification.imageURL?.let {
            Image(
                painter = rememberAsyncImagePainter(it),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        notification.mainText?.let {
            Text(
                text = it,
                color = Color(0xFF666666),
                fontSize = 14.sp,
                maxLines = if (notification.imageURL != null) 2 else 6,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
