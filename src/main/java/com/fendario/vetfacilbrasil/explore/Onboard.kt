/*
 * Shows the onboarding screen: a horizontal pager of three or four illustrated pages, a page
 * indicator below it and a continue button laid over the bottom, with page timing driven through a
 * TimerViewModel. Onboard observes the view model's onCompleted LiveData and, once it reports
 * true, starts collectPageCount. Alongside that, it feeds each change of current page to
 * RestartTimerCollector and each pager interaction to PauseTimerCollector. All three receive the
 * same remembered BooleanRef, which is the state they share across recompositions.
 * VETAppControl.isVetSmartBE picks both the page count and some page text.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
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
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns pagerState, so the same state drives the pager, the indicator and the two
 * collectors below, and the caller can read or move the page. onContinue is only forwarded to the
 * button and is called nowhere else here.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Onboard(viewModel: TimerViewModel, pagerState: PagerState, onContinue: () -> Unit) {
    // This scope is tied to Onboard's place in the composition, not to any single LaunchedEffect,
    // so jobs launched in it outlive the effect that started them and are cancelled only when
    // Onboard leaves the composition.
    val scope = rememberCoroutineScope()
    // remember keeps one BooleanRef for the life of this composable; the identical instance goes
    // to collectPageCount and both collectors, so a value written by one is seen by the others,
    // and writing it never triggers recomposition.
    val stopTimer = remember { Ref.BooleanRef() }
    // observeAsState yields false until the LiveData delivers a value, so the page-count job
    // cannot start before onCompleted has emitted true.
    val completedTask by viewModel.onCompleted.observeAsState(false)

    // The effect exists only while completedTask is true; if the value goes true, false, then true
    // again, the effect leaves and re-enters composition and launches collectPageCount a second
    // time.
    if (completedTask) {
        LaunchedEffect(Unit) {
            // Launching into scope rather than running directly in the effect means that when
            // completedTask falls back to false and the effect is cancelled, collectPageCount
            // keeps running until Onboard itself is disposed.
            scope.launch {
                collectPageCount(pagerState, stopTimer, viewModel)
            }
        }
    }
    // snapshotFlow emits the current page at start and then only when it changes to a different
    // value, so a swipe that settles back on the same page sends nothing. Keying on pagerState
    // restarts the collection if a different state object is passed in.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(RestartTimerCollector(stopTimer, viewModel))
    }
    // Keying on the interactionSource tears this collection down and starts a new one if that
    // source is replaced; until then every interaction the pager reports goes to the collector in
    // order.
    LaunchedEffect(pagerState.interactionSource) {
        pagerState.interactionSource.interactions.collect(PauseTimerCollector(stopTimer, viewModel))
    }
    // The system-bar insets are applied as padding on the Scaffold itself, and the Scaffold's
    // content padding is added again on the inner Column.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.systemBars.asPaddingValues()),
    ) { padding ->
        Column(modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Children of this Box are stacked, and the later button Column is drawn over the
            // pager column, so the button overlays the bottom of the pages instead of taking space
            // from them.
            Box {
                Column(
                    modifier = Modifier
                        .background(Color(0xFFF6F6F6))
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween) {

                    Box() {
                        // The count must match the when below: with isVetSmartBE true the pager
                        // asks only for pages 0 to 2, while with it false pages 0 to 3 map to the
                        // four steps in order.
                        HorizontalPager(
                            count = if (VETAppControl.isVetSmartBE()) 3 else 4,
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(1f),
                            state = pagerState
                        ) { page ->
                            when (page) {
                                0 -> OnboardStep1()
                                1 -> OnboardStep2()
                                // When isVetSmartBE is true, OnboardStep3 is never shown here and
                                // OnboardStep4 takes the third and last page.
                                2 -> if (!VETAppControl.isVetSmartBE()) {
                                    OnboardStep3()
                                } else {
                                    OnboardStep4()
                                }
                                // With isVetSmartBE true the count of 3 keeps the pager from
                                // requesting this page, and the guard would render nothing here
                                // even if it did.
                                3 -> {
                                    if(!VETAppControl.isVetSmartBE()) OnboardStep4()
                                }
                            }
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The indicator reads the same pagerState, so its number of bars and the
                        // highlighted bar follow the pager's count and current page with no extra
                        // wiring.
                        HorizontalPagerIndicator(
                            pagerState = pagerState,
                            modifier = Modifier.padding(16.dp),
                            activeColor = Color(0xFF00E7D8),
                            inactiveColor = Color(0xFFE8E8E8),
                            indicatorWidth = 70.dp,
                            indicatorHeight = 7.dp,
                            spacing = 16.dp,
                        )
                    }
                }
                // Arrangement.Bottom pins the button to the bottom edge of the overlay; the 16dp
                // bottom padding passed here sits outside the tappable area because OnboardBtn
                // applies it before clickable.
                Column (modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom){
                    OnboardBtn(modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp)) {
                        onContinue()
                    }
                }
            }
        }
    }
}

/**
 * Fills the page with the teal background and uses SpaceBetween to put the logo block at the top,
 * 50dp down, and the headline block at the bottom. FillWidth scales the logo to the full width, so
 * its height follows the image's aspect ratio.
 */
