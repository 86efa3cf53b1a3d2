package com.fendario.vetfacilbrasil.parse;

import com.fendario.vetfacilbrasil.datamodel.CDItem;

import java.util.ArrayList;

/**
 * Single shared list of most-liked items, filled from the "mostLikedItems" function and cached
 * under its own key.
 */
public class ItemLikeCountControlList extends LikeCountControlList {

	private static final String TAG = ItemLikeCountControlList.class.getSimpleName();

	private static ItemLikeCountControlList sInstance;
	public static ItemLikeCountControlList getInstance() {
		
		if (sInstance == null) {
			sInstance = new ItemLikeCountControlList();
		}
		
		return sInstance;
	}

	@Override
	public String getObjectInternalClassName() {
		return ItemLikeCountControl.class.getName();
	}

	@Override
	public String getObjectInternalClassSimpleName() {
		return ItemLikeCountControl.class.getSimpleName();
	}

	@Override
	public String getLikeCountControlFunctionName() {
		return "mostLikedItems";
	}

	@Override
	public String getCachedLikeCountControlKeyName() {
		return "CachedItemLikeCountControl";
	}

	/**
	 * Keeps the order of mostLikedObjects but skips ids of zero or below. It also skips items
	 * that are not in the database, so the result may be shorter.
	 */
	public ArrayList<CDItem> getMostLikedItems() {
		
		ArrayList<CDItem> cdItems = new ArrayList<CDItem>();
		
		for (LikeCountControl likeCountControl : mostLikedObjects) {
			
			if (likeCountControl.objectLikeId > 0) {
				
				CDItem cdItem = CDItem.loadWithId(likeCountControl.objectLikeId);
				
				if (cdItem != null) {
					cdItems.add(cdItem);
				}
				
			}
			
		}
		
		return cdItems;
	}
	
}
