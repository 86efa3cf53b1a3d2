/*
 * Before each test, the tab is started the same way: fresh process and Compose, the cached
 * highlights emptied by reflection, and example content loaded. The intro is passed, MainActivity
 * is started and the test waits until the survey card shows, then the recorded activity starts are
 * cleared. Tests tap cards by their text and compare the started intent with the one each target
 * screen's createIntent builds. Two tests check, after dismissing a card, that a new
 * ExploreViewModel no longer offers it, so the dismissal outlives the activity.
 */
package com.fendario.vetfacilbrasil.explore;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsNode;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.NavHostFragmentTabItem;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.ItemsHighlight;
import com.fendario.vetfacilbrasil.diseases.DiseaseListActivity;
import com.fendario.vetfacilbrasil.dynamiccontent.DynamicContentActivity;
import com.fendario.vetfacilbrasil.notification.NotificationListActivity;
import com.fendario.vetfacilbrasil.products.ListProductsActivity;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;
import com.fendario.vetfacilbrasil.settings.screens.SettingsActivity;
import com.fendario.vetfacilbrasil.streaming.StreamingListActivity;
import com.fendario.vetfacilbrasil.universalsearch.SearchActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The Explore tab from the app's start (terms agreed, nobody signed in), with the example content package in the
 * database and the example campaigns, survey, notification and dynamic page on the backend: what each card shows and
 * where each tap goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {
    /**
     * Used by each test to build the intents it expects.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew in startTheApp before every test.
     */
    private MainActivity activity;

    @Before
    public void startTheApp() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.freshCompose();
        // A fresh process has no highlights cached from an earlier test's database.
        Field cached = ItemsHighlight.Instance.class.getDeclaredField("highlightedItemsArray");
        cached.setAccessible(true);
        // A new empty list replaces the singleton's field; this happens before loading content, so
        // the highlights are read again from this test's database.
        cached.set(ItemsHighlight.Instance.INSTANCE, new ArrayList<>());
        AppStart.loadExampleContent();
        AppStart.pastIntro(true);
        activity = (MainActivity) AppStart.start(AppStart.intentFor(""));
        // Waiting for the survey card means the backend lists have arrived before any test taps.
        waitFor(activity, "Pesquisa exemplo");
        // After clearing, only the intents each test's own taps start are left for assertOpened to
        // check.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void headerAndLoginCardOpenTheirScreens() throws Exception {
        List<String> texts = AppStart.texts(activity);
        // The failure message prints every text found on screen.
        assertTrue(texts.toString(), texts.contains("Bem-vindo(a)!") && texts.contains("Entre ou crie sua conta"));

        tap(activity, "FAZER LOGIN NO VETSMART");
        assertOpened(ProfileActivity.createIntent(app, "Login", ProfileViewType.Login, ProfileTabViewType.None));
        tap(activity, "Busque medicamentos, vacinas…");
        assertOpened(SearchActivity.Companion.createIntent(app));
        // The icons are looked up next to the search field; exactly two are expected,
        // notifications first and settings second, and the taps below rely on that order.
        List<SemanticsNode> icons = ContentTaps.icons(activity, "Busque medicamentos, vacinas…");
        assertEquals(2, icons.size());
        tap(icons.get(0));
        assertOpened(NotificationListActivity.createIntent(app));
        tap(icons.get(1));
        assertOpened(SettingsActivity.Companion.createIntent(app));
    }

    @Test
    public void homeNotificationOpensItsItemAndStaysClosed() throws Exception {
        tap(activity, "Novidade exemplo");
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 101));

        // The same card must still show after its item opened, so "Fechar" is tapped on it.
        tap(activity, "Fechar");
        assertFalse(AppStart.texts(activity).contains("Novidade exemplo"));
        // Closed for good: the tab's next start does not offer it again.
        ExploreViewModel next = new ExploreViewModel();
        // A new view model reads the dismissal back, so a null notification shows the close was
        // stored and not only hidden in this activity.
        next.initNotification();
        assertNull(next.getNotification().getValue());
    }

    @Test
    public void campaignBannerOpensItsSlotsAndItsMainItem() throws Exception {
        tap(activity, "Página exemplo");
        assertOpened(DynamicContentActivity.createIntent(app, "dynamic0001"));
        // The call to action of the main slot names its product and company.
        waitFor(activity, "SAIBA MAIS");
        assertTrue(AppStart.texts(activity).contains("Laboratório Exemplo"));
        tap(activity, "SAIBA MAIS");
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 101));
    }

    @Test
    public void surveyOpensItsPageOnceAndIsNotOfferedAgain() throws Exception {
        List<String> texts = AppStart.texts(activity);
        assertTrue(texts.toString(), texts.contains("Leva 2 minutos") && texts.contains("Conte o que acha do aplicativo."));
        tap(activity, "Responder");
        // The survey opens a web address by ACTION_VIEW instead of an app screen, so the intent is
        // read directly instead of through assertOpened.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://survey.example/exemplo"), page.getData());
        // Answering removes the card at once, without a restart.
        assertFalse(AppStart.texts(activity).contains("Pesquisa exemplo"));

        ExploreViewModel next = new ExploreViewModel();
        // didLoadSurveyList on a new view model yields no poll, which shows the answer is
        // remembered beyond this activity.
        next.didLoadSurveyList();
        assertNull(next.getPoll().getValue());
    }

    @Test
    public void shortcutMenusOpenTheirLists() throws Exception {
        tap(activity, "Doenças");
        assertOpened(DiseaseListActivity.Companion.createIntent(app));
        // The category menus load after the tab starts, so the test waits for one before tapping
        // it.
        waitFor(activity, "Anti-inflamatórios");
        tap(activity, "Anti-inflamatórios");
        assertOpened(ListProductsActivity.Companion.createIntent(app, 10, "Anti-inflamatórios"));
        tap(activity, "Palestras");
        assertOpened(StreamingListActivity.Companion.createIntent(app));

        tap(activity, "Comunidade");
        // "Comunidade" switches the bottom tab instead of starting an activity; idling lets the
        // navigation settle before the selected item is read.
        AppStart.idle();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(NavHostFragmentTabItem.Community.getResourceId(), tabs.getSelectedItemId());
    }

    @Test
    public void highlightedProductsAndFoodsOpenTheirItems() throws Exception {
        // The test waits for the food row, so both highlighted rows are shown before either is
        // tapped.
        waitFor(activity, "Alimento Exemplo Adulto");
        tap(activity, "Produto Exemplo A 10 mg");
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 101));
        tap(activity, "Alimento Exemplo Adulto");
        assertOpened(NewProductDetailActivity.Companion.createIntent(app, 103));
    }
}
