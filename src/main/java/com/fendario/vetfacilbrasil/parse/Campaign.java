/*
 * Holds one promotional campaign built from a Parse object of class "Campaign": its name,
 * description, sort order, date window, per-device banner and content URIs, toolbar flags,
 * background colours and a URI for content inside the app. The ParseObject constructor first sets
 * the four Boolean flags to false and then copies each field the object actually has, so a missing
 * key keeps its default: false for those flags, 0 for sortId and null otherwise. An object of any
 * other class keeps all those defaults. The two query methods read the path and query of
 * internalContentURL, using the CAMPAIGN_PATH and CAMPAIGN_KEY constants.
 */
package com.fendario.vetfacilbrasil.parse;

import android.net.Uri;

import com.parse.ParseObject;

import java.io.Serializable;
import java.util.Date;

public class Campaign implements Serializable {

	private static final String TAG = Campaign.class.getSimpleName();

    /**
     * Leaves every field null, including the Boolean flags, so callers such as the offline banner
     * in CampaignList must set each one themselves.
     */
    public Campaign() {

    }

    public Campaign(ParseObject pfObject) {
        // These defaults come before parsing, so a missing flag reads as false instead of null.
        publicRelease = new Boolean(false);
	    iPhoneHideToolbar = new Boolean(false);
	    iPadHideToolbar = new Boolean(false);
	    displayAsExternalContent = new Boolean(false);

        parseDataFromPFObject(pfObject);
    }
	
	private void parseDataFromPFObject(ParseObject pfObject) {
		
		// An object from another Parse class is ignored without an error, and the defaults stay.
		if (pfObject.getClassName().equals("Campaign")) {
			
			// Each key is checked with get() first, so an absent key never overwrites the default
			// set earlier.
			if (pfObject.get("campaignName")!= null) {
				campaignName = pfObject.getString("campaignName");
			}
			
			if (pfObject.get("campaignDescr")!= null) {
				campaignDescr = pfObject.getString("campaignDescr");
			}

            if (pfObject.get("sortId")!= null) {
                sortId = pfObject.getInt("sortId");
            }

            if (pfObject.get("publicRelease")!= null) {
				publicRelease = pfObject.getBoolean("publicRelease");
			}

			if (pfObject.get("beginDate") != null) {
				beginDate = pfObject.getDate("beginDate");
			}

			if (pfObject.get("endDate") != null) {
				endDate = pfObject.getDate("endDate");
			}

			if (pfObject.get("iPhoneBannerURL") != null) {
				// Each URL string is stored as a Uri as it is, with no check of its scheme.
				iPhoneBannerURL = Uri.parse(pfObject.getString("iPhoneBannerURL"));
			}

			if (pfObject.get("iPadBannerURL") != null) {
				iPadBannerURL = Uri.parse(pfObject.getString("iPadBannerURL"));
			}

			if (pfObject.get("iPhoneContentURL") != null) {
				iPhoneContentURL = Uri.parse(pfObject.getString("iPhoneContentURL"));
			}

			if (pfObject.get("iPadContentURL") != null) {
				iPadContentURL = Uri.parse(pfObject.getString("iPadContentURL"));
			}

            if (pfObject.get("iPhoneHideToolbar") != null) {
	            iPhoneHideToolbar = pfObject.getBoolean("iPhoneHideToolbar");
            }

            if (pfObject.get("iPadHideToolbar") != null) {
	            iPadHideToolbar = pfObject.getBoolean("iPadHideToolbar");
            }

			// The colour stays a hex string with no conversion. The offline banner uses the form
			// "FFFFFF", with no leading '#'.
			if (pfObject.get("iPhoneBackgroundColorHex") != null) {
				iPhoneBackgroundColor = pfObject.getString("iPhoneBackgroundColorHex");
			}

			if (pfObject.get("iPadBackgroundColorHex") != null) {
				iPadBackgroundColor = pfObject.getString("iPadBackgroundColorHex");
			}

			if (pfObject.get("internalContentURL") != null) {
				internalContentURL = Uri.parse(pfObject.getString("internalContentURL"));
			}

            if (pfObject.get("displayAsExternalContent") != null) {
	            displayAsExternalContent = pfObject.getBoolean("displayAsExternalContent");
            }

		}
		
	}
	
	public String campaignName;
	public String campaignDescr;
    public int sortId;
	public Boolean publicRelease;
	public Date beginDate;
    public Date endDate;

	public Uri iPhoneBannerURL;
	public Uri iPadBannerURL;
	public Uri iPhoneContentURL;
	public Uri iPadContentURL;
    public Boolean iPhoneHideToolbar;
    public String iPhoneBackgroundColor;
    public Boolean iPadHideToolbar;
    public String iPadBackgroundColor;

    /**
     * Paths and query keys that internalContentURL may carry. For example, a path of
     * "/drugCompany" with the query drugCompanyId=12 names a drug company.
     */
    public static final String CAMPAIGN_PATH_SHOWROOM_HOME = "showroomHome";

    public static final String CAMPAIGN_PATH_DRUG_COMPANY = "drugCompany";
    public static final String CAMPAIGN_KEY_DRUG_COMPANY_ID = "drugCompanyId";

    public static final String CAMPAIGN_PATH_ITEM = "item";
    public static final String CAMPAIGN_KEY_ITEM_ID = "itemId";

	public Uri internalContentURL;

    public Boolean displayAsExternalContent;

	/**
	 * Compares the URI path with "/" plus the argument. For a URI whose path is "/item",
	 * isInternalContentType("item") gives true, while "itemId" or "/item" as the argument gives
	 * false. It returns false when no internal URL is set.
	 */
	public boolean isInternalContentType(String contentPath) {

        Boolean returnValue = false;

        if (internalContentURL != null) {
            if (internalContentURL.getPath().equals("/" + contentPath)) {
                returnValue = true;
            }
        }

		return returnValue;

	}

    /**
     * Returns the raw query value as a String, for example "5" for itemId=5. It returns null when
     * there is no internal URL or no such parameter, so callers must convert and null-check it.
     */
    public String getInternalContentParameter(String contentParameterName) {

        String returnValue = null;

        if (internalContentURL != null)
            returnValue = internalContentURL.getQueryParameter(contentParameterName);

        return returnValue;

    }
	
}
