/*
 * Opens the settings screen in a tall configuration and checks what it shows and starts, both
 * signed out and signed in. The next helper names the activity a tap started, by class or, for an
 * intent with no component, by its data URL. Other tests fire pull-to-refresh through the layout's
 * private listener, with and without network. Further tests tap the About version ten times to
 * switch a forced beta flag, and call the store-review prompt with preference values that decide
 * whether Play's review screen opens.
 */
package com.fendario.vetfacilbrasil.settings;

import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.settings.screens.AboutActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

/** Issue 16: Settings (opened from Explore) as the signed-in state shows it, its pull-to-refresh, and About. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SettingsTest {

    @Before
    public void online() throws Exception {
        AppStart.freshProcessOnline();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, such as the terms of use opened as a web address, are
        // identified by their data string instead of a class name.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void settingsFollowTheSignedInUserAndOpenWhatTheyList() throws Exception {
        Activity out = AppStart.start(AppStart.intentFor(".settings.screens.SettingsActivity"));
        assertFalse(AppStart.texts(out).contains("Sair da conta"));
        assertNotNull(((ImageView) out.findViewById(R.id.top_image_view)).getDrawable());
        tap(out, "Entrar");
        assertEquals(ProfileActivity.class.getName(), next(out));
        tap(out, "Termos de uso");
        assertEquals("https://account.app.example/termos", next(out));
        tap(out, "Sobre");
        assertEquals(AboutActivity.class.getName(), next(out));

        // The signed-in view is checked on a newly started settings screen, which must show the
        // user's name and profile image.
        AppStart.logIn();
        Activity in = AppStart.start(AppStart.intentFor(".settings.screens.SettingsActivity"));
        assertTrue(AppStart.texts(in).toString(), AppStart.texts(in).contains("Ana Exemplo"));
        assertNotNull(((ImageView) in.findViewById(R.id.profile_image_view)).getDrawable());
        tap(in, "Favoritos");
        assertEquals(FavoriteListActivity.class.getName(), next(in));
        tap(in, "Sair da conta");
        // Sign-out updates the open screen in place; the wait ends when the Entrar row returns,
        // after which the name must be gone.
        AppStart.idleUntil(() -> AppStart.texts(in).contains("Entrar"));
        assertFalse(AppStart.texts(in).contains("Ana Exemplo"));
    }

    @Test
    public void pullToRefreshUpdatesTheContentAndStopsTheSpinner() throws Exception {
        AppStart.pastIntro(true);
        AppStart.start(AppStart.intentFor(""));
        Activity settings = AppStart.start(AppStart.intentFor(".settings.screens.SettingsActivity"));
        SwipeRefreshLayout swipe = settings.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the private
        // mListener field is read by reflection and invoked, as a real pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true); // as the pull gesture does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh is over when the spinner stops, and by then drug 101 must carry the name
        // delivered by the server's content.
        AppStart.idleUntil(() -> !swipe.isRefreshing());
        assertEquals("Produto Exemplo A 10 mg", CDDrug.loadWithId(101).getItemName());
    }

    @Test
    public void pullToRefreshWithoutNetworkStopsTheSpinner() throws Exception {
        Activity settings = AppStart.start(AppStart.intentFor(".settings.screens.SettingsActivity"));
        ConnectivityManager connectivity = settings.getSystemService(ConnectivityManager.class);
        // Empty network capabilities make the active network report no connectivity, and the
        // refresh must still clear the spinner.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        SwipeRefreshLayout swipe = settings.findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true); // as the pull gesture does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppStart.idle();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aboutShowsTheVersionAndTenTapsSwitchTheForcedBeta() throws Exception {
        Activity about = AppStart.start(AppStart.intentFor(".settings.screens.AboutActivity"));
        assertEquals("Versão 1.0 (1)", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        // Ten clicks on the version label open a dialog whose message contains HABILITAR; a newly
        // started About screen then shows the beta suffix, so the switch is kept across screens.
        for (int i = 0; i < 10; i++) {
            about.findViewById(R.id.version_name).performClick();
        }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("HABILITAR"));
        Activity again = AppStart.start(AppStart.intentFor(".settings.screens.AboutActivity"));
        assertEquals("Versão 1.0 (1) beta", ((TextView) again.findViewById(R.id.version_name)).getText().toString());
    }

    /** The prompt that the product screen asks for when it closes: from the 7th run of a public release only. */
    @Test
    public void theStoreReviewIsAskedFromTheSeventhRunOfAPublicRelease() throws Exception {
        Activity product = AppStart.start(AppStart.intentFor(".settings.screens.SettingsActivity"));
        // Google Play's answer that a review may be shown (the host has no Play Store, so Play's own fake gives it).
        Field reviewInfo = VETRequestReview.Instance.class.getDeclaredField("reviewInfo");
        reviewInfo.setAccessible(true);
        // Play's FakeReviewManager yields a finished task whose ReviewInfo is stored in the static
        // field the prompt needs before it can launch the review flow.
        reviewInfo.set(null, new FakeReviewManager(RuntimeEnvironment.getApplication()).requestReviewFlow().getResult());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        VETRequestReview.Instance.INSTANCE.promptForStoreReviewIfPossible(product); // this start is the first run
        // Seven runs with the forced beta flag set: the prompt must start nothing, because the
        // review is only for public releases.
        preferences.edit().putInt("kSharedPrefsReviewNumberOfRuns", 7).putBoolean(VETAppControl.kNSUDForceEnableBetaRelease, true).commit();
        VETRequestReview.Instance.INSTANCE.promptForStoreReviewIfPossible(product);
        assertEquals(null, shadowOf(product).getNextStartedActivity());
        preferences.edit().remove(VETAppControl.kNSUDForceEnableBetaRelease).commit();
        // With the beta flag removed, the same seven-run state makes the prompt start Play's
        // dialog wrapper activity, which is how the review flow appears.
        VETRequestReview.Instance.INSTANCE.promptForStoreReviewIfPossible(product);
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        // The static field outlives this test, so it is cleared to keep later tests from
        // inheriting the review answer.
        reviewInfo.set(null, null);
    }
}
