/*
 * Shows one disease's summary screen. It loads the disease whose id arrives in the launch intent,
 * fills the title and three labelled fields, and lists only the content sections that have text.
 * Tapping a section opens the tabbed content screen when the user is logged in. Otherwise a bottom
 * sheet offers login, which is started through an activity-result launcher, and its outcome is
 * sent to the tracker. setup reads the disease, so onCreate must load it first.
 */
package com.fendario.vetfacilbrasil.diseases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDDisease;
import com.fendario.vetfacilbrasil.datamodel.CDInstallation;
import com.fendario.vetfacilbrasil.diseases.view.BlockContentBottomSheetDialog;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;
import com.fendario.vetfacilbrasil.ui.LabelText;
import com.fendario.vetfacilbrasil.ui.RelatedDrugItemsView;
import com.fendario.vetfacilbrasil.user.User;

import java.util.ArrayList;

public class DiseaseDetailActivity extends DefaultActivity {

    /**
     * Extra key written by createIntent and read back in onCreate.
     */
    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";

    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires.
     * showBlockContent uses it to open the login screen.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Rows that addMenuItem appends during setup. The list is never cleared, so running setup a
     * second time would repeat every section.
     */
    ArrayList<Object> listMenu = new ArrayList<>();

    private CDDisease disease;
    /**
     * Stays 0 when the intent carries no extras.
     */
    int itemId = 0;

    /**
     * Builds the intent that onCreate expects: the disease id goes under ARG_ITEM_ID.
     */
    public static Intent createIntent(Context context, int itemId) {
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        intent.putExtra(ARG_ITEM_ID, itemId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a content screen or from login records another
        // page view.
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);

        // Reads the tracker parameters passed by the caller before the defaults below are applied.
        readArgsTrackerParameters();

        // A caller that passed no tracker content gets Disease/Home, so tracking events never
        // carry Empty.
        if (contentForTracker == VETLogContent.Empty){
            contentForTracker = VETLogContent.Disease;
            contentDetailForTracker = VETLogContentDetail.Home;
        }

        // Get intent extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent.
            itemId = extras.getInt(ARG_ITEM_ID);
        }

