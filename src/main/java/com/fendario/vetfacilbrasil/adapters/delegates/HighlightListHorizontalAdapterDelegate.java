/*
 * Renders an item that carries its own list of rows as a horizontal nested RecyclerView. Each bind
 * builds a fresh AllRecyclerViewAdapter over item.getRows(), installs it on the holder's inner
 * list, and forwards any click from that adapter to this delegate's listener.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.HighlightListHorizontal;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class HighlightListHorizontalAdapterDelegate extends AdapterDelegate<List<Object>> {
    
    private final LayoutInflater inflater;
    /**
     * May be null, in which case clicks from the inner list are dropped.
     */
    private final OnClickListener listener;
    
    public HighlightListHorizontalAdapterDelegate(Activity activity, OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }
    
    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // Claims positions holding a HighlightListHorizontal.
        return items.get(position) instanceof HighlightListHorizontal;
    }
    
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The row layout holds the inner RecyclerView; it is inflated unattached.
        return new ViewHolder(inflater.inflate(R.layout.layout_dc_list, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                                 int i,
                                 @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        HighlightListHorizontal item = (HighlightListHorizontal) items.get(i);

        if (item != null) {
            // The view's context is cast to Activity because the inner adapter takes one; a
            // context that is not an Activity throws ClassCastException.
            AllRecyclerViewAdapter docAdapter = new AllRecyclerViewAdapter((Activity) holder.recyclerview.getContext(), item.getRows(), dci -> {
                // The listener is checked when a click happens, not when the adapter is built.
                if (listener != null) {
                    listener.onClick(dci);
                }
            });
    
            // Fixed size tells the inner list that its own size doesn't depend on the adapter
            // contents, so it can skip re-measuring when the data changes.
            holder.recyclerview.setHasFixedSize(true);
            holder.recyclerview.setAdapter(docAdapter);
            // Nested scrolling is off, so scroll gestures aren't handed on from the inner list to
            // the outer one.
            holder.recyclerview.setNestedScrollingEnabled(false);
            // Signals a full refresh so the newly installed adapter draws all its rows.
            docAdapter.notifyDataSetChanged();
        }
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerview;
        
        public ViewHolder(View view) {
            super(view);
            recyclerview = view.findViewById(R.id.recyclerview);
            // Nested scrolling is also disabled here, and the list starts without an adapter until
            // the first bind installs one.
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setAdapter(null);
        }
    }
}
