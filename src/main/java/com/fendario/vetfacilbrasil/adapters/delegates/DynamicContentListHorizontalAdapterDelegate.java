/*
 * Shows a DynamicContentListHorizontal item as a nested RecyclerView of its rows. Each bind builds
 * a new DynamicContentRecyclerViewAdapter over getRows() and routes taps on inner items to this
 * delegate's OnClickListener. The outer list therefore sees nested taps through the same callback
 * as its own rows.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.DynamicContentRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentListHorizontal;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentListHorizontalAdapterDelegate extends AdapterDelegate<List<Object>>
{
    private static final String TAG = DynamicContentListHorizontalAdapterDelegate.class.getSimpleName();
    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public DynamicContentListHorizontalAdapterDelegate(Activity activity
                                                  , OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentListHorizontal;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_dc_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position
            , @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        DynamicContentListHorizontal dynamicContentListHorizontal = (DynamicContentListHorizontal) items.get(position);
        // The inner list is cleared when the item has no rows.
        if(dynamicContentListHorizontal!=null && dynamicContentListHorizontal.getRows()!=null) {
            // The view's context is cast to Activity, so the nested list must be inflated with an
            // Activity context or this throws ClassCastException.
            DynamicContentRecyclerViewAdapter adapter = new DynamicContentRecyclerViewAdapter(
                    (Activity) vh.recyclerview.getContext(),dynamicContentListHorizontal.getRows(), dynamicContentItem -> {
                // The listener is checked on each tap, so a null listener makes inner taps do
                // nothing.
                if(this.listener!=null) {
                    this.listener.onClick(dynamicContentItem);
                }
            });
            vh.recyclerview.setHasFixedSize(true);
            vh.recyclerview.setAdapter(adapter);
            // Turning nested scrolling off lets the outer scroll container handle the gestures; it
            // is also set in the holder's constructor.
            vh.recyclerview.setNestedScrollingEnabled(false);
            adapter.notifyDataSetChanged();
        } else {
            // Detaching the adapter keeps a recycled holder from showing an earlier item's rows.
            vh.recyclerview.setAdapter(null);
        }
    }

    // ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerview;

        public ViewHolder(View v)
        {
            super(v);
            recyclerview = v.findViewById(R.id.recyclerview);
            recyclerview.setNestedScrollingEnabled(false);
            // A fresh holder starts with no adapter; onBindViewHolder supplies one per item.
            recyclerview.setAdapter(null);
        }
    }
}
