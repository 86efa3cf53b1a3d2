/*
 * Shows one drug company's showroom: a header with logo, contact buttons and like-and-share
 * controls, above a list that switches between the company's products (grouped into titled grids)
 * and its documents. onCreate loads the company from the id extra, sizes and adds the header, and
 * builds the list adapter. When a company was found, it then calls populateDrugCompanyData, which
 * fills both item lists, wires the header and pushes the first list to the adapter. The two lists
 * are activity fields; refreshContentBasedOnViewType points the adapter at one of them, and it is
 * called from the segmented buttons and from orientation changes, which also change the grid
 * column count through isLandscape. Contact buttons open dialogs whose labels are looked up in a
 * shared map to find the contact to call, mail or open, while taps on products or documents open
 * the item through VETUrlManager.
 */
package com.fendario.vetfacilbrasil.showroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.fendario.BSGridView;
import com.fendario.vetfacilbrasil.fendario.BSString;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;
import com.fendario.vetfacilbrasil.common.DefaultListItemSection;
import com.fendario.vetfacilbrasil.common.LikeAndShareLayout;
import com.fendario.vetfacilbrasil.common.Util;
import com.fendario.vetfacilbrasil.datamodel.CDDocument;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassification;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompanyContact;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.parse.DrugCompanyLikeControl;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * An activity representing a single ShowroomListDetail item.
 *
 */
public class ShowroomDetailActivity extends DefaultActionBarActivity {

    private static final String TAG = ShowroomDetailActivity.class.getSimpleName();

    /**
     * Tracks the current orientation. It is set in onCreate and onConfigurationChanged and read by
     * the list adapter, which uses five grid columns on a landscape tablet and three otherwise.
     */
    public boolean isLandscape = false;

    /**
     * The intent extra key for the company id.
     */
    public static final String ARG_COMPANY_ID = "company_id";

    /**
     * Segmented control views states
     */
    public enum ViewType {
        /**
         * Which list the adapter shows. ViewTypeProducts is the starting state and is set again
         * whenever the products button is tapped.
         */
        ViewTypeProducts(0), ViewTypeDocuments(1);

        /**
         * Fixed index of each state: 0 for products and 1 for documents, returned by getType.
         */
        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * The company model no longer carries showroom colors (hex without "#"), so none is applied
     * and the default colors stay.
     */
    private static final String NO_SHOWROOM_COLOR = null;

    /**
     * Inflated in onCreate and added to the ListView. populateDrugCompanyData later finds the
     * background, logo, contact buttons and segmented control inside it, so it must exist before
     * that call.
     */
    private FrameLayout listHeader;
    /**
     * Null when the intent has no positive company id or the load returns nothing. Each
     * company-dependent step checks this before running.
     */
    private CDDrugCompany mDrugCompany;
    private LikeAndShareLayout layoutLikeAndShare;
    /**
     * Rows for the products view: a section title followed by one grid row per section. The
     * adapter is built on this same instance, so filling it in place later in onCreate shows
     * without swapping lists.
     */
    private ArrayList<DefaultListItem> productsListViewItems = new ArrayList<DefaultListItem>();
    /**
     * Rows for the documents view: one section title, then one entry per document, each keyed by
     * the document id as text.
     */
    private ArrayList<DefaultListItem> documentsListViewItems = new ArrayList<DefaultListItem>();
    /**
     * Maps each contact's formatted name, as shown in a dialog, to that contact. All three dialogs
     * share it, so a name repeated across phone, e-mail or website contacts keeps only the contact
     * put last.
     */
    private HashMap<String, CDDrugCompanyContact> contactDictionaryData = new HashMap<String, CDDrugCompanyContact>();
    /**
     * Dialog labels, in the same order as the contact lists they came from, so a tapped index
     * gives a label and the label gives the contact through contactDictionaryData. Each array
     * keeps its previous value (null the first time) when its contact list is unavailable or
     * empty.
     */
    private CharSequence[] contactOptionsPhone, contactOptionsEmail, contactOptionsWebsite;
    private ShowroomAdapterListItems adapter;
    /**
     * Starts on products and is changed only by the segmented buttons.
     */
    private ViewType currentViewType = ViewType.ViewTypeProducts;

