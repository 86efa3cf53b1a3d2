/*
 * Shows one distributor's details as a single RecyclerView list and turns taps on its contact rows
 * into a phone call, a browser visit or an e-mail. onCreate reads the company and distributor ids
 * from the launch intent built by createIntent, loads the records and builds a flat list: a
 * header, one section per available contact kind with one row per contact, then an information
 * section holding only non-empty text rows. Each contact row carries a type tag (EMAIL, PHONE or
 * WEBSITE), and the adapter's click callback switches on that tag to pick the action. Calls first
 * pass a runtime CALL_PHONE permission check, and a page view is logged on each resume.
 */
package com.fendario.vetfacilbrasil.distributors;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultHeaderRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDistributor;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * DistributorDetailActivity is the activity that presents all info about a selected distributor
 */
public class DistributorDetailActivity extends DefaultActivity {
    private static final String ARG_ITEM_ID      = "id";
    private static final String ARG_COMPANY_ID = "company_id";
    private static final String ARG_DISTRIBUTOR_ID = "distributor_id";

    private CDDrugCompany mDrugCompany;
    private CDDistributor mDistributor;

    /**
     * Row ids that tag each contact row with its kind; the click callback switches on these
     * values, so they must stay distinct from each other.
     */
    private static final String EMAIL = "0";
    private static final String PHONE = "1";
    private static final String WEBSITE = "2";

