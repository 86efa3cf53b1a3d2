/*
 * Gives LikeControl the drug-company values it needs: the class names, the "drugCompanyId" key
 * that Campaign's internal links also use, the "drugCompanyLikeCountAndStatus" cloud function and
 * the cache key.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Context;

public class DrugCompanyLikeControl extends LikeControl {
	
	/**
	 * The id goes to the base class together with the context.
	 */
	public DrugCompanyLikeControl(Context context, int drugCompanyId) {
		super(context, drugCompanyId);
	}

	@Override
	public String getLikeControlClassName() {
		return DrugCompanyLikeControl.class.getName();
	}

	@Override
	public String getLikeControlClassSimpleName() {
		return DrugCompanyLikeControl.class.getSimpleName();
	}

	@Override
	public String getLikeControlKeyName() {
		return Campaign.CAMPAIGN_KEY_DRUG_COMPANY_ID;
	}

	@Override
	public String getLikeControlCountFunctionName() {
		return "drugCompanyLikeCountAndStatus";
	}

	@Override
	public String getCachedLikeControlKeyName() {
		return "CachedDrugCompanyLikeControl";
	}
	
}