        // Show the Up button in the action bar.
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.toolbar_diseases_detail));
        }

        // The callback reports the end of the login flow. Its last argument is "true" only when
        // the profile screen finished with RESULT_OK.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    VETTracker.Companion.trackAction(VETLogAction.Finished, VETLogContent.RestrictedAccess.getRawValue(), contentForTracker.getRawValue(), contentForTracker.getRawValue(), getDiseaseIdForTracker(), VETLogContent.UnregisteredUser.getRawValue(),null, (result.getResultCode() == Activity.RESULT_OK)? "true" : "false");

                });

        // setup and the tracker helpers read this field, so it is loaded before setup runs.
        disease = CDDisease.loadWithId(itemId);

        setup();
    }

    /**
     * Fills the header views from the loaded disease and builds the section list with a click
     * handler that gates access on login.
     */
    public void setup() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(disease.getItemName());

        LabelText labelText1 = findViewById(R.id.labelText1);
        LabelText labelText2 = findViewById(R.id.labelText2);
        LabelText labelText3 = findViewById(R.id.labelText3);

        labelText1.setLabel("Emergencial");
        labelText1.setText(disease.getDiseaseEmergencyText());

        labelText2.setLabel("Notificação obrigatória");
        labelText2.setText(disease.getMandatoryNotificationText());
        // The help marker and the click handler are added only for diseases with mandatory
        // notification. A click opens the installation's notification URI in a custom tab, and
        // does nothing when no URI is configured.
        labelText2.setHelp(disease.getMandatoryNotification());
        if (disease.getMandatoryNotification()) {
            labelText2.setOnClickListener(clickedView -> {

                if (CDInstallation.getFinalDiseaseMandatoryNotificationUri() != null){
                    VetSmartCustomTab.open(this,
                            CDInstallation.getFinalDiseaseMandatoryNotificationUri(),
                            VETLogContent.Empty.getRawValue());
                }
            });
        }

        labelText3.setLabel("Espécie");
        labelText3.setText(disease.getDiseaseSpecies());

        RelatedDrugItemsView relatedDrugItemsView = findViewById(R.id.relatedDrugItemsView);
        // The related-drugs block is never shown on this screen.
        relatedDrugItemsView.setVisibility(View.GONE);

        // The call order sets the list order. Sections whose fields are all empty are skipped, so
        // a disease with only references gets a single row.
        addMenuItem(DiseaseDetailContentType.categoryIntroduction);
        addMenuItem(DiseaseDetailContentType.categoryEtiologyTransmissionPathogenesis);
        addMenuItem(DiseaseDetailContentType.categoryClinicalSignsAndDiagnosis);
        addMenuItem(DiseaseDetailContentType.categoryTreatmentAndControl);
        addMenuItem(DiseaseDetailContentType.categoryBibliographicReferences);
        AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(this, listMenu, item -> {
            // if not logged in, show popup
            if (User.getInstance().isUserLoggedIn()){
                if (item instanceof DefaultVerticalRow) {

                    DefaultVerticalRow row = (DefaultVerticalRow) item;
                    // The row id must name a known section. Rows built by addMenuItem carry
                    // getPDContentType, so they always map back to one.
                    if (row.getId() != null && DiseaseDetailContentType.getPDContentTypeFromValue(row.getId()) != null){
                        // Passes the section key and the disease id. The content screen builds all
                        // tabs and opens on this section's tab.
                        Intent intent = DiseaseDetailContentActivity.createIntent(getBaseContext(), row.getId(), itemId);
                        // Forwards this screen's tracker context so the content screen reports
                        // under the same origin.
                        DefaultActivity.setArgsTrackerParametersForIntent(intent, contentForTracker, contentDetailForTracker);
                        startActivity(intent);
                    }

                }
            }
            else{
                showBlockContent();
            }

        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout
        // instead of on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds a row only if the disease has text for that section. The row id is the section key
     * string, which the click handler parses back with getPDContentTypeFromValue.
     */
    private void addMenuItem(DiseaseDetailContentType contentType){
        if (contentType.hasDataToBeDisplayed(disease)) {
            DefaultVerticalRow row = new DefaultVerticalRow(contentType.getPDContentType(), contentType.getName(), contentType.getImageName(), "left");
            listMenu.add(row);
        }
    }

    /**
     * Gives the disease id as a string for tracker events, or null when no disease or id is
     * loaded.
     */
    String getDiseaseIdForTracker(){
        if (disease != null && disease.getItemId() != null){
            return String.valueOf(disease.getItemId());
        }
        return null;
    }

    /**
     * Logs a Viewed event for restricted access, then shows the login prompt. Tapping submit logs
     * two analytics events and a Tapped event, launches login through resultLauncher, and closes
     * the sheet.
     */
    private void showBlockContent(){
        VETTracker.Companion.trackAction(VETLogAction.Viewed, VETLogContent.RestrictedAccess.getRawValue(), contentForTracker.getRawValue(), contentForTracker.getRawValue(), getDiseaseIdForTracker(), VETLogContent.UnregisteredUser.getRawValue(),null, null);

        BlockContentBottomSheetDialog dialog = new BlockContentBottomSheetDialog();
        String msg = "Desculpe, <b>conteúdo sensível à automedicação</b> de animais";
        // The message gets " domésticos" appended except when isVetSmartBE is true.
        if (!VETAppControl.isVetSmartBE()){
            msg += " domésticos";
        }
        dialog.setTitle(msg);
        dialog.setOnSubmit("entrar ou criar conta", view -> {
            VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Login", VETLogContent.Disease.getRawValue());
            VETAnalytics.logEvent(VETLogCategory.Message, VETLogContent.Disease.getRawValue(), "Para acessar doenças precisar logar.");


            VETTracker.Companion.trackAction(VETLogAction.Tapped, VETLogContent.RestrictedAccess.getRawValue(), contentForTracker.getRawValue(), contentForTracker.getRawValue(), getDiseaseIdForTracker(), VETLogContent.UnregisteredUser.getRawValue(),null, null);

            // go to login page
            Intent it = ProfileActivity.createIntent(this, "", ProfileViewType.LoginV2, ProfileTabViewType.None);

            // The outcome comes back to the callback registered in onCreate, which logs Finished.
            resultLauncher.launch(it);
            dialog.dismiss();

        });
        dialog.show(getSupportFragmentManager(), "alertBottomSheetDialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes this screen instead of relying on parent-activity navigation.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
