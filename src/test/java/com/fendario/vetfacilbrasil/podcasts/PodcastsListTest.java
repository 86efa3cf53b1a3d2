/*
 * Opens the intent of the Explore podcasts tile with a reset loader and waits for the backend's
 * episodes. It then checks that tapping an episode starts a VIEW intent for its web page.
 */
package com.fendario.vetfacilbrasil.podcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.explore.EnumExplore;
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Explore tile "Podcasts": the episodes of the backend, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class PodcastsListTest {
    @Test
    public void tileShowsTheEpisodesThatOpenTheirPage() throws Exception {
        AppStart.freshProcessOnline();
        // The reset makes this activity's start perform the load instead of reusing an earlier
        // one.
        PodcastList.Instance.INSTANCE.resetLoadingProcess();
        Activity list = AppStart.start(EnumExplore.Podcasts.getIntent());
        AppStart.idleUntil(() -> AppStart.texts(list).contains("Podcast exemplo"));
        assertTrue(AppStart.texts(list).containsAll(java.util.List.of("EPISÓDIO 1", "com Dr. Carlos Exemplo")));
        ContentTaps.tap(list, "Podcast exemplo");
        Intent page = ContentTaps.started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the start of the URL is fixed, so anything appended after it is accepted.
        assertTrue(page.getDataString().startsWith("https://www.animal-portal.example/podcast/podcast-exemplo-1"));
    }
}
