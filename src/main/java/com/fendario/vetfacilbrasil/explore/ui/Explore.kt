/*
 * Composable pieces for the explore home screen: a teal header with logo, shortcut icons and a
 * search field; a banner pager with page dots; library, category and content menus; rows of
 * highlighted products; and cards for account, poll, appointment poll and notifications. Each
 * piece takes its data from the caller and reports taps only through the callbacks it receives.
 * None keeps state of its own beyond the pager state passed in. Several hand their inner layout to
 * body composables, passing along the same callbacks.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.explore.CampaignDataClass
import com.fendario.vetfacilbrasil.explore.ExploreCategoriesDataClass
import com.fendario.vetfacilbrasil.explore.ExploreContents
import com.fendario.vetfacilbrasil.explore.HighlightedItemsDataClass
import com.fendario.vetfacilbrasil.explore.SlotDataClass
import com.fendario.vetfacilbrasil.explore.adapters.ExploreLibraries
import com.fendario.vetfacilbrasil.notification.model.NotificationUser

/**
 * Holds no state; every composable lives in the companion object, so callers write Explore.Header
 * and so on.
 */
class Explore {

    companion object {

        /**
         * Tapping the heart reports "favorites", the bell reports "notification", and any change
         * in the search field reports "search"; the caller routes on these strings.
         */
        @Composable
        fun Header(
            onClick: (String) -> Unit
        ) {
            // Teal panel with 16dp padding that stacks the top bar above the search field.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0xFF00C4B4))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 30dp top bar with the logo on the left and the icon pair on the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Logo is fixed at 146dp wide; SpaceBetween pushes the icon pair to the far
                    // edge.
                    Image(
                        painter = painterResource(id = R.drawable.logo_vs_home),
                        contentDescription = null,
                        modifier = Modifier
                            .width(146.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth
                    )

                    // 80dp row holding two 30dp icons, so SpaceBetween leaves a 20dp gap between
                    // them.
                    Row(
                        modifier = Modifier
                            .width(80.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_favorite_fill),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { onClick("favorites") }
                                .width(30.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside
                        )

                        Image(
                            painter = painterResource(id = R.drawable.ic_notification_toolbar),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { onClick("notification") }
                                .width(30.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside
                        )
                    }
                }

                // 26dp gap between the top bar and the search field.
                Spacer(modifier = Modifier.height(26.dp))

                // The typed value is ignored; only the "search" event goes out.
                SearchInputToolbar(
                    hint = "Busque medicamentos, vacinas\u2026",
                    onValueChanged = { onClick("search") },
                    isFake = true
                )
            }
        }

        /**
         * Draws a 13dp spacer in the caller's layout, then passes the list size with the pager
         * state and all three callbacks to the box content.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun Banners(
            campaignList: List<CampaignDataClass>,
            pagerState: PagerState,
            onClickBanner: (CampaignDataClass) -> Unit,
            onClickSlots: (SlotDataClass) -> Unit,
            onClickCta: (CampaignDataClass) -> Unit
        ) {

            Spacer(modifier = Modifier.height(13.dp))

            val size = campaignList.size
            // The content call returns a function that is applied to this constraints scope, which
            // gives it the measured maximum width and height.
            BoxWithConstraints {
                BannersBoxContent(campaignList, pagerState, size, onClickBanner, onClickSlots, onClickCta)(this)
            }

        }

        /**
         * Dot indicator placed at the bottom of the space it fills; the active dot is teal and the
         * others grey.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun BannersPagination(pagerState: PagerState, pageCount: Int) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(0.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Folds the pager page onto the dots: page 7 with 3 dots gives 7 % 3 = 1,
                    // lighting the second dot. pageCount must be above zero, since the remainder
                    // divides by it.
                    val currentPage = pagerState.currentPage % pageCount
                    repeat(pageCount) { iteration ->
                        val color =
                            if (currentPage == iteration) Color(0xFF00C4B4) else Color(
                                0xFF999999
                            )
                        // Each dot is 6dp with 3dp padding on every side, so neighbouring dots sit
                        // 6dp apart.
                        Box(
                            modifier = Modifier
                                .padding(3.dp)
                                .clip(CircleShape)
                                .background(color)
                                .size(6.dp)
                        )
                    }
                }
            }

        }

        /**
         * Centred teal spinner that fills the space it is given.
         */
        @Composable
        fun BannersLoading() {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = Color(0xFF00C4B4))
            }
        }

        /**
         * Tapping anywhere on the card reports onClickBanner, and the slot and call-to-action
         * callbacks go down to the body. clickable comes before padding, so the 4dp side margins
         * also take the tap.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun CardBanner(
            spacingStart: Dp,
            spacingEnd: Float,
            colors: List<Color>,
            campaignDataClass: CampaignDataClass,
            onClickBanner: (CampaignDataClass) -> Unit,
            onClickSlots: (SlotDataClass) -> Unit,
            onClickCta: (CampaignDataClass) -> Unit
        ) {
            Card(
                modifier = Modifier
                    .clickable { onClickBanner.invoke(campaignDataClass) }
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = Color.White,
                contentColor = Color.White,
            ) {
                // The body takes its arguments in a different order from CardBanner's parameters,
                // so check each position when changing either signature.
                CardBannerBody(campaignDataClass, colors, spacingEnd, onClickCta, spacingStart, onClickSlots)
            }
        }

        /**
         * One slot row with an optional icon, a single-line label filling the middle and a white
         * arrow at the end; a tap anywhere on the row calls onClick.
         */
        @Composable
        fun SlotBanner(item: SlotDataClass, onClick: () -> Unit) {

            Row(
                modifier = Modifier
                    .clickable { onClick.invoke() }
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // An icon id of 0 means no icon, so the label starts at the left edge.
                if (item.icon != 0) {
                    Image(
                        painter = painterResource(id = item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Inside
                    )
                }
                // weight(1f) gives the label all the width left after the icon and arrow; long
                // text is cut to one line with an ellipsis.
                Text(
                    text = item.text.toString(),
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .weight(1f),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The arrow is tinted white to match the label and has no click handler of its
                // own; the row's handler covers it.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(color = Color.White)
                )
            }
        }

        /**
         * Library section with a spacer above, a title, then one button per library in a single
         * row. A null list still draws the spacer, the title and an empty row.
         */
        @Composable
        fun MenuLibrary(list: List<ExploreLibraries>?, onClick: (ExploreLibraries) -> Unit) {
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = "Bibliotecas",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    color = Color(0xFF444444),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // 16dp inset on all sides of the button row, which does not scroll, so
                // SpaceBetween spreads the buttons from edge to edge.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {

                    list?.forEach {
                        // The color string goes through Color.parseColor, which throws on text it
                        // cannot read, so each library color must be in a form it accepts, such as
                        // #RRGGBB.
                        BtnLibrary(
                            icon = it.enumExplore.iconExplore,
                            label = it.enumExplore.labelName,
                            color = Color(android.graphics.Color.parseColor(it.enumExplore.color)),
                            onClick = {
                                onClick.invoke(it)
                            })
                    }
                }
            }
        }

        /**
         * A round 63dp icon on a coloured disc above a 12sp label; a null icon leaves only the
         * label, and the whole column takes the tap.
         */
        @Composable
        fun BtnLibrary(icon: Int?, label: String, color: Color, onClick: () -> Unit) {
            Column(
                modifier = Modifier.clickable { onClick.invoke() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                if (icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(63.dp)
                            .clip(CircleShape)
                            .background(color = color),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Inside
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = label, color = Color(0xFF444444),
                    fontSize = 12.sp
                )
            }
        }

        /**
         * Category section; unlike the library menu, a null list draws nothing, not even the
         * spacer or the title.
         */
        @Composable
        fun MenuCategory(
            list: List<ExploreCategoriesDataClass>?,
            onClick: (ExploreCategoriesDataClass) -> Unit
        ) {
            list?.let { categories ->
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .background(color = Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        text = "Bulário",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        color = Color(0xFF444444),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    // Row that scrolls sideways, with 16dp padding on every side of its content.
                    LazyRow(
                        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
                    ) {

                        // Categories without text get no button.
                        itemsIndexed(categories) { index, itemIndex ->
                            itemIndex.text?.let {
                                BtnCategory(
                                    icon = itemIndex.icon,
                                    label = it,
                                    onClick = {
                                        onClick.invoke(itemIndex)
                                    }
                                )
                            }

                            // Adds an 8dp gap after every item but the last: with 3 categories,
                            // gaps follow items 0 and 1.
                            if (index < categories.size - 1)
                                Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }
        }

        /**
         * Content section; a null list draws nothing, and items without an icon are skipped
         * together with their gap.
         */
        @Composable
        fun MenuContents(
            list: List<ExploreContents>?,
            onClick: (ExploreContents) -> Unit
        ) {
            list?.let { contents ->
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .background(color = Color.White)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        text = "Conteúdos",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        color = Color(0xFF444444),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each shown item sits in a box weighted 0.5, so the visible items share
                        // the row width equally after the gaps: two items get half each.
                        contents.forEachIndexed { index, i ->
                            i.enumExplore.iconExplore?.let {
                                Box(modifier = Modifier.weight(.5f), contentAlignment = Alignment.TopStart) {
                                    BtnContent(
                                        icon = it,
                                        label = i.enumExplore.labelName,
                                        onClick = { onClick.invoke(i) })
                                }

                                // The gap goes after each shown item except the one at the list's
                                // last index.
                                if (index < contents.size - 1)
                                    Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Outlined white tile 94dp tall that fills the width it is given; in the content menu that
         * width comes from the weighted box around it.
         */
        @Composable
        fun BtnContent(icon: Int, label: String, onClick: () -> Unit) {
            Surface(
                modifier = Modifier
                    .clickable { onClick.invoke() }
                    .fillMaxWidth()
                    .height(94.dp),
                color = Color.White,
                shape = RoundedCornerShape(8.dp),
                contentColor = Color.White,
                border = BorderStroke(1.dp, Color(0xFF00C4B4)),
                elevation = 2.dp,
            ) {
                BtnContentBody(icon, label)
            }
        }

        /**
         * Same outlined tile as BtnContent but fixed at 120 by 94dp, so every tile in the
         * scrolling category row has the same size.
         */
        @Composable
        fun BtnCategory(icon: Int, label: String, onClick: () -> Unit) {
            Surface(
                modifier = Modifier
                    .clickable { onClick.invoke() }
                    .width(120.dp)
                    .height(94.dp),
                color = Color.White,
                shape = RoundedCornerShape(8.dp),
                contentColor = Color.White,
                border = BorderStroke(1.dp, Color(0xFF00C4B4)),
                elevation = 2.dp,
            ) {
                BtnCategoryBody(icon, label)
            }
        }

        /**
         * Titled row of highlighted products; the header with its arrow has no click handler, so
         * only the items respond to taps.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun ProductsHighlights(
            title: String,
            data: List<HighlightedItemsDataClass>,
            onClick: (HighlightedItemsDataClass) -> Unit
        ) {

            Column(
                modifier = Modifier
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1f) lets the title take all the width left of the arrow, cut to one
                    // line.
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = Color(0xFF444444),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next),
                        contentDescription = null,
                        modifier = Modifier.width(30.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(color = Color(0xFF444444))
                    )
                }

                // Full-width row that scrolls sideways and composes items as they come into view,
                // with 16dp padding around its content.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp)
                ) {

                    // Each item gets its index, the list size and the whole list, and reports a
                    // tap with its own entry.
                    itemsIndexed(data) { index, itemIndex ->
                        ProductsHighlightsItem(index, dataSize = data.size, onClick = {
                            onClick.invoke(itemIndex)
                        }, data = data)
                    }
                }
            }
        }

        /**
         * Account card with 16dp margins; the content call returns a function that is invoked at
         * once to draw the card body.
         */
        @Composable
        fun WidgetAccount(onClick: () -> Unit) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp),
            ) {
                WidgetAccountContent(onClick)()
            }
        }

        /**
         * Poll card laid out like WidgetAccount; the nullable texts pass to the body unchanged.
         */
        @Composable
        fun WidgetPoll(brackets: String?, question: String?, comment: String?, ctaLabel: String?, onClick: () -> Unit) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp),
            ) {
                WidgetPollContent(brackets, question, comment, ctaLabel, onClick)()
            }
        }

        /**
         * Flat card outlined by a 1dp border modifier instead of elevation; the border and the
         * card shape use the same 8dp corners so the outline follows the edge.
         */
        @Composable
        fun WidgetPollAppointment(buttonText: String, firstText: String, secondText: String, thirdText: String, onClick: () -> Unit, onClose: () -> Unit) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .border(1.dp, Color(0xFF1993F7), RoundedCornerShape(8.dp))
                    .fillMaxWidth(),
                elevation = 0.dp,
                shape = RoundedCornerShape(8.dp),
                contentColor = Color(0x1A1993F7),
            ) {
                // The body takes the button text last, and onClose before onClick.
                ExploreWidgetPollAppointmentContent(firstText, secondText, thirdText, buttonText, onClose, onClick)
            }
        }

        /**
         * Card fixed at 245dp tall with 16dp side margins and a 16dp spacer above it; the body
         * gets the hide callback, the notification and the tap callback, in that order.
         */
        @Composable
        fun Notification(
            notification: NotificationUser,
            onClick: (NotificationUser) -> Unit,
            onClickHide: () -> Unit
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .height(245.dp),
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = Color.White,
                contentColor = Color.White,
            ) {
                NotificationBody(onClickHide, notification, onClick)
            }
        }

    }
}

/**
 * Preview of the header alone, with a handler that ignores every event.
 */
@Preview
@Composable
fun PreviewExplore() {
   Explore.Header {

   } }
