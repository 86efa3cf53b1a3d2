/*
 * Shows the detail screen for one breed. onCreate reads the breed id that createIntent stored,
 * loads the CDBreed and then calls setup. setup fills a header with an image card and labelled
 * rows taken from BreedDetailContentHeader, and it builds a list of category rows from
 * BreedDetailContentType. Each header entry is shown, and each row enabled, according to that
 * enum's hasDataToBeDisplayed check against the loaded breed. Tapping a category row opens
 * BreedDetailContentActivity with the row's content type, the breed id and this screen's tracker
 * values. The breed must be loaded before setup runs, because every add helper reads it.
 */
package com.fendario.vetfacilbrasil.breeds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.datamodel.CDBreed;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.ui.LabelText;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BreedDetailActivity extends DefaultActivity {

    /**
     * Stays 0 when the intent carries no extras, and that 0 is still passed to CDBreed.loadWithId.
     */
    private int itemId = 0;
    /**
     * Set once in onCreate and read by every header and menu helper; setup calls methods on it
     * without a null check.
     */
    private CDBreed breed;
    /**
     * Category rows appended by addMenuItem and handed to the adapter; nothing clears it, so
     * running setup twice would duplicate the rows.
     */
    private final ArrayList<Object> listMenu = new ArrayList<>();

    /**
     * The extra key must match the "ARG_ITEM_ID" key read back in onCreate.
     */
    public static Intent createIntent(Context context, int idBreed) {
        Intent intent = new Intent(context, BreedDetailActivity.class);
        intent.putExtra("ARG_ITEM_ID", idBreed);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back from a content screen logs
        // another page view.
        logPageView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breed_detail);

        readArgsTrackerParameters();
        // Breed defaults are used only when the launching intent supplied no tracker content.
        if(contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Breed;
            contentDetailForTracker = VETLogContentDetail.Home;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            itemId = extras.getInt("ARG_ITEM_ID");
        }

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.toolbar_breeds_detail));
        }

        // Get data info
        breed = CDBreed.loadWithId(itemId);

        // Setup view
        setup();

    }

    /**
     * The breed name goes into the title view directly rather than through the header enum. Header
     * rows appear in call order: image, size, weight, height, exercise needs, temper, tamability,
     * productivity. Each helper checks the breed first, so an empty field leaves no gap.
     */
    private void setup() {
        ViewGroup header = findViewById(R.id.header);
        TextView title = findViewById(R.id.tv_title);
        title.setText(breed.getItemName());

        // image
        addCardImage(header, BreedDetailContentHeader.headerImage);
        addHeaderItem(header, BreedDetailContentHeader.headerSize);
        addHeaderItem(header, BreedDetailContentHeader.headerWeight);
        addHeaderItem(header, BreedDetailContentHeader.headerHeight);
        addHeaderItem(header, BreedDetailContentHeader.headerExerciseNeeds);
        addHeaderItem(header, BreedDetailContentHeader.headerTemper);
        addHeaderItem(header, BreedDetailContentHeader.headerTamability);
        addHeaderItem(header, BreedDetailContentHeader.headerProductivity);

        // Menu adapter
        addMenuItem(BreedDetailContentType.categoryIntroduction);
        addMenuItem(BreedDetailContentType.categoryGeneralFeatures);
        addMenuItem(BreedDetailContentType.categoryBehaviorAndCare);
        // Exactly one of the management or predisposition categories is added, keeping five rows.
        // BreedDetailContentActivity.setupViewPager makes the same choice, so the tapped category
        // has a matching page.
        if(VETAppControl.isVetSmartBE()) addMenuItem(BreedDetailContentType.categoryManagement);
        else addMenuItem(BreedDetailContentType.categoryPredispositionToDiseases);
        addMenuItem(BreedDetailContentType.categoryBibliographicReferences);
        // Only a DefaultVerticalRow whose id is non-null and maps back to a BreedDetailContentType
        // starts the content screen. The id string is passed on unchanged as the content type.
        AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(BreedDetailActivity.this, listMenu , (item) -> {
            if (item instanceof DefaultVerticalRow) {
                DefaultVerticalRow itemRow = (DefaultVerticalRow) item;
                if (itemRow.getId() != null) {
                    BreedDetailContentType iOS = BreedDetailContentType.getPDContentTypeFromValue(itemRow.getId());
                    if (iOS != null) {
                        Intent itemIntent = BreedDetailContentActivity.createIntent(getBaseContext(), itemRow.getId(), itemId);
                        // Forwarding this screen's tracker values means the content screen keeps
                        // them instead of applying its own defaults.
                        setArgsTrackerParametersForIntent(itemIntent, contentForTracker, contentDetailForTracker);
                        startActivity(itemIntent);
                    }
                }
            }
        });

        // RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(BreedDetailActivity.this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Adds the card only when headerImage finds a non-empty getItemImageURL, but the image loaded
     * into it comes from getFinalItemImageUri.
     */
    private void addCardImage(ViewGroup header, BreedDetailContentHeader headerItem) {
        if (headerItem.hasDataToBeDisplayed(breed)) {
            CardView cardView = new CardView(BreedDetailActivity.this);

            cardView.setElevation(VETUtil.dpToPx(1));
            cardView.setRadius(VETUtil.dpToPx(4));
            cardView.setCardElevation(VETUtil.dpToPx(1));

            // If parsing throws, the exception is swallowed and the card keeps its default
            // background.
            try {
                cardView.setCardBackgroundColor(Color.parseColor("#FFC6D6C3"));
            } catch (Exception e) {
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 16dp above the card and 8dp below it; no side margins.
            layoutParams.setMargins(0, VETUtil.dpToPx(16), 0, VETUtil.dpToPx(8));

            cardView.setLayoutParams(layoutParams);

            final ImageView imageView = new ImageView(BreedDetailActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The card goes into the header before the image view goes into the card. Glide then
            // fills the image view asynchronously, after setup returns.
            header.addView(cardView);
            cardView.addView(imageView);
            Glide.with(BreedDetailActivity.this).load(breed.getFinalItemImageUri()).into(imageView);
        }
    }

    /**
     * Adds one LabelText built from the enum's label and value, with false as its last argument;
     * it adds nothing when the value is empty.
     */
    private void addHeaderItem(ViewGroup header, BreedDetailContentHeader headerItem) {
        if (headerItem.hasDataToBeDisplayed(breed)) {
            header.addView(new LabelText(BreedDetailActivity.this, headerItem.getLabel(breed), headerItem.getData(breed), false));
        }
    }

    /**
     * Unlike the header helpers, every category gets a row; a category without data is marked
     * disabled instead of being left out. The content-type string becomes the row id that the
     * click handler maps back.
     */
    private void addMenuItem(BreedDetailContentType item) {
        DefaultVerticalRow menu = new DefaultVerticalRow(item.getPDContentType(), item.getName(), item.getImageName(), "left");
        menu.setDisabled(!item.hasDataToBeDisplayed(breed));
        listMenu.add(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this activity, returning to whatever screen lies beneath
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
