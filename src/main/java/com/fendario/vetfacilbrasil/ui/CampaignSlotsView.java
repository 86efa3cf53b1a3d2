/*
 * Builds a vertical list of a campaign's slots under an optional title from a CampaignPAListRow.
 * setup drops the slot that matches the current page, found either by item id or by the parsed
 * tracker content id, and wraps the remaining slots as CampaignProductWithImageRow items. It then
 * logs a Viewed event and installs an adapter whose click handler forwards the row, logs an
 * Accessed event and opens the slot's URL data.
 */
package com.fendario.vetfacilbrasil.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignPAListRow;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignProductWithImageRow;
import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.List;

public class CampaignSlotsView extends LinearLayout {
    TextView titleText;
    RecyclerView recyclerView;

    public CampaignSlotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.layout_slots, this);
        titleText = view.findViewById(R.id.titleText);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setup(CampaignPAListRow row, com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener listener) {
        // Without a campaign nothing is changed, so the previous title and adapter stay in place.
        if (row.getCampaign() != null) {
            if (row.getCampaign().getCampaignName() != null) {
                titleText.setText(row.getCampaign().getCampaignName());
                titleText.setVisibility(VISIBLE);
            } else {
                titleText.setVisibility(GONE);
            }

            ArrayList<Object> list = new ArrayList<>();
            ArrayList<CampaignSlot> slotArrayList = null;
            // When no item id is set, the current page is identified by its content id parsed as a
            // Uri.
            if (row.getCurrentItemId() == null) {
                Uri currentUri = null;
                // Any exception while parsing leaves currentUri null, so no slot rows are built
                // and the list is empty.
                try {
                    currentUri = Uri.parse(row.getContentIdForTracker());
                } catch (Exception exception) {
                }
                if (currentUri != null) {
                    List<CampaignSlot> slots = row.getCampaign().slotsWithoutCurrentUrl(currentUri);
                    if (slots != null) {
                        slotArrayList = new ArrayList<>(slots);
                    }
                }
            } else {
                List<CampaignSlot> slots = row.getCampaign().slotsWithoutCurrentItemId(row.getCurrentItemId());
                if (slots != null) {
                    slotArrayList = new ArrayList<>(slots);
                }
            }
            // A null slot list from either filter also leaves the list empty.
            if (slotArrayList != null) {
                for (CampaignSlot slot : slotArrayList) {
                    list.add(new CampaignProductWithImageRow(slot));
                }
            }

            // A Viewed event is logged on each setup call, with an empty string where the content
            // or detail value is null.
            VETTracker.Companion.trackCampaignAction(
                    VETLogAction.Viewed,
                    row.getCampaign(),
                    row.getContentForTracker() != null ? row.getContentForTracker().getRawValue() : "",
                    row.getContentIdForTracker(),
                    null,
                    row.getContentDetailForTracker() != null ? row.getContentDetailForTracker().getRawValue() : "",
                    null
            );

            // The adapter needs an Activity, so the view must have been inflated with an Activity
            // context.
            AllRecyclerViewAdapter allRecyclerViewAdapter = new AllRecyclerViewAdapter((Activity) recyclerView.getContext(), list, (row1) -> {
                // The listener may be null, and logging and opening the URL still happen.
                if (listener != null) {
                    listener.onClick(row1);
                }
                String content = row.getContentForTracker() != null ? row.getContentForTracker().getRawValue() : "";
                String contentDetail = row.getContentDetailForTracker() != null ? row.getContentDetailForTracker().getRawValue() : "";
                // The cast holds because the list built above contains only
                // CampaignProductWithImageRow items.
                CampaignProductWithImageRow campaignProductWithImageRow = (CampaignProductWithImageRow) row1;
                VETTracker.Companion.trackCampaignSlotAction(
                        VETLogAction.Accessed,
                        campaignProductWithImageRow.getSlot(),
                        content,
                        row.getContentIdForTracker(),
                        null,
                        contentDetail,
                        null
                );
                // Opening uses the same content, content id and detail values as the log entry
                // above.
                VETUrlManager.openUrlData(campaignProductWithImageRow.getSlot().getVetUrlData(), recyclerView.getContext(), content, row.getContentIdForTracker(), contentDetail);
            });
            recyclerView.setAdapter(allRecyclerViewAdapter);
        }
    }
}
