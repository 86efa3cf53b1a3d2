/*
 * Shows a read-only list of every prescription type, one row per type with its name and
 * description, under a toolbar whose up arrow closes the screen. onCreate sets the tracking
 * defaults, wires the toolbar, then builds RowMultiline rows from
 * CDPrescriptionType.loadAllItems(null) and hands them to an AllRecyclerViewAdapter whose row
 * callback does nothing. onResume logs a page view each time the screen comes back to the
 * foreground.
 */
package com.fendario.vetfacilbrasil.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.datamodel.CDPrescriptionType;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionTypeActivity extends DefaultActivity {

    /**
     * Builds an explicit intent with no extras that starts this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PrescriptionTypeActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so coming back from another screen logs
        // another page view.
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_recyclerview);

        readArgsTrackerParameters();
        // The Prescription default applies only when no tracker content was read from the
        // arguments; any values that were passed in are kept as they are.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Prescription;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Toolbar theToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(theToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        if (getSupportActionBar() != null) {
            // Clears the action bar title so the toolbar shows no title text.
            getSupportActionBar().setTitle("");
        }

        // RecyclerView
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size can be declared because the row list is built once below and not changed
        // afterwards in this class.
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        List<Object> list = new ArrayList<>();
        // Rows appear in the order loadAllItems returns them, one row per prescription type.
        for (CDPrescriptionType prescriptionType: CDPrescriptionType.loadAllItems(null)) {
            list.add(new RowMultiline(prescriptionType.getPrescriptionTypeName(), prescriptionType.getPrescriptionTypeDescr()));
        }
        // The row callback is empty, so tapping a row does nothing; the list is for reading only.
        AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(this, list, row -> {});
        recyclerview.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above is delivered as android.R.id.home; finishing returns to
        // whichever screen started this one, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
