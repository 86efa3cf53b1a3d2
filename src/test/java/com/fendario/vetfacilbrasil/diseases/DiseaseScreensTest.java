package com.fendario.vetfacilbrasil.diseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.explore.EnumExplore;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;

/** The Explore tile "Doenças": the list, a disease's page (its content only for users signed in) and the content tabs. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseScreensTest {
    @Before
    public void content() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    @Test
    public void listOpensThePageWhoseContentAsksToSignInFirst() throws Exception {
        Activity list = AppStart.start(EnumExplore.Diseases.getIntent());
        assertTrue(AppStart.texts(list).containsAll(List.of("Todos", "Cães", "Gatos"))); // the species tabs
        ContentTaps.tap(list, "Doença Exemplo");
        DiseaseDetailActivity detail = (DiseaseDetailActivity) AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(detail).toString(), AppStart.texts(detail).containsAll(List.of("Doença Exemplo", "Cães e gatos", "Introdução", "Sinais Clínicos e Diagnóstico")));

        // Signed out: the sheet of restricted content, whose button opens the account pages.
        ContentTaps.tap(detail, "Introdução");
        ContentTaps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "entrar ou criar conta");
        Intent login = ContentTaps.started();
        assertEquals(ProfileActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("v2/cadastro", login.getStringExtra("arg_view_type"));

        AppStart.logIn();
        ContentTaps.tap(detail, "Introdução");
        DiseaseDetailContentActivity tabs = (DiseaseDetailContentActivity) AppStart.start(ContentTaps.started());
        assertTrue(AppStart.texts(tabs).containsAll(List.of("Doença inventada para os dados de exemplo.", "Febre e apatia (exemplo).")));
        // The tabs keep their rows in their arguments, which are serialized with the screen's saved state.
        for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
            new ObjectOutputStream(OutputStream.nullOutputStream()).writeObject(tab.getArguments().getSerializable("arg_array"));
        }
    }
}
