/*
 * Tests a custom-scheme app link and a web link, both to product 101. Each is resolved as a
 * browsable view intent against the app's manifest, which must name MainActivity as the handler.
 * The test starts MainActivity with that class and checks that it opens the product detail screen
 * with item id 101.
 */
package com.fendario.vetfacilbrasil.urlmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 25: the app's and the site's links, tapped in a browser or an e-mail, reach MainActivity and open the product. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinksTest {
    @Test
    public void appAndSiteLinksOpenTheProduct() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.pastIntro(true);
        for (String link : new String[]{"vetsmart://app/item?itemId=101", "https://clinicportal.example/cg/produto/101"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            // With MATCH_DEFAULT_ONLY and the BROWSABLE category, only filters that declare both
            // DEFAULT and BROWSABLE can match, which is what a link tapped in a browser or e-mail
            // requires.
            ActivityInfo found = app.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
            assertEquals(MainActivity.class.getName(), found.name);
            // The resolved class is set explicitly so the start reaches MainActivity, which must
            // read the link's data and start the product screen.
            AppStart.start(view.setClassName(found.packageName, found.name));
            Intent product = ContentTaps.started();
            assertEquals(NewProductDetailActivity.class.getName(), product.getComponent().getClassName());
            assertEquals(101, product.getIntExtra("ARG_ITEM_ID", 0));
        }
    }
}
