/*
 * Binds CampaignProductWithImageRow items of a mixed-type RecyclerView list to a cell with a name,
 * an optional subtitle and an optional image card, all read from the row's slot. Each bind first
 * hides all three parts and then shows only the parts the slot fills, so a reused holder never
 * keeps parts from the row it showed before. Taps send the row to the listener when the slot has a
 * content URL.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignProductWithImageRow;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignPAWithImageRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public CampaignPAWithImageRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof CampaignProductWithImageRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_campaign_product_image_row, parent, false));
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
        CampaignProductWithImageRow row = (CampaignProductWithImageRow) items.get(position);
        if (row != null) {
            // Whether the cell is clickable depends on the slot's content URL rather than on an
            // id. getSlot() is dereferenced with no check, so every row bound here must carry a
            // slot.
            if (this.listener != null && row.getSlot().getContentURL() != null) {
                viewHolder.cell_root.setOnClickListener((v) -> {
                    this.listener.onClick(row);
                });
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }

            // Resetting all three parts to GONE first lets each check below only turn parts on.
            viewHolder.primaryText.setVisibility(View.GONE);
            viewHolder.secondaryText.setVisibility(View.GONE);
            viewHolder.cardImage.setVisibility(View.GONE);

            if (row.getSlot().getSlotName() != null) {
                viewHolder.primaryText.setText(row.getSlot().getSlotName());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            }
            // TextUtils.isEmpty also returns true for null, so the subtitle shows only when it has
            // at least one character.
            if (row.getSlot().getSlotSubtitle() != null && !TextUtils.isEmpty(row.getSlot().getSlotSubtitle())) {
                viewHolder.secondaryText.setText(row.getSlot().getSlotSubtitle());
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
            }
            // Only a non-empty URL loads an image and reveals its card. Otherwise the card stays
            // hidden from the reset above, while the ImageView inside it keeps whatever it held
            // before.
            if (row.getSlot().getSlotImageURL() != null && !TextUtils.isEmpty(row.getSlot().getSlotImageURL())) {
                Glide.with(viewHolder.imageView.getContext())
                        .load(row.getSlot().getSlotImageURL())
                        .into(viewHolder.imageView);

                viewHolder.cardImage.setVisibility(View.VISIBLE);
            }


        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        TextView primaryText;
        TextView secondaryText;
        ImageView imageView;
        /**
         * The card that wraps imageView; its visibility, not the image view's, decides whether the
         * picture is seen.
         */
        CardView cardImage;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            primaryText = itemView.findViewById(R.id.primaryText);
            secondaryText = itemView.findViewById(R.id.secondaryText);
            imageView = itemView.findViewById(R.id.imageView);
            cardImage = itemView.findViewById(R.id.cardImage);
        }
    }
}
