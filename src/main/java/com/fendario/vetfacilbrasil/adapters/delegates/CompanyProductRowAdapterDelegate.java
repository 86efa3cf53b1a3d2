/*
 * Shows a company product entry with an avatar image and up to two text lines. The parent delegate
 * adapter sends CompanyProductRow items here. onBindViewHolder wires the tap, fills or hides each
 * text line, and loads the avatar through Glide. It resets every view it touches, so a recycled
 * holder keeps nothing from the item it showed before.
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
import com.fendario.vetfacilbrasil.adapters.pojo.CompanyProductRow;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CompanyProductRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;
    public CompanyProductRowAdapterDelegate(Activity activity, OnClickListener listener) {
        super();
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof CompanyProductRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent) {
        return new CompanyProductRowAdapterDelegate.ViewHolderCompanyRow(inflater.inflate(R.layout.layout_company_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        CompanyProductRowAdapterDelegate.ViewHolderCompanyRow viewHolder = (CompanyProductRowAdapterDelegate.ViewHolderCompanyRow) holder;

        CompanyProductRow row = (CompanyProductRow) items.get(position);

        if (row != null) {

            // The row reports itself on tap only when a listener exists and the row has an id;
            // otherwise the handler left by an earlier item on this recycled holder is removed.
            if (listener != null && row.getId() != null) {
                viewHolder.cell_root.setOnClickListener(v -> listener.onClick(row));
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }

            if (row.getPrimaryText() != null) {
                viewHolder.primaryText.setText(row.getPrimaryText());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryText.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty also returns true for null, so null and "" both hide the second
            // line.
            if (row.getSecondText() != null && !TextUtils.isEmpty(row.getSecondText())) {
                viewHolder.secondText.setText(row.getSecondText());
                viewHolder.secondText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.secondText.setVisibility(View.GONE);
            }

            // The image is wiped before any load so a recycled holder does not show the previous
            // item's avatar while Glide fetches the new one.
            viewHolder.avatar.setImageResource(android.R.color.transparent);
            viewHolder.avatar.setImageDrawable(null);
            if (row.getAvatar() != null) {
                // Glide ties the request to this ImageView, so it replaces any earlier request
                // still running for the same view.
                Glide.with(viewHolder.avatar.getContext()).load(row.getAvatar()).into(viewHolder.avatar);
            } else {
                // clear cancels any pending load for this view, so a slow request started for an
                // earlier item cannot fill the image after it was reset.
                Glide.with(viewHolder.avatar.getContext()).clear(viewHolder.avatar);
            }
        }

    }


    static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
        View cell_root;
        ImageView avatar;
        TextView primaryText;
        TextView secondText;

        /**
         * Finds the cell, avatar and both text views once per inflated row; the avatar uses the
         * companyrow_avatar id.
         */
        ViewHolderCompanyRow(View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            avatar = itemView.findViewById(R.id.companyrow_avatar);
            primaryText = itemView.findViewById(R.id.primaryText);
            secondText = itemView.findViewById(R.id.secondText);
        }
    }
}
