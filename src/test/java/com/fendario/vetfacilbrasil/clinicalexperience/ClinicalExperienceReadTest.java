package com.fendario.vetfacilbrasil.clinicalexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperience;
import com.fendario.vetfacilbrasil.config.VETAppControl;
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
    @Before
    public void signedInVet() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(VETAppControl.kNSUDHasDisplayedIntro, true)
                .putBoolean("has_agreed_to_terms_and_conditions", true).commit();
        Screen.freshVet();
    }

    private static View rowShowing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void linkOpensItToMarkRelevantRequestReviewFavoriteAndZoom() throws Exception {
        ClinicalExperience experience = Screen.save("Leitura " + UUID.randomUUID(), true);
        String id = experience.getObjectId();
        try {
            Activity main = Screen.start(AppStart.intentFor("vetsmart://app/clinicalExperience?objectId=" + id));
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(ClinicalExperiencesActivity.class.getName(), open.getComponent().getClassName());
            Activity reader = Screen.start(open);
            AppStart.idleUntil(() -> Screen.shows(reader, experience.getTitle()));
            assertTrue(Screen.texts(reader).toString(), Screen.shows(reader, "Relato de teste."));
            assertTrue(Screen.shows(reader, "Produto Exemplo A 10 mg") && Screen.shows(reader, "Febre"));

            Screen.tap(reader, "Marcar como relevante");
            assertTrue(Screen.shows(reader, "Desmarcar como relevante"));
            Screen.tap(reader, "Solicitar revisão");
            Screen.tap(reader, "Conteúdo enganoso");
            Screen.tap(reader, "ENVIAR SOLICITAÇÃO DE REVISÃO");
            ClinicalExperience stored = Screen.fetch(id);
            for (int i = 0; i < 50 && (stored.getUpvoteCount() != 1 || stored.getReportCount() != 1); i++) {
                Thread.sleep(100);
                stored = Screen.fetch(id);
            }
            assertEquals(1, stored.getUpvoteCount());
            assertEquals(1, stored.getReportCount());

            // The toolbar's icons: back, favourite, share; then the photo's preview icon.
            Screen.tapIcon(reader, 1);
            Activity favorites = Screen.start(FavoriteListActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
            ((ViewPager) favorites.findViewById(R.id.viewpager)).setCurrentItem(1);
            AppStart.idleUntil(() -> {
                Screen.settle();
                return rowShowing(favorites.getWindow().getDecorView(), experience.getTitle()) != null;
            });
            rowShowing(favorites.getWindow().getDecorView(), experience.getTitle()).performClick();
            Intent fromFavorites = shadowOf(favorites).getNextStartedActivity();
            assertEquals(ClinicalExperiencesActivity.class.getName(), fromFavorites.getComponent().getClassName());
            assertEquals(id, fromFavorites.getStringExtra("object_id"));

            Screen.tapIcon(reader, 3);
            Intent zoom = shadowOf(reader).getNextStartedActivity();
            assertEquals(ClinicalExperiencesImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
            assertEquals(experience.getAttachments().get(0).getFile().getUrl(), zoom.getStringExtra("extra_data"));
            Activity image = Screen.start(zoom);
            Screen.tapIcon(image, 0);
            assertTrue(Screen.texts(image).toString(), Screen.shows(image, "Raio X"));
            Screen.tapIcon(image, 0);
            assertTrue(image.isFinishing());
        } finally {
            Screen.delete(experience);
        }
    }
}
