/*
 * Reads drug-company like counts through LikeCountControl, supplying the id key "drugCompanyId"
 * and the count key "drugCompanyLikeCount". It can be built from a Parse object or directly from
 * an id and a count.
 */
package com.fendario.vetfacilbrasil.parse;

import com.parse.ParseObject;

public class DrugCompanyLikeCountControl extends LikeCountControl {

	private static final String TAG = DrugCompanyLikeCountControl.class.getSimpleName();

    /**
     * Builds the entry from a Parse result, leaving the key lookups to the base class.
     */
    public DrugCompanyLikeCountControl(ParseObject pfObject) {
        super(pfObject);
    }

    public DrugCompanyLikeCountControl(int objectLikeId, int likeCount) {
	    super(objectLikeId, likeCount);
    }

	@Override
	public String getLikeCountControlClassName() {
		return DrugCompanyLikeCountControl.class.getName();
	}

	@Override
	public String getLikeCountControlClassSimpleName() {
		return DrugCompanyLikeCountControl.class.getSimpleName();
	}

	@Override
	public String getLikeCountControlIdKeyName() {
		return Campaign.CAMPAIGN_KEY_DRUG_COMPANY_ID;
	}

	@Override
	public String getLikeCountControlCountKeyName() {
		return "drugCompanyLikeCount";
	}

}
