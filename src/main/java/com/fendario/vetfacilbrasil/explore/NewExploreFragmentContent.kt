/*
 * Builds the Compose UI for the explore screen: a fixed header with search, notification and
 * settings actions above a vertically scrolling column of widgets. Header text and login status
 * come from the fragment's view model flows, collected as Compose state so the UI recomposes when
 * they change. Header events and widget answers call back into the fragment for tracking and
 * navigation and into the view model for saving. Login goes through an activity-result launcher so
 * the outcome can be tracked on return.
 */
package com.fendario.vetfacilbrasil.explore

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.notification.NotificationListActivity
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.settings.screens.SettingsActivity
import com.fendario.vetfacilbrasil.universalsearch.SearchActivity
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt

internal class NewExploreFragmentContent(
    private val fragment: NewExploreFragment,
    private val composeView: ComposeView
) {
    @Composable
    fun Content() {
        // collectAsState is called with no initial value, so these must be StateFlows; reading
        // their values during composition subscribes Content to recomposition.
        val isLoggedInState = fragment.viewModel.isUserLoggedIn.collectAsState()
        val headerTitleState = fragment.viewModel.headerTitle.collectAsState()
        val headerSubtitleState = fragment.viewModel.headerSubtitle.collectAsState()
        val contract = ActivityResultContracts.StartActivityForResult()
        // After returning from the login screen, track whether the user is now logged in
        val launcher = rememberLauncherForActivityResult(contract) { _ ->
            fragment.trackActionExploreLogin(VETLogAction.Answered, fragment.viewModel.isUserLoggedIn.value.toString())
        }
        // Only the inner widget column uses this scroll state, so the header stays fixed while the
        // widgets scroll.
        val scrollState = rememberScrollState()
        Column {
            // Rebuilt on every recomposition from the current state values, so the header always
            // shows the latest title, subtitle and login status.
            val model = MainHeaderData(isLoggedIn(isLoggedInState), headerTitle(headerTitleState), headerSubtitle(headerSubtitleState))
            MainHeader(model) { event ->
                when (event) {
                    MainHeaderEvents.OnClickSearch -> {
                        fragment.startActivity(SearchActivity.createIntent(fragment.activity))
                    }

                    MainHeaderEvents.OnClickNotification -> {
                        // Logs the access with the fragment's own content tag as the source before
                        // opening the notification list.
                        VETTracker.trackAction(VETLogAction.Accessed, VETLogContent.NotificationList.rawValue, "", fragment.contentForTracker.rawValue, null, null, null)
                        fragment.startActivity(NotificationListActivity.createIntent(composeView.context))
                    }

                    MainHeaderEvents.OnClickSettings -> {
                        VETTracker.trackAction(VETLogAction.Accessed, VETLogContent.Profile.rawValue, "", fragment.contentForTracker.rawValue, null, null, null)
                        fragment.startActivity(SettingsActivity.createIntent(composeView.context))
                    }
                }
            }
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // This prompt depends only on the flag; unlike the two prompts below it does not
                // check a stored user field.
                if (UserPrompt.shouldPromptToUpdateAnimalSpecializationBE) {
                    WidgetSpecializationBE { animalSpecialization: String ->
                        fragment.trackActionExploreAnimalSpecializationBE(VETLogAction.Answered, animalSpecialization)
                        fragment.viewModel.saveAnimalSpecialization(animalSpecialization)
                    }
                }
                // The occupation prompt needs both the flag and a null or blank stored
                // occupationId; an id of only spaces still counts as empty and shows the prompt.
                val occupationId = User.getInstance().occupationId
                val occupationIdIsEmpty = occupationId.isNullOrBlank()
                if (UserPrompt.shouldPromptToUpdateOccupation && occupationIdIsEmpty) {
                    WidgetOccupation { occupation, employmentType, sector, location ->
                        fragment.trackActionExploreOccupation(VETLogAction.Answered, occupation)
                        fragment.viewModel.saveOccupation(occupation, employmentType, sector, location)
                    }
                }
                // Same rule as occupation: the flag must be set and activityId must be null or
                // blank.
                val activityId = User.getInstance().activityId
                val activityIdIsEmpty = activityId.isNullOrBlank()
                if (UserPrompt.shouldPromptToUpdateActivity && activityIdIsEmpty) {
                    WidgetActivity { activityOption, specialty ->
                        fragment.trackActionExploreActivity(VETLogAction.Answered, activityOption)
                        fragment.viewModel.saveActivity(activityOption, specialty)
                    }
                }
                // The login widget gets the current login status and a callback that opens login
                // through the result launcher, so the return is tracked by the callback above.
                fragment.WidgetLogin(isLoggedIn(isLoggedInState)) { launchLogin(launcher) }
                // The remaining widgets are drawn top to bottom in this call order inside the
                // scrolling column.
                fragment.WidgetNotification()
                fragment.WidgetBanners()
                fragment.WidgetSurvey()
                fragment.WidgetMenuLibrary()
                fragment.WidgetMenuCategory()
                fragment.WidgetMenuContents()
                fragment.WidgetHighlights()
            }
        }
    }

    /**
     * Opens the profile screen in login mode; requireActivity throws if the fragment is detached.
     */
    private fun launchLogin(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        launcher.launch(ProfileActivity.createIntent(fragment.requireActivity(), "Login", ProfileViewType.Login, ProfileTabViewType.None))
    }

    /**
     * These helpers only unwrap State, but because Content calls them during composition the reads
     * still count for recomposition.
     */
    private fun isLoggedIn(state: State<Boolean>): Boolean {
        return state.value
    }

    private fun headerTitle(state: State<String>): String {
        return state.value
    }

    private fun headerSubtitle(state: State<String>): String {
        return state.value
    }
}
