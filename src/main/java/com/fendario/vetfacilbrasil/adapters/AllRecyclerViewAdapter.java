/*
 * Builds one RecyclerView adapter that renders many row kinds from a single list of plain Objects.
 * The constructor registers a long set of delegates, each bound to the same activity and most to
 * one shared click listener, then hands over the item list. For each item the inherited delegates
 * manager asks the delegates in view-type order which one accepts it, and that delegate creates
 * and binds the row. The delete and add methods edit the items list in place and then notify the
 * adapter, so the shown rows follow the list.
 */
package com.fendario.vetfacilbrasil.adapters;

import android.app.Activity;

import com.fendario.vetfacilbrasil.adapters.delegates.BannerRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.BannerViewRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.ButtonRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignBannerRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignBannerSlotRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignCompanySimpleRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignPAListRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignPAWithImageRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignProductListRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignProductSimpleRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CampaignSlotsListRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CompanyProductRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.CompanyRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DefaultHeaderRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DefaultMoreAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DefaultVerticalRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DefaultVerticalSectionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentImageFullAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.DynamicContentItemListImageTitleDescriptionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.HighlightListHorizontalAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.ItemGridImageTitleAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.ItemListImageTitleDescriptionAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.NotificationEmptyRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.NotificationHighlightRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.NotificationRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener;
import com.fendario.vetfacilbrasil.adapters.delegates.PodcastRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.RelatedItemsRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.RowCustomDosageAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.RowMultilineAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.RowMultilineDarkAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.StreamingRowDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.SwitchRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.ThreeLineRowAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.UniversalSearchEmptyQueryAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.UniversalSearchLoadingAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.UniversalSearchMoreAdapterDelegate;
import com.fendario.vetfacilbrasil.adapters.delegates.UniversalSearchNoResultAdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

/**
 * The item type is List<Object>, so one list can mix the model objects of every delegate
 * registered below; the inherited items field holds that list and delegatesManager routes each
 * entry.
 */
public class AllRecyclerViewAdapter extends ListDelegationAdapter<List<Object>> {

    /**
     * Delegates are added without an explicit view type, so the manager gives each the next free
     * number in call order. Because the manager tests delegates by ascending view type, a delegate
     * placed earlier here wins when two could accept the same item, so reordering these lines can
     * change which row an item becomes.
     */
    public AllRecyclerViewAdapter(Activity activity, List<Object> items, OnClickListener listener) {
        // Registered first, so it gets view type 0 and is asked before every other delegate.
        delegatesManager.addDelegate(new DefaultVerticalSectionAdapterDelegate(activity));
        delegatesManager.addDelegate(new DefaultVerticalRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new CompanyRowAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new DefaultHeaderRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new RowMultilineAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new CompanyProductRowAdapterDelegate(activity, listener));

        // The no-result, empty-query and loading delegates receive only the activity and no
        // listener, while the more delegate below them also gets the listener.
        delegatesManager.addDelegate(new UniversalSearchNoResultAdapterDelegate(activity));
        delegatesManager.addDelegate(new UniversalSearchEmptyQueryAdapterDelegate(activity));
        delegatesManager.addDelegate(new UniversalSearchLoadingAdapterDelegate(activity));
        delegatesManager.addDelegate(new UniversalSearchMoreAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new RowMultilineDarkAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new ThreeLineRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new DefaultMoreAdapterDelegate(activity,listener));
        delegatesManager.addDelegate(new CampaignProductListRowAdapterDelegate(activity,listener));

        delegatesManager.addDelegate(new SwitchRowAdapterDelegate(activity,listener));
        delegatesManager.addDelegate(new NotificationHighlightRowAdapterDelegate(activity,listener));

        delegatesManager.addDelegate(new NotificationRowAdapterDelegate(activity,listener));
        delegatesManager.addDelegate(new CampaignProductSimpleRowAdapterDelegate(activity,listener));
        delegatesManager.addDelegate(new CampaignPAWithImageRowAdapterDelegate(activity,listener));

        delegatesManager.addDelegate(new BannerRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new CampaignSlotsListRowAdapterDelegate(activity,listener));
        delegatesManager.addDelegate(new CampaignCompanySimpleRowAdapterDelegate(activity,listener));

        delegatesManager.addDelegate(new NotificationEmptyRowAdapterDelegate(activity,listener));

        delegatesManager.addDelegate(new CampaignPAListRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new DynamicContentItemListImageTitleDescriptionAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new DynamicContentImageFullAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new CampaignBannerRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new CampaignBannerSlotRowAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new ItemListImageTitleDescriptionAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new HighlightListHorizontalAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new BannerViewRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new ItemGridImageTitleAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new StreamingRowDelegate(activity, listener));
        delegatesManager.addDelegate(new RowCustomDosageAdapterDelegate(activity, listener));

        delegatesManager.addDelegate(new PodcastRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new ButtonRowAdapterDelegate(activity, listener));
        delegatesManager.addDelegate(new RelatedItemsRowAdapterDelegate(activity, listener));
        // Stored after every delegate is in place; a null list here makes each edit method below
        // do nothing.
        setItems(items);
    }

    /**
     * Deletes an item from the List.
     */
    public void deleteItem(int position){
        // Guards against a null list and an index at or past the end: with 5 items, deleteItem(4)
        // removes the last row and notifies position 4, while deleteItem(5) is ignored.
        if(items != null && position < items.size()) {
            items.remove(position);
            // Notifying after the removal lets RecyclerView drop that row and shift every later
            // position up by one; skipping it would leave the view showing the removed row.
            notifyItemRemoved(position);
        }
    }

    /**
     * Adds an item at the end of the list.
     */
    public void addItem(Object objList){
        // With a null list the object is dropped and nothing is notified.
        if(items != null){
            items.add(objList);
            // Notifies the index where the item was appended, which is size minus one, e.g. 4
            // after appending to a list of 4.
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Adds an item at the specified position.
     */
    public void addItem(Object objList, int position){
        // Position may equal the size, which appends: with 3 items, addItem(x, 3) puts x last and
        // notifies position 3, while addItem(x, 4) is ignored instead of reaching List.add.
        if(items != null && position <= items.size()) {
            items.add(position,objList);
            // The item that held this slot and all after it move down by one, which this single
            // insert notification tells RecyclerView.
            notifyItemInserted(position);
        }
    }


}
