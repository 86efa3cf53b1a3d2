/*
 * Renders grid cells with an image and up to two lines of text for ItemGridImageTitle items.
 * onCreateViewHolder inflates the grid cell and caches its views. onBindViewHolder wires the
 * cell's click to the listener, shows or hides each text line depending on whether it is null, and
 * loads the avatar with Glide. Because cells are recycled, every bind either sets or clears each
 * of these, so nothing carries over from the previous item.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.ItemGridImageTitle;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ItemGridImageTitleAdapterDelegate extends AdapterDelegate<List<Object>> {
    
    /**
     * Cached from the activity and used for every cell this delegate inflates.
     */
    private final LayoutInflater inflater;
    /**
     * May be null; cells are then left without a click handler.
     */
    private final OnClickListener listener;
    
    public ItemGridImageTitleAdapterDelegate(Activity activity, OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }
    
    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // Claims a position only when its item is an ItemGridImageTitle.
        return items.get(position) instanceof ItemGridImageTitle;
    }
    
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The cell is inflated unattached; RecyclerView adds it to the grid.
        return new ViewHolderCompanyRow(inflater.inflate(R.layout.layout_item_grid_image_title, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                                 int i,
                                 @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull List<Object> payloads) {
        ViewHolderCompanyRow holder = (ViewHolderCompanyRow) viewHolder;
        // Only positions accepted by isForViewType arrive here, so the cast holds.
        ItemGridImageTitle item = (ItemGridImageTitle) items.get(i);

        if (item != null) {
            // When either is missing, any click listener the recycled cell already had is removed.
            if (listener != null && item.getId() != null) {
                // The lambda captures the item from this bind, so a recycled cell reports its
                // latest item.
                holder.cell_root.setOnClickListener(v -> listener.onClick(item));
            } else {
                holder.cell_root.setOnClickListener(null);
            }
            
            // Loading info into views
            if (item.getPrimaryText() != null) {
                holder.primaryText.setText(item.getPrimaryText());
                // VISIBLE is set explicitly because a recycled cell may have been hidden by an
                // earlier bind.
                holder.primaryText.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the view from layout, so no blank line is left.
                holder.primaryText.setVisibility(View.GONE);
            }

            // The second line follows the same rule: shown with its text when non-null, removed
            // from layout otherwise.
            if (item.getSecondaryText() != null) {
                holder.secondaryText.setText(item.getSecondaryText());
                holder.secondaryText.setVisibility(View.VISIBLE);
            } else {
                holder.secondaryText.setVisibility(View.GONE);
            }

            // Without an avatar, any pending load is cleared and the image view is emptied.
            if (item.getAvatar() != null) {
                // Glide binds the request to the view, so a new load replaces any earlier one for
                // the same recycled ImageView.
                Glide.with(holder.avatar.getContext()).load(item.getAvatar()).into(holder.avatar);
            } else {
                Glide.with(holder.avatar.getContext()).clear(holder.avatar);
                holder.avatar.setImageDrawable(null);
            }
        }
    }
    
    /**
     * Holds the cell's root, avatar and two text views, found once at creation.
     */
    static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
        public View cell_root;
        public ImageView avatar;
        public TextView primaryText;
        public TextView secondaryText;
        
        ViewHolderCompanyRow(View view) {
            super(view);
            
            cell_root = view.findViewById(R.id.cell_root);
            avatar = view.findViewById(R.id.companyrow_avatar);
            primaryText = view.findViewById(R.id.primaryText);
            secondaryText = view.findViewById(R.id.secondaryText);
        }
    }
}