    /*
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Log the page view
        if (mDrugCompany != null) {

            // Logged on every start, so coming back to this screen logs another page view. onStart
            // follows onCreate, so the company has already been loaded; nothing is logged when it
            // is null.
            VetFacilLogs.getInstance().logPageView("Marca", mDrugCompany);
        }
    }

    /**
     * Builds the screen in a fixed order: load the company, choose section colors, add the sized
     * header, wire like-and-share, create the adapter, then populate. populateDrugCompanyData must
     * run after the adapter exists because it can call refreshContentBasedOnViewType, which uses
     * the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showroom_detail_activity);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Default action bar color. populateDrugCompanyData replaces it only when a showroom color
        // is set.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));

        //mark current orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            // Any orientation other than portrait, including undefined, counts as landscape here.
            // onConfigurationChanged, by contrast, changes the flag only for an explicit portrait
            // or landscape.
            isLandscape = true;
        }

        // Intent detection and argument parsing block
        int companyId = getIntent().getIntExtra(ARG_COMPANY_ID, 0);

        // A missing extra reads as 0. Zero or negative ids skip the load, leaving mDrugCompany
        // null, the list empty and the header as inflated.
        if (companyId > 0) {
            mDrugCompany = CDDrugCompany.loadWithId(companyId);
        }

        // Apply template related colors to the inner sections
        int sectionHeaderInnerColor = getResources().getColor(R.color.kDefaultTableSectionInnerColorDrug);
        // These two colors are handed to the adapter for section headers. With no showroom color
        // they remain the default inner color and white text.
        int sectionHeaderFontColor = getResources().getColor(R.color.kDefaultTextColorWhite);

        if (mDrugCompany != null) {

            if (!TextUtils.isEmpty(NO_SHOWROOM_COLOR)) {
                sectionHeaderInnerColor = Color.parseColor("#" + NO_SHOWROOM_COLOR);
            }

            if (!TextUtils.isEmpty(NO_SHOWROOM_COLOR)) {
                sectionHeaderFontColor = Color.parseColor("#" + NO_SHOWROOM_COLOR);
            }
        }

        // Add header
        ListView lv = (ListView) findViewById(R.id.items_list);

        // The header is inflated with a null parent, so its root layout params from XML are
        // dropped; that is why they are set explicitly below.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);

        listHeader = (FrameLayout) inflater.inflate(R.layout.showroom_detail_list_header, null);

        // Calculate the header height
        int segmentedHeight = 0;
        // The extra 50 dp makes room for the products/documents buttons, which
        // populateDrugCompanyData shows only when the company has documents.
        if (mDrugCompany != null && mDrugCompany.getDocuments().size() > 0) {
            segmentedHeight = 50;
        }

        // Base header heights are in dp: 195 on phones and 285 on tablets.
        int maxHeight = 195;

        // try the biggest height if tablet
        if (Util.isTablet(getApplicationContext())) {
            maxHeight = 285;
        }

        DisplayMetrics display = getResources().getDisplayMetrics();
        // Converts dp to pixels. Example: a phone with documents at density 2.0 gives (195 + 50) *
        // 2 = 490 px; a tablet without documents at density 1.5 gives 285 * 1.5 = 427.5, truncated
        // to 427.
        maxHeight = (int) (((maxHeight + segmentedHeight) * display.density));

        // A ListView header needs AbsListView.LayoutParams. The header is added before setAdapter,
        // which older platform versions require for header views.
        listHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        lv.addHeaderView(listHeader);

        layoutLikeAndShare = (LikeAndShareLayout) findViewById(R.id.company_detail_like_and_share);
        // These callbacks only log analytics events with the company attached, and mDrugCompany
        // may be null in them if no company was loaded.
        layoutLikeAndShare.setOnLikeAndShareListener(new LikeAndShareLayout.OnLikeAndShareListener() {
            @Override
            public void onLike() {
                // logEvent: Social (custom)
                VetFacilLogs.getInstance().logEvent("Social", "Recomendou Marca", null, null, mDrugCompany, "Marca");
            }

            @Override
            public void onUnlike() {
                // logEvent: Social (custom)
                VetFacilLogs.getInstance().logEvent("Social", "Desrecomendou Marca", null, null,
                        mDrugCompany, "Marca");
            }

            @Override
            public void onShare() {
                // logEvent: Social (custom)
                VetFacilLogs.getInstance().logEvent("Social", "Clicou em Compartilhar Marca", null, null,
                        mDrugCompany, "Marca");
            }

            @Override
            public void onOpenSignup() {
                // logEvent: Navegação (custom)
                VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Login", "Via Recomendar Marca", null,
                        mDrugCompany, "Marca");
            }

            // okClicked tells which button closed the login prompt. The two events differ only in
            // their label, Login or Cancelar.
            @Override
            public void onSignupAlertReturn(boolean okClicked) {
                // logEvent: Mensagem (custom)
                if (okClicked) {

                    VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Marca",
                            "Login", null, mDrugCompany, "Marca");
                } else {

                    VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Marca",
                            "Cancelar", null, mDrugCompany, "Marca");
                }
            }
        });

        layoutLikeAndShare.setLikeAndShareContext(this);
        if (mDrugCompany != null) {
            // The like control needs the company id and the share content needs the model, so
            // without a company the layout gets only its context.
            layoutLikeAndShare.setLikeControl(new DrugCompanyLikeControl(this, mDrugCompany.getDrugCompanyId()));
            layoutLikeAndShare.setShareContent(mDrugCompany);
        }

        // Starts on the products list. Section headers get the default outer color plus the inner
        // and font colors chosen above.
        adapter = new ShowroomAdapterListItems(this, productsListViewItems, getResources().getColor(R.color.kDefaultTableSectionOuterColorDrug), sectionHeaderInnerColor, sectionHeaderFontColor) {
            @Override
            public void didSelectItemId(int itemId) {

                // Ids of 0 or less are ignored. Any other id becomes a content URL for that item,
                // which VETUrlManager opens with the source label Marca.
                if (itemId > 0) {
                    // Push the item view
                    VETUrlManager.openUrlData(VETUrlData.Companion.createWithContentURL(VETUrlData.Companion.uriForItemId(itemId)), getContext(), "Marca");
                }
            }
        };

        lv.setAdapter(adapter);

        if (mDrugCompany != null) {

            // Without a company this is skipped: both lists stay empty, contact buttons get no
            // listeners and the segmented control is left as inflated.
            populateDrugCompanyData();
        }
    }

    /**
     * The home button finishes the activity and reports the item as handled. The Marca Amiga item
     * logs and shows a popover over the root view but leaves result false, so the item is still
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();
            result = true;

        } else if (id == R.id.action_marca_amiga) {

            // logEvent: Navegação (custom)
            VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Popup Marca Amiga", "Via Bar Button da Marca",
                    null, mDrugCompany, "Marca");

            FrameLayout rootView = (FrameLayout) findViewById(R.id.root_view);

            ShowroomAbout.showMarcaAmigaPopover(ShowroomDetailActivity.this, rootView, null);
        }

        if (!result) {

            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_showroom, menu);
        // Returning true shows the menu inflated from menu_showroom.
        return true;
    }

    /**
     * Groups the company's drugs into titled sections and flattens them into productsListViewItems
     * as alternating title and grid rows. A highlighted drug also goes into a Destaques section
     * stored under key 0. Every drug goes into one section per classification plural name, so one
     * drug can appear in several grids. Sections are ordered by key and drugs inside each by name.
     */
    private void convertDrugCompanyProductsInSections() {

        ArrayList<CDDrug> listOfDrugs = new ArrayList<>(mDrugCompany.getDrugs());

        // Create temp sections
        HashMap<String, SectionDetailData> tempDictionary = new HashMap<String, SectionDetailData>();

        // Iterate over the items
        for (CDDrug drug : listOfDrugs) {

            // Boolean.TRUE.equals treats a null highlight flag as not highlighted without unboxing
            // it.
            if (Boolean.TRUE.equals(drug.getItemHighlight())) {

                // The fixed key 0 holds the highlights section. Its displayed title comes from the
                // SectionDetailData, not from the key.
                SectionDetailData tempSectionData = tempDictionary.get("0");

                if (tempSectionData == null) {
                    tempSectionData = new SectionDetailData("Destaques", new ArrayList<CDDrug>());
                }

                tempSectionData.sectionItems.add(drug);

                // For an existing section this stores the same object again; for a new one it adds
                // the section to the map.
                tempDictionary.put("0", tempSectionData);
            }

            ArrayList<CDDrugClassification> listOfDrugClassifications = new ArrayList<>(drug.getDrugClassifications());

            // Build the section dictionary
            for (CDDrugClassification drugClassification : listOfDrugClassifications) {

                // Grouping is by plural class name, so classifications that share a plural name
                // share one section.
                String drugClassName = drugClassification.getDrugClassType().getDrugClassNamePlural();

                SectionDetailData tempSectionData = tempDictionary.get(drugClassName);

                if (tempSectionData == null) {
                    tempSectionData = new SectionDetailData(drugClassName, new ArrayList<CDDrug>());
                }

                tempSectionData.sectionItems.add(drug);

                tempDictionary.put(drugClassName, tempSectionData);
            }
        }

        // Sort the section data alphabetically
        ArrayList<String> dictKeysArray = new ArrayList<String>(tempDictionary.keySet());
        // Orders the keys (the class names and 0) by comparing the strings returned by
        // BSString.removeAccents with String.compareTo, which compares character codes, so letter
        // case affects the order.
        Collections.sort(dictKeysArray, new StringCaseInsensitiveComparator());

        // Finally, build the final dictionary
        HashMap<String, SectionDetailData> sectionList = new HashMap<String, SectionDetailData>();

        // Re-keys the sections by sorted position (0, 1, 2 and so on) because a HashMap keeps no
        // order. The loop below reads them back by those indexes.
        for (int i = 0; i < dictKeysArray.size(); i++) {

            String key = dictKeysArray.get(i);

            SectionDetailData tempSectionData = tempDictionary.get(key);

            if (tempSectionData != null) {

                // Sorts each section's drugs in place by name, using the same accent-removing
                // comparison.
                Collections.sort(tempSectionData.sectionItems, new CDItemCaseInsensitiveComparator());

                sectionList.put(String.valueOf(i), tempSectionData);
            }
        }

        // Build the final list
        productsListViewItems.clear();

        // Example: drug A, highlighted with class X, and drug B with class Y give three sections,
        // Destaques [A], X [A] and Y [B]. Each yields a title row and one ShowroomListItemGroup
        // row, six rows in all. Clearing first lets repeated calls rebuild without duplicates.
        for (int i = 0; i < sectionList.keySet().size(); i++) {

            SectionDetailData tempSectionData = sectionList.get(String.valueOf(i));

            if (tempSectionData != null) {

                DefaultListItemSection section = new DefaultListItemSection(tempSectionData.sectionName);

                productsListViewItems.add(section);

                productsListViewItems.add(new ShowroomListItemGroup(tempSectionData.sectionItems));
            }
        }
    }

