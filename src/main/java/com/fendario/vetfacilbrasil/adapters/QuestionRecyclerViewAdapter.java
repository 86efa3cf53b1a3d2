/*
 * Renders its list through a single popup-view delegate at view type 0, given the activity and
 * click listener, so every item must be one that delegate accepts; the delete and add methods
 * change one position and notify it.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.app.Activity;

import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener;
import com.fendario.vetfacilbrasil.adapters.delegates.PopupViewAdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class QuestionRecyclerViewAdapter extends ListDelegationAdapter<List<Object>> {

    private OnClickListener listener;
    public QuestionRecyclerViewAdapter(Activity activity, List<Object> items, OnClickListener listener) {
        delegatesManager.addDelegate(0, new PopupViewAdapterDelegate(activity, listener));
        setItems(items);
    }

    /**
     * Deletes an item from the List.
     */
    public void deleteItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Adds an item at the specified position.
     */
    public void addItem(Object objList, int position){
        // Inserting at index 0 of 3 items pushes the old ones to indexes 1 to 3 and notifies
        // position 0.
        items.add(position,objList);
        notifyItemInserted(position);
    }




}
