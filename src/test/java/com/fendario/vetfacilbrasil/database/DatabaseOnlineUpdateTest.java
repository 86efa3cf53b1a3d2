package com.fendario.vetfacilbrasil.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;
import com.fendario.vetfacilbrasil.datamodel.CDDisease;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDInstallation;
import com.fendario.vetfacilbrasil.service.DatabaseOnlineUpdateService;
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType;
import com.fendario.vetfacilbrasil.universalsearch.model.USMSearchItem;
import com.fendario.vetfacilbrasil.universalsearch.model.UniversalSearchManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Issue 6 and the search of issue 16: on a fresh install the bundled content database opens, the app's own online update
 * (run by DatabaseOnlineUpdateService) brings the example package (version 1) from the local Parse Server into it, and
 * the universal search then finds a drug by part of its name. Needs the server started and example-data.json loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOnlineUpdateTest {

    /** A fresh install is a fresh process: forget the singletons that earlier tests in this JVM may have left behind. */
    @Before
    public void freshProcess() throws Exception {
        AppStart.freshProcess();
    }

    @Test
    public void onlineUpdateLandsThePackageAndSearchFindsTheDrug() throws Exception {
        // Fresh install: the bundled database opens, holds the installation row at version 0 and no content.
        assertNotNull(DatabaseHelper.getInstance().getDatabase());
        assertEquals(Integer.valueOf(0), CDInstallation.load().getPackageVersion());
        assertNull(CDDrug.loadWithId(101));

        // The device is online (Robolectric's default network lacks the internet capability the update checks for).
        Context context = RuntimeEnvironment.getApplication();
        AppStart.goOnline();

        List<Map<?, ?>> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add((Map<?, ?>) intent.getSerializableExtra(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_EXTRA_KEY));
            }
        }, new IntentFilter(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_DID_UPDATE));

        ServiceController<DatabaseOnlineUpdateService> service =
                Robolectric.buildService(DatabaseOnlineUpdateService.class).create().startCommand(0, 1);
        assertTrue("update started", VETDatabaseOnlineUpdate.getInstance().isUpdatingDatabase);
        idleUntil(() -> !results.isEmpty());

        Map<?, ?> result = results.get(0);
        assertEquals(result.toString(), "false", result.get(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_ERROR_KEY));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(Integer.valueOf(1), CDInstallation.load().getPackageVersion());

        // The content, as the drug, breed and disease screens load it.
        assertEquals("Produto Exemplo A 10 mg", CDDrug.loadWithId(101).getItemName());
        assertEquals("Produto Exemplo B 50 mg", CDDrug.loadWithId(102).getItemName());
        assertEquals("Raça Exemplo", CDBreed.loadWithId(201).getItemName());
        assertEquals("Doença Exemplo", CDDisease.loadWithId(301).getItemName());

        // The universal search, as UniversalSearchViewModel asks it; the index is rebuilt in the background after the update.
        List<USMSearchItem> found = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 20_000;
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            List<HashMap<USMContentType, ArrayList<USMSearchItem>>> answers = new ArrayList<>();
            UniversalSearchManager.getInstance().filterContentWithSearchTerm("Produto Exem", USMContentType.all, false,
                    (term, ok, dictionary, keys) -> answers.add(dictionary));
            idleUntil(() -> !answers.isEmpty());
            ArrayList<USMSearchItem> drugs = answers.get(0).get(USMContentType.drugs);
            if (drugs != null) {
                drugs.stream().filter(item -> Integer.valueOf(101).equals(item.getObjectId())).forEach(found::add);
            }
        }
        assertEquals(1, found.size());
        assertEquals("Produto Exemplo A 10 mg", found.get(0).getTitle());
    }

    /** Lets the main looper run what the background work posts to it, until the condition holds (at most 20 s). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for background work", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
