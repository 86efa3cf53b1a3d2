/*
 * Shows an onboarding pager and, when the user taps continue, opens the profile screen in login
 * mode for a result. The continue callback stores the pager's page in currentPage so the result
 * callback can report the same page to the tracker. A result of RESULT_OK or
 * ProfileActivity.UPDATE_USER writes the "displayed_intro" preference and replaces this activity
 * with MainActivity. Any other result leaves the onboarding on screen. hasDisplayedIntro reads
 * that same key, so both places must keep the key name in step.
 */
package com.fendario.vetfacilbrasil.onboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MainActivity
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.common.DefaultComponentActivity
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.explore.Onboard
import com.fendario.vetfacilbrasil.explore.timer.TimerViewModel
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

class OnBoarding : DefaultComponentActivity() {

    /**
     * This is passed to Onboard, and onResume calls restartTimer on it each time the activity
     * resumes.
     */
    val viewModel = TimerViewModel()
    /**
     * This is null until the first continue tap. It then holds the page index as text, so page 2
     * becomes "2".
     */
    private var currentPage: String? = null
    private val buttonTitle = "Continuar Acesso ao Vetsmart"

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()

        // When the tracker arguments are Empty, later trackAction calls send Intro instead of an
        // empty content.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Intro
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setContent {
            val state = rememberPagerState()
            Onboard(viewModel = viewModel, pagerState = state) {
                VETAnalytics.logEvent(VETLogCategory.User, "Clicou em Continuar")

                // The page is captured here because the result callback runs only after the
                // profile screen returns.
                currentPage = state.currentPage.toString()

                VETTracker.trackAction(
                    VETLogAction.Tapped,
                    VETLogContent.UnregisteredUser.rawValue,
                    "",
                    contentForTracker.rawValue,
                    currentPage,
                    null,
                    buttonTitle
                )

                // Launching for a result lets resultLauncher decide whether onboarding is
                // finished.
                resultLauncher.launch(ProfileActivity.createIntent(this,
                    "", ProfileViewType.LoginV2, ProfileTabViewType.None))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
        VETTracker.trackAction(
            VETLogAction.Accessed,
            VETLogContent.Intro.rawValue,
            "",
            "",
            null
        )
        viewModel.restartTimer()
    }

    companion object {
        /**
         * Builds that are not public releases always count the intro as shown. Otherwise the flag
         * stays false until setDisplayedIntro writes it.
         */
        fun hasDisplayedIntro(): Boolean {
            if (!VETAppControl.isPublicRelease()) {
                return true
            }
            val sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            return sp.getBoolean("displayed_intro", false)
        }
    }

    private fun setDisplayedIntro() {
        val sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
        val editor = sp.edit()
        editor.putBoolean("displayed_intro", true)
        // apply writes to disk asynchronously, so startMainActivity runs without waiting for the
        // write.
        editor.apply()
        startMainActivity()
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Finishing first removes the onboarding from the back stack, so Back from MainActivity
        // does not return here.
        this.finish()
        startActivity(intent)
    }

    /**
     * Registered as a property so it exists before the activity is started, which the result API
     * requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        VETTracker.trackAction(
            VETLogAction.Finished,
            VETLogContent.UnregisteredUser.rawValue,
            "",
            contentForTracker.rawValue,
            currentPage,
            null,
            buttonTitle,
            if (it.resultCode == Activity.RESULT_OK) "true" else "false"
        )
        if (it.resultCode == Activity.RESULT_OK) {
            setDisplayedIntro()
        } else if (it.resultCode == ProfileActivity.UPDATE_USER) {
            // The profile screen reports changed user data
            Toast.makeText(this, "Dados Alterados com sucesso! ", Toast.LENGTH_SHORT).show()
            setDisplayedIntro()
        }
    }

}
