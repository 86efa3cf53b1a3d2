/*
 * Binds banner rows to an image card inside a RecyclerView whose list mixes row types, and this
 * delegate claims the positions that hold a BannerRow. onCreateViewHolder inflates the banner
 * layout once per holder and caches its views. onBindViewHolder then wires the click and sizes and
 * loads the image each time a holder is reused for a position. The card's width follows the screen
 * width and the size of the whole list, and its height is capped at a third of the screen height.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.BannerRow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class BannerRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    /**
     * Receives the BannerRow itself when a clickable banner is tapped; when null, no banner gets a
     * click handler.
     */
    private final OnClickListener listener;

    public BannerRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof BannerRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_banner_row, parent, false));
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
        BannerRow bannerRow = (BannerRow) items.get(position);
        if (bannerRow != null) {
            // Holders are recycled, so the else branch removes any handler left from an earlier
            // row; a banner without an id never reacts to taps.
            if (this.listener != null && bannerRow.getId() != null) {
                viewHolder.cell_root.setOnClickListener((v) -> {
                    this.listener.onClick(bannerRow);
                });
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }

            // A null, empty or literal "null" image string clears the image and the card's minimum size.
            if (bannerRow.getImage() != null && !bannerRow.getImage().isEmpty() && !bannerRow.getImage().equals("null")) {
                final int defaultWidth = viewHolder.imageView.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
                int width = 0;
                // items.size() is the size of the whole adapter list, not a count of banners. A
                // lone item loses one default_padding from the screen width and any longer list
                // loses two, so a 1080 px wide screen with a 32 px padding gives 1048 or 1016 px.
                if(items.size() ==1){
                    width = Math.round(viewHolder.imageView.getContext().getResources().getDisplayMetrics().widthPixels - defaultWidth );
                } else {
                    width = Math.round(viewHolder.imageView.getContext().getResources().getDisplayMetrics().widthPixels - (defaultWidth*2) );
                }
                int deviceHeight = Math.round(viewHolder.imageView.getContext().getResources().getDisplayMetrics().heightPixels);
                // Height keeps a 640:260 ratio to the width and is capped at a third of the screen
                // height. Width 1016 gives 1016 / 640 * 260 = 412.75, rounded to 413. On a 2160 x
                // 1080 landscape screen with width 2128, the raw 864.5 rounds to 865 and is cut to
                // 360.
                int height = Math.round(((float)width /  640 * 260));
                float maxValue = (float)deviceHeight /3f;
                if(height > Math.round(maxValue)){
                    height = Math.round(maxValue);
                }
                viewHolder.cardView.setMinimumHeight(height);
                viewHolder.cardView.setMinimumWidth(width);
                // The override makes Glide decode the image to the same width and height that were
                // set as the card's minimum size.
                Glide.with(viewHolder.imageView.getContext())
                        .load(bannerRow.getImage())
                        .apply(new RequestOptions().override(width,  height))
                        .into(viewHolder.imageView);
            } else {
                // Clearing cancels any load still running for this reused holder and drops its old
                // bitmap, so the holder cannot show another row's banner.
                Glide.with(viewHolder.imageView.getContext()).clear(viewHolder.imageView);
                viewHolder.cardView.setMinimumHeight(0);
                viewHolder.cardView.setMinimumWidth(0);
            }

        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        CardView cardView;
        ImageView imageView;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
