/*
 * Walks a company's screens from its deep link: the app's start activity hands the link on to
 * CompanyActivity, whose buttons start the products and studies screens. Robolectric only records
 * started activities, so each one is taken with ContentTaps.started and launched with
 * AppStart.start. Setup gives each test a fresh online process with the example content loaded.
 */
package com.fendario.vetfacilbrasil.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A company's home (opened by its link, with which the app starts), its products by line with the highlights carousel, and its studies. */
@RunWith(RobolectricTestRunner.class)
public class CompanyScreensTest {
    @Before
    public void content() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    @Test
    public void companyLinkOpensTheHomeWithProductsAndStudies() throws Exception {
        AppStart.pastIntro(true);
        // Company 500's link is what the app starts with. The company screen is only reached
        // through the activity that this start records.
        AppStart.start(AppStart.intentFor(VETUrlData.Companion.uriForDrugCompanyId(500).toString()));
        Activity company = AppStart.start(ContentTaps.started());
        assertEquals(CompanyActivity.class, company.getClass());
        assertTrue(AppStart.texts(company).containsAll(List.of("Laboratório Exemplo", "Produtos", "Estudos")));

        // The company screen stays alive while the products screen is opened from it, and it is
        // tapped again for the studies.
        ContentTaps.tap(company, "Produtos");
        Activity products = AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(products).containsAll(List.of("Todos", "Linha Exemplo", "Produto Exemplo B 50 mg")));
        ContentTaps.tap(products, "Produto Exemplo B 50 mg");
        // The product tap is only checked through the recorded intent's ARG_ITEM_ID, 102.
        assertEquals(102, ContentTaps.started().getIntExtra("ARG_ITEM_ID", 0));
        // The second page of the highlights carousel opens the second highlighted product.
        ArrayList<View> page = new ArrayList<>();
        // findViewsWithText finds views whose text contains the title. The clickable image sits
        // beside it, under the same parent.
        products.getWindow().getDecorView().findViewsWithText(page, "Alimento Exemplo Adulto", View.FIND_VIEWS_WITH_TEXT);
        ((View) page.get(0).getParent()).findViewById(R.id.slider_image).performClick();
        Intent highlight = ContentTaps.started();
        assertEquals(NewProductDetailActivity.class.getName(), highlight.getComponent().getClassName());
        // The carousel's second highlight leads to product 103 in the product detail screen.
        assertEquals(103, highlight.getIntExtra("ARG_ITEM_ID", 0));

        ContentTaps.tap(company, "Estudos");
        Activity studies = AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(studies).containsAll(List.of("Estudos", "Estudo Exemplo: eficácia", "Estudo Exemplo em PDF")));
    }
}
