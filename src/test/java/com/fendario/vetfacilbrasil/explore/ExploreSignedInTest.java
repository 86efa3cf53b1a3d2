package com.fendario.vetfacilbrasil.explore;

import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Signed in: the Explore header greets the vet with their CRMV, and the prompt for their activity saves the answer. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSignedInTest {
    @Test
    public void headerGreetsTheVetAndTheActivityAnswerReachesTheAccount() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.freshCompose();
        AppStart.logIn();
        // The prompts start from the app's sixth session (a fresh process reads the count again).
        AppStart.pastIntro(true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(VETAppControl.kNSUDLastSession, 9).commit();
        Field sessionCheckedAt = VETAppControl.class.getDeclaredField("_lastCheckedForCurrentSessionAt");
        sessionCheckedAt.setAccessible(true);
        sessionCheckedAt.set(null, null);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        waitFor(activity, "Olá, Ana Exemplo");
        assertTrue(AppStart.texts(activity).contains("CRMV: 12345-SP"));

        ParseUser user = ParseUser.getCurrentUser();
        try {
            tap(activity, "Atendo em Clínica ou Pet Shop");
            tap(activity, "SALVAR");
            assertFalse(AppStart.texts(activity).contains("Qual opção representa o seu dia a dia?"));
            AppStart.idleUntil(() -> !user.isDirty());
            // Read back from the server.
            List<Object> fetched = new ArrayList<>();
            user.fetchInBackground((ParseObject object, ParseException e) -> fetched.add(e == null ? object.getString("activityId") : e));
            AppStart.idleUntil(() -> !fetched.isEmpty());
            assertEquals("CLN", fetched.get(0));
        } finally {
            // The example user stays without an activity, as the example data has it.
            user.remove("activityId");
            user.remove("lastPromptedAt");
            user.saveInBackground();
            AppStart.idleUntil(() -> !user.isDirty());
        }
    }
}
