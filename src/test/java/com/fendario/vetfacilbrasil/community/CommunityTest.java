/*
 * Checks the URL the forum's WebView loads in two cases: the main screen's community tab for a
 * signed-out user, and CommunityActivity with a logged-in session. loadedUrl polls until a WebView
 * exists in the window and has loaded a URL, then returns that URL.
 */
package com.fendario.vetfacilbrasil.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forum: in its tab for a signed-out user, and in CommunityActivity (opened from a product's cards) with the session. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private static String loadedUrl(Activity activity) throws InterruptedException {
        WebView[] web = new WebView[1];
        // The assignment inside the condition keeps the WebView found on each poll, because it may
        // only be added after the activity starts.
        AppStart.idleUntil(() -> (web[0] = ContentTaps.webView(activity.getWindow().getDecorView())) != null
                && shadowOf(web[0]).getLastLoadedUrl() != null);
        return shadowOf(web[0]).getLastLoadedUrl();
    }

    @Test
    public void tabShowsTheForumSignedOut() throws Exception {
        AppStart.freshCompose();
        AppStart.pastIntro(true);
        MainActivity main = (MainActivity) AppStart.start(AppStart.intentFor(""));
        main.goToCommunity();
        // Signed out, the URL ends with force_logout=true and carries the app content type.
        assertEquals("https://forum.clinic-app.example/?device=android&app=" + VETAppControl.getAppContentType()
                + "&force_logout=true", loadedUrl(main));
    }

    @Test
    public void activityShowsTheForumWithTheSessionAndItsBackCloses() throws Exception {
        // Online, then Compose reset, then login, all before the activity starts, so a session
        // token exists when the URL is built.
        AppStart.freshProcessOnline();
        AppStart.freshCompose();
        AppStart.logIn();
        Activity community = AppStart.start(CommunityActivity.createIntent(RuntimeEnvironment.getApplication()));
        // With a session, the URL ends with that session's token.
        assertTrue(loadedUrl(community).endsWith("&token=" + User.getInstance().getSessionToken()));
        // The first icon on the screen is its back control, which finishes the activity.
        ContentTaps.tap(ContentTaps.icons(community, null).get(0));
        assertTrue(community.isFinishing());
    }
}
