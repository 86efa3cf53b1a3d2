/*
 * Builds a poll card as an object that can be passed wherever a composable lambda is expected.
 * Invoking it draws a teal column with a cropped banner image on top, then a white panel beneath.
 * The panel holds up to three text lines and a button, and it shows each one only when its string
 * is non-null. onClick is reachable only through the button, so a null buttonText leaves the card
 * with no click target.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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

/**
 * Each string decides whether its row exists at all. An empty string still renders an empty Text
 * plus its spacer, so only null removes a row.
 */
class WidgetPollContent (private val firstText: String?, private val secondText: String?, private val thirdText: String?, private val buttonText: String?, private val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF00C4B4)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Cropping with a fixed 95 dp height keeps the banner the same height for any drawable
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.view_poll),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(95.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            // The 16 dp top and 12 dp bottom padding add to the spacers. For example, with only
            // firstText set, the title is followed by a 12 dp spacer and 12 dp of padding, giving
            // 24 dp below it.
            Column(
                modifier = Modifier
                    .background(Color(0xFFFFFFFF))
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (firstText != null) {
                    Text(text = firstText, color = Color(0xFF00C4B4), fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(12.dp))
                }
                if (secondText != null) {
                    Text(text = secondText, color = Color(0xFF444444), fontSize = 16.sp, modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(16.dp))
                }

                if (thirdText != null) {
                    Text(text = thirdText, color = Color(0xFF666666), fontSize = 14.sp, modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The background sits before the padding in the chain, so the teal fill covers the
                // 12 dp inset around the label. Because clickable comes first, the whole
                // full-width row, including that inset, triggers onClick.
                if (buttonText != null) {
                    Text(
                        text = buttonText,
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .clickable { onClick() }
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF00C4B4))
                            .padding(12.dp)
                    )
                    // This trailing spacer stacks with the panel's 12 dp bottom padding, leaving
                    // 24 dp under the button.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}
