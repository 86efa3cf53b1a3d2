/*
 * Renders a full-width, light-green row of account buttons chosen by UserPrompt.appointmentState.
 * Each button logs an analytics event and builds a ProfileActivity intent whose view type matches
 * the button: sign-up, login or edit. It then starts that intent through the launcher passed in,
 * so any result reaches that launcher's callback rather than this class. The activity is used only
 * as the context for building intents, and every intent carries the same "Login" string argument.
 */
package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.components.ButtonSubmitFilled
import com.fendario.vetfacilbrasil.base.presentation.theme.components.ButtonSubmitFilledInvert
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Calling the instance like a function from composition draws the row; both constructor values are
 * captured by the click lambdas and used only when a button is pressed.
 */
internal class RequireLoginScreenActions(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, private val activity: RequestCampaignsActivity) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFF3FFF4))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The offered actions depend on the user's login state
            when (UserPrompt.appointmentState) {
                // Signed-out users get two choices, create account or log in, which differ only in
                // the ProfileViewType passed and the event logged.
                UserPrompt.Companion.AppointmentState.NotLoggedIn -> {
                    ButtonSubmitFilledInvert(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f),
                        text = "Criar Conta",
                        click = {
                            VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de cria conta", "Account")
                            val intent = ProfileActivity.createIntent(activity, "Login", ProfileViewType.SignUp, ProfileTabViewType.None)
                            launcher.launch(intent)
                        }
                    )
                    // The spacer keeps a fixed 16dp gap while the two weight-1 buttons split the
                    // rest evenly; for a 360dp row, 32dp of horizontal padding and the gap leave
                    // 312dp, so each button gets 156dp.
                    Spacer(Modifier.width(16.dp))
                    ButtonSubmitFilled(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f),
                        text = "Fazer Login",
                        click = {
                            VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de login", "Login")
                            val intent = ProfileActivity.createIntent(activity, "Login", ProfileViewType.Login, ProfileTabViewType.None)
                            launcher.launch(intent)
                        }
                    )
                }
                // Both states send the user to the Edit profile view; the single weighted button
                // takes the whole inner width, and any other state falls to the empty branch,
                // leaving only the padded background.
                UserPrompt.Companion.AppointmentState.LoggedInButNotVet, UserPrompt.Companion.AppointmentState.LoggedInButMissingData -> {
                    ButtonSubmitFilledInvert(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f),
                        text = "Editar Dados de Cadastro",
                        click = {
                            VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de editar dados de cadastro", "Account")
                            val intent = ProfileActivity.createIntent(activity, "Login", ProfileViewType.Edit, ProfileTabViewType.None)
                            launcher.launch(intent)
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
