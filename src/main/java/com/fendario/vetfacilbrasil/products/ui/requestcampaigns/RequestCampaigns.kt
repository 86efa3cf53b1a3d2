/*
 * Renders a white card that lists campaign request rows, each with an icon, a title, a description
 * and a right arrow, and reports taps back through a callback the caller supplies.
 * RequestCampaigns draws nothing when the list is empty. Otherwise it passes the whole list to the
 * view model's track call and lays out one RequestCampaignsRow per entry, with dividers between
 * them. Rows keep no state of their own, and each click builds a ClickRow event that carries that
 * row's data.
 */
package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel

@Composable
fun RequestCampaigns(
    viewModel: ProductContactRequestViewModel = viewModel(),
    data: List<RequestCampaignsRowData>,
    onEvent: (RequestCampaignsEvents) -> Unit
) {
    if (data.isNotEmpty()) {
        // track runs inside composition, so it is called again on every recomposition that sees a
        // non-empty list, not just on the first display.
        viewModel.track(data)
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .padding(16.dp)
        ) {
            data.forEachIndexed { index, it ->
                RequestCampaignsRow(
                    data = it,
                    onEvent = onEvent
                )
                // Dividers go only between rows. With 3 entries, indices 0 and 1 get one and index
                // 2 (size - 1) does not, so the card ends without a trailing line.
                if (index < data.size - 1) {
                    Divider(
                        color = VETTheme.color.system.paleGrayLight
                    )
                }
            }
        }
    }
}

@Composable
fun RequestCampaignsRow(
    data: RequestCampaignsRowData,
    onEvent: (RequestCampaignsEvents) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                onEvent(RequestCampaignsEvents.ClickRow(data = data))
            }
            .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = data.icon),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the icon, spacers and arrow,
        // which keeps the arrow at the row's right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Text(
                text = data.title,
                color = VETTheme.color.text.darkHigh,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
            Text(
                text = data.description,
                color = VETTheme.color.text.darkLow,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = VETTheme.color.system.paleGray
        )
    }
}

@Preview
@Composable
fun RequestCampaignsPreview() {
    VETTheme {

    }
}
