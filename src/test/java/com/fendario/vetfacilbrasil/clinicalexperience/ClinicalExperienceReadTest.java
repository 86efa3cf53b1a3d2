/*
 * Saves a clinical experience with a unique title before each check and deletes it in a finally
 * block, so a failing assertion leaves no record behind. The first test opens it through a link
 * that MainActivity turns into a ClinicalExperiencesActivity start. It then marks the experience
 * relevant, files a review request, favourites it and finds it in the favourites list, and finally
 * opens the photo zoom. The second test finds the diamond toggle among the Compose semantics nodes
 * and checks that it marks the experience relevant.
 */
package com.fendario.vetfacilbrasil.clinicalexperience;

import static com.fendario.vetfacilbrasil.ContentTaps.icons;
import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.shows;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static com.fendario.vetfacilbrasil.ContentTaps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.viewpager.widget.ViewPager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience;
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesActivity;
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesImageZoomActivity;
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** Reading one clinical experience: opened from a link and from the favourites; relevance, review, favourite, zoom. */
@RunWith(RobolectricTestRunner.class)
public class ClinicalExperienceReadTest {
    /**
     * Each test starts past the intro, with Screen's vet user freshly set up.
     */
    @Before
    public void signedInVet() throws Exception {
        AppStart.pastIntro(true);
        Screen.freshVet();
    }

    @Test
    public void linkOpensItToMarkRelevantRequestReviewFavoriteAndZoom() throws Exception {
        // The random UUID keeps the title unique, so waitFor and tap find this record and not one
        // left by another run.
        ClinicalExperience experience = Screen.save("Leitura " + UUID.randomUUID(), true);
        String id = experience.getObjectId();
        try {
            Activity main = open(AppStart.intentFor("vetsmart://app/clinicalExperience?objectId=" + id), null);
            // MainActivity does not show the experience itself; it starts the reader, whose intent
            // is opened next.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(ClinicalExperiencesActivity.class.getName(), open.getComponent().getClassName());
            Activity reader = open(open, null);
            waitFor(reader, experience.getTitle());
            assertTrue(AppStart.texts(reader).toString(), shows(reader, "Relato de teste."));
            assertTrue(shows(reader, "Produto Exemplo A 10 mg") && shows(reader, "Febre"));

            tap(reader, "Marcar como relevante");
            assertTrue(shows(reader, "Desmarcar como relevante"));
            tap(reader, "Solicitar revisão");
            tap(reader, "Conteúdo enganoso");
            tap(reader, "ENVIAR SOLICITAÇÃO DE REVISÃO");
            ClinicalExperience stored = Screen.fetch(id);
            // The upvote and the report reach the stored record asynchronously, so it is fetched
            // again every 100 ms, at most 50 times (about 5 s), until both counts are 1.
            for (int i = 0; i < 50 && (stored.getUpvoteCount() != 1 || stored.getReportCount() != 1); i++) {
                Thread.sleep(100);
                stored = Screen.fetch(id);
            }
            assertEquals(1, stored.getUpvoteCount());
            assertEquals(1, stored.getReportCount());

            // The toolbar's icons: back, favourite, share; then the photo's preview icon.
            tap(icons(reader, null).get(1));
            Activity favorites = open(FavoriteListActivity.Companion.createIntent(RuntimeEnvironment.getApplication()), null);
            ((ViewPager) favorites.findViewById(R.id.viewpager)).setCurrentItem(1);
            waitFor(favorites, experience.getTitle());
            tap(favorites, experience.getTitle());
            Intent fromFavorites = shadowOf(favorites).getNextStartedActivity();
            assertEquals(ClinicalExperiencesActivity.class.getName(), fromFavorites.getComponent().getClassName());
            // The favourites row opens the same reader for the same object id.
            assertEquals(id, fromFavorites.getStringExtra("object_id"));

            tap(icons(reader, null).get(3));
            Intent zoom = shadowOf(reader).getNextStartedActivity();
            assertEquals(ClinicalExperiencesImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
            // The zoom screen receives the URL of the first attachment's file.
            assertEquals(experience.getAttachments().get(0).getFile().getUrl(), zoom.getStringExtra("extra_data"));
            Activity image = open(zoom, null);
            // The same first icon is tapped twice: the first tap shows the "Raio X" caption and
            // the second closes the screen.
            tap(icons(image, null).get(0));
            assertTrue(AppStart.texts(image).toString(), shows(image, "Raio X"));
            tap(icons(image, null).get(0));
            assertTrue(image.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the saved experience does not outlive the
            // test.
            Screen.delete(experience);
        }
    }

    @Test
    public void diamondIconMarksItRelevantLikeItsLabel() throws Exception {
        ClinicalExperience experience = Screen.save("Diamante " + UUID.randomUUID(), false);
        try {
            Activity reader = open(ClinicalExperiencesActivity.Companion.newIntent(RuntimeEnvironment.getApplication(),
                    experience.getObjectId()), "Marcar como relevante");
            // The diamond beside the label is a toggle of its own, the lowest one (the favourite sits in the toolbar).
            SemanticsNode diamond = null;
            // Keeps the toggleable node whose top edge is lowest in the window.
            for (SemanticsNode n : ContentTaps.nodes(reader)) {
                if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null
                        && (diamond == null || n.getBoundsInWindow().getTop() > diamond.getBoundsInWindow().getTop())) {
                    diamond = n;
                }
            }
            tap(diamond);
            // Tapping the diamond flips the label just as tapping the label does.
            assertTrue(AppStart.texts(reader).toString(), shows(reader, "Desmarcar como relevante"));
        } finally {
            Screen.delete(experience);
        }
    }
}
