/*
 * Robolectric tests of the launcher activity once the intro has been seen, driven through the
 * AppStart and ContentTaps helpers. The first test clears process singletons, goes online and
 * agrees to the terms. It then checks the bottom tabs, switches between them, and opens and
 * pull-refreshes the news list from the backend. The second test leaves the terms unagreed and
 * checks that the launcher starts the terms screen. Each test writes the intro and terms
 * preferences before starting the activity, because the launcher reads them when it starts.
 */
package com.fendario.vetfacilbrasil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendario.vetfacilbrasil.activities.UserTermsAndConditionsAgreementActivity;
import com.fendario.vetfacilbrasil.community.CommunityFragment;
import com.fendario.vetfacilbrasil.explore.NewExploreFragment;
import com.fendario.vetfacilbrasil.medicalrecords.screens.MRCHomeFragment;
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeed;
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList;
import com.fendario.vetfacilbrasil.newsfeed.screens.NewsFeedDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The launcher after the intro: the tabs once the terms are agreed, else the terms screen first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void agreedShowsExploreAndSwitchesTabs() throws Exception {
        // Clears the database and search singletons that earlier tests in this JVM left, and marks
        // the network online, so the news tab can reach the backend.
        AppStart.freshProcessOnline();
        AppStart.pastIntro(true);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        assertFalse(activity.isFinishing());
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Explore is the tab selected right after start.
        assertEquals(NavHostFragmentTabItem.Explore.getResourceId(), tabs.getSelectedItemId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NewExploreFragment);

        // Each tab switch is followed by idle() so that the navigation posted to the main looper
        // runs before the selected item and the primary fragment are checked.
        activity.goToCommunity();
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.Community.getResourceId(), tabs.getSelectedItemId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CommunityFragment);
        activity.goToMedicalRecords();
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.MedicalRecords.getResourceId(), tabs.getSelectedItemId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MRCHomeFragment);
        activity.goToExplore(false);
        AppStart.idle();
        assertEquals(NavHostFragmentTabItem.Explore.getResourceId(), tabs.getSelectedItemId());
        assertFalse(activity.isFinishing());

        // The news tab: the backend's news, newest first, each opening its article.
        activity.findViewById(NavHostFragmentTabItem.News.getResourceId()).performClick();
        // News arrives from the backend asynchronously; this waits up to 15 s for the second item
        // to appear.
        AppStart.idleUntil(() -> AppStart.texts(activity).contains("Outra notícia exemplo"));
        List<String> texts = AppStart.texts(activity);
        // texts() sorts by screen position, so a smaller index means the item sits higher on
        // screen.
        assertTrue(texts.indexOf("Notícia exemplo") < texts.indexOf("Outra notícia exemplo"));
        ContentTaps.tap(activity, "Notícia exemplo");
        // started() lets frames run until an activity start has been recorded, then consumes that
        // start.
        assertEquals(NewsFeedDetailActivity.class.getName(), ContentTaps.started().getComponent().getClassName());

        // Pulled down, the list loads the news from the backend again.
        NewsFeed before = NewsFeedList.Instance.INSTANCE.newsFeedForObjectId("news0001");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // The refresh listener is only reachable through reflection on the private field, so the
        // pull gesture is reproduced by hand.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true); // as the pull gesture does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Refreshing ends and the item is present again once the reload has finished.
        AppStart.idleUntil(() -> !swipe.isRefreshing() && NewsFeedList.Instance.INSTANCE.newsFeedForObjectId("news0001") != null);
        // A different object under the same id shows that the list was reloaded rather than
        // reused.
        assertNotSame(before, NewsFeedList.Instance.INSTANCE.newsFeedForObjectId("news0001"));
        assertTrue(AppStart.texts(activity).containsAll(List.of("Notícia exemplo", "Outra notícia exemplo")));
    }

    @Test
    public void notAgreedOpensTheTerms() throws Exception {
        AppStart.pastIntro(false);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        // The terms screen is read as the next start recorded by the launcher activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserTermsAndConditionsAgreementActivity.class.getName(), next.getComponent().getClassName());
    }
}
