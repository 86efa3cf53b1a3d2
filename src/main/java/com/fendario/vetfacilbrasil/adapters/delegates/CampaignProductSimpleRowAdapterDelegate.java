/*
 * Binds a two-line campaign product entry (CampaignProductSimpleRow) in the AdapterDelegates
 * setup. isForViewType claims those items, onCreateViewHolder inflates
 * layout_campaign_product_simple_row, and onBindViewHolder sets the click handler and the two text
 * lines. A tap passes the row object itself to the listener given to the constructor.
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
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignProductSimpleRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignProductSimpleRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public CampaignProductSimpleRowAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof CampaignProductSimpleRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CampaignProductSimpleRowAdapterDelegate.ViewHolderDefaultRow(inflater.inflate(R.layout.layout_campaign_product_simple_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        CampaignProductSimpleRowAdapterDelegate.ViewHolderDefaultRow viewHolder = (CampaignProductSimpleRowAdapterDelegate.ViewHolderDefaultRow) holder;

        CampaignProductSimpleRow row = (CampaignProductSimpleRow) items.get(position);
        if (row != null) {

            // The cell takes taps only when a listener exists and the row has an id; otherwise the
            // handler is removed, because a recycled holder may still carry the handler set for an
            // earlier row.
            if (listener != null && row.getId() != null) {
                viewHolder.cell_root.setOnClickListener(v -> listener.onClick(row));
            } else {
                viewHolder.cell_root.setOnClickListener(null);
                // setOnClickListener marks the view clickable even when given null, so
                // clickability is switched off after it; reversing the two calls would leave the
                // cell clickable.
                viewHolder.cell_root.setClickable(false);
            }

            if (row.getPrimaryText() != null) {
                viewHolder.primaryText.setText(row.getPrimaryText());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryText.setVisibility(View.GONE);
            }
            // The secondary line is hidden for null, an empty string or the literal text "null":
            // "" and "null" hide it, while "5 doses" is shown.
            if (row.getSecondaryText() != null && !row.getSecondaryText().isEmpty() && !row.getSecondaryText().equals("null")) {
                viewHolder.secondaryText.setText(row.getSecondaryText());
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.secondaryText.setVisibility(View.GONE);
            }


        }

    }


    static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
        View cell_root;
        TextView primaryText;
        TextView secondaryText;

        /**
         * Looks the child views up once per inflated row, so later binds reuse them.
         */
        ViewHolderDefaultRow(@NonNull View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            primaryText = itemView.findViewById(R.id.primaryText);
            secondaryText = itemView.findViewById(R.id.secondaryText);
        }
    }


}
