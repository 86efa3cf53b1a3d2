/*
 * Loads the example content, opens the page of company 500 and scrolls its list to the last row.
 * It then taps "Distribuidores", checks the state heading and the distributor on the list, and
 * opens that distributor's page to check its name, phone and contact.
 */
package com.fendario.vetfacilbrasil.distributors;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.companies.CompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A company's distributors (by state) from its home, and a distributor's page. */
@RunWith(RobolectricTestRunner.class)
public class DistributorScreensTest {
    @Test
    public void companyRowListsTheDistributorsWhoseRowOpensThePage() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        Activity company = AppStart.start(CompanyActivity.createIntent(RuntimeEnvironment.getApplication(), 500));
        RecyclerView rows = company.findViewById(R.id.recyclerview);
        // RecyclerView lays out only the rows near the viewport, so the list is scrolled to its
        // end before the "Distribuidores" row can be found by its text.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The scroll takes effect on a later layout pass, and idling lets that pass run before the
        // tap.
        AppStart.idle();
        ContentTaps.tap(company, "Distribuidores");
        Activity list = AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(list).containsAll(List.of("SP", "Distribuidora Exemplo")));
        ContentTaps.tap(list, "Distribuidora Exemplo");
        Activity page = AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(page).containsAll(List.of("Distribuidora Exemplo", "(11) 3333-0000", "Joana Exemplo")));
    }
}
