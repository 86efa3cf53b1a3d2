/*
 * Renders the row shown when the search query is empty. It is a centered column with a top gap,
 * the row's primary text in dark gray semibold centered type, a second gap, and a 200dp-tall
 * Lottie animation loaded from the app's assets. A null primaryText becomes an empty string, so
 * the spacing and animation still appear without a message.
 */
package com.fendario.vetfacilbrasil.universalsearch.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchEmptyQueryRow

@Composable
fun USEmptyQueryRow(
    data: UniversalSearchEmptyQueryRow,
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously and stays null until ready. Until then LottieAnimation
    // draws nothing, but its 200dp height still reserves the space, so the layout does not jump
    // when the animation arrives.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("search.json"))
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(32.dp)
        )
        Text(
            text = data.primaryText ?: "",
            color = Color(0xFF444444),
            fontWeight = VETTheme.textWeight.semiBold,
            textAlign = TextAlign.Center,
            style = VETTheme.typography.bodySmall
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .height(200.dp)
        )
    }
}
