/*
 * Starts the launcher on a fresh install, and the launcher finishes and opens OnBoarding. The
 * intro's pages are awaited by their text, which shows that they advance without input. The
 * continue button opens login for a result. A cancelled result leaves the intro open and not
 * marked as shown. An OK result marks it, finishes it and opens MainActivity.
 */
package com.fendario.vetfacilbrasil.onboard;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** First start: the launcher shows the intro, whose pages advance by themselves and whose button signs in, then the app. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    @Test
    public void introAdvancesAndItsButtonSignsInThenOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshCompose();
        Activity launcher = AppStart.start(AppStart.intentFor(""));
        // The launcher closes itself and hands over to the intro.
        assertTrue(launcher.isFinishing());
        OnBoarding intro = (OnBoarding) AppStart.start(assertOpened(new Intent(app, OnBoarding.class)));
        waitFor(intro, "Receba tudo gratuitamente agora e para sempre");
        waitFor(intro, "Busque por mais de 4 mil produtos");

        tap(intro, "CONTINUAR ACESSO AO VETSMART");
        Intent login = assertOpened(ProfileActivity.createIntent(app, "", ProfileViewType.LoginV2, ProfileTabViewType.None));
        // Returns a cancelled result for the exact intent that login was started with.
        shadowOf(intro).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertFalse(intro.isFinishing() || OnBoarding.Companion.hasDisplayedIntro());

        tap(intro, "CONTINUAR ACESSO AO VETSMART");
        // A second tap must start the same login intent again.
        login = assertOpened(login);
        shadowOf(intro).receiveResult(login, Activity.RESULT_OK, null);
        // After an OK result the intro finishes, and the shown flag is now stored.
        assertTrue(intro.isFinishing() && OnBoarding.Companion.hasDisplayedIntro());
        assertOpened(new Intent(app, MainActivity.class));
    }
}
