/*
 * Walks the custom dose flow through real screens: product detail, its usage tab, the add form,
 * and the edit form reached from the listed dose. After the save and after the delete, the list is
 * reloaded from the server to confirm each step. A second test adds two doses while the network
 * has no capabilities. It checks that both are listed locally and, once online, on the server,
 * then removes them.
 */
package com.fendario.vetfacilbrasil.products;

import static com.fendario.vetfacilbrasil.ContentTaps.open;
import static com.fendario.vetfacilbrasil.ContentTaps.settle;
import static com.fendario.vetfacilbrasil.ContentTaps.started;
import static com.fendario.vetfacilbrasil.ContentTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Issue 13: the custom dose form, opened from a drug's usage tab: a new dose of that drug is saved, listed there, and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyDosageTest {
    /**
     * Depth-first search of the view tree for the first EditText whose hint equals the text;
     * returns null when none matches.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Finds a dose of item 101 by the name typed into the form, which is stored as its sub-group;
     * returns null when it is not listed.
     */
    private static CustomDrugDosage savedDose(String name) {
        for (CustomDrugDosage dose : CustomDrugDosageList.Instance.INSTANCE.customDrugDosagesForItemId(101)) {
            if (name.equals(dose.getDosageSubGroup())) {
                return dose;
            }
        }
        return null;
    }

    @Test
    public void doseFormSavesListsAndDeletesTheDose() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        AppStart.logInWithLists();
        Activity detail = open(NewProductDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 101), "Administração e doses");
        tap(detail, "Administração e doses");
        Activity leaflet = open(started(), "Adicionar minha dose");
        tap(leaflet, "Adicionar minha dose");
        Intent add = started();

        // Eight random characters keep the name unique across runs against the same server.
        String name = "Dose do teste " + UUID.randomUUID().toString().substring(0, 8);
        Activity form = open(add, "Incluir");
        View root = form.getWindow().getDecorView();
        field(root, "Nome da dose").setText(name);
        field(root, "Dose mínima").setText("1");
        field(root, "Dose máxima").setText("2");
        tap(form, "Espécies");
        // The species picker is a platform AlertDialog: its first item is checked and then
        // confirmed.
        android.app.AlertDialog species = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(species).clickOnItem(0);
        species.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        tap(form, "Incluir");
        // The form finishes once the save is done; forceLoadData then rereads the list, so the
        // dose is found in the server copy.
        AppStart.idleUntil(form::isFinishing);
        CustomDrugDosageList.Instance.INSTANCE.forceLoadData();
        AppStart.idleUntil(() -> savedDose(name) != null);

        // Back on the usage tab the dose is listed; tapping it opens the form to change or delete it.
        shadowOf(leaflet).receiveResult(add, Activity.RESULT_OK, new Intent());
        settle();
        // Rows show the dose name in upper case followed by an ellipsis.
        tap(leaflet, name.toUpperCase() + "…");
        Intent edit = started();
        // The edit intent names the dose by its server object id.
        assertEquals(savedDose(name).getObjectId(), edit.getStringExtra("argObjectId"));
        Activity change = open(edit, "Alterar");
        tap(change, "Excluir");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        AppStart.idleUntil(change::isFinishing);
        CustomDrugDosageList.Instance.INSTANCE.forceLoadData();
        AppStart.idleUntil(() -> CustomDrugDosageList.Instance.INSTANCE.getLoadStatus() == com.fendario.vetfacilbrasil.common.ListLoaderStatus.Loaded);
        // After the delete and a fresh reload, the dose must be gone.
        assertTrue(savedDose(name) == null);
    }

    /** Two new doses added while offline (neither has an id yet) are both listed. */
    @Test
    public void twoDosesAddedOfflineAreBothListed() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.logInWithLists();
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // Clearing the active network's capabilities makes the device look offline, so the inserts
        // stay local.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        String first = "Dose offline " + UUID.randomUUID().toString().substring(0, 8);
        String second = "Dose offline " + UUID.randomUUID().toString().substring(0, 8);
        for (String name : new String[]{first, second}) {
            // A null object id creates a new dose; both doses are inserted before either has an
            // id.
            CustomDrugDosageList.Instance.INSTANCE.insertOrUpdateCustomDrugDosageWithObjectId(null, 101, true, false, name,
                    1.0, 2.0, "mg/kg", 1.0, "kg", null, null, null, null);
        }
        AppStart.idle();
        // The result is captured now but asserted last, so the removal below still runs first.
        boolean bothListed = savedDose(first) != null && savedDose(second) != null;

        AppStart.goOnline();
        // Waits until the second dose has an id and the first either has one too or is no longer
        // listed.
        AppStart.idleUntil(() -> savedDose(second) != null && savedDose(second).getObjectId() != null
                && (savedDose(first) == null || savedDose(first).getObjectId() != null));
        Thread.sleep(500);
        CustomDrugDosageList.Instance.INSTANCE.forceLoadData();
        AppStart.idleUntil(() -> savedDose(first) != null && savedDose(second) != null);
        for (String name : new String[]{first, second}) {
            // Each dose is removed by id and waited on, so nothing is left on the server for later
            // runs.
            CustomDrugDosageList.Instance.INSTANCE.removeCustomDrugDosageWithObjectId(savedDose(name).getObjectId(), null);
            AppStart.idleUntil(() -> savedDose(name) == null);
        }
        assertTrue(bothListed);
    }
}
