/*
 * Chooses which of four home layouts to show and publishes each change as an event on events. A
 * refresh may start a background clinic reload, then classifies the user at once from network
 * availability, login state and the clinic list, and the reload's callback classifies again when
 * it finishes. All changes pass through changeCurrentStateIfNeeded, which drops repeats of the
 * last type sent.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.medicalrecords.model.ClinicList
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MRCHomeViewModel : ViewModel() {

    /**
     * Last type sent. It is null until the first change or after reset, so the next classification
     * is always emitted.
     */
    private var currentState: MRCHomeViewType? = null

    private val eventChannel = Channel<MRCHomeViewType>()
    val events: Flow<MRCHomeViewType> = eventChannel.receiveAsFlow()

    fun init() {
        UserPrompt.markAsDoNotPromptAgainToVisitAppointmentTab()
    }

    fun refresh() {
        loadInitialDataIfNeeded()
    }

    /**
     * Forgets the last type so the next refresh re-emits it even if nothing changed.
     */
    fun reset() {
        currentState = null
    }

    private fun loadInitialDataIfNeeded() {
        // Only a vet whose clinic list failed to load or came back empty triggers a reload. The
        // synchronous classification below still runs before that load ends, so a vet may first
        // get WithoutClinic and then WithClinic.
        if (UserPrompt.appointmentState == UserPrompt.Companion.AppointmentState.LoggedInAndIsVet
            && (!ClinicList.Instance.wasSuccessfullyLoaded || ClinicList.Instance.clinics.isEmpty())) {
            loadClinics()
        }
        refreshOnboardingType()
    }

    private fun loadClinics() {
        ClinicList.Instance.loadClinicsForCurrentUserInBackground { _, _ ->
            if (ClinicList.Instance.clinics.isEmpty()) {
                changeCurrentStateIfNeeded(MRCHomeViewType.WithoutClinic)
            } else {
                changeCurrentStateIfNeeded(MRCHomeViewType.WithClinic)
            }
        }
    }

    private fun refreshOnboardingType() {
        // With no network every user gets WithoutClinic, whatever the login state.
        if (!BSNetwork.isNetworkAvailable(MyApplication.instance)) {
            changeCurrentStateIfNeeded(MRCHomeViewType.WithoutClinic)
            return
        }
        when (UserPrompt.appointmentState) {
            UserPrompt.Companion.AppointmentState.NotLoggedIn -> {
                changeCurrentStateIfNeeded(MRCHomeViewType.Disconnected)
            }
            UserPrompt.Companion.AppointmentState.LoggedInButNotVet, UserPrompt.Companion.AppointmentState.LoggedInButMissingData -> {
                changeCurrentStateIfNeeded(MRCHomeViewType.MissingData)
            }
            UserPrompt.Companion.AppointmentState.LoggedInAndIsVet -> {
                if (ClinicList.Instance.wasSuccessfullyLoaded && !ClinicList.Instance.clinics.isEmpty()) {
                    if (ClinicList.Instance.wasSuccessfullyLoaded && ClinicList.Instance.clinics.isEmpty()) {
                        changeCurrentStateIfNeeded(MRCHomeViewType.WithoutClinic)
                    } else {
                        changeCurrentStateIfNeeded(MRCHomeViewType.WithClinic)
                    }
                } else {
                    changeCurrentStateIfNeeded(MRCHomeViewType.WithoutClinic)
                }
            }
        }
    }

    private fun changeCurrentStateIfNeeded(viewType: MRCHomeViewType) {
        if (currentState != viewType) {
            currentState = viewType
            // The channel has no buffer, so send suspends until a collector takes the value.
            // Launching keeps the caller from waiting, and currentState is already updated even if
            // nobody collects.
            viewModelScope.launch { eventChannel.send(viewType) }
        }
    }
}
