/*
 * Fills a header entry with a primary and a secondary text line and hides any line whose value is
 * null. The parent delegate adapter chooses this delegate for DefaultHeaderRow items and inflates
 * layout_default_header_row. Binding only sets text and visibility; it attaches no click handling.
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
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultHeaderRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DefaultHeaderRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public DefaultHeaderRowAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DefaultHeaderRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent) {
        return new DefaultHeaderRowAdapterDelegate.ViewHolder(inflater.inflate(R.layout.layout_default_header_row, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        DefaultHeaderRowAdapterDelegate.ViewHolder viewHolder = (DefaultHeaderRowAdapterDelegate.ViewHolder) holder;

        DefaultHeaderRow row = (DefaultHeaderRow) items.get(position);

        if (row != null) {

            // Each line is shown or hidden on every bind because the holder may be recycled from a
            // header with different values. Only null hides a line: an empty string leaves it
            // visible with no text.
            if (row.getPrimaryText() != null) {
                viewHolder.primaryText.setText(row.getPrimaryText());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryText.setVisibility(View.GONE);
            }
            if (row.getSecondaryText() != null) {
                viewHolder.secondaryText.setText(row.getSecondaryText());
                viewHolder.secondaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.secondaryText.setVisibility(View.GONE);
            }


        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View cell_root;
        public TextView primaryText;
        public TextView secondaryText;

        /**
         * The ids default_row_text1 and default_row_text2 give the primary and secondary lines.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            primaryText = itemView.findViewById(R.id.default_row_text1);
            secondaryText = itemView.findViewById(R.id.default_row_text2);
        }
    }
}
