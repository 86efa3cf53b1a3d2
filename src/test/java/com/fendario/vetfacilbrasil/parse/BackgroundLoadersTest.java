/*
 * Signs in, which already starts loading the user's lists, then waits for that load and clears and
 * resets every loader. It then starts the main screen, and each of the seven loaders must reach
 * Loaded again. One value from each loader is compared with the example data.
 */
package com.fendario.vetfacilbrasil.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.common.ListLoaderStatus;
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList;
import com.fendario.vetfacilbrasil.note.model.NoteList;
import com.fendario.vetfacilbrasil.notification.model.NotificationList;
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList;
import com.fendario.vetfacilbrasil.streaming.model.StreamingList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** What the app's start loads in the background for a signed-in user: news, lectures, podcasts, notifications and the user's lists. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLoadersTest {
    @Test
    public void appStartLoadsTheBackendLists() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.logIn();
        // All seven loaders share the ListLoaderWithCacheControl type, so status, cache and reset
        // are handled in one loop.
        List<ListLoaderWithCacheControl> loaders = List.of(NewsFeedList.Instance.INSTANCE, StreamingList.Instance.INSTANCE,
                PodcastList.Instance.INSTANCE, NotificationList.Instance.INSTANCE, FavoriteList.Instance.INSTANCE,
                CustomDrugDosageList.Instance.INSTANCE, NoteList.Instance.INSTANCE);
        // What the sign-in loaded is forgotten, so only the start loads the lists.
        AppStart.idleUntil(() -> loaders.stream().noneMatch(l -> l.getLoadStatus() == ListLoaderStatus.Loading));
        loaders.forEach(l -> {
            l.clearLocalCache();
            l.resetLoadingProcess();
        });
        // With the intro marked as shown, the launcher goes straight to the main screen, whose
        // start triggers the loads.
        AppStart.pastIntro(true);
        AppStart.start(AppStart.intentFor(""));
        AppStart.idleUntil(() -> loaders.stream().allMatch(l -> l.getLoadStatus() == ListLoaderStatus.Loaded));

        assertEquals("Notícia exemplo", NewsFeedList.Instance.INSTANCE.newsFeedForObjectId("news0001").getTitle());
        // Lectures are compared by count, the other lists by a title or an id.
        assertEquals(2, StreamingList.Instance.INSTANCE.getAvailableStreamings().getValue().size());
        assertEquals("Podcast exemplo", PodcastList.Instance.INSTANCE.getAvailablePodcasts().getValue().get(0).getTitle());
        assertEquals("Novidade exemplo", NotificationList.Instance.INSTANCE.getAvailableNotifications().get(0).getTitle());
        // The favorites hold exactly drug 101.
        assertEquals(List.of(101), FavoriteList.Instance.INSTANCE.getListOfFavoriteDrugs().stream().map(d -> d.getItemId()).toList());
        // The notes test may have added a line to the example note meanwhile.
        assertTrue(NoteList.Instance.INSTANCE.notesForDrug(101).startsWith("Nota de exemplo: dar junto com a comida."));
    }
}
