/*
 * Loads the example content into a fresh online process, opens the related-items screen for
 * product 101, and checks that it lists a diseases heading with the example disease under it. It
 * then checks that tapping that row opens the disease detail screen for disease 301.
 */
package com.fendario.vetfacilbrasil.activities;

import static com.fendario.vetfacilbrasil.ContentTaps.assertOpened;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.diseases.DiseaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The content related to a product, grouped by type; a row opens its content. */
@RunWith(RobolectricTestRunner.class)
public class RelatedItemsActivityTest {
    @Test
    public void relatedDiseaseIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        Activity related = AppStart.start(RelatedItemsActivity.createIntent(app, 101));
        List<String> texts = AppStart.texts(related);
        // The screen's texts are the failure message, so a missing heading or row shows what was
        // on screen instead.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.related_diseases)) && texts.contains("Doença Exemplo"));

        ContentTaps.tap(related, "Doença Exemplo");
        assertOpened(DiseaseDetailActivity.createIntent(app, 301));
    }
}
