/*
 * Reads item like counts through LikeCountControl, supplying the id key "itemId" and the count key
 * "itemLikeCount". It can be built from a Parse object or from an id and a count.
 */
package com.fendario.vetfacilbrasil.parse;

import com.parse.ParseObject;

public class ItemLikeCountControl extends LikeCountControl {

	private static final String TAG = ItemLikeCountControl.class.getSimpleName();

	public ItemLikeCountControl(ParseObject pfObject) {
		super(pfObject);
	}

    public ItemLikeCountControl(int objectLikeId, int likeCount) {
	    super(objectLikeId, likeCount);
    }

	@Override
	public String getLikeCountControlClassName() {
		return ItemLikeCountControl.class.getName();
	}

	@Override
	public String getLikeCountControlClassSimpleName() {
		return ItemLikeCountControl.class.getSimpleName();
	}

	@Override
	public String getLikeCountControlIdKeyName() {
		return Campaign.CAMPAIGN_KEY_ITEM_ID;
	}

	@Override
	public String getLikeCountControlCountKeyName() {
		return "itemLikeCount";
	}

}
