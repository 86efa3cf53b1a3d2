/*
 * Keeps the app-wide list of current campaigns and tells listeners when it is ready.
 * loadCurrentCampaigns acts only in the INITIAL state. When online, it marks LOADING and calls the
 * "currentCampaigns" Parse Cloud function, whose callback rebuilds the list and marks LOADED. When
 * offline, it replaces the list with one built-in banner and leaves the status INITIAL, so a later
 * call can still load from the network. Both paths end with a local broadcast of
 * NOTIFICATION_DID_LOAD_CAMPAIGNS, and receivers then read campaigns from the singleton.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;

public class CampaignList {

	private static final String TAG = CampaignList.class.getSimpleName();

	/**
	 * The application instance serves as the Context for the network check, package info and the
	 * broadcast manager.
	 */
	private static Context getContext() {
		return MyApplication.Companion.getInstance();
	}

	private static CampaignList sInstance;
	/**
	 * Created on the first call and reused after that. The constructor is public, though, so
	 * separate instances can exist.
	 */
	public static CampaignList getInstance() {
		
		if (sInstance == null) {
            sInstance = new CampaignList();
		}
		
		return sInstance;
	}
	
	/**
	 * getStatus exposes the numbers 0, 1 and 2 for INITIAL, LOADING and LOADED.
	 */
	public enum CampaignListStatus {
		INITIAL(0), LOADING(1), LOADED(2); 
		
		private int status; 
		
		private CampaignListStatus(int status) { 
		    this.status = status; 
		}
		
		public int getStatus() {
			return status;
		} 
	}

	/**
	 * Public and mutable. Once it is LOADING or LOADED, loadCurrentCampaigns does nothing.
	 */
	public CampaignListStatus mStatus = CampaignListStatus.INITIAL;

	public CampaignList() {
        campaigns = new ArrayList<Campaign>();
    }
	
	public static final String NOTIFICATION_DID_LOAD_CAMPAIGNS = "VSCampaignListDidLoadCampaigns";
	public ArrayList<Campaign> campaigns;
	
	public void loadCurrentCampaigns() {
		
		if (mStatus == CampaignListStatus.INITIAL) {
            if (BSNetwork.isNetworkAvailable(getContext())) {
                mStatus = CampaignListStatus.LOADING;

                HashMap<String, Object> params = new HashMap<String, Object>();
                // Always sent as false from here, next to the device type and, when available, the
                // app version name.
                params.put("developmentEnvironment", false);
                try {
                    params.put("appVersionName", getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                params.put("deviceType", "android");

                ParseCloud.callFunctionInBackground("currentCampaigns", params, new FunctionCallback<ArrayList<ParseObject>>() {
                    // This parameter hides the field of the same name, so parseCampaigns must
                    // refer to this.campaigns to reach the field.
                    public void done(ArrayList<ParseObject> campaigns, ParseException e) {
                        parseCampaigns(campaigns, e);
                    }
                });

            } else {

                Campaign offlineCampaign = new Campaign();
                offlineCampaign.campaignName = "Banner Offline";
                offlineCampaign.campaignDescr = "Banner Offline";
                offlineCampaign.sortId = 0;
                offlineCampaign.publicRelease = true;
                offlineCampaign.beginDate = null;
                offlineCampaign.endDate = null;
                // These banners come from the app's bundled assets, so they work without a
                // network.
                offlineCampaign.iPhoneBannerURL = Uri.parse("assets://banner/offline_banner_iphone.png");
                offlineCampaign.iPadBannerURL = Uri.parse("assets://banner/offline_banner_ipad.png");
                offlineCampaign.iPhoneContentURL = null;
                offlineCampaign.iPadContentURL = null;
                offlineCampaign.iPhoneHideToolbar = true;
                offlineCampaign.iPadHideToolbar = true;
                offlineCampaign.iPhoneBackgroundColor = "FFFFFF";
                offlineCampaign.iPadBackgroundColor = "FFFFFF";
                offlineCampaign.internalContentURL = null;
                offlineCampaign.displayAsExternalContent = false;

                // The list is replaced rather than appended to, so repeated offline calls still
                // leave exactly one entry.
                campaigns = new ArrayList<Campaign>();
                campaigns.add(offlineCampaign);
                didLoadCurrentCampaigns();

            }
        }
		
	}
	
	/**
	 * Replaces the list before checking the error, so a failed call leaves an empty list. Entries
	 * that are null or not a ParseObject are skipped.
	 */
	private void parseCampaigns(ArrayList<ParseObject> campaigns, ParseException e) {

        // clear campaign list
        this.campaigns = new ArrayList<Campaign>();

        if (campaigns != null && campaigns.size() > 0) {
			
			for (Object parseCampaign : campaigns) {
				
				if (parseCampaign instanceof ParseObject && parseCampaign != null) {
					
					Campaign campaign = new Campaign((ParseObject)parseCampaign);
					
					if (campaign != null) {
						this.campaigns.add(campaign);
						
						// Logs one analytics event per campaign that was loaded, named after the
						// campaign.
						VetFacilLogs.getInstance().logEvent("Ads", "Carregou Banner", campaign.campaignName, null);
					}
					
				}
				
			}
			
		}
		
		if (e != null) {
			BSParse.getLocalizedDescriptionForError(e);
		}
		
		// Set to LOADED even after an error, so loadCurrentCampaigns will not try again while this
		// instance lives.
		mStatus = CampaignListStatus.LOADED;
		
		didLoadCurrentCampaigns();
	}
	
	private void didLoadCurrentCampaigns() {
		// The broadcast carries no extras. Receivers get the data from getInstance().campaigns.
		Intent intent = new Intent(NOTIFICATION_DID_LOAD_CAMPAIGNS);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}
}
