/*
 * Routes each object in the list to one of six delegates pinned to view types 0 to 5. All but the
 * delegate at type 3 receive the shared click listener. The delete and add methods change the list
 * at one position and notify that position.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.app.Activity;

import com.fendario.vetfacilbrasil.adapters.delegates.ListGridAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.ListHorizontalAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.NavigationGridRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.NavigationHorizontalRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener;
import com.fendario.vetfacilbrasil.adapters.delegates.SearchFakeRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.SectionRowAdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class LibrariesRecyclerViewAdapter extends ListDelegationAdapter<List<Object>> {

    private OnClickListener listener;
    public LibrariesRecyclerViewAdapter(Activity activity, List<Object> items, OnClickListener listener) {
        // The manager tests delegates from type 0 upward, so the lower number wins when two could
        // accept the same object; the numbers must stay unique or the registration is rejected.
        delegatesManager.addDelegate(0, new NavigationGridRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(1, new ListHorizontalAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(2, new ListGridAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(3, new SectionRowAdapterDelegate(activity));
        delegatesManager.addDelegate(4, new NavigationHorizontalRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(5, new SearchFakeRowAdapterDelegate(activity, listener));
        setItems(items);
    }

    /**
     * Deletes an item from the List.
     */
    public void deleteItem(int position){
        // Position must be an existing index; deleting index 2 of 5 moves the last two items up to
        // indexes 2 and 3.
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
