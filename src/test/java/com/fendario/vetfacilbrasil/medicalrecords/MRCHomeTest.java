/*
 * Starts MRCHomeActivity twice, first signed out and then signed in, and checks which child
 * fragment the home puts in its container. Signed out, it shows the disconnected fragment, whose
 * login button starts ProfileActivity. Signed in, it shows the clinic fragment, whose button
 * starts a VIEW intent with the session token in the query. The signed-in screen is awaited by
 * polling, because the clinics arrive from the backend after the screen starts.
 */
package com.fendario.vetfacilbrasil.medicalrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeDisconnectedFragment;
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeWithClinicFragment;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 16: the "Prontuário" home picks its screen by the signed-in user: logged out it offers login and sign-up; the
 * example vet, once the app has loaded her clinics from the backend (example-data.json), gets the button that opens
 * the records web site with her session.
 */
@RunWith(RobolectricTestRunner.class)
public class MRCHomeTest {

    @Before
    public void online() throws Exception {
        AppStart.freshProcessOnline();
    }

    /**
     * The shown screen sits two levels down: the activity's fragment in view_root holds it in its
     * own child container, so the child manager is searched, not the activity's.
     */
    private static Fragment shown(FragmentActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.view_root);
        return home.getChildFragmentManager().findFragmentById(R.id.containerFragments);
    }

    @Test
    public void theHomeShowsTheStateOfTheSignedInUser() throws Exception {
        FragmentActivity out = (FragmentActivity) AppStart.start(AppStart.intentFor(".medicalrecords.screens.MRCHomeActivity"));
        assertTrue(String.valueOf(shown(out)), shown(out) instanceof MRCHomeDisconnectedFragment);
        assertTrue(out.findViewById(R.id.background_view).getHeight() > 0); // the card's colour shows
        out.findViewById(R.id.login_button).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // A second activity is started after logIn, so the home picks its screen again for the
        // signed-in user.
        AppStart.logIn();
        FragmentActivity in = (FragmentActivity) AppStart.start(AppStart.intentFor(".medicalrecords.screens.MRCHomeActivity"));
        AppStart.idleUntil(() -> shown(in) instanceof MRCHomeWithClinicFragment);
        assertNotNull(((ImageView) in.findViewById(R.id.image_view)).getDrawable());
        in.findViewById(R.id.button_prontuario).performClick();
        Intent browser = shadowOf(in).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected link carries the current session token, so it differs after every login.
        assertEquals("https://prontuario.petnova.example/?token=" + User.getInstance().getSessionToken(), browser.getDataString());
    }
}
