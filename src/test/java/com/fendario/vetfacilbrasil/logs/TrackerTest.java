package com.fendario.vetfacilbrasil.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendario.vetfacilbrasil.AppStart;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An event tracked offline (here: an article opened from a push) stays cached on the device and reaches the backend's
 * tracker function once the device is online, after which the cache is empty. Needs the server started.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    @Test
    public void eventTrackedOfflineReachesTheBackendOnceOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences cache = app.getSharedPreferences("VETTracker_" + app.getPackageName(), Context.MODE_PRIVATE);
        String articleId = "teste-" + UUID.randomUUID();

        // Robolectric's default network has no internet capability: the event is only cached.
        VETTracker.Companion.trackDynamicContentAction(VETLogAction.Accessed, articleId, "Via Push", null, null, null, null);
        assertTrue(cache.getAll().toString(), cache.getAll().values().stream().anyMatch(v -> v.toString().contains(articleId)));

        // Online, the timer's run sends what is cached.
        AppStart.freshProcessOnline();
        VETTrackerCache.Instance.INSTANCE.processAllPreviouslyCachedTrackerItems();
        AppStart.idleUntil(() -> cache.getAll().isEmpty());

        List<ParseObject> found = new ArrayList<>();
        ParseQuery.getQuery("TrackerEvent").whereEqualTo("contentId", articleId)
                .findInBackground((objects, e) -> found.addAll(e == null ? objects : List.of()));
        AppStart.idleUntil(() -> !found.isEmpty());
        ParseObject event = found.get(0);
        assertEquals("Acessou", event.getString("action"));
        assertEquals("Artigo", event.getString("content"));
        assertEquals("Push", event.getString("source"));
        assertEquals("android", event.getString("device"));
        assertEquals(false, event.getBoolean("online"));
        assertEquals(1, found.size());
    }
}
