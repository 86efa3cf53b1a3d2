/*
 * Shows links to the terms of use and the privacy notice and stores the user's consent in default
 * shared preferences once the checkbox is ticked and the agreement button is pressed. The
 * companion's hasAgreedToTermsAndConditions reads the same "has_agreed_to_terms_and_conditions"
 * key, so both places must keep that key identical. The screen always closes with RESULT_CANCELED,
 * so callers learn of consent from the preference rather than from the result code.
 */
package com.fendario.vetfacilbrasil.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class UserTermsAndConditionsAgreementActivity : DefaultActivity() {

    override fun onResume() {
        super.onResume()
        this.logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_terms_and_conditions_agreement)
        this.readArgsTrackerParameters()
        // Falls back to the Conditions tracker content when the launch arguments supplied none.
        // onCreate runs before onResume, so the page view logged there already sees this value.
        if (contentForTracker === VETLogContent.Empty) {
            contentForTracker = VETLogContent.Conditions
            contentDetailForTracker = VETLogContentDetail.Empty
        }
        val termsButton:TextView = findViewById(R.id.terms_of_use_button)
        val privacyButton:TextView = findViewById(R.id.privacy_policy_button)
        val agreementButton:TextView = findViewById(R.id.agreement_button)
        val checkBox:CheckBox = findViewById(R.id.checkAgree)
        val agreeCheckTextView: TextView = findViewById(R.id.agreeCheckTextView)

        // The checkbox carries no label of its own; the separate TextView below it shows the
        // styled text, and tapping that text opens the terms page rather than toggling the box.
        checkBox.text = ""
        agreeCheckTextView.text = HtmlCompat.fromHtml(
            "Concordo com os <font color='#00C4B4'>Termos de Uso</font> do Zoomedix.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        agreeCheckTextView.setOnClickListener {
            var url: Uri? = null
            // If parsing throws, url stays null and the tap does nothing.
            try {
                url = Uri.parse("https://accounts.example/termos")
            } catch (ex: Exception) {
            }

            if (url != null) {
                VetSmartCustomTab.open(this, url, VETLogContent.TermsOfUse.rawValue)
            }
        }

        privacyButton.text = HtmlCompat.fromHtml(
            "Para saber como tratamos os seus dados pessoais, acesse o nosso <font color='#00C4B4'>Aviso de Privacidade</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        privacyButton.setOnClickListener(View.OnClickListener{
            var url: Uri? = null
            try {
                url = Uri.parse("https://accounts.example/privacidade")
            } catch (ex: Exception) {
            }

            if (url != null) {
                VetSmartCustomTab.open(this, url, VETLogContent.PrivacyPolicy.rawValue)
            }
        })

        val context = this
        agreementButton.setOnClickListener(View.OnClickListener {

            // Only a ticked box records consent; otherwise a dialog with no buttons explains the
            // requirement and the screen stays open.
            if (checkBox.isChecked) {

                val editor =
                    PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
                        .edit()
                editor.putBoolean("has_agreed_to_terms_and_conditions", true)
                // apply writes to disk asynchronously, but the in-memory preferences change at
                // once, so hasAgreedToTermsAndConditions returns true as soon as this screen
                // closes.
                editor.apply()

                this@UserTermsAndConditionsAgreementActivity.cancelView()
            } else {
                AlertDialog
                    .Builder(context)
                    .setTitle("Aviso")
                    .setMessage("Você precisa concordar com os Termos de Uso para usar este aplicativo.")
                    .show()
            }
        });

    }

    /**
     * The only exit path in this class, used after agreement, it returns RESULT_CANCELED with an
     * empty intent.
     */
    private fun cancelView() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    companion object {
        private const val TAG = "UserTermsAndConditionsAgreementActivity"

        // Non-public builds skip the agreement screen
        @JvmStatic
        fun hasAgreedToTermsAndConditions(): Boolean {
            if (!VETAppControl.isPublicRelease()) return true
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            // A missing key reads as false, so on public releases the screen is required until the
            // agreement button has succeeded once.
            return preferences.getBoolean("has_agreed_to_terms_and_conditions", false)
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, UserTermsAndConditionsAgreementActivity::class.java)
        }
    }
}
