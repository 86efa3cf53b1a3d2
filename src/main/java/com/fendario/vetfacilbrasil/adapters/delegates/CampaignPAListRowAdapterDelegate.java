/*
 * Binds CampaignPAListRow items of a mixed-type RecyclerView list by handing the whole row and the
 * click listener to a CampaignSlotsView, which builds the row's content itself. The holder finds
 * that view once at creation. Each bind calls setup on it again with the row now at that position.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignPAListRow;
import com.fendario.vetfacilbrasil.ui.CampaignSlotsView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignPAListRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public CampaignPAListRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof CampaignPAListRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolder(inflater.inflate(R.layout.layout_campaign_pa_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<Object> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads
    )
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Unlike in the other delegates, the row is not checked or unpacked here; setup receives
        // it, and the possibly null listener, as given.
        CampaignPAListRow rows = (CampaignPAListRow) items.get(position);
        viewHolder.campaignSlotsView.setup(rows, this.listener);
    }

    static class ViewHolder
            extends RecyclerView.ViewHolder
    {

        /**
         * The single child view that renders the whole row, found by its id in
         * layout_campaign_pa_list_row.
         */
        CampaignSlotsView campaignSlotsView;

        ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            campaignSlotsView = itemView.findViewById(R.id.campaignSlotsView);
        }
    }
}
