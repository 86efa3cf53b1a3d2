/*
 * Draws the top header of an explore screen with Jetpack Compose: a teal band holding a profile
 * image, a title and subtitle taken from MainHeaderData, two tappable icons, and a search bar
 * underneath. The header keeps no state of its own. Each tap goes out through the single onClick
 * callback as a MainHeaderEvents value, so the caller decides what the notification, settings and
 * search taps do. The private Search composable shows a hint and an icon rather than an editable
 * field, and only passes its tap on.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * Callers that pass no data get MainHeaderData's default values, as the preview below does.
 */
@Composable
fun MainHeader(
    data: MainHeaderData = MainHeaderData(),
    onClick: (event: MainHeaderEvents) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFF00C4B4)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.settings_profile),
                contentDescription = null,
                modifier = Modifier.width(40.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) is measured after the unweighted children, so this column gets only the
            // width left over from the 40dp image, the two 8dp spacers and the two 30dp icons,
            // which keeps the right-hand icons on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.title,
                    color = VETTheme.color.system.white,
                    fontWeight = VETTheme.textWeight.semiBold,
                    style = VETTheme.typography.bodyMedium
                )
                Text(
                    text = data.subtitle,
                    color = VETTheme.color.system.white,
                    fontWeight = VETTheme.textWeight.regular,
                    style = VETTheme.typography.bodySmall
                )
            }
            // clickable comes after width, so the touch target is only the 30dp-wide image, and a
            // tap sends OnClickNotification.
            Image(
                painter = painterResource(id = R.drawable.button_nav_notifications_2025),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .clickable { onClick(MainHeaderEvents.OnClickNotification) },
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painter = painterResource(id = R.drawable.button_nav_menu_2025),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .clickable { onClick(MainHeaderEvents.OnClickSettings) },
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The hint text is a fixed literal rather than part of data, and any tap on the bar is
        // reported as OnClickSearch.
        Search(
            hint = "Busque medicamentos, vacinas\u2026",
        ) {
            onClick(MainHeaderEvents.OnClickSearch)
        }
    }
}

@Composable
private fun Search(
    modifier: Modifier = Modifier,
    hint: String,
    onClick: () -> Unit
) {
    // The border uses the same 4dp rounded shape as the Surface, so the outline follows the
    // clipped corners, and its grey matches the hint text and the icon tint.
    Surface(
        modifier = modifier
            .border(1.dp, Color(0xFF999999), RoundedCornerShape(4.dp)),
        shape = RoundedCornerShape(4.dp),
        color = Color.White,
    ) {
        // clickable comes before height and padding, so the ripple and touch area cover the whole
        // 48dp box, padding included.
        Box(
            modifier = Modifier
                .clickable { onClick() }
                .height(48.dp)
                .padding(
                    start = 16.dp,
                    end = 12.dp
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = hint,
                style = TextStyle(color = Color(0xFF999999), fontSize = 14.sp),
            )
            // The hint and this Row are stacked inside the Box. The full-width Row pushes the
            // search icon to the right edge while the hint stays at the start, so a long hint
            // would run under the icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_menu),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF999999))
                )
            }
        }
    }
}

/**
 * VETTheme must wrap the header because MainHeader reads its colours, text weights and typography.
 */
@Preview
@Composable
fun PreviewMainHeader() {
    VETTheme {
        // The empty lambda ignores every event, which is enough to render the preview.
        MainHeader {

        }
    }
}
