package com.fendario.vetfacilbrasil.clinicalexperience;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.shows;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesActivity;
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivity;
import com.fendario.vetfacilbrasil.products.fragments.ClinicExperiencesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list of a product's clinical experiences, as the product screen's cards open it (ClinicExperiencesActivity). */
@RunWith(RobolectricTestRunner.class)
public class ClinicalExperienceListTest {
    @Before
    public void signedInVet() throws Exception {
        Screen.freshVet();
    }

    @Test
    public void listSortsAndOpensReadingAndWriting() throws Exception {
        Activity list = open(ClinicExperiencesActivity.createIntent(RuntimeEnvironment.getApplication(), 101,
                Screen.loadedLoader(101)), null);
        assertTrue(AppStart.texts(list).toString(), shows(list, "Experiências clínicas Produto Exemplo A 10 mg"));
        assertTrue(shows(list, "Experiência exemplo"));
        assertTrue(shows(list, "Relato clínico de exemplo com o Produto Exemplo A."));

        // The sort sheet: "mais recentes" sorts by date and shows as the list's sort label.
        tap(list, "MAIS RELEVANTES");
        RecyclerView options = Screen.sheet(list).requireDialog().findViewById(R.id.recyclerview);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppStart.texts(list).toString(), shows(list, "MAIS RECENTES"));

        tap(list, "LER MAIS");
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(ClinicalExperiencesActivity.class.getName(), read.getComponent().getClassName());
        // The newest first: the example one, or one the writing test saved meanwhile.
        assertNotNull(read.getStringExtra("object_id"));

        // A vet (the example user) may write one: the button, by its word, opens the form for this product.
        tap(list, "Escrever experiência");
        Intent write = shadowOf(list).getNextStartedActivity();
        assertEquals(ClinicalExperiencesRegisterActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("101", write.getStringExtra("item_id"));
        assertEquals("Produto Exemplo A 10 mg", write.getStringExtra("item_name"));
    }
}
