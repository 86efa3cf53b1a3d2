/*
 * Shows one company's screen: a header with logo and name, rows for products, studies, videos and
 * distributors, and a contact section for website, email, phone and video. onCreate loads the
 * company from the id extra and disables rows without data. For each contact type it fills a name
 * array and stores the contacts in one map keyed by type id and name. A row tap either starts
 * another activity with tracker context attached or opens a picker dialog that resolves the chosen
 * name through the map. Dialogs log analytics and tracker events when shown and again when a
 * contact is used.
 */
package com.fendario.vetfacilbrasil.companies;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.CompanyRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VetSmartCustomTab;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyContact;
import com.fendario.vetfacilbrasil.distributors.DistributorListFragment;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyActivity extends DefaultActivity {
    /**
     * Parameter containing the selected company id.
     */
    public static final String ARG_COMPANY_ID = "company_id";

    /**
     * The selected company.
     */
    private CDDrugCompany drugCompany;
    /**
     * Read from the ARG_COMPANY_ID extra in onCreate; it is 0 when the caller did not supply the
     * extra.
     */
    private int companyId;

    /**
     * List to store the contact data
     */
    private CharSequence[] contactOptionsEmail;
    /**
     * Each contact array holds display names in list order and is handed to a dialog as its items.
     * The tapped index gives back a name, and that name rebuilds the map key. An array stays null
     * when its contact type has no entries.
     */
    private CharSequence[] contactOptionsWebsite;
    private CharSequence[] contactOptionsPhone;
    private CharSequence[] contactOptionsVideo;
    /**
     * Shared by all four contact types and keyed by type id plus display name. A later contact
     * with the same name and type overwrites the earlier one.
     */
    private final HashMap<String, CDDrugCompanyContact> contactDictionaryData = new HashMap<>();

    /**
     * Id for contact type
     */
    public static final String ID_PHONE = "0";
    /**
     * These ids are compared as strings in the row click switch, so they must stay distinct from
     * the detail ids declared below.
     */
    public static final String ID_EMAIL = "1";
    public static final String ID_WEBSITE = "2";
    public static final String ID_VIDEO = "3";


    /**
     * Id for company detail
     */
    public static final String ID_PRODUCTS = "4";
    /**
     * ID_STUDIES, ID_VIDEOS and ID_DISTRIBUTORS are passed unchanged to
     * CompanyDetailContentActivity as its third argument.
     */
    public static final String ID_STUDIES = "5";
    public static final String ID_VIDEOS = "8";
    public static final String ID_DISTRIBUTORS = "7";

    /**
     * list to store all the data to be displayed
     */
    private final List<Object> list = new ArrayList<>();

    /**
     * The list of data to be displayed
     */
    private RecyclerView recyclerView;

    /**
     * The adapter for the list
     */
    private AllRecyclerViewAdapter adapter;

    /**
     * Whether the showroom can be displayed for the company
     */
    public static boolean canDisplayShowroomForCompany(CDDrugCompany company) {
        // Variables
        boolean showroomAvailable = false;
        // The placeholder never equals "industry", so a company without a view type cannot show a
        // showroom. Example: available true with type "Industry" gives true, because the match
        // ignores case; available true with no type gives false.
        String viewType = "-other-";

        // A null company keeps both defaults, so the method returns false.
        if (company != null) {
            showroomAvailable = company.getShowroomAvailable();
            if (company.getShowroomViewType() != null) {
                viewType = company.getShowroomViewType();
            }
        }

        boolean canShowCompanyShowroom = false;

        if (showroomAvailable && viewType.equalsIgnoreCase("industry")) {
            canShowCompanyShowroom = true;
        }

        return canShowCompanyShowroom;
    }

    /**
     * Create the intent args to display the company activity
     */
    public static Intent createIntent(final Context context, final int companyId) {

        // The id is read back in onCreate with a default of 0.
        Intent intent = new Intent(context, CompanyActivity.class);
        intent.putExtra(ARG_COMPANY_ID, companyId);
        return intent;
    }

    /** lifecycle **/

    @Override
    protected void onResume() {
        super.onResume();

        // logPageView runs on every resume, not only after onCreate, so returning here from a
        // screen started by this activity calls it again.
        logPageView();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        /** log context **/
        readArgsTrackerParameters();
        // readArgsTrackerParameters fills the tracker context from the launching intent. When the
        // caller set none, this screen records itself as the company home.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Company;
            contentDetailForTracker = VETLogContentDetail.Home;
        }

        final Intent intent = getIntent();
        // A missing extra gives id 0. The lines below use drugCompany without a null check, so a
        // company must exist for the id passed in.
        companyId = intent.getIntExtra(ARG_COMPANY_ID, 0);
        drugCompany = CDDrugCompany.loadWithId(companyId);

        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(drugCompany.getDrugCompanyName());
        }

        // The toolbar's navigation tap just finishes this activity and returns to whatever started
        // it.
        toolbar.setNavigationOnClickListener((v) -> finish());

        // The header takes the company image URI and name, spans the full width, and uses the
        // default company image height and padding.
        final CompanyRow header = new CompanyRow(drugCompany.getFinalCompanyImageUri(), drugCompany.getDrugCompanyName());
        final Resources res = this.getResources();
        header.setPadding(res.getDimensionPixelOffset(R.dimen.default_padding));
        header.setHeight(res.getDimensionPixelOffset(R.dimen.default_company_image_height));
        header.setFullWidth(true);

        final DefaultVerticalRow productsRow = new DefaultVerticalRow(ID_PRODUCTS, getString(R.string.company_option_products), R.drawable.item_type_01_drugs, "left");
        // Every row is always added to the list; a row without data is only marked disabled.
        if (drugCompany.getDrugs().isEmpty()) {
            productsRow.setDisabled(true);
        }

        final DefaultVerticalRow studiesRow = new DefaultVerticalRow(ID_STUDIES, getString(R.string.company_option_studies), R.drawable.item_type_05_documents, "left");
        if (drugCompany.getDocuments().isEmpty()) {
            studiesRow.setDisabled(true);
        }

        final DefaultVerticalRow videosRow = new DefaultVerticalRow(ID_VIDEOS, getString(R.string.company_option_videos), R.drawable.item_type_06_videos, "left");
        if (drugCompany.getVideos().isEmpty()) {
            videosRow.setDisabled(true);
        }

        final DefaultVerticalRow distributorsRow = new DefaultVerticalRow(ID_DISTRIBUTORS, getString(R.string.company_option_distributors), R.drawable.product_detail_distributor, "left");
        // Distributor availability uses the check that DistributorListFragment exposes for having
        // data to display.
        distributorsRow.setDisabled(!DistributorListFragment.hasDataToBeDisplayed(drugCompany));

        final DefaultVerticalRow websiteRow = new DefaultVerticalRow(ID_WEBSITE, getString(R.string.company_option_websites), R.drawable.showroom_info_website, "left");
        // When the website flag is set, each contact's name goes into the dialog array at its list
        // index, and the contact goes into the shared map under ID_WEBSITE, a colon and the name.
        // Example: contacts named Site A and Site B give the items [Site A, Site B] and the keys
        // 2:Site A and 2:Site B. The email, phone and video blocks below repeat this with their
        // own ids.
        if (drugCompany.isWebsiteContactAvailable()) {
            final ArrayList<CDDrugCompanyContact> list = drugCompany.getListOfWebsiteContact();
            // If the flag is set but the list is empty, contactOptionsWebsite stays null and the
            // row stays enabled.
            if (!list.isEmpty()) {
                contactOptionsWebsite = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    CDDrugCompanyContact contact = list.get(i);
                    String name = contact.getContactName();
                    contactOptionsWebsite[i] = name;
                    // With duplicate names, both names still appear as dialog items, but tapping
                    // either one resolves to the contact stored last.
                    contactDictionaryData.put(ID_WEBSITE + ":" + name, contact);
                }
            }
        } else {
            websiteRow.setDisabled(true);
        }

        final DefaultVerticalRow emailRow = new DefaultVerticalRow(ID_EMAIL, getString(R.string.company_option_email), R.drawable.showroom_info_email, "left");
        if (drugCompany.isEmailContactAvailable()) {
            final ArrayList<CDDrugCompanyContact> list = drugCompany.getListOfEmailContact();
            if (!list.isEmpty()) {
                contactOptionsEmail = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    CDDrugCompanyContact contact = list.get(i);
                    String name = contact.getContactName();
                    contactOptionsEmail[i] = name;
                    contactDictionaryData.put(ID_EMAIL + ":" + name, contact);
                }
            }
        } else {
            emailRow.setDisabled(true);
        }

        final DefaultVerticalRow phoneRow = new DefaultVerticalRow(ID_PHONE, getString(R.string.company_option_phone), R.drawable.showroom_info_phone, "left");
        if (drugCompany.isPhoneContactAvailable()) {
            final ArrayList<CDDrugCompanyContact> list = drugCompany.getListOfPhoneContact();
            if (!list.isEmpty()) {
                contactOptionsPhone = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    CDDrugCompanyContact contact = list.get(i);
                    String name = contact.getContactName();
                    contactOptionsPhone[i] = name;
                    contactDictionaryData.put(ID_PHONE + ":" + name, contact);
                }
            }
        } else {
            phoneRow.setDisabled(true);
        }

        final DefaultVerticalRow videoRow = new DefaultVerticalRow(ID_VIDEO, getString(R.string.company_option_video), R.drawable.showroom_info_video, "left");
        if (drugCompany.isVideoContactAvailable()) {
            final ArrayList<CDDrugCompanyContact> list = drugCompany.getListOfVideoContact();
            if (!list.isEmpty()) {
                contactOptionsVideo = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    CDDrugCompanyContact contact = list.get(i);
                    String name = contact.getContactName();
                    contactOptionsVideo[i] = name;
                    contactDictionaryData.put(ID_VIDEO + ":" + name, contact);
                }
            }
        } else {
            videoRow.setDisabled(true);
        }

        // This order fixes the screen layout: header, three content rows, the contact section
        // title, four contact rows, then distributors last.
        list.add(header);
        list.add(productsRow);
        list.add(studiesRow);
        list.add(videosRow);
        list.add(new DefaultVerticalSection("Contatos"));
        list.add(websiteRow);
        list.add(emailRow);
        list.add(phoneRow);
        list.add(videoRow);
        list.add(distributorsRow);

        // Items that are not a DefaultVerticalRow, such as the header and the section title, and
        // rows with a null id do nothing when clicked.
        adapter = new AllRecyclerViewAdapter(this, list, item -> {
            if (item instanceof DefaultVerticalRow) {
                DefaultVerticalRow verticalRow = (DefaultVerticalRow) item;
                if (verticalRow.getId() != null) {
                    switch (verticalRow.getId()) {
                        // Contacts
                        case ID_PHONE:
                            showPhoneOptionsDialog();
                            break;

                        case ID_EMAIL:
                            showEmailOptionsDialog();
                            break;

                        case ID_WEBSITE:
                            showWebsiteOptionsDialog();
                            break;

                        case ID_VIDEO:
                            showVideoOptionsDialog();
                            break;

                        // Details
                        case ID_PRODUCTS:
                            Intent intent1 = CompanyProductsListActivity.createIntent(getApplicationContext(), drugCompany.getDrugCompanyId(), 0);
                            DefaultActivity.setArgsTrackerParametersForIntent(intent1, contentForTracker, VETLogContentDetail.ProductList);

                            // Only the products path records a tracker access from this screen;
                            // the studies, videos and distributors rows start their activity
                            // without one.
                            VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed,
                                    drugCompany, contentForTracker.getRawValue(), String.valueOf(drugCompany.getDrugCompanyId()),
                                    VETLogContentDetail.ProductList.getRawValue(), contentDetailForTracker.getRawValue(), null);


                            startActivity(intent1);
                            break;

                        case ID_STUDIES:
                        case ID_VIDEOS:
                        case ID_DISTRIBUTORS:
                            // The row id goes through as the third argument, so one activity is
                            // started for all three rows, and the tracker context is forwarded
                            // unchanged.
                            Intent intent2 = CompanyDetailContentActivity.createIntent(getApplicationContext(), drugCompany.getDrugCompanyId(), verticalRow.getId());
                            DefaultActivity.setArgsTrackerParametersForIntent(intent2, contentForTracker, contentDetailForTracker);

                            startActivity(intent2);
                            break;
                    }
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Show the email options dialog
     */
    private void showEmailOptionsDialog() {

        // Records that the email options were viewed before the user picks anything, then tracks
        // the access with this screen's tracker context.
        VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Visualizou contato da Marca", VETLogContentDetail.Email.getRawValue());

        VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, drugCompany,
                contentForTracker.getRawValue(), String.valueOf(drugCompany.getDrugCompanyId()),
                VETLogContentDetail.Email.getRawValue(), contentDetailForTracker.getRawValue(), null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecione o e-mail");
        builder.setItems(contactOptionsEmail, (dialog, which) -> {
            // A name missing from the map, or a contact with no email URI, means the tap does
            // nothing beyond closing the dialog.
            CDDrugCompanyContact contact = contactDictionaryData.get(ID_EMAIL + ":" + contactOptionsEmail[which]);
            if (contact != null) {
                Uri emailUri = contact.emailAddressUri();
                if (emailUri != null) {
                    VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Entrou em contato com a marca", VETLogContentDetail.Email.getRawValue());

                    // ACTION_SENDTO is aimed at the contact's URI, and the chooser lets the user
                    // pick the app. The subject joins the app name and the company name.
                    final Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Contato " + getResources().getString(R.string.app_name) + " - " + drugCompany.getDrugCompanyName());
                    startActivity(Intent.createChooser(intent, "Enviar e-mail com:"));
                }
            }
        });

        // The empty handler means the cancel button only dismisses the dialog.
        builder.setNegativeButton(R.string.kDefaultCancelButton, (dialog, which) -> {
        });

        builder.create();
        builder.show();
    }

    /**
     * Show the website option details
     */
    private void showWebsiteOptionsDialog() {

        VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Visualizou contato da Marca", VETLogContentDetail.Website.getRawValue());

        VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, drugCompany,
                contentForTracker.getRawValue(), String.valueOf(drugCompany.getDrugCompanyId()),
                VETLogContentDetail.Website.getRawValue(), contentDetailForTracker.getRawValue(), null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecione o endereço");
        builder.setItems(contactOptionsWebsite, (dialog, which) -> {
            // Website and video choices both open in a Custom Tab with a null page name, so
            // VetSmartCustomTab logs no page view for them.
            CDDrugCompanyContact contact = contactDictionaryData.get(ID_WEBSITE + ":" + contactOptionsWebsite[which]);
            if (contact != null) {
                Uri webUri = contact.websiteAddressUri();
                if (webUri != null) {
                    VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Entrou em contato com a marca", VETLogContentDetail.Website.getRawValue());
                    VetSmartCustomTab.open(CompanyActivity.this, webUri, null);
                }
            }
        });

        builder.setNegativeButton(R.string.kDefaultCancelButton, (dialog, which) -> {
        });

        builder.create();
        builder.show();
    }

    /**
     * Show the video option dialog contacts
     */
    private void showVideoOptionsDialog() {

        // Logged under InstitutionalVideo, which keeps these contact videos apart from the Videos
        // content row handled by CompanyDetailContentActivity.
        VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Visualizou contato da Marca", VETLogContentDetail.InstitutionalVideo.getRawValue());

        VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, drugCompany, contentForTracker.getRawValue(), String.valueOf(drugCompany.getDrugCompanyId()), VETLogContentDetail.InstitutionalVideo.getRawValue(), contentDetailForTracker.getRawValue(), null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecione o vídeo");
        builder.setItems(contactOptionsVideo, (dialog, which) -> {
            CDDrugCompanyContact contact = contactDictionaryData.get(ID_VIDEO + ":" + contactOptionsVideo[which]);
            if (contact != null) {
                Uri videoUri = contact.videoAddressUri();
                if (videoUri != null) {
                    VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Entrou em contato com a marca", VETLogContentDetail.InstitutionalVideo.getRawValue());
                    VetSmartCustomTab.open(CompanyActivity.this, videoUri, null);
                }
            }
        });

        builder.setNegativeButton(R.string.kDefaultCancelButton, (dialog, which) -> {
        });

        builder.create();
        builder.show();
    }

    /**
     * Show the phone contact dialogs
     */private void showPhoneOptionsDialog() {
        VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Visualizou contato da Marca", VETLogContentDetail.Phone.getRawValue());

        VETTracker.Companion.trackDrugCompanyAction(VETLogAction.Accessed, drugCompany, contentForTracker.getRawValue(), String.valueOf(drugCompany.getDrugCompanyId()), VETLogContentDetail.Phone.getRawValue(), contentDetailForTracker.getRawValue(), null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecione o telefone");
        builder.setItems(contactOptionsPhone, (dialog, which) -> {
            // On a device without telephony the tap is ignored: nothing is logged and no call is
            // attempted.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                CDDrugCompanyContact contact = contactDictionaryData.get(ID_PHONE + ":" + contactOptionsPhone[which]);
                if (contact != null) {
                    Uri phoneNumber = contact.phoneNumberUri();
                    if (phoneNumber != null) {
                        VETAnalytics.logEvent(VETLogCategory.CompanyContact, "Entrou em contato com a marca", VETLogContentDetail.Phone.getRawValue());
                        // The contact event is logged before the permission check, so it is
                        // counted even if the call permission is then denied.
                        checkPermissionAndCallPhoneNumber(phoneNumber);
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.kDefaultCancelButton, (dialog, which) -> {
        });

        builder.create();
        builder.show();
    }

    /**
     * Request the call permission and call the phone number
     */
    private void checkPermissionAndCallPhoneNumber(final Uri phoneNumber) {
        // Dexter reports the outcome through this listener. A grant places the call directly with
        // ACTION_CALL, and a denial shows a short toast. A rationale request continues straight to
        // the system prompt without extra explanation.
        PermissionListener callPhonePermission = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                final Intent intent = new Intent(Intent.ACTION_CALL, phoneNumber);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(getApplicationContext(), "O Vetsmart não tem permissão para acessar o aplicativo Telefone.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };

        // If CALL_PHONE is already granted, Dexter calls onPermissionGranted right away; otherwise
        // the system permission prompt appears first.
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(callPhonePermission)
                .check();
    }
}
