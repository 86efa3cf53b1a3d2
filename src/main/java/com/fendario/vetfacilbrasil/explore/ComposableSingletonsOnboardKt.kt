/*
 * Holds the composable content for onboarding: a page selector for a pager and a welcome panel.
 * lambda_1 maps a pager index to one of the OnboardStep composables, asking VETAppControl which
 * step index 2 gets. lambda_2 draws a bottom-aligned illustration across the available area, with
 * a white welcome title and a signup pitch laid over it.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

@ExperimentalPagerApi
internal object `ComposableSingletons$OnboardKt` {
    // Onboarding pager pages; the third page depends on the app flavour.
    val lambda_1: @Composable PagerScope.(page: Int) -> Unit = { page ->
        when (page) {
            0 -> OnboardStep1()
            1 -> OnboardStep2()
            // When isVetSmartBE() is true, OnboardStep4 appears at both index 2 and index 3;
            // otherwise indexes 0 to 3 show steps 1 to 4 in order.
            2 -> if (!VETAppControl.isVetSmartBE()) {
                OnboardStep3()
            } else {
                OnboardStep4()
            }
            3 -> OnboardStep4()
        }
    }
    /**
     * The Box takes maxWidth and maxHeight from the constraints scope, so the image sits at the
     * bottom edge of the whole area; the Column comes later and is drawn on top of it.
     */
    val lambda_2: @Composable BoxWithConstraintsScope.() -> Unit = {
        Box(modifier = Modifier.size(maxWidth, maxHeight), contentAlignment = Alignment.BottomCenter) {
            // With fillMaxWidth and ContentScale.Fit, the image scales to the full width and keeps
            // its aspect ratio; the null contentDescription gives it no spoken label.
            Image(
                painter = painterResource(id = R.drawable.ic_onboard),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 36dp gap, plus the title's 8dp top padding, starts the heading 44dp below the
            // top.
            Spacer(modifier = Modifier.height(36.dp))
            Text(
                text = "Bem-vindo(a)!",
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 32.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = buildAnnotatedString {
                    // The spaces at the edges of the plain segments keep the bold words apart from
                    // the text around them.
                    append("Crie agora sua conta ")
                    // Only the spans "gratuita" and "Demora só 1 minuto." are SemiBold; the rest
                    // uses the Text's Normal weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("gratuita")
                    }
                    append(" para acessar e conhecer a principal plataforma de medicina veterinária do Brasil! ")
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append("Demora só 1 minuto.")
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
