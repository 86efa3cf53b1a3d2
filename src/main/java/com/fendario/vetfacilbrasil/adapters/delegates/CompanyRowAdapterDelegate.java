/*
 * Binds a company entry that shows either a logo image or the company name in its place. The
 * parent delegate adapter sends CompanyRow items here. onBindViewHolder wires the tap and may
 * resize the cell from the row's padding, full-width and height values. It then chooses between
 * logo and name: the logo is tried only when an avatar exists and BSNetwork reports a network. A
 * Glide failure listener switches back to the name, so the name shows whenever the logo cannot.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.CompanyRow;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CompanyRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public CompanyRowAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        this.listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof CompanyRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CompanyRowAdapterDelegate.ViewHolderCompanyRow(inflater.inflate(R.layout.layout_company_row, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        final CompanyRowAdapterDelegate.ViewHolderCompanyRow viewHolder = (CompanyRowAdapterDelegate.ViewHolderCompanyRow) holder;

        CompanyRow row = (CompanyRow) items.get(position);

        if (row != null) {
            // A tap reports the row only when a listener exists and the row has an id; otherwise
            // the handler a recycled holder got from an earlier item is removed.
            if (listener != null && row.getId() != null) {
                viewHolder.cell_root.setOnClickListener(v -> listener.onClick(row));
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }

            // With padding above zero, the cell gets new LinearLayout params: the same margin on
            // all four sides, full width or wrap width from getFullWidth(), and wrapped height.
            // The padding is cast to int, so 12.7 becomes a 12 pixel margin.
            if (row.getPadding() > 0) {
                int margin = (int) row.getPadding();
                LinearLayout.LayoutParams listItemLayout = new LinearLayout.LayoutParams(row.getFullWidth() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                listItemLayout.setMargins(margin, margin, margin, margin);
                viewHolder.cell_root.setLayoutParams(listItemLayout);
            }

            // getHeight() only acts as a switch here: any positive value, say 1 or 300, sets the
            // cell to the one default_company_image_height dimension, not to the row's number.
            if (row.getHeight() > 0) {
                // getDimensionPixelOffset converts the dimension to whole pixels for the current
                // screen density.
                int height = viewHolder.cell_root.getResources().getDimensionPixelOffset(R.dimen.default_company_image_height);
                LinearLayout.LayoutParams listItemLayout = (LinearLayout.LayoutParams) viewHolder.cell_root.getLayoutParams();
                listItemLayout.height = height;
                viewHolder.cell_root.setLayoutParams(listItemLayout);
            }

            // The name is set even when the logo will be shown, so it is ready if the load fails
            // and the listener brings it back.
            viewHolder.name.setText(row.getName());
            // Without a network no load is started and the else branch shows the name straight
            // away.
            if (row.getAvatar() != null && BSNetwork.Companion.isNetworkAvailable(viewHolder.avatar.getContext())) {
                viewHolder.avatar.setVisibility(View.VISIBLE);
                viewHolder.name.setVisibility(View.GONE);
                Glide.with(viewHolder.avatar.getContext()).load(row.getAvatar()).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Runs when Glide cannot load the avatar; swapping visibility here
                                // puts the name in the logo's place.
                                viewHolder.avatar.setVisibility(View.GONE);
                                viewHolder.name.setVisibility(View.VISIBLE);
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target instead of treating the event as
                                // handled.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the
                                // avatar view itself.
                                return false;
                            }
                        })
                        .into(viewHolder.avatar);
            } else {
                // Clearing the bitmap removes a logo left from the item this recycled holder
                // showed before.
                viewHolder.avatar.setImageBitmap(null);
                viewHolder.avatar.setVisibility(View.GONE);
                viewHolder.name.setVisibility(View.VISIBLE);
            }
        }

    }


    static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
        View cell_root;
        ImageView avatar;
        TextView name;

        /**
         * Finds the cell, logo view and name view once per inflated row so binds can reuse them.
         */
        ViewHolderCompanyRow(View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            avatar = itemView.findViewById(R.id.companyrow_avatar);
            name = itemView.findViewById(R.id.text_view_name);
        }
    }
}
