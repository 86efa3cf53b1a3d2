/*
 * Lists the drug products related to an item and opens a tapped drug's page. build takes only
 * relation groups named exactly Produtos, loads each member as a drug, and turns those that load
 * into image, title and ingredient rows. A tap parses the row's id back to an integer and opens
 * that item's URL, passing the source item and tracking values along.
 */
package com.fendario.vetfacilbrasil.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitleDescription;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.datamodel.pojo.CDItemRelationGroup;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.List;

public class RelatedDrugItemsView extends BannerViewRecyclerView {

    public RelatedDrugItemsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void build(Activity context, CDItem item, VETLogContent contentToTracker, VETLogContentDetail contentDetail) {
        List rows = new ArrayList<>();
        for (CDItemRelationGroup rg : item.getItemRelationsGroupedAndSortedByNameArray()) {
            // The name check is case-sensitive; groups with any other name or a null name are
            // ignored, and several matching groups each add their drugs.
            if (rg.getName() != null && rg.getName().equals("Produtos")) {
                for (CDItem drug : rg.getItems()) {
                    CDDrug loadedDrug = CDDrug.loadWithId(drug.getItemId().intValue());
                    // Members that do not load as a drug are skipped, so the list may be shorter
                    // than the group.
                    if (loadedDrug != null) {
                        rows.add(new DynamicContentItemListImageTitleDescription(null, loadedDrug.getItemId().toString(), loadedDrug.getItemName(), loadedDrug.getListOfActiveIngredientsWithoutLinks(), loadedDrug.getFinalMainProductImageUri()));
                    }
                }
            }
        }

        AllRecyclerViewAdapter allRecyclerViewAdapter = new AllRecyclerViewAdapter(context, rows, rowSelected -> {
            if (rowSelected instanceof DynamicContentItemListImageTitleDescription) {
                DynamicContentItemListImageTitleDescription row = (DynamicContentItemListImageTitleDescription) rowSelected;
                if (row.getId() != null) {
                    // The id was stored as a string when the row was built, so it is parsed back
                    // here.
                    int itemId = VETUtil.getIntegerFromString(row.getId());
                    VETUrlManager.openUrlData(VETUrlData.Companion.createWithContentURL(VETUrlData.Companion.uriForItemId(itemId)), getContext(), contentToTracker.getRawValue(), item.getItemId().toString(), contentDetail.getRawValue());
                }
            }
        });
        setAdapter(allRecyclerViewAdapter);
    }
}
