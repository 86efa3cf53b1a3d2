/*
 * Shows a list mixing section rows and company product rows through two delegates pinned to view
 * types 0 and 1, with the click listener passed only to the product delegate; the delete and add
 * methods change the list at one position and notify that position.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.app.Activity;

import com.fendario.vetfacilbrasil.adapters.delegates.CompanyProductRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DefaultVerticalSectionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class CompanyProductsListRecyclerViewAdapter extends ListDelegationAdapter<List<Object>> {

    private OnClickListener listener;
    public CompanyProductsListRecyclerViewAdapter(Activity activity, List<Object> items, OnClickListener listener) {
        delegatesManager.addDelegate(0, new DefaultVerticalSectionAdapterDelegate(activity));
        delegatesManager.addDelegate(1, new CompanyProductRowAdapterDelegate(activity, listener));
        setItems(items);
    }

    /**
     * Deletes an item from the List.
     */
    public void deleteItem(int position){
        // Unlike the all-rows adapter there is no null or range check, so position must be an
        // existing index.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Adds an item at the specified position.
     */
    public void addItem(Object objList, int position){
        items.add(position,objList);
        notifyItemInserted(position);
    }


}
