/*
 * Walks the news tab end to end. The main screen is started past the intro and its navigation
 * controller is moved to the news tab. A tapped item then opens the article screen, whose share
 * menu item starts a chooser. The test also opens a second article by id through VETUrlManager. It
 * checks that a link followed inside that article's text is written to the tracker cache with the
 * article's id as source.
 */
package com.fendario.vetfacilbrasil.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.NavHostFragmentTabItem;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList;
import com.fendario.vetfacilbrasil.newsfeed.screens.NewsFeedDetailActivity;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The news tab of the main screen: the backend's news, each opening its article, which shares; articles open by id too. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedScreensTest {
    @Test
    public void newsTabOpensTheArticleThatShares() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        // Starts the news list loading before the main screen opens.
        NewsFeedList.Instance.INSTANCE.forceLoadData();
        // With the intro marked as shown, the launcher opens the main screen instead of
        // OnBoarding.
        AppStart.pastIntro(true);
        Activity main = AppStart.start(AppStart.intentFor(""));
        Navigation.findNavController(main, R.id.navigation_host_fragment).navigate(NavHostFragmentTabItem.News.getResourceId());
        // The second item's title appearing shows that the list is bound; the first item's fields
        // are checked after it.
        AppStart.idleUntil(() -> AppStart.texts(main).contains("Outra notícia exemplo"));
        assertTrue(AppStart.texts(main).containsAll(List.of("Clínica", "Notícia exemplo", "Redação Exemplo")));
        ContentTaps.tap(main, "Notícia exemplo");
        Activity article = AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(article).containsAll(List.of("Clínica", "Notícia exemplo", "Conteúdo produzido por Portal Exemplo.")));
        assertNotNull(((ImageView) article.findViewById(R.id.news_feed_calendar_icon)).getDrawable());
        shadowOf(article).clickMenuItem(R.id.share_button);
        // Sharing starts a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = ContentTaps.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Notícia: Notícia exemplo", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.news-portal.example/cg/noticia/news0001", share.getStringExtra(Intent.EXTRA_TEXT));

        // Builds the news URI for an id and routes it as an opened link would be, which must start
        // NewsFeedDetailActivity.
        VETUrlManager.openUrlData(VETUrlData.Companion.createWithContentURL(VETUrlData.Companion.uriForNewsFeedId("news0002")), main);
        Intent byId = ContentTaps.started();
        assertEquals(NewsFeedDetailActivity.class.getName(), byId.getComponent().getClassName());
        Activity second = AppStart.start(byId);
        AppStart.idleUntil(() -> AppStart.texts(second).contains("Outra notícia exemplo"));
        // A link in the text of an article opened by id is tracked with that id as its source.
        WebView text = second.findViewById(R.id.web_view);
        // Calling the client directly plays a tap on an item link; its return value is ignored,
        // and only the cache entry is checked.
        shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, new WebResourceRequest() {
            public Uri getUrl() { return VETUrlData.Companion.uriForItemId(101); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // The tracker cache is a private preferences file named after the package; entries are
        // JSON text, so the ids are matched as substrings.
        assertTrue(second.getSharedPreferences("VETTracker_" + VETAppControl.getAppPackageName(), 0).getAll().values().stream()
                .anyMatch(e -> e.toString().contains("\"contentId\":\"101\"") && e.toString().contains("\"sourceId\":\"news0002\"")));
    }
}
