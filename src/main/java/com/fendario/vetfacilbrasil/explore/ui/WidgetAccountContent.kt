/*
 * Draws a login prompt card and reports taps on its button through a callback. The class is itself
 * a composable function value, so a caller can pass an instance wherever a composable lambda is
 * expected and then invoke it. The card is a white column holding an image beside a headline, then
 * a divider, then a full-width button-styled text that calls onClick. The only state it holds is
 * that callback.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendario.vetfacilbrasil.R

internal class WidgetAccountContent(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // invoke emits this spacer and the column below as siblings, so whether they stack
        // vertically depends on the caller's layout.
        Spacer(Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {

                // A null contentDescription marks the image as decorative for accessibility
                // services, and Crop scales it to fill the 116 by 105 dp box, cutting off any
                // overflow.
                Image(
                    painter = painterResource(id = R.drawable.ic_view_poll_occupation),
                    contentDescription = null,
                    modifier = Modifier
                        .width(116.dp)
                        .height(105.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The Row measures the fixed-size image and spacer first, so fillMaxWidth here
                // takes only the width left after 116 dp plus 8 dp.
                Text(
                    text = "Faça o login em nosso app e tenha uma experiência Vetsmart!",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF444444)
                )
            }
            Spacer(Modifier.height(16.dp))
            Divider(
                color = Color(0xFFDDDDDD),
                thickness = 1.dp
            )
            Spacer(Modifier.height(16.dp))
            // Modifier order matters here: clickable is outermost, so the whole full-width area
            // responds to taps; clip comes before background, so the fill gets 20 dp rounded
            // corners; padding comes last, so the label sits 12 dp inside the fill.
            Text(
                text = "FAZER LOGIN NO VETSMART",
                modifier = Modifier
                    .clickable { onClick() }
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(color = Color(0xFF00C4B4))
                    .padding(12.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

    }
}
