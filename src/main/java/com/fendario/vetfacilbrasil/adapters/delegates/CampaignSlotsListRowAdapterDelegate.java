/*
 * Binds a CampaignSlotsListRow as a horizontally scrolling nested list. The parent delegate
 * adapter sends items of that type here. On each bind, onBindViewHolder gives the nested
 * RecyclerView a horizontal LinearLayoutManager and a new AllRecyclerViewAdapter over the entry's
 * rows. It also passes item callbacks from that adapter to the listener given to the constructor.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignSlotsListRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignSlotsListRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public CampaignSlotsListRowAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof CampaignSlotsListRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CampaignSlotsListRowAdapterDelegate.ViewHolder(inflater.inflate(R.layout.layout_campaign_slots_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        CampaignSlotsListRowAdapterDelegate.ViewHolder viewHolder = (CampaignSlotsListRowAdapterDelegate.ViewHolder) holder;
        CampaignSlotsListRow rowItem = (CampaignSlotsListRow) items.get(position);
        // Both the entry and its rows must be non-null; otherwise this bind leaves the nested
        // RecyclerView as an earlier bind set it.
        if (rowItem != null && rowItem.getRows() != null) {
            // Tells RecyclerView that changes to the adapter's contents do not change its own
            // size, so it can skip measuring itself again when items change.
            viewHolder.recyclerview.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(viewHolder.recyclerview.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // HORIZONTAL with reverseLayout false puts the slots in one row, first item at the
            // start edge.
            viewHolder.recyclerview.setLayoutManager(mLayoutManager);
            AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter((Activity) viewHolder.recyclerview.getContext(), rowItem.getRows(), item -> {
                // A null listener turns taps on slots into no-ops instead of failing.
                if (listener != null) {
                    listener.onClick(item);
                }
            });

            viewHolder.recyclerview.setAdapter(adapter);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View cell_root;
        RecyclerView recyclerview;

        /**
         * Looks the child views up once per inflated row so binds can reuse them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
