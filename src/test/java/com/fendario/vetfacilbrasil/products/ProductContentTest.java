/*
 * Robolectric tests of drug 101's leaflet content screen, run on a 2000dp-tall screen. Each test
 * reaches the leaflet through leaflet(), which opens the detail, taps a category and then opens
 * the intent that tap started. The tests then tap rows and compare the class name of each started
 * intent with the expected screen. One test follows the route videos and the prescription types.
 * The other follows a feature card and a free-sample contact request.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.settle;
import static com.fendario.vetfacilbrasil.ContentTaps.started;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.community.CommunityActivity;
import com.fendario.vetfacilbrasil.podcasts.PodcastsListActivity;
import com.fendario.vetfacilbrasil.products.fragments.ClinicExperiencesActivity;
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.streaming.StreamingListActivity;
import com.fendario.vetfacilbrasil.activities.YouTubeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Issue 13: the leaflet content screen of a drug, reached from its detail: its rows, cards and contact requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductContentTest {
    /**
     * The application context, used here only to build the detail intent for drug 101.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void contentInTheDatabase() throws Exception {
        // JUnit runs this before every test, so each test taps through content loaded anew rather
        // than what an earlier test left.
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    /** Opens drug 101's detail and taps the leaflet category, as a user does. */
    private Activity leaflet(String category, String shown) throws Exception {
        // The text handed to open is the same category tapped next, so the detail must show that
        // row before the tap.
        Activity detail = open(NewProductDetailActivity.Companion.createIntent(app, 101), category);
        tap(detail, category);
        // The leaflet is the activity the category tap started, opened with a text the caller
        // expects it to show.
        return open(started(), shown);
    }

    @Test
    public void usageAndAboutOpenRouteVideosAndPrescriptionTypes() throws Exception {
        Activity leaflet = leaflet("Administração e doses", "Ver vídeos de vias");

        tap(leaflet, "Ver vídeos de vias");
        Intent routes = started();
        // Only the started intent's target is checked here; the routes list itself is opened on
        // the next line to reach a video.
        assertEquals(ListOfDrugRoutesOfAdministrationsActivity.class.getName(), routes.getComponent().getClassName());
        Activity videos = open(routes, "Como dar comprimidos (exemplo)");
        tap(videos, "Como dar comprimidos (exemplo)");
        assertEquals(YouTubeActivity.class.getName(), started().getComponent().getClassName());

        // The same leaflet activity is tapped again, because the route and video screens above
        // were separate activities.
        tap(leaflet, "Receita");
        Activity types = open(started(), "Receita simples");
        assertTrue(AppStart.texts(types).contains("Receita comum, em uma via (exemplo)."));
    }

    @Test
    public void featureCardAndContactRequestRowOpenTheirScreens() throws Exception {
        Activity leaflet = leaflet("Sobre", "Amostra grátis");

        // A tapped card opens its screen and is not offered again.
        Map<String, Class<?>> cards = new LinkedHashMap<>();
        cards.put("Assista Palestras Gratuitas", StreamingListActivity.class);
        cards.put("Confira nosso Podcast", PodcastsListActivity.class);
        cards.put("Compartilhe experiências", ClinicExperiencesActivity.class);
        cards.put("Comunidade Vetsmart", CommunityActivity.class);
        // The LinkedHashMap keeps the cards in put order, so the first card title the leaflet
        // shows is chosen; if none is shown, get() throws and the test fails.
        String card = cards.keySet().stream().filter(AppStart.texts(leaflet)::contains).findFirst().get();
        tap(leaflet, card);
        assertEquals(cards.get(card).getName(), started().getComponent().getClassName());
        // settle lets the leaflet redraw before checking that the tapped card is gone.
        settle();
        assertFalse(AppStart.texts(leaflet).contains(card));

        // Logged out, a contact request shows the login wall for that campaign.
        tap(leaflet, "Amostra grátis");
        Intent request = started();
        assertEquals(RequestCampaignsActivity.class.getName(), request.getComponent().getClassName());
        // The request screen is opened and must show the campaign's caption in capitals before its
        // login button is tapped.
        Activity wall = open(request, "SOLICITAR AMOSTRA GRÁTIS");
        tap(wall, "Fazer Login");
        assertEquals(ProfileActivity.class.getName(), started().getComponent().getClassName());
    }
}
