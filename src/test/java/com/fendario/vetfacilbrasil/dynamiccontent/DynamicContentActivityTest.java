/*
 * Exercises the dynamic page "dynamic0001" in two ways. Opened online, the page must show its text
 * and give its item card a laid-out description, and a tap on the item must open product 101. In
 * the second test the local cache is cleared and the network reports no capabilities, so the
 * screen starts with nothing to show. The screen is then paused, the network restored and the list
 * reloaded until the page exists. The page must appear after resume.
 */
package com.fendario.vetfacilbrasil.dynamiccontent;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentList;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A dynamic page opened by its id (as a campaign slot opens it): loads it from the backend and its item opens. */
@RunWith(RobolectricTestRunner.class)
public class DynamicContentActivityTest {
    @Test
    public void pageShowsItsTextAndItsItemOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        Activity page = AppStart.start(DynamicContentActivity.createIntent(app, "dynamic0001"));
        // The page loads from the backend after start, so the test waits for the item's name
        // before reading texts.
        ContentTaps.waitFor(page, "Produto Exemplo A 10 mg");
        // anyMatch with contains allows the text to sit inside a longer string; the failure
        // message lists every shown text.
        assertTrue(AppStart.texts(page).toString(), AppStart.texts(page).stream().anyMatch(t -> t.contains("Conteúdo dinâmico de exemplo.")));

        // The card's description has room to show.
        assertTrue(((TextView) ContentTaps.shown(page.getWindow().getDecorView(), "Exemplofeno").get(0)).getHeight() > 0);
        ContentTaps.tap(page, "Produto Exemplo A 10 mg");
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 101));
    }

    /** Opened offline, the page arrives as the app reloads its lists while the screen is paused: it shows on return. */
    @Test
    public void pageLoadedWhilePausedShowsOnResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        // Without the cached copy the page cannot come from local data, so the screen has nothing
        // to show at setup.
        DynamicContentList.Instance.INSTANCE.clearLocalCache();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Empty capabilities make the active network look as if it has no internet, so the load at
        // setup gets no page.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        ActivityController<DynamicContentActivity> screen = Robolectric.buildActivity(DynamicContentActivity.class,
                DynamicContentActivity.createIntent(app, "dynamic0001")).setup();
        // Pausing before the data arrives means the page can only appear through the resume path
        // checked below.
        screen.pause();
        AppStart.goOnline();
        DynamicContentList.Instance.INSTANCE.loadData();
        // Resume waits until the list holds the page; otherwise the check after resume could race
        // the load.
        AppStart.idleUntil(() -> DynamicContentList.Instance.INSTANCE.dynamicContentForId("dynamic0001") != null);
        screen.resume();
        // Passing here shows the screen re-reads the page when it resumes rather than only when it
        // is created.
        ContentTaps.waitFor(screen.get(), "Produto Exemplo A 10 mg");
    }
}
