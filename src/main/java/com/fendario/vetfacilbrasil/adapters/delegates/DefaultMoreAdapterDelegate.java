/*
 * Binds a one-line "more" entry (DefaultMoreRow) that reports itself to the listener when tapped.
 * The parent delegate adapter sends these items here. onCreateViewHolder inflates
 * default_list_item_more, and onBindViewHolder sets the click handler and the title text.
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
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultMoreRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DefaultMoreAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public DefaultMoreAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DefaultMoreRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent) {
        return new DefaultMoreAdapterDelegate.ViewHolder(inflater.inflate(R.layout.default_list_item_more, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        ViewHolder viewHolder = (ViewHolder) holder;

        DefaultMoreRow row = (DefaultMoreRow) items.get(position);

        if (row != null) {

            // Unlike the row delegates that also require an id, this one makes any DefaultMoreRow
            // tappable once a listener exists.
            if (listener != null) {
                viewHolder.cell_root.setOnClickListener(v -> listener.onClick(row));
            }

            // The text is hidden only for null, and both branches set visibility so a recycled
            // holder does not keep an earlier state.
            if (row.getPrimaryText() != null) {
                viewHolder.primaryText.setText(row.getPrimaryText());
                viewHolder.primaryText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryText.setVisibility(View.GONE);
            }

        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView primaryText;
        public View cell_root;

        /**
         * Here the text comes from the id title and the cell from root_view, not the primaryText
         * and cell_root ids used by the other rows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            primaryText = itemView.findViewById(R.id.title);
            cell_root = itemView.findViewById(R.id.root_view);
        }
    }
}
