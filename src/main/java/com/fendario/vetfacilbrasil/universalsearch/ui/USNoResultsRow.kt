/*
 * Draws the empty state for a search with no results. A Column stacks a centred message, a
 * bordered text button that calls click, and a Lottie animation from the app's assets, separated
 * by fixed spacers.
 */
package com.fendario.vetfacilbrasil.universalsearch.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.utils.clickableRipple
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoResultRow

@Composable
fun USNoResultsRow(
    data: UniversalSearchNoResultRow,
    modifier: Modifier = Modifier,
    click: () -> Unit,
) {
    // The composition loads asynchronously. anim.value is null until the asset is parsed, and
    // LottieAnimation draws nothing until then. The file must exist under this exact name in the
    // assets folder.
    val anim = rememberLottieComposition(LottieCompositionSpec.Asset("search_notfound.json"))
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(32.dp))
        // The embedded newline fixes where the message breaks, and TextAlign.Center centres both
        // lines.
        Text(
            text = "Não encontramos resultados\nque correspondam a esta pesquisa.",
            color = Color(0xFF444444),
            style = VETTheme.typography.bodySmall,
            fontWeight = VETTheme.textWeight.semiBold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // clickableRipple comes first in the chain, so the touch and ripple area covers the border
        // and the inner padding, not just the glyphs.
        Text(
            text = "Não encontrou algum conteúdo.",
            modifier = Modifier
                .clickableRipple {
                    click()
                }
                .border(1.dp, VETTheme.color.system.paleGray, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 4.dp),
            color = Color(0xFF444444),
            style = VETTheme.typography.bodySmall,
            fontWeight = VETTheme.textWeight.semiBold
        )
        Spacer(Modifier.height(16.dp))
        LottieAnimation(
            composition = anim.value,
            modifier = Modifier.height(200.dp)
        )
    }
}
