/*
 * Binds CampaignBannerSlotRow items of a mixed-type RecyclerView list to a tappable cell that
 * shows one auto-sized title. The holder caches the root and title views at creation. Each bind
 * sets the click handler and the title for the row at that position.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignBannerSlotRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignBannerSlotRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public CampaignBannerSlotRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof CampaignBannerSlotRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_campaign_banner_slot_row, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<Object> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads
    )
    {
        ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;
        CampaignBannerSlotRow bannerRow = (CampaignBannerSlotRow) items.get(position);
        if (bannerRow != null) {
            // With no listener or no id, the handler from a previously bound row is removed, so
            // the cell ignores taps.
            if (this.listener != null && bannerRow.getId() != null) {
                viewHolder.cell_root.setOnClickListener((v) -> {
                    this.listener.onClick(bannerRow);
                });
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }
            if (bannerRow.getTitle() != null) {
                viewHolder.titleText.setText(bannerRow.getTitle());
                // Uniform auto-sizing scales the text within the default size range to fit the
                // view's bounds. It is applied on each bind, after the text is set.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(viewHolder.titleText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                viewHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                // A null title collapses the view with GONE; an empty string keeps it visible.
                viewHolder.titleText.setVisibility(View.GONE);
            }
        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        TextView titleText;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }
}
