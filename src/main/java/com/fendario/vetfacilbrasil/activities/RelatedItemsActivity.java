/*
 * Shows the items related to one catalog item in a sectioned vertical list. onCreate reads the
 * item id from the launch intent, loads the item and splits its related items into buckets by type
 * id. It then flattens the buckets into one list of section headers, each followed by its rows,
 * which the adapter renders. Tapping a row opens that item's URL data through the URL manager,
 * tagged with the tracker content values set in onCreate and the id of the item whose relations
 * are listed.
 */
package com.fendario.vetfacilbrasil.activities;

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
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemsActivity extends DefaultActivity {

    /**
     * Extra key shared by createIntent and onCreate; both must use it for the id to arrive.
     */
    private static final String ARG_ITEM_ID = "id";
    /**
     * Flat adapter data: DefaultVerticalSection headers interleaved with the DefaultVerticalRow
     * entries that follow them, in display order.
     */
    private final List<Object> listAdapter = new ArrayList<>();
    private RecyclerView recyclerView;
    private CDItem cdItem;

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view each time the screen comes back to the foreground, not only when it is
        // first created.
        logPageView();
    }

    /**
     * The id is stored as an int extra and read back in onCreate, where it is passed to
     * CDItem.loadWithId.
     */
    public static Intent createIntent(Context context, int cdiItemId) {
        Intent intent = new Intent(context, RelatedItemsActivity.class);
        intent.putExtra(ARG_ITEM_ID, cdiItemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_recyclerview);

        // Parametros de contexto para o trackerCurrentContentDetail
        readArgsTrackerParameters();
        // readArgsTrackerParameters runs before this check; when no tracker content came with the
        // intent, the screen reports itself as the related-content list with no detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.RelatedContentList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.related_title));
        }

        // Without extras the id stays 0 and is still passed to loadWithId; if no item is found,
        // the method ends after the toolbar setup and no adapter is attached.
        int id = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getInt(ARG_ITEM_ID);
        }

        this.cdItem = CDItem.loadWithId(id);
        if (this.cdItem != null) {
            final ArrayList<CDItem> items = this.cdItem.getItemRelationsSortedByNameArray();
            ArrayList<CDItem> products = new ArrayList<>();
            ArrayList<CDItem> videos = new ArrayList<>();
            ArrayList<CDItem> studies = new ArrayList<>();
            ArrayList<CDItem> diseases = new ArrayList<>();
            ArrayList<CDItem> breeds = new ArrayList<>();
            ArrayList<CDItem> calculators = new ArrayList<>();

            // Each related item lands in at most one bucket by its type id, and items with ids
            // other than 1, 2, 5, 6, 8 and 9 are dropped. Buckets keep the order in which
            // getItemRelationsSortedByNameArray returned the items.
            for (CDItem item : items) {
                switch (item.getItemType().getItemTypeId()) {
                    case 1:
                        products.add(item);
                        break;
                    case 2:
                        calculators.add(item);
                        break;
                    case 5:
                        studies.add(item);
                        break;
                    case 6:
                        videos.add(item);
                        break;
                    case 8:
                        diseases.add(item);
                        break;
                    case 9:
                        breeds.add(item);
                        break;
                }
            }
            BSLog.v("RELATED", String.valueOf(items.size()));

            recyclerView = findViewById(R.id.recyclerview);
            // This class builds the data list once, before the adapter is set, and never changes
            // it afterwards.
            recyclerView.setHasFixedSize(true);

            // Usar um layout linear para o Recyclerview
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // Configura o Animator como padrao
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Adiciona os dados que serão carregados no RecyclerView
            if (products.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_products)));
                for (CDItem cditem : products) {
                    String subtitle = cditem.getItemName();
                    DefaultVerticalRow row = new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem.getKeywords(), cditem);
                    // The drug record is looked up by the item's own id; if none exists, the row
                    // gets no indicator.
                    CDDrug drug = CDDrug.loadWithId(cditem.getItemId().intValue());
                    if (drug != null) {
                        // The unavailable check comes first, so a drug that is unavailable and
                        // also from a company with a showroom shows only the unavailable image.
                        // getUnavailable returns a nullable Boolean, and null is treated as
                        // available.
                        if (drug.getUnavailable() != null && drug.getUnavailable()) {
                            row.setPrimaryTextIndicatorImage(CDDrug.getIndicatorUnavailableImage());
                        } else if (drug.getDrugCompany() != null && drug.getDrugCompany().getShowroomAvailable()) {
                            row.setPrimaryTextIndicatorImage(CDDrug.getIndicatorMarcaAmigaImage());
                        }
                    }
                    this.listAdapter.add(row);
                }
            }
            if (videos.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_videos)));
                for (CDItem cditem : videos) {
                    String subtitle = cditem.getItemName();
                    this.listAdapter.add(new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem.getKeywords(), cditem));
                }
            }
            if (studies.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_studies)));
                for (CDItem cditem : studies) {
                    String subtitle = cditem.getItemName();
                    this.listAdapter.add(new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem.getKeywords(), cditem));
                }
            }
            if (diseases.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_diseases)));
                for (CDItem cditem : diseases) {
                    String subtitle = cditem.getItemName();
                    this.listAdapter.add(new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem.getKeywords(), cditem));
                }
            }
            if (breeds.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_breeds)));
                for (CDItem cditem : breeds) {
                    String subtitle = cditem.getItemName();
                    this.listAdapter.add(new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem.getKeywords(), cditem));
                }
            }
            if (calculators.size() > 0) {
                this.listAdapter.add(new DefaultVerticalSection(getString(R.string.related_calculators)));
                for (CDItem cditem : calculators) {
                    String subtitle = cditem.getItemName();
                    // Calculator rows use the constructor without keywords, unlike the rows of
                    // every other section.
                    this.listAdapter.add(new DefaultVerticalRow(cditem.getItemId().toString(), subtitle, cditem));
                }
            }

            // Section headers also reach this callback; only rows that carry an item do anything.
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter(this, this.listAdapter, object -> {
                if (object instanceof DefaultVerticalRow) {
                    // PROCESSAR O CLICK DA ROW
                    DefaultVerticalRow default_row = (DefaultVerticalRow) object;
                    if (default_row.getItem() != null) {
                        CDItem cditem = default_row.getItem();

                        // Abre o VetUrlData selecionado
                        VETUrlManager.openUrlData(cditem.getVETUrlData(),
                                RelatedItemsActivity.this,
                                contentForTracker.getRawValue(),
                                cdItem.getItemId().toString(),
                                contentDetailForTracker.getRawValue());
                    }
                }
            });
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up/Home finishes this activity; other menu items fall through to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
