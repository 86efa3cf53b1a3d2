package com.fendario.vetfacilbrasil.showroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.NavHostFragmentTabItem;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.showroom.quiltview.ShowroomQuiltView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Showroom tab of the app's bottom bar opens the old brand list (ShowroomHomeActivity), which shows the example
 * company 500 (showroomAvailable, three products); its tap opens the brand page with the company's products. Needs the server and example data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowroomTabTest {
    @Test
    public void showroomTabOpensTheBrandListAndItsBrandPage() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.pastIntro(true);
        Activity main = AppStart.start(AppStart.intentFor(""));
        main.findViewById(R.id.bottom_navigation).findViewById(NavHostFragmentTabItem.Showroom.getResourceId()).performClick();
        AppStart.idle();
        Intent showroom = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowroomHomeActivity.class.getName(), showroom.getComponent().getClassName());

        Activity list = AppStart.start(showroom);
        List<String> texts = AppStart.texts(list);
        assertTrue(texts.toString(), texts.contains("3") && texts.contains("produtos"));
        ViewGroup patches = (ViewGroup) ((ShowroomQuiltView) ((ViewGroup) list.findViewById(R.id.root_view)).getChildAt(0)).getChildAt(0);
        assertEquals(1, patches.getChildCount());
        patches.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowroomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(500, detail.getIntExtra(ShowroomDetailActivity.ARG_COMPANY_ID, 0));

        Activity brand = AppStart.start(detail);
        texts = AppStart.texts(brand);
        // The brand page: its products by short name, led by the company's highlighted ones; a tap opens one.
        assertTrue(texts.toString(), texts.containsAll(List.of("Produtos", "Destaques", "Alimento Adulto", "Produto A")));
        ContentTaps.tap(brand, "Produto A");
        assertEquals(101, ContentTaps.started().getIntExtra("ARG_ITEM_ID", 0));
    }
}
