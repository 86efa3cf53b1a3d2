/*
 * Renders related-content rows with an avatar, a title and an optional second line for
 * ItemListImageTitleDescription items. onBindViewHolder wires the row click, resizes the row from
 * the screen width and the default padding resource, fills or hides the texts, and loads or clears
 * the avatar with Glide. The width depends on how many items the whole list holds, so a single
 * item is sized differently from several.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.ItemListImageTitleDescription;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ItemListImageTitleDescriptionAdapterDelegate extends AdapterDelegate<List<Object>> {

    /**
     * Taken from the activity once and reused for each inflated row.
     */
    private final LayoutInflater inflater;

    /**
     * May be null; rows are then left without a click handler.
     */
    private final OnClickListener listener;

    public ItemListImageTitleDescriptionAdapterDelegate(Activity activity, OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // Matches on the item's class alone.
        return items.get(position) instanceof ItemListImageTitleDescription;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflates the related-content row unattached; RecyclerView attaches it.
        return new ViewHolderCompanyRow(inflater.inflate(R.layout.layout_related_content_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                                 int i,
                                 @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull List<Object> payloads) {
        ViewHolderCompanyRow holder = (ViewHolderCompanyRow) viewHolder;
        // Only positions claimed by isForViewType arrive here, so the cast holds.
        ItemListImageTitleDescription item = (ItemListImageTitleDescription) items.get(i);

        if (item != null) {
            // When the listener or id is missing, the cell's click listener is cleared.
            if (listener != null && item.getId() != null) {
                // Captures this bind's item, so a recycled row always reports the item it
                // currently shows.
                holder.cell_root.setOnClickListener(v -> listener.onClick(item));
            } else {
                holder.cell_root.setOnClickListener(null);
            }

            // setting size
            int paddingPx = holder.primaryText.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
            // Width comes from the device's display metrics in pixels, not from the parent's
            // measured width.
            int screenWidth = holder.primaryText.getContext().getResources().getDisplayMetrics().widthPixels;
            int padding = 2 * paddingPx;
            // With a 1080px screen and a 40px default padding, padding is 80 and rowsWidth is
            // 1000.
            int rowsWidth = Math.round(screenWidth - padding);
            ViewGroup.LayoutParams params = holder.cell_root.getLayoutParams();
            // items.size() is the size of the whole adapter list, not just of the items of this
            // type.
            if (items.size() == 1) {
                // For a single item this equals rowsWidth: 1000 in the example.
                params.width = Math.round(holder.primaryText.getContext().getResources().getDisplayMetrics().widthPixels - padding);
            } else {
                // With several items one more padding is taken off: 1000 - 40 = 960 in the
                // example.
                params.width = rowsWidth - paddingPx;
            }
            // The params are reassigned so the new width is applied at the next layout pass.
            holder.cell_root.setLayoutParams(params);

            // Loading info into views
            if (item.getPrimaryText() != null) {
                holder.primaryText.setText(item.getPrimaryText());
                holder.primaryText.setVisibility(View.VISIBLE);
            } else {
                holder.primaryText.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty also covers null, so both null and "" hide the line.
            if (item.getSecondText() != null && !TextUtils.isEmpty(item.getSecondText())) {
                holder.secondText.setText(item.getSecondText());
                holder.secondText.setVisibility(View.VISIBLE);
            } else {
                holder.secondText.setVisibility(View.GONE);
            }

            // Without an avatar, the image view is cleared.
            if (item.getAvatar() != null) {
                // Glide manages the request per view, so a newer load replaces an older one on a
                // recycled row.
                Glide.with(holder.avatar.getContext()).load(item.getAvatar()).into(holder.avatar);
            } else {
                Glide.with(holder.avatar.getContext()).clear(holder.avatar);
            }
        }
    }

    /**
     * Caches the row's root, avatar and two text views, found once at creation.
     */
    static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
        public View cell_root;
        public ImageView avatar;
        public TextView primaryText;
        public TextView secondText;

        ViewHolderCompanyRow(View view) {
            super(view);

            cell_root = view.findViewById(R.id.cell_root);
            avatar = view.findViewById(R.id.companyrow_avatar);
            primaryText = view.findViewById(R.id.primaryText);
            secondText = view.findViewById(R.id.secondText);
        }
    }
}
