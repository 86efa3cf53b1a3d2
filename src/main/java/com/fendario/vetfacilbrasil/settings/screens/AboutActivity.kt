/*
 * Shows the app's version on an about screen and hides a forced beta mode switch behind repeated
 * taps on that label. onCreate sets tracker defaults, the toolbar and the version text, then
 * counts taps on the label. The tenth tap resets the count and calls forceEnableBetaRelease, which
 * flips a boolean in the default shared preferences, shows a restart notice and tracks the change.
 * onResume logs a page view each time the screen returns to the foreground.
 */
package com.fendario.vetfacilbrasil.settings.screens

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker

class AboutActivity : DefaultActivity() {

    /**
     * Taps counted since the last toggle; as a plain field it starts again from zero whenever the
     * activity is recreated or reopened.
     */
    private var numberOfCurrentClicksToForceBeta: Int = 0
    private val numberOfClicksToForceBeta = 10

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        readArgsTrackerParameters()

        // Tracker values read from the launch arguments take priority; only when none were passed
        // does the screen tag itself as About.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.About
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(findViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Sobre"

        val textViewVersionName = findViewById<TextView>(R.id.version_name)!!

        // With version name 2.3 and code 45 the label reads "Versão 2.3 (45)", and " beta" is
        // appended when isPublicRelease returns false.
        var appVersionNameAndCode = String.format("Versão %s (%s)", VETAppControl.getAppVersionName(), VETAppControl.getAppVersionCode().toString())
        if (!VETAppControl.isPublicRelease()) {
            appVersionNameAndCode += " beta"
        }
        textViewVersionName.text = appVersionNameAndCode

        // Tapping the version label enough times toggles the forced beta mode
        textViewVersionName.setOnClickListener {
            numberOfCurrentClicksToForceBeta++

            if (numberOfCurrentClicksToForceBeta >= numberOfClicksToForceBeta) {
                numberOfCurrentClicksToForceBeta = 0
                forceEnableBetaRelease()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply closes this activity, returning to whichever screen
        // started it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "AboutActivity"

        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }
    }

    private fun forceEnableBetaRelease() {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
        // The flag is read before it is flipped: the dialog names the action being taken (disable
        // when it was on, enable when it was off), while trackAction receives the old value as a
        // string.
        val isBetaForced = sharedPreferences.getBoolean("ForceEnableBetaRelease", false)

        val builder = AlertDialog.Builder(this)
        val messageGestureMode = if (isBetaForced) "DESABILITAR" else "HABILITAR"
        builder.setMessage("Você acaba de $messageGestureMode o modo Beta Forçado. Feche o aplicativo e abra-o novamente.")
        builder.setNeutralButton("OK") { _, _ -> }

        builder.create()
        builder.show()

        // apply saves the new value in the background; the dialog asks for a restart because
        // nothing here switches the running app into the new mode.
        val editor = sharedPreferences.edit()
        editor.putBoolean("ForceEnableBetaRelease", !isBetaForced)
        editor.apply()

        VETTracker.trackAction(VETLogAction.Accessed, "Modo Beta", isBetaForced.toString(), null, null)
    }
}
