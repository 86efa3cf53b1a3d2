/*
 * Marks the intro as shown and starts MainActivity, which then launches the terms screen. The test
 * drives that screen's two links, then its agreement button with and without the box checked, then
 * MainActivity's handling of the result it gets back. The terms intent taken from MainActivity is
 * both started here and handed back with the result, so the result matches the request
 * MainActivity made.
 */
package com.fendario.vetfacilbrasil.activities;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.config.VETAppControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms screen MainActivity opens after the intro: its links, and agreeing only once the box is checked. */
@RunWith(RobolectricTestRunner.class)
public class TermsAgreementTest {
    @Test
    public void linksOpenTheTermsAndAgreeingNeedsTheBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the intro flag set, MainActivity skips the intro and goes to the terms; commit()
        // writes synchronously, so the flag is stored before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(VETAppControl.kNSUDHasDisplayedIntro, true).commit();
        MainActivity main = (MainActivity) AppStart.start(AppStart.intentFor(""));
        Intent termsIntent = assertOpened(UserTermsAndConditionsAgreementActivity.Companion.createIntent(app));
        Activity terms = AppStart.start(termsIntent);

        terms.findViewById(R.id.agreeCheckTextView).performClick();
        assertEquals(Uri.parse("https://accounts.example/termos"), shadowOf(app).getNextStartedActivity().getData());
        terms.findViewById(R.id.privacy_policy_button).performClick();
        assertEquals(Uri.parse("https://accounts.example/privacidade"), shadowOf(app).getNextStartedActivity().getData());

        // Without the box checked, the button neither closes the screen nor stores an agreement.
        terms.findViewById(R.id.agreement_button).performClick();
        assertFalse(terms.isFinishing() || UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions());
        ((CheckBox) terms.findViewById(R.id.checkAgree)).setChecked(true);
        terms.findViewById(R.id.agreement_button).performClick();
        assertTrue(terms.isFinishing() && UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions());
        // The agreement is kept in storage, not in the result: the screen finishes with the
        // default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());

        // Back in the app, the stored agreement lets it go on instead of closing.
        shadowOf(main).receiveResult(termsIntent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(main.isFinishing());
    }
}
