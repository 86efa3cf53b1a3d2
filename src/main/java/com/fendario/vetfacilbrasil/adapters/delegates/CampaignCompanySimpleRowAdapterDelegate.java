/*
 * Binds CampaignCompanySimpleRow items of a mixed-type RecyclerView list to a cell with a primary
 * line and a secondary line of text. It inflates layout_campaign_product_simple_row2 and caches
 * three views per holder. Each bind sets a click handler that returns the row to the listener,
 * then shows or hides each line of text.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignCompanySimpleRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignCompanySimpleRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public CampaignCompanySimpleRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof CampaignCompanySimpleRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_campaign_product_simple_row2, parent, false));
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
        CampaignCompanySimpleRow simpleRow = (CampaignCompanySimpleRow) items.get(position);
        if (simpleRow != null) {
            // The tap target is the whole cell. The handler is cleared when there is no listener
            // or no id, because recycled holders keep handlers from earlier rows.
            if (this.listener != null && simpleRow.getId() != null) {
                viewHolder.cell_root.setOnClickListener((v) -> {
                    this.listener.onClick(simpleRow);
                });
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }
            // The primary line is hidden only for null, so an empty string or the text "null" is
            // shown as it stands.
            if (simpleRow.getPrimaryText() != null) {
                viewHolder.primaryText.setText(simpleRow.getPrimaryText());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryText.setVisibility(View.GONE);
            }

            // The secondary line uses a stricter test: null, an empty string and the literal text
            // "null" all hide it, so a value of "null" is never displayed.
            if (simpleRow.getSecondaryText() != null && !simpleRow.getSecondaryText().isEmpty() && !simpleRow.getSecondaryText().equals("null")) {
                viewHolder.secondaryText.setText(simpleRow.getSecondaryText());
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.secondaryText.setVisibility(View.GONE);
            }

        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        TextView primaryText;
        TextView secondaryText;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            primaryText = itemView.findViewById(R.id.primaryText);
            secondaryText = itemView.findViewById(R.id.secondaryText);
        }
    }
}