    /**
     * Rebuilds documentsListViewItems as one titled section holding every document sorted by name.
     * Each row's key is the document id as text, which the adapter parses back when the row is
     * tapped.
     */
    private void convertDrugCompanyDocumentsInSections() {

        // Get the initial state
        ArrayList<CDDocument> listOfDocuments = new ArrayList<>(mDrugCompany.getDocuments());

        // Create temp sections
        HashMap<String, SectionDetailData> tempDictionary = new HashMap<String, SectionDetailData>();

        // Clear list
        documentsListViewItems.clear();

        // The section title is added only when there is at least one document, so a company
        // without documents gets no title row.
        if (listOfDocuments.size() > 0) {

            // Single section, documents sorted by name
            Collections.sort(listOfDocuments, new CDItemCaseInsensitiveComparator());

            documentsListViewItems.add(new DefaultListItemSection("Incluídos Recentemente"));

            for (CDDocument document : listOfDocuments) {

                String listOfRelatedProducts = document.listOfRelatedItemsNames();

                // Documents without related item names use the two-argument entry, which sets no
                // subtitle. Otherwise the names become the row's subtitle.
                if (TextUtils.isEmpty(listOfRelatedProducts)) {

                    documentsListViewItems.add(new DefaultListItemEntry(String.valueOf(document.getItemId()), document.getItemName()));
                } else {

                    documentsListViewItems
                            .add(new DefaultListItemEntry(String.valueOf(document.getItemId()), document.getItemName(), listOfRelatedProducts));
                }
            }
        }
    }

