/*
 * Drives the breeds flow from the Explore tile. Tapping the example breed in the list starts the
 * detail screen for item 201, whose rows show its size data, and tapping "Introdução" there starts
 * the tabbed content screen. Each step starts the intent captured from the previous tap, so each
 * screen gets the extras the app put there.
 */
package com.fendario.vetfacilbrasil.breeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.explore.EnumExplore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

/** The Explore tile "Raças": the list, a breed's page and its content tabs. */
@RunWith(RobolectricTestRunner.class)
public class BreedScreensTest {
    /**
     * The example breed exists only once the example content is loaded into a fresh online
     * process.
     */
    @Before
    public void content() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
    }

    @Test
    public void listOpensThePageWhoseRowsOpenTheTabs() throws Exception {
        ContentTaps.tap(AppStart.start(EnumExplore.Breeds.getIntent()), "Raça Exemplo");
        Intent page = ContentTaps.started();
        // The default 0 makes a missing extra fail the check rather than pass by chance.
        assertEquals(201, page.getIntExtra("ARG_ITEM_ID", 0));

        BreedDetailActivity detail = (BreedDetailActivity) AppStart.start(page);
        assertTrue(AppStart.texts(detail).containsAll(java.util.List.of("Raça Exemplo", "Porte", "Médio", "10 a 15 kg")));
        ContentTaps.tap(detail, "Introdução");
        Intent tabs = ContentTaps.started();
        assertEquals(BreedDetailContentActivity.class.getName(), tabs.getComponent().getClassName());

        // The tabs keep their rows in their arguments, which are serialized with the screen's saved state.
        BreedDetailContentActivity screen = (BreedDetailContentActivity) AppStart.start(tabs);
        assertTrue(AppStart.texts(screen).containsAll(java.util.List.of("Raça inventada para os dados de exemplo.", "Brasil")));
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            // Writing each tab's "arg_array" to a stream that discards its bytes throws
            // NotSerializableException if any element can't be serialized, and that fails the
            // test.
            new ObjectOutputStream(OutputStream.nullOutputStream()).writeObject(tab.getArguments().getSerializable("arg_array"));
        }
    }
}
