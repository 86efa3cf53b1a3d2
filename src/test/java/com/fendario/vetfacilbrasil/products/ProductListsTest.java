/*
 * Robolectric tests that reach a product detail from lists: the favourites list, a drug-class list
 * and the rows under the detail's "Mais informações". Each list tap is checked through openedDrug,
 * which reads the started detail intent and returns its drug id, so the tests compare ids 101 and
 * 102. Before each test the process is reset and the example content is loaded.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.started;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.activities.YouTubeActivity;
import com.fendario.vetfacilbrasil.companies.CompanyActivity;
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList;
import com.fendario.vetfacilbrasil.podcasts.PodcastsListActivity;
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 13: lists that lead to products: favourites, a drug class, and a product's "more information". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductListsTest {
    /**
     * The application context, used only to build the list and detail intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void contentInTheDatabase() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    /** The drug a tap in a list opened (VETUrlManager starts its detail). */
    private static int openedDrug() throws InterruptedException {
        // The intent the last tap started; if it is not a product detail, the class check fails.
        Intent detail = started();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Returns 0 when the extra is missing, which then fails the id comparison in the caller.
        return detail.getIntExtra("ARG_ITEM_ID", 0);
    }

    @Test
    public void favouritesListTheFavouriteDrug() throws Exception {
        AppStart.logInWithLists();
        // Drug 101 is added only when it is not already a favourite, so the list has it either
        // way.
        if (!FavoriteList.Instance.INSTANCE.isDrugFavorite(101)) {
            List<Boolean> added = new ArrayList<>();
            FavoriteList.Instance.INSTANCE.addFavoriteDrug(101, (ok, e) -> {
                added.add(ok);
                return null;
            });
            // The add's callback fills the list, and idleUntil waits for that answer; its value is
            // not checked, so the list screen below is what shows whether 101 is there.
            AppStart.idleUntil(() -> !added.isEmpty());
        }
        Activity favourites = open(FavoriteListActivity.Companion.createIntent(app), "Produto Exemplo A 10 mg");
        tap(favourites, "Produto Exemplo A 10 mg");
        assertEquals(101, openedDrug());
    }

    @Test
    public void drugClassListsItsDrugs() throws Exception {
        // Drug class 10 is opened with its title, which the list must show along with both example
        // drugs.
        Activity list = open(ListProductsActivity.createIntent(app, 10, "Anti-inflamatórios"), "Produto Exemplo B 50 mg");
        assertTrue(AppStart.texts(list).containsAll(Arrays.asList("Anti-inflamatórios", "Produto Exemplo A 10 mg")));
        tap(list, "Produto Exemplo B 50 mg");
        assertEquals(102, openedDrug());
    }

    @Test
    public void moreInformationOpensPodcastsVideosDistributorsAndCompanyProducts() throws Exception {
        Activity detail = open(NewProductDetailActivity.Companion.createIntent(app, 101), "Bulário");
        tap(detail, "Mais informações");
        // The last row of "Mais informações" is awaited, so all the rows tapped below have been
        // laid out.
        waitFor(detail, "Mais produtos desta empresa");

        // The detail stays the same activity throughout, and each row tap is checked through the
        // intent it started.
        tap(detail, "Podcasts");
        assertEquals(PodcastsListActivity.class.getName(), started().getComponent().getClassName());
        tap(detail, "Vídeos");
        Activity videos = open(started(), "Vídeo Exemplo: uso do produto");
        tap(videos, "Vídeo Exemplo: uso do produto");
        assertEquals(YouTubeActivity.class.getName(), started().getComponent().getClassName());
        tap(detail, "Distribuidores");
        // The distributors screen is opened only to check that the example distributor is listed.
        open(started(), "Distribuidora Exemplo");
        // The company has a showroom: its products are shown there.
        tap(detail, "Mais produtos desta empresa");
        assertEquals(CompanyActivity.class.getName(), started().getComponent().getClassName());

        // Without a showroom the same row opens the company's A-Z list.
        Activity products = open(ProductDetailContentRelatedActivity.createIntent(app,
                ProductDetailContentRelatedType.CategoryMoreProducts.getPdContentType(), 101), "Produto Exemplo B 50 mg");
        tap(products, "Produto Exemplo B 50 mg");
        assertEquals(102, openedDrug());
    }
}
