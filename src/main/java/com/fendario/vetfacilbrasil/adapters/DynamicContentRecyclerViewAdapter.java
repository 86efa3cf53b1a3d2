/*
 * Routes each object in a mixed list to one of thirteen delegates pinned to view types 0 to 12.
 * Each delegate gets the activity; all but the four at types 1 to 4 also get the shared click
 * listener. The delete and add methods change the list at one position and notify that position so
 * RecyclerView updates only the affected row.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.app.Activity;

import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentButtonAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentImageFullAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentImagePaddingAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentItemListImageTitleAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentItemListImageTitleDescriptionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentItemListTitleDescriptionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentListHorizontalAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentTextBulletAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentTextHtmlAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentTextSubTitleAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentTextTextAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentTextTitleAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentVideoAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class DynamicContentRecyclerViewAdapter extends ListDelegationAdapter<List<Object>> {

    private OnClickListener listener;
    public DynamicContentRecyclerViewAdapter(Activity activity, List<Object> items, OnClickListener listener) {
        // The explicit numbers fix each delegate's view type, and the manager asks delegates from
        // 0 upward, so a lower number wins when two could accept the same object. Each number must
        // stay unique; registering a second delegate under a used number makes the manager reject
        // it.
        delegatesManager.addDelegate(0, new DynamicContentImageFullAdapterDelegate(activity, listener));
        // Types 1 to 4 receive only the activity, so these rows get no listener from this adapter.
        delegatesManager.addDelegate(1, new DynamicContentTextTextAdapterDelegate(activity));
        delegatesManager.addDelegate(2, new DynamicContentTextTitleAdapterDelegate(activity));
        delegatesManager.addDelegate(3, new DynamicContentTextSubTitleAdapterDelegate(activity));
        delegatesManager.addDelegate(4, new DynamicContentTextBulletAdapterDelegate(activity));
        delegatesManager.addDelegate(5, new DynamicContentItemListTitleDescriptionAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(6, new DynamicContentListHorizontalAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(7, new DynamicContentItemListImageTitleDescriptionAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(8, new DynamicContentItemListImageTitleAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(9, new DynamicContentImagePaddingAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(10, new DynamicContentButtonAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(11, new DynamicContentVideoAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(12, new DynamicContentTextHtmlAdapterDelegate(activity, listener));
        // Set after all thirteen delegates are registered, so every item can be matched against
        // the full set.
        setItems(items);
    }

    /**
     * Deletes an item from the List.
     */
    public void deleteItem(int position){
        // No null or range check: position must be below the current size, and the rows after it
        // shift up by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Adds an item at the specified position.
     */
    public void addItem(Object objList, int position){
        // Position may equal the size, which appends; with 4 items, addItem(x, 4) puts x last and
        // notifies position 4.
        items.add(position,objList);
        notifyItemInserted(position);
    }


}