    /**
     * Builds the launch intent; onCreate reads both ids back with a default of 0, and an id of 0
     * or below skips loading that record.
     */
    public static Intent createIntent(Context context, int company_id, int distributor_id) {
        Intent intent = new Intent(context, DistributorDetailActivity.class);
        intent.putExtra(ARG_COMPANY_ID, company_id);
        intent.putExtra(ARG_DISTRIBUTOR_ID, distributor_id);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logging runs on every resume, not only on first creation, using the tracker fields that
        // onCreate sets.
        logPageView();
    }

    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_recyclerview);

        //Init tracker params
        readArgsTrackerParameters();
        // Tracker fields come from the launch arguments; when none were passed the content stays
        // Empty, and this screen then logs itself as a Distributor page with no detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Distributor;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        //GET INCOMING ARGS
        int company_id = getIntent().getIntExtra(ARG_COMPANY_ID, 0);
        // A missing extra reads as 0, so no company is loaded and mDrugCompany stays null. The
        // email click handler then takes the distributor's company for the subject line.
        if (company_id > 0) {
            mDrugCompany = CDDrugCompany.loadWithId(company_id);
        }

        // Callers must pass a positive distributor id that loads, because the list building below
        // reads mDistributor directly.
        int distributor_id = getIntent().getIntExtra(ARG_DISTRIBUTOR_ID, 0);
        if (distributor_id > 0) {
            mDistributor = CDDistributor.loadWithId(distributor_id);
        }

        //SETUP ACTIONBAR
        Toolbar mToolBar = findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolBar);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_distributor));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        List items = new ArrayList<>();

        // The header pairs the distributor's name with the name of the distributor's own company,
        // not the company from the intent.
        DefaultHeaderRow header = new DefaultHeaderRow(
                mDistributor.getDistributorName(),
                mDistributor.getDistributorCompany().getDrugCompanyName());
        items.add(header);

        // Each contact kind adds its section header only when the distributor reports that kind as
        // available. It then adds one row per contact value, tagged so the click callback knows
        // which action to run.
        if (mDistributor.isEmailContactAvailable()) {
            //Cria seção de e-mails
            items.add(new DefaultVerticalSection("E-mail"));
            for (int i = 0; i < mDistributor.getListOfEmailContact().size(); i++) {
                items.add(new DefaultVerticalRow(EMAIL, mDistributor.getListOfEmailContact().get(i).getContactValue()));
            }
        }

        if (mDistributor.isPhoneContactAvailable()) {
            //Cria seção de telefones
            items.add(new DefaultVerticalSection("Telefone"));
            for (int i = 0; i < mDistributor.getListOfPhoneContact().size(); i++) {
                items.add(new DefaultVerticalRow(PHONE, mDistributor.getListOfPhoneContact().get(i).getContactValue()));
            }
        }

        if (mDistributor.isWebsiteContactAvailable()) {
            //Cria seção de websites
            items.add(new DefaultVerticalSection("Website"));
            for (int i = 0; i < mDistributor.getListOfWebsiteContact().size(); i++) {
                items.add(new DefaultVerticalRow(WEBSITE, mDistributor.getListOfWebsiteContact().get(i).getContactValue()));
            }
        }

        //Set the information section
        items.add(new DefaultVerticalSection("Informações"));
        // The Informações header above is always added. Each of the four text rows below appears
        // only when its value is neither null nor empty, as judged by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(mDistributor.getContactName())) {
            items.add(new RowMultiline("Contato(s)", mDistributor.getContactName()));
        }
        if (!TextUtils.isEmpty(mDistributor.getFormattedAddress())) {
            items.add(new RowMultiline("Endereço", mDistributor.getFormattedAddress()));
        }
        if (!TextUtils.isEmpty(mDistributor.getAvailableForStatesString())) {
            items.add(new RowMultiline("Estados Atendidos", mDistributor.getAvailableForStatesString()));
        }
        if (!TextUtils.isEmpty(mDistributor.getAvailableForRegions())) {
            items.add(new RowMultiline("Regiões Atendidas", mDistributor.getAvailableForRegions()));
        }

        // The callback receives the tapped item and casts it to DefaultVerticalRow. Rows without
        // an id or text are ignored, and only the three contact tags lead to an action.
        RecyclerView.Adapter recyclerViewAdapter = new AllRecyclerViewAdapter(
                this,
                items, item -> {
                    DefaultVerticalRow row = (DefaultVerticalRow) item;

                    if(row == null
                            || row.getId() == null
                            || row.getPrimaryText() == null){
                        return;
                    }

                    switch (row.getId()) {
                        case PHONE:
                            // Spaces, parentheses and hyphens are stripped before the tel URI is
                            // built, so "(12) 3456-7890" becomes "1234567890".
                            Uri phoneUri = Uri.fromParts("tel",
                                    row.getPrimaryText().replace(" ","").replace("(","").replace(")","").replace("-",""),
                                    null);

                            if (phoneUri != null) {
                                checkPermissionAndCallPhoneNumber(phoneUri);
                            }
                            break;
                        case WEBSITE:
                            String website = row.getPrimaryText().trim();

                            String heading = website.substring(0, Math.min(4, website.length()));
                            if (!heading.equalsIgnoreCase("http")) {
                                String http = "http://";
                                website = http + website;
                            }

                            // A chooser wraps the view intent; any exception thrown while starting
                            // it is caught, so the tap then does nothing.
                            try {
                                startActivity(Intent.createChooser(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(website)),
                                        "Acessar endereço com:"));
                            } catch (Exception er) {
                                // Nenhum navegador disponível: ignora o clique
                            }
                            break;
                        case EMAIL:
                            // The trimmed address becomes a mailto URI, so ACTION_SENDTO offers
                            // only apps that handle that scheme.
                            Uri uri = Uri.fromParts("mailto", row.getPrimaryText().trim(), null);
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                            // The subject reads "Contato <app name> - <company name>", using the
                            // company from the launching intent, or else the distributor's company.
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contato " +
                                    getResources().getString(R.string.app_name) + " - " +
                                    (mDrugCompany != null ? mDrugCompany : mDistributor.getDistributorCompany()).getDrugCompanyName());
                            startActivity(Intent.createChooser(emailIntent, "Enviar e-mail com:"));
                            break;
                    }
                });

        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Dexter requests CALL_PHONE at runtime. When it is granted, the number is dialed straight
     * away with ACTION_CALL; when it is denied, a short toast is shown. When a rationale is due,
     * the request simply continues without any explanation to the user.
     */
    private void checkPermissionAndCallPhoneNumber(Uri phoneNumberUri) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent intent = new Intent(Intent.ACTION_CALL, phoneNumberUri);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(getApplicationContext(),
                                "O Vetsmart não tem permissão para acessar o aplicativo Telefone.",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    protected void onPause() {
        // Dismisses the progress dialog, when one is set, before the activity leaves the
        // foreground.
        if (pDialog != null)
            pDialog.dismiss();
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
