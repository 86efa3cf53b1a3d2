/*
 * Gives LikeControl the values for single items: the class names, the "itemId" key that Campaign's
 * internal links also use, the "itemLikeCountAndStatus" cloud function and the cache key.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Context;

public class ItemLikeControl extends LikeControl {
	
	public ItemLikeControl(Context context, int itemId) {
		super(context, itemId);
	}

	@Override
	public String getLikeControlClassName() {
		return ItemLikeControl.class.getName();
	}

	@Override
	public String getLikeControlClassSimpleName() {
		return ItemLikeControl.class.getSimpleName();
	}

	@Override
	public String getLikeControlKeyName() {
		return Campaign.CAMPAIGN_KEY_ITEM_ID;
	}

	@Override
	public String getLikeControlCountFunctionName() {
		return "itemLikeCountAndStatus";
	}

	@Override
	public String getCachedLikeControlKeyName() {
		return "CachedItemLikeControl";
	}
	
}