@Composable
fun OnboardStep1() {

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF00C4B4)),
        content = {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF00C4B4)),
                verticalArrangement = Arrangement.SpaceBetween) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(50.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo_vetsmart_be),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.FillWidth
                    )
                }
                Column {
                    Text(text = "Receba tudo gratuitamente agora e para sempre",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 8.dp, 16.dp, 0.dp),
                        color = Color(0xFFfcfffa),
                        fontSize = 34.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    )
}

/**
 * Steps 2, 3 and 4 share one layout: the illustration sits at the bottom of the upper half of the
 * page, scaled with Fit so it is never cropped, with a title and a description below it.
 */
@Composable
fun OnboardStep2() {
    Column (modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ilustracao_onboarding_1),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            // The product count follows the same flag as the pager: with isVetSmartBE true the
            // title reads "Busque por mais de 3 mil produtos", otherwise the number is 4.
            Text(text = "Busque por mais de ${if(!VETAppControl.isVetSmartBE()) "4" else "3"} mil produtos",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF00C4B4),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(text = "Pesquise por medicamentos, alimentos ou princípios ativos e " +
                    "encontre informações farmacológicas completas e calculadora de doses.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF444444),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shown only as the third page when isVetSmartBE is false; it repeats the layout of OnboardStep2
 * with its own illustration and text.
 */
@Composable
fun OnboardStep3() {
    Column (modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ilustracao_onboarding_2),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = "Crie um prontuário digital e gratuito",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF00C4B4),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(text = "Otimize seu atendimento médico com uma solução totalmente " +
                    "personalizável, completa e gratuita com nosso Prontuário Digital.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF444444),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The last page in both configurations: fourth when isVetSmartBE is false, third when it is true.
 */
@Composable
fun OnboardStep4() {
    Column (modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ilustracao_onboarding_3),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = "Confira conteúdos de medicina veterinária",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF00C4B4),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(text = "Confira palestras, podcasts e estudos com temas variados e " +
                    "relevantes sobre medicina veterinária. De onde estiver e a hora que quiser!",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 8.dp, 16.dp, 0.dp),
                color = Color(0xFF444444),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Modifier order sets the geometry: clickable comes before padding, so the 16dp margin around the
 * pill also reacts to taps, while clip and background come after it, so the blue pill is inset by
 * 16dp. The 48dp height applies inside that padding, making the tappable area 80dp tall. The 200dp
 * corner radius exceeds half the height, and Compose scales such corners down, which gives fully
 * rounded ends.
 */
@Composable
fun OnboardBtn(modifier: Modifier = Modifier, onContinue: () -> Unit) {
    Box(
        modifier = modifier
            .clickable { onContinue() }
            .padding(16.dp)
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(200.dp))
            .background(Color(0xFF1993F7)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "CONTINUAR ACESSO AO VETSMART",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Runs onTimerEnd once, timerDuration milliseconds after entering the composition. A new duration
 * cancels the pending wait and starts over with the full new value, and leaving the composition
 * cancels it without calling back. The effect keeps the onTimerEnd passed at launch, so a new
 * lambda with the same duration does not replace the pending one.
 */
@Composable
fun Timer(timerDuration: Long, onTimerEnd: () -> Unit) {
    LaunchedEffect(timerDuration) {
        startTimer(timerDuration, onTimerEnd)
    }
}

// Função simples para iniciar o timer
suspend fun startTimer(time: Long, onTimerEnd: () -> Unit) {
    // delay suspends without blocking and is cancellable, so a cancellation here skips the invoke
    // below; a time of zero or less returns at once and the callback runs immediately.
    delay(time)
    onTimerEnd.invoke()
}