    /**
     * Replaces the action bar logo, icon and title with tinted versions, but only when a showroom
     * color is set. It runs after the lists are built and on every view switch, and when the block
     * runs it needs mDrugCompany non-null for the title.
     */
    private void refreshActionBar() {

        // Apply to the action bar "tint color"
        if (!TextUtils.isEmpty(NO_SHOWROOM_COLOR)) {

            int showroomTintHexColor = Color.parseColor("#" + NO_SHOWROOM_COLOR);

            getSupportActionBar().setLogo(android.R.color.transparent);

            getSupportActionBar().setLogo(null);

            // Tint the icon image
            ImageView abIconImage = new ImageView(getApplicationContext());
            abIconImage.setImageResource(R.drawable.ic_menu_action_logo);
            abIconImage.setColorFilter(showroomTintHexColor);

            //Apply the image
            getSupportActionBar().setIcon(abIconImage.getDrawable());

            getSupportActionBar().setTitle("");
            TextView customTitle = new TextView(this);

            customTitle.setText(mDrugCompany.getDrugCompanyName());
            customTitle.setGravity(android.view.Gravity.CENTER_VERTICAL);
            customTitle.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            customTitle.setTextColor(showroomTintHexColor);

            getSupportActionBar().setDisplayShowCustomEnabled(true); //show custom title
            getSupportActionBar().setCustomView(customTitle, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Requires a non-null mDrugCompany and an existing listHeader and adapter. Fills both lists
     * first, then sets up the header in turn: background color, logo, contact buttons with their
     * dialog data, and finally the segmented control, which chooses the visible list.
     */
    private void populateDrugCompanyData() {

        // Build the products and documents lists
        convertDrugCompanyProductsInSections();
        convertDrugCompanyDocumentsInSections();

        // The action bar is dependent on the content viewType
        refreshActionBar();

        // The upper frame image view
        FrameLayout backgroundView = (FrameLayout) listHeader.findViewById(R.id.header_background);

        if (backgroundView != null) {

            // Apply header background color and darker color to action bar
            if (!TextUtils.isEmpty(NO_SHOWROOM_COLOR)) {

                int showroomHeaderHexColor = Color.parseColor("#" + NO_SHOWROOM_COLOR);

                backgroundView.setBackgroundColor(showroomHeaderHexColor);

                float red = (showroomHeaderHexColor >> 16) & 0xFF;
                float green = (showroomHeaderHexColor >> 8) & 0xFF;
                float blue = (showroomHeaderHexColor >> 0) & 0xFF;

                // Calculate the darker color
                int darkerShowroomHeaderHexColor = Color.rgb((int) Math.max(0, red - 15), (int) Math.max(0, green - 15), (int) Math.max(0, blue - 15));

                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(darkerShowroomHeaderHexColor));
            }
        }

        // Load the logo image
        ImageView drugCompanyLogoImageView = (ImageView) listHeader.findViewById(R.id.drug_company_logo);

        if (drugCompanyLogoImageView != null) {

            // The uri comes from getFinalCompanyImageUri. When present, Glide loads it into the
            // view asynchronously, with the request bound to the view's lifecycle.
            Uri imageUri = mDrugCompany.getFinalCompanyImageUri();

            // A null uri means there is no logo. INVISIBLE keeps the logo's space in the
            // header, unlike GONE.
            if (imageUri != null) {

                // Show logo
                drugCompanyLogoImageView.setVisibility(View.VISIBLE);

                // Apply the logo image
                Glide.with(drugCompanyLogoImageView).load(imageUri).into(drugCompanyLogoImageView);

            } else {

                // Hide logo
                drugCompanyLogoImageView.setVisibility(View.INVISIBLE);
            }
        }

        // Apply to the contact buttons the like-and-share button color (the company model has
        // no showroom colors any more)
        {

            // One color, kButtonColorLikeAndShare, tints the three contact buttons and is also
            // passed to the like-and-share controls below.
            int actionButtonsColor = getResources().getColor(R.color.kButtonColorLikeAndShare);

            ImageButton contactPhoneButton = (ImageButton) listHeader.findViewById(R.id.contact_phone_button);
            ImageButton contactMailButton = (ImageButton) listHeader.findViewById(R.id.contact_mail_button);
            ImageButton contactWebsiteButton = (ImageButton) listHeader.findViewById(R.id.contact_website_button);

            if (contactPhoneButton != null && contactMailButton != null && contactWebsiteButton != null) {

                contactPhoneButton.setColorFilter(actionButtonsColor);
                contactMailButton.setColorFilter(actionButtonsColor);
                contactWebsiteButton.setColorFilter(actionButtonsColor);
            }

            // Set actions for buttons
            contactPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Show options dialog
                    showPhoneOptionsDialog();
                }
            });

            contactMailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Show options dialog
                    showEmailOptionsDialog();
                }
            });

            contactWebsiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Show options dialog
                    showWebsiteOptionsDialog();
                }
            });

            // Clear list
            contactDictionaryData.clear();

            // Create the contact list for the dialog, if there is any available
            if (mDrugCompany.isPhoneContactAvailable()) {

                // Show button
                contactPhoneButton.setVisibility(View.VISIBLE);

                // When a phone contact is available, the button is shown and each formatted name
                // becomes both a dialog label and a key into contactDictionaryData. Otherwise the
                // button is hidden with GONE, so it takes no space in the header.
                ArrayList<CDDrugCompanyContact> contactArray = mDrugCompany.getListOfPhoneContact();

                if (contactArray.size() > 0) {

                    // Sized to the contact list, so label i belongs to contact i.
                    contactOptionsPhone = new CharSequence[contactArray.size()];

                    for (int i = 0; i < contactArray.size(); i++) {

                        CDDrugCompanyContact contact = contactArray.get(i);

                        String currentContactName = contact.formattedContactName();

                        contactOptionsPhone[i] = currentContactName;

                        // A repeated formatted name replaces the earlier entry, so both labels
                        // lead to the last contact with that name.
                        contactDictionaryData.put(currentContactName, contact);
                    }
                }

            } else {

                contactPhoneButton.setVisibility(View.GONE);
            }
            // Create the contact list for the dialog, if there is any available
            if (mDrugCompany.isEmailContactAvailable()) {

                // Show button
                contactMailButton.setVisibility(View.VISIBLE);

                // E-mail contacts follow the same pattern as phone contacts and write into the
                // same map.
                ArrayList<CDDrugCompanyContact> contactArray = mDrugCompany.getListOfEmailContact();

                if (contactArray.size() > 0) {

                    contactOptionsEmail = new CharSequence[contactArray.size()];

                    for (int i = 0; i < contactArray.size(); i++) {

                        CDDrugCompanyContact contact = contactArray.get(i);

                        String currentContactName = contact.formattedContactName();

                        contactOptionsEmail[i] = currentContactName;

                        contactDictionaryData.put(currentContactName, contact);
                    }
                }

            } else {

                contactMailButton.setVisibility(View.GONE);
            }
            // Create the contact list for the dialog, if there is any available
            if (mDrugCompany.isWebsiteContactAvailable()) {

                // Show button
                contactWebsiteButton.setVisibility(View.VISIBLE);

                // Website contacts follow the same pattern, so all three loops share the one
                // contactDictionaryData.
                ArrayList<CDDrugCompanyContact> contactArray = mDrugCompany.getListOfWebsiteContact();

                if (contactArray.size() > 0) {

                    contactOptionsWebsite = new CharSequence[contactArray.size()];

                    for (int i = 0; i < contactArray.size(); i++) {

                        CDDrugCompanyContact contact = contactArray.get(i);

                        String currentContactName = contact.formattedContactName();

                        contactOptionsWebsite[i] = currentContactName;

                        contactDictionaryData.put(currentContactName, contact);
                    }
                }

            } else {

                contactWebsiteButton.setVisibility(View.GONE);
            }

            if (layoutLikeAndShare != null) {

                // Passes a transparent background and the contact button color for both remaining
                // color arguments.
                layoutLikeAndShare.updateLikeAndShareColors(getResources().getColor(R.color.kDefaultTransparentColor), actionButtonsColor, actionButtonsColor);
            }
        }

        // Segmented control
        LinearLayout segmentedView = (LinearLayout) listHeader.findViewById(R.id.segmented_header);

        // The control is shown only when the company has documents, matching the 50 dp added to
        // the header height in onCreate. Without documents the list stays on products and nothing
        // can switch it.
        if (segmentedView != null) {

            // Hide segmented control header view if there is nothing about the documents associated with the products
            if (mDrugCompany.getDocuments().size() > 0) {

                // Show segmented control header view
                segmentedView.setVisibility(View.VISIBLE);

                // Find child view
                final Button segmentedProducts = (Button) listHeader.findViewById(R.id.segmented_products);
                final Button segmentedDocuments = (Button) listHeader.findViewById(R.id.segmented_documents);

                if (segmentedProducts != null && segmentedDocuments != null) {

                    // Both buttons get the same state-based background and text colors, so which
                    // one looks highlighted depends only on its selected flag.
                    changeColorOfSegmentedItem(segmentedProducts);
                    changeColorOfSegmentedItem(segmentedDocuments);

                    // Button callbacks
                    segmentedProducts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Update the highlighted button
                            segmentedProducts.setSelected(true);
                            segmentedDocuments.setSelected(false);

                            // The selected flags drive the state-list backgrounds; the view type
                            // then decides which list the adapter receives.
                            currentViewType = ViewType.ViewTypeProducts;

                            refreshContentBasedOnViewType();
                        }
                    });

                    segmentedDocuments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Update the highlighted button
                            segmentedProducts.setSelected(false);
                            segmentedDocuments.setSelected(true);

                            // Every tap pushes the list to the adapter again, even when documents
                            // are already showing.
                            currentViewType = ViewType.ViewTypeDocuments;

                            refreshContentBasedOnViewType();
                        }
                    });

                    // Set the initial state
                    segmentedProducts.setSelected(true);
                    segmentedDocuments.setSelected(false);

                    // The initial state is products, pushed to the adapter together with an action
                    // bar refresh.
                    refreshContentBasedOnViewType();
                }

            } else {

                // No documents, hide segmented control header view
                segmentedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Points the adapter at the list for currentViewType and refreshes the action bar. setObjects
     * calls notifyDataSetChanged, so the rows are rebuilt, which also applies a new column count
     * after a rotation. The adapter must already exist.
     */
    private void refreshContentBasedOnViewType() {

        // List data
        if (currentViewType == ViewType.ViewTypeProducts) {

            adapter.setObjects(productsListViewItems);
        } else {

            adapter.setObjects(documentsListViewItems);
        }

        // Reload actionbar
        refreshActionBar();
    }

    /**
     * Gives a segmented button a StateListDrawable background. When a showroom color is set, it
     * also adds a fill and stroke in that color and a state-based text color.
     */
    private void changeColorOfSegmentedItem(Button segmentedButton) {

        // First of all, take the drawables and apply a filter of color
        GradientDrawable selectedBackgroundDrawable =
                (GradientDrawable) getResources().getDrawable(R.drawable.button_background_showroom_selected);

        GradientDrawable unselectedBackgroundDrawable =
                (GradientDrawable) getResources().getDrawable(R.drawable.button_background_showroom_unselected);

        // Paint the backgrounds, if needed
        if (selectedBackgroundDrawable != null && unselectedBackgroundDrawable != null) {

            if (!TextUtils.isEmpty(NO_SHOWROOM_COLOR)) {

                int segmentedColor = Color.parseColor("#" + NO_SHOWROOM_COLOR);

                if (segmentedColor != 0) {

                    selectedBackgroundDrawable.setColor(segmentedColor);

                    int strokeWidth = Math.max(1, (int) (1 * getResources().getDisplayMetrics().density));
                    selectedBackgroundDrawable.setStroke(strokeWidth, segmentedColor);
                    unselectedBackgroundDrawable.setStroke(strokeWidth, segmentedColor);

                    // Create new color state list to write in the font
                    ColorStateList fontStates =
                            new ColorStateList(new int[][]{
                                    new int[]{android.R.attr.state_selected},
                                    new int[]{-android.R.attr.state_selected}
                            }, new int[]{
                                    getResources().getColor(R.color.kButtonTextColor),
                                    segmentedColor});

                    // Set the color to the font
                    segmentedButton.setTextColor(fontStates);
                }
            }
        }

        // Create state list for selected items
        StateListDrawable backgroundStates = new StateListDrawable();
        // The selected state is added first. A StateListDrawable uses the first state set that
        // matches, and the negated attribute matches any view that is not selected.
        backgroundStates.addState(new int[]{android.R.attr.state_selected}, selectedBackgroundDrawable);

        // Add state for unselected items
        backgroundStates.addState(new int[]{-android.R.attr.state_selected}, unselectedBackgroundDrawable);

        // Legacy support for older API levels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // setBackground exists from API 16 (Jelly Bean); earlier versions only have
            // setBackgroundDrawable.
            segmentedButton.setBackground(backgroundStates);
        } else {

            segmentedButton.setBackgroundDrawable(backgroundStates);
        }
    }

    /**
     * Grid adapter for one section's drugs. Each cell shows the drug image and short name, and a
     * tap reports the drug's item id through OnDidSelectGridItemId, which the list adapter
     * forwards to didSelectItemId.
     */
    public abstract class ImageAdapter extends BaseAdapter {

        private ArrayList<CDDrug> mDrugs;

        private Context mContext;
        private int mItemWidthHeight;

        public ImageAdapter(Context c, ArrayList<CDDrug> drugs, int itemWidthHeight) {
            mContext = c;
            mDrugs = drugs;
            mItemWidthHeight = itemWidthHeight;
        }

        public int getCount() {
            return mDrugs.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Returns 0 when no list is set. Otherwise it returns the item id of the drug at position,
         * so position must be in range.
         */
        public int getEntryIdForPosition(int position) {

            return (mDrugs == null ? 0 : mDrugs.get(position).getItemId());
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // Inflate content
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

            // A new view is inflated on every call; the incoming convertView is not reused.
            v = inflater.inflate(R.layout.showroom_detail_grid_item, null);

            if (v != null) {

                // Cell width is the size passed in and height is 1.09 times it, truncated.
                // Example: a 360 px cell is 392 px high (392.4 truncated).
                v.setLayoutParams(new AbsListView.LayoutParams(mItemWidthHeight, (int) ((float) mItemWidthHeight * 1.09f)));

                // Open the item on click
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // position is final and captured, so each listener reports the drug of the
                        // cell it was built for.
                        ImageAdapter.this.OnDidSelectGridItemId(getEntryIdForPosition(position));
                    }
                });

                CDDrug drug = mDrugs.get(position);

                if (drug != null) {

                    // Set the image
                    ImageView drugImageView = (ImageView) v.findViewById(R.id.item_image);

                    if (drugImageView != null) {

                        Uri imageUri = drug.getFinalMainProductImageUri();

                        // Without an image uri, the image view keeps whatever the layout gives it.
                        if (imageUri != null) {

                            Glide.with(drugImageView).load(imageUri).into(drugImageView);
                        }
                    }

                    TextView drugName = (TextView) v.findViewById(R.id.item_name);

                    if (drugName != null) {

                        drugName.setText(drug.getItemNameShort());
                    }
                }
            }

            return v;
        }

        /**
         * Implemented by the list adapter to forward grid taps.
         */
        public abstract void OnDidSelectGridItemId(int itemId);
    }

    /**
     * Row adapter for the showroom list, drawing three row kinds: section titles, product grids
     * and document entries. Both product and document taps end in didSelectItemId, which is
     * implemented in onCreate.
     */
    public abstract class ShowroomAdapterListItems extends ArrayAdapter<DefaultListItem> {

        private Context mContext;
        private ArrayList<DefaultListItem> items;
        private int sectionHeaderOuterColor, sectionHeaderInnerColor, sectionHeaderFontColor;

        public ShowroomAdapterListItems(Context context, ArrayList<DefaultListItem> items, int sectionHeaderOuterColor, int sectionHeaderInnerColor, int sectionHeaderFontColor) {
            // Resource 0 is passed because getView inflates its own layouts and never uses
            // ArrayAdapter's.
            super(context, 0, items);

            this.items = items;
            this.mContext = context;
            this.sectionHeaderOuterColor = sectionHeaderOuterColor;
            this.sectionHeaderInnerColor = sectionHeaderInnerColor;
            this.sectionHeaderFontColor = sectionHeaderFontColor;
        }

        /**
         * Only this class's items field is replaced. getCount and getView read that field, so they
         * follow the swap, while inherited methods such as getItem still see the list passed to
         * the constructor.
         */
        public void setObjects(ArrayList<DefaultListItem> items) {

            this.items = items;

            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return (items == null ? 0 : items.size());
        }

        /**
         * Casts the row to DefaultListItemEntry. It is called only from entry-row click listeners,
         * where that cast holds.
         */
        public String getEntryKeyForPosition(int position) {

            return (items == null ? "" : ((DefaultListItemEntry) items.get(position)).itemKey);
        }

        public abstract void didSelectItemId(int itemId);

        /**
         * Inflates a fresh layout for the row's kind on every call. The checks run in order:
         * isSection first, then ShowroomListItemGroup, then DefaultListItemEntry.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            DefaultListItem i = items.get(position);

            if (i != null) {

                LayoutInflater li = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

                if (i.isSection()) {

                    DefaultListItemSection si = (DefaultListItemSection) i;

                    v = li.inflate(R.layout.default_list_item_section, null);

                    // Restore the section view properties to his default state
                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    View sectionBackgroundOuterTop = v.findViewById(R.id.default_list_item_section_outer_background_top);
                    sectionBackgroundOuterTop.setBackgroundColor(sectionHeaderOuterColor);

                    View sectionBackgroundOuterBottom = v.findViewById(R.id.default_list_item_section_outer_background_bottom);
                    sectionBackgroundOuterBottom.setBackgroundColor(sectionHeaderOuterColor);

                    LinearLayout sectionBackgroundInner = (LinearLayout) v.findViewById(R.id.default_list_item_section_inner_background);
                    sectionBackgroundInner.setBackgroundColor(sectionHeaderInnerColor);

                    TextView sectionView = (TextView) v.findViewById(R.id.default_list_item_section_text);
                    sectionView.setTextColor(sectionHeaderFontColor);
                    sectionView.setText(si.getTitle());

                } else if (i instanceof ShowroomListItemGroup) {

                    ShowroomListItemGroup eg = (ShowroomListItemGroup) i;

                    v = li.inflate(R.layout.showroom_detail_list_item_group, null);

                    BSGridView gridView = (BSGridView) v.findViewById(R.id.showroom_list_item_entry_grid_view);

                    // Three columns on phones and on tablets in portrait; five only on a tablet in
                    // landscape, read from the activity's isLandscape.
                    int numberOfColumns = 3;
                    if (Util.isTablet(mContext)) {

                        if (isLandscape) {

                            numberOfColumns = 5;
                        } else {

                            numberOfColumns = 3;
                        }
                    }

                    gridView.setNumColumns(numberOfColumns);

                    DisplayMetrics display = mContext.getResources().getDisplayMetrics();

                    // Splits the screen width, minus the grid's horizontal padding, evenly across
                    // the columns; integer division drops the remainder. Example: 1080 px with 24
                    // px padding on each side and 3 columns gives (1080 - 48) / 3 = 344 px.
                    int gridItemSize = (display.widthPixels - gridView.getPaddingLeft() - gridView.getPaddingRight()) / numberOfColumns;

                    // Grid taps are forwarded to this adapter's didSelectItemId, so grid cells and
                    // document rows share one opening path.
                    gridView.setAdapter(new ImageAdapter(mContext, eg.objects, gridItemSize) {
                        @Override
                        public void OnDidSelectGridItemId(int itemId) {

                            didSelectItemId(itemId);
                        }
                    });

                    // Expand this view so that the scroll pane can take the rest of the screen
                    gridView.setExpanded(true);

                } else if (i instanceof DefaultListItemEntry) {

                    DefaultListItemEntry ei = (DefaultListItemEntry) i;

                    v = li.inflate(R.layout.showroom_detail_list_item, null);

                    TextView title = (TextView) v.findViewById(R.id.showroom_list_item_entry_title);
                    TextView subtitle = (TextView) v.findViewById(R.id.showroom_list_item_entry_subtitle);

                    if (ei.title != null) {

                        title.setVisibility(View.VISIBLE);
                        title.setText(ei.title);
                    } else {

                        title.setVisibility(View.GONE);
                    }

                    if (ei.subtitle != null) {

                        subtitle.setVisibility(View.VISIBLE);
                        subtitle.setText(ei.subtitle);
                    } else {

                        subtitle.setVisibility(View.GONE);
                    }

                    // Open the item on click
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The key holds the document id as text. A key that does not parse
                            // leaves itemId at 0, and the tap then does nothing.
                            String itemIdText = getEntryKeyForPosition(position);

                            int itemId = 0;
                            try {

                                itemId = Integer.parseInt(itemIdText);
                            } catch (NumberFormatException e) {}

                            if (itemId > 0) {

                                // Push the item view
                                didSelectItemId(itemId);
                            }
                        }
                    });
                }
            }

            return v;
        }
    }

    /**
     * List row holding a whole section's drugs, which the adapter draws as one expanded grid
     * rather than one row per drug. objects is the same list the section was sorted into.
     */
    public class ShowroomListItemGroup implements DefaultListItem {

        public final ArrayList<CDDrug> objects;

        public ShowroomListItemGroup(ArrayList<CDDrug> objects) {

            this.objects = objects;
        }

        /**
         * Not a section, so the adapter moves on to its instanceof check and draws a grid.
         */
        public boolean isSection() {

            return false;
        }
    }

    /**
     * Mutable pair of a section title and its drugs. It is filled while grouping and then sorted
     * in place.
     */
    public class SectionDetailData {

        public String sectionName;
        public ArrayList<CDDrug> sectionItems;

        public SectionDetailData(String sectionName, ArrayList<CDDrug> sectionItems) {

            this.sectionName = sectionName;
            this.sectionItems = sectionItems;
        }
    }

    /**
     * Orders section keys with String.compareTo on the strings from BSString.removeAccents. No
     * case folding is applied here, so letter case affects the order.
     */
    private class StringCaseInsensitiveComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {

            // Remove accents
            String o1String = BSString.removeAccents(lhs);
            String o2String = BSString.removeAccents(rhs);

            // Return
            return o1String.compareTo(o2String);
        }
    }

    /**
     * Orders items by getItemName in the same way. Used for the drugs in each section and for
     * documents.
     */
    private class CDItemCaseInsensitiveComparator implements Comparator<CDItem> {

        @Override
        public int compare(CDItem lhs, CDItem rhs) {

            // Remove accents
            String o1String = BSString.removeAccents(lhs.getItemName());
            String o2String = BSString.removeAccents(rhs.getItemName());

            // Return
            return o1String.compareTo(o2String);
        }
    }

    /**
     * Logs the view, then lists contactOptionsPhone. A tapped label is looked up in
     * contactDictionaryData and, only on devices with telephony, ACTION_CALL starts with the
     * contact's phone uri, which places the call directly rather than opening the dialer. Nothing
     * happens when the uri is null.
     */
    private void showPhoneOptionsDialog() {

        // logEvent: Contato Marca (custom)
        VetFacilLogs.getInstance().logEvent("Contato Marca", "Visualizou contato da Marca", "Telefone", null, mDrugCompany, "Marca");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle("Selecione o telefone");

        builder.setItems(contactOptionsPhone, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Verify if the device can make calls
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

                    // which indexes the same array given to setItems, so the tapped row yields its
                    // label and then the contact.
                    CDDrugCompanyContact contact = contactDictionaryData.get(contactOptionsPhone[which]);

                    if (contact != null) {

                        Uri phone = contact.phoneNumberUri();

                        if (phone != null) {

                            // Call the number
                            Intent callIntent = new Intent(Intent.ACTION_CALL, phone);

                            startActivity(callIntent);
                        }
                    }
                }
            }
        });

        // Cancel only closes the dialog; the empty listener is enough for the builder to add the
        // button.
        builder.setNegativeButton(R.string.kDefaultCancelButton, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Create and show the dialog
        builder.create();

        builder.show();
    }

    /**
     * Same flow for e-mail: the chosen contact's uri is sent with ACTION_SENDTO through a chooser,
     * with a prefilled subject.
     */
    private void showEmailOptionsDialog() {

        // logEvent: Contato Marca (custom)
        VetFacilLogs.getInstance().logEvent("Contato Marca", "Visualizou contato da Marca", "E-mail", null, mDrugCompany, "Marca");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle("Selecione o e-mail");

        builder.setItems(contactOptionsEmail, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                CDDrugCompanyContact contact = contactDictionaryData.get(contactOptionsEmail[which]);

                if (contact != null) {

                    Uri email = contact.emailAddressUri();

                    if (email != null) {

                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, email);
                        // The subject reads Contato, the app name, a dash and the company name, as
                        // in Contato <app> - <company>.
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contato " + getResources().getString(R.string.app_name) +
                                " - " + mDrugCompany.getDrugCompanyName());

                        startActivity(Intent.createChooser(emailIntent, "Enviar e-mail com:"));
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.kDefaultCancelButton, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Create and show the dialog
        builder.create();

        builder.show();
    }

    /**
     * Same flow for websites: the chosen contact's uri is opened with ACTION_VIEW through a
     * chooser.
     */
    private void showWebsiteOptionsDialog() {

        // logEvent: Contato Marca (custom)
        VetFacilLogs.getInstance().logEvent("Contato Marca", "Visualizou contato da Marca", "Website", null, mDrugCompany, "Marca");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle("Selecione o endereço");

        builder.setItems(contactOptionsWebsite, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                CDDrugCompanyContact contact = contactDictionaryData.get(contactOptionsWebsite[which]);

                if (contact != null) {

                    Uri website = contact.websiteAddressUri();

                    if (website != null) {

                        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, website);

                        startActivity(Intent.createChooser(websiteIntent, "Acessar endereço com:"));
                    }
                }
            }
        });

        builder.setNegativeButton(R.string.kDefaultCancelButton, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Create and show the dialog
        builder.create();

        builder.show();
    }

    /**
     * Runs when the activity handles a configuration change itself. Only an explicit landscape or
     * portrait updates the flag; the current list is then pushed to the adapter again so the grids
     * are rebuilt with the new column count.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //check any orientation changes
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }

        //force refresh the content
        refreshContentBasedOnViewType();
    }
}
