/*
 * Robolectric tests of the rating flow for drug 101 on an 800dp by 2000dp screen. The first test
 * edits ratings from the detail's ratings tab, setting stars through stars(), then saves and reads
 * them back with myRatings(). It hands the success and rate screens' results back by hand so the
 * detail changes tab, and a finally block re-rates with the example values. The second test drops
 * the network's capabilities and checks that the save button becomes usable again after the failed
 * send.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.settle;
import static com.fendario.vetfacilbrasil.ContentTaps.started;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarProduct;
import com.fendario.vetfacilbrasil.rating.model.RatingByUser;
import com.fendario.vetfacilbrasil.rating.model.RatingList;
import com.fendario.vetfacilbrasil.rating.model.RatingStar;
import com.fendario.vetfacilbrasil.rating.model.RatingType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Issue 13: the ratings tab, the rate screen (what it sends) and the success screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2000dp")
public class ProductRatingTest {
    /**
     * The application context, used to build intents and get the connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void contentInTheDatabase() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    /** Moves the stars as arrow keys do (a change from the user), to the given count. */
    private static void stars(RatingBar bar, int count) {
        // The loop stops only when the rating equals count; with steps of one star, going from 4
        // to 2 sends two LEFT presses.
        while (bar.getRating() != count) {
            int key = bar.getRating() < count ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /** The user's own ratings of drug 101 as the server has them (type to stars). */
    private static Map<RatingType, Integer> myRatings() throws InterruptedException {
        // The callback adds the answer to this list, and idleUntil waits until it arrives.
        List<List<RatingByUser>> answer = new ArrayList<>();
        RatingList.Instance.INSTANCE.loadDrugRatingsByUser(101, true, (list, e) -> {
            answer.add(list);
            return null;
        });
        AppStart.idleUntil(() -> !answer.isEmpty());
        // Map equality ignores order, so the result compares with the expected map however the
        // server orders the ratings; a repeated type keeps its last value.
        Map<RatingType, Integer> stars = new TreeMap<>();
        for (RatingByUser rating : answer.get(0)) {
            // The raw value from the server is turned into a star count through RatingStar.
            stars.put(rating.getRatingType(), RatingStar.Companion.loadFromRawValue(rating.getRatingValue()).getCountOfStars());
        }
        return stars;
    }

    @Test
    public void ratingsTabRateScreenSendsEachStarAndSuccessLeadsToExperiences() throws Exception {
        AppStart.logInWithLists();
        Activity detail = open(NewProductDetailActivity.Companion.createIntent(app, 101), "Bulário");
        tap(detail, "Avaliações");
        // The user's own efficacy rating row is awaited before the tab's titles are checked.
        waitFor(detail, "minha avaliação de eficácia");
        assertTrue(AppStart.texts(detail).containsAll(Arrays.asList("Avaliações de Eficácia", "Custo x Benefício", "Disponibilidade - SP")));

        tap(detail, "Editar");
        Intent rate = started();
        assertEquals(NewProductRateActivity.class.getName(), rate.getComponent().getClassName());
        Activity rating = open(rate, "Custo x Benefício");
        // The try makes the finally block restore the server's ratings even when an assertion
        // fails part way.
        try {
            // Efficacy 2 stars on top, cost-benefit 5 and availability 3 on the cards.
            stars(rating.findViewById(R.id.ratingBar), 2);
            RecyclerView cards = rating.findViewById(R.id.recyclerView);
            int[] cardStars = {5, 3};
            for (int card = 0; card < cardStars.length; card++) {
                // Scrolling and settling first lay out the card; findViewHolderForAdapterPosition
                // returns null for a position that is not laid out.
                cards.scrollToPosition(card);
                settle();
                stars(cards.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.ratingBar), cardStars[card]);
            }
            rating.findViewById(R.id.buttonSave).performClick();
            Intent success = started();
            assertEquals(NewProductRateSuccessActivity.class.getName(), success.getComponent().getClassName());
            Map<RatingType, Integer> sent = new TreeMap<>();
            sent.put(RatingType.Performance, 2);
            sent.put(RatingType.CostBenefit, 5);
            sent.put(RatingType.Availability, 3);
            // After the save, the ratings read back from the server must be exactly 2, 5 and 3 for
            // the three types.
            assertEquals(sent, myRatings());

            // "Fechar" on the success screen leads the detail to its clinical experiences tab.
            Activity done = open(success, "Fechar");
            tap(done, "Fechar");
            // Results are delivered by hand in this order: the success screen's to the rate screen
            // first, so that the rate screen's own result can then be passed to the detail.
            shadowOf(rating).receiveResult(success, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            shadowOf(detail).receiveResult(rate, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
            settle();
            // Index 2 is the third tab, after "Bulário" and "Avaliações".
            assertEquals(2, ((ToolbarProduct) detail.findViewById(R.id.toolbarProducts)).getTabLayout().getSelectedTabPosition());
        } finally {
            // Back to the example data's ratings.
            List<Boolean> restored = new ArrayList<>();
            // Re-rates with 5, 4 and 5 stars and waits for the callback, so later tests see the
            // example ratings.
            RatingList.Instance.INSTANCE.rateDrug(101, RatingStar.Stars5, RatingStar.Stars4, RatingStar.Stars5, null, true, (ok, e) -> {
                restored.add(ok);
                return null;
            });
            AppStart.idleUntil(() -> !restored.isEmpty());
        }
    }

    @Test
    public void rateScreenCanSendAgainAfterAFailedSend() throws Exception {
        AppStart.logInWithLists();
        Activity rating = open(NewProductRateActivity.Companion.createIntent(app, 101, null), "Custo x Benefício");
        // Offline, the send fails; the button must stay usable for another try.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // An empty capabilities object leaves the active network with no capabilities, so the send
        // below fails.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        View save = rating.findViewById(R.id.buttonSave);
        save.performClick();
        // The wait ends only once the save button is enabled again; if it stays disabled, the test
        // does not pass.
        AppStart.idleUntil(save::isEnabled);
    }
}
