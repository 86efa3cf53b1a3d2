/*
 * Keeps the single list of most-liked drug companies. It gives LikeCountControlList the entry
 * class names, the "mostLikedDrugCompanies" cloud function and its cache key. It also turns the
 * loaded entries into CDDrugCompany records from the local database.
 */
package com.fendario.vetfacilbrasil.parse;

import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;

import java.util.ArrayList;

public class DrugCompanyLikeCountControlList extends LikeCountControlList {

	private static final String TAG = DrugCompanyLikeCountControlList.class.getSimpleName();

	private static DrugCompanyLikeCountControlList sInstance;
	/**
	 * Created on the first call and shared afterwards, so every caller sees the same
	 * mostLikedObjects.
	 */
	public static DrugCompanyLikeCountControlList getInstance() {
		
		if (sInstance == null) {
			sInstance = new DrugCompanyLikeCountControlList();
		}
		
		return sInstance;
	}

	@Override
	public String getObjectInternalClassName() {
		return DrugCompanyLikeCountControl.class.getName();
	}

	@Override
	public String getObjectInternalClassSimpleName() {
		return DrugCompanyLikeCountControl.class.getSimpleName();
	}

	@Override
	public String getLikeCountControlFunctionName() {
		return "mostLikedDrugCompanies";
	}

	@Override
	public String getCachedLikeCountControlKeyName() {
		return "CachedDrugCompanyLikeCountControl";
	}

	/**
	 * Keeps the order of mostLikedObjects but skips ids of zero or below. It also skips companies
	 * that are not in the database, so the result may be shorter.
	 */
	public ArrayList<CDDrugCompany> getMostLikedDrugCompanies() {
		
		ArrayList<CDDrugCompany> cdDrugCompanies = new ArrayList<CDDrugCompany>();
		
		// mostLikedObjects comes from the base class, so this reflects whatever that class last
		// loaded or cached.
		for (LikeCountControl likeCountControl : mostLikedObjects) {
			
			if (likeCountControl.objectLikeId > 0) {
				
				// One database lookup per entry. Ten liked ids mean ten loadWithId calls.
				CDDrugCompany cdDrugCompany = CDDrugCompany.loadWithId(likeCountControl.objectLikeId);
				
				if (cdDrugCompany != null) {
					cdDrugCompanies.add(cdDrugCompany);
				}
				
			}
			
		}
		
		return cdDrugCompanies;
	}

}
