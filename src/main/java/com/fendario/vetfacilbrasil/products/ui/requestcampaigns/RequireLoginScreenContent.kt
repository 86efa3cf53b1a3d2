/*
 * Renders a scrollable, centered screen that explains what a user needs before requesting
 * something about a given item from a given company. The class is itself a composable function of
 * PaddingValues, so an instance can be passed wherever such a content lambda is expected. It reads
 * the global login state from UserPrompt to pick either a sign-in invitation or a greeting with
 * the current User's full name. It then shows an explanatory sentence and two illustrated
 * requirement cards.
 */
package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardIllustrationTitle
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * itemName and companyName are fixed at construction and are shown in bold inside the explanation
 * sentence. Changing them needs a new instance.
 */
internal class RequireLoginScreenContent(
    private val itemName: String,
    private val companyName: String
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Remembered so the scroll position survives recomposition instead of resetting to the
        // top.
        val scrollState = rememberScrollState()

        // Only the bottom value of the incoming padding is applied. Top and sides use a fixed
        // 16dp, so any top or horizontal inset passed in has no effect here.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = padding.calculateBottomPadding()
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read directly during composition. Any value other than NotLoggedIn leads to the
            // greeting branch, not only an explicit logged-in state.
            val appointmentState = UserPrompt.appointmentState
            if (appointmentState == UserPrompt.Companion.AppointmentState.NotLoggedIn) {
                Text(
                    text = buildAnnotatedString {
                        // The middle phrase is bolded by the nested withStyle, so the three
                        // appends read as one sentence with a highlighted span.
                        append("Entre com sua Conta Vetsmart ou ")
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append("em menos de 2 minutos")
                        }
                        append(" crie uma conta gratuitamente")
                    },
                    color = VETTheme.color.text.darkHigh,
                    fontWeight = VETTheme.textWeight.regular,
                    textAlign = TextAlign.Center,
                    style = VETTheme.typography.bodyMedium,
                )
            } else {
                // Logged-in users are greeted by name
                Text(
                    text = buildAnnotatedString {
                        append("Olá,\n")
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            // The user's name is read from the singleton at composition time. A
                            // later name change appears only when this content recomposes.
                            append("${User.getInstance().fullName}!")
                        }
                    },
                    color = VETTheme.color.text.darkHigh,
                    fontWeight = VETTheme.textWeight.regular,
                    textAlign = TextAlign.Center,
                    style = VETTheme.typography.bodyMedium,
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = buildAnnotatedString {
                    // The sentence ends with "você precisa" and is completed by the two cards
                    // below, which list the requirements. Editing one means checking the other
                    // still reads correctly.
                    append("Para realizar a sua solicitação envolvendo ")
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        // Appended as given with no fallback, so an empty name leaves only the
                        // surrounding words.
                        append(itemName)
                    }
                    append(" para a empresa ")
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.SemiBold
                        )
                    ) {
                        append(companyName)
                    }
                    append(" você precisa")
                },
                color = VETTheme.color.text.darkMedium,
                fontWeight = VETTheme.textWeight.regular,
                textAlign = TextAlign.Center,
                style = VETTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(16.dp))

            // Both cards use the same icon background colour and differ only in icon and title.
            // Each title bolds its key term.
            CardIllustrationTitle(
                iconRes = R.drawable.ic_register_mv,
                backgroundColorIcon = VETTheme.color.secondary.blueAlpha10,
                title = buildAnnotatedString {
                    append("Estar cadastrado no Vetsmart como ")
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append("Médico Veterinário") }
                }
            )

            // The same 16dp gap is used between every block, keeping the spacing uniform down the
            // column.
            Spacer(Modifier.height(16.dp))

            CardIllustrationTitle(
                iconRes = R.drawable.ic_register_crmv,
                backgroundColorIcon = VETTheme.color.secondary.blueAlpha10,
                title = buildAnnotatedString {
                    append("Cadastrar o ")
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append("CRMV") }
                    append(" registrado no seu nome")
                }
            )
        }
    }
}
