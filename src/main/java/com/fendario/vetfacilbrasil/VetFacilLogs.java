/*
 * Collects analytics through one shared instance that forwards events and page views to a Google
 * Analytics tracker. Each hit merges caller parameters, built from an item, a company or a plain
 * map, with parameters describing the current user. Only keys registered through
 * mapGoogleAnalyticsDimension become custom dimensions. startGoogleAnalyticsSDKWithToken must run
 * first, because every sending method checks the availability flag it sets. The class also
 * remembers the last screen name so that other code can read the current page.
 */
package com.fendario.vetfacilbrasil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.parse.User;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Class responsible for gathering logs (analytics information) for the application
 */
public class VetFacilLogs {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static VetFacilLogs sInstance;
    private static final String TAG = VetFacilLogs.class.getSimpleName();

    /**
     * Assigned only in startGoogleAnalyticsSDKWithToken. The logging methods touch it only behind
     * isGoogleAnalyticsAvailable, so it is never read before it exists.
     */
    private Tracker defaultTracker;

    // Flags
    private boolean flurryAvailable = false;
    /**
     * Set true only after the tracker has been built. It gates every Google Analytics call in the
     * class, including dry run, dispatch and logger level.
     */
    private boolean googleAnalyticsAvailable = false;
    /**
     * When true, each event and page view is also written to the Android log at verbose level,
     * whether or not Google Analytics is running.
     */
    private boolean internalDebugLog = false;

    /**
     * Whether Flurry is part of this project
     */
    private static final boolean kFlurryAvailableForProject = false;

    /**
     * Starts empty. logPageView updates it on every call. logEvent updates it only when Google
     * Analytics is available and a non-empty screen name is passed.
     */
    private String currentPage = "";

    /**
     * Maps a parameter key, the resource strings used by the dictionary helpers, to a custom
     * dimension index. Parameters whose key is missing here are left out of hits.
     */
    private HashMap<String, Integer> googleAnalyticsDimensionMapping = new HashMap<String, Integer>();

    /**
     * The application instance supplies both the Google Analytics singleton and the resource
     * strings used as parameter keys.
     */
    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    public static VetFacilLogs getInstance() {
        if (sInstance == null) {
            sInstance = new VetFacilLogs();
        }

        return sInstance;
    }


    /**
     * Functions to start the service
     */
    public void startFlurrySDKWithKey (String flurryKey) {
    }

    public void startGoogleAnalyticsSDKWithToken (String googleAnalyticsToken) {

        // The tracker must exist before the availability flag is raised at the end of this method.
        defaultTracker = GoogleAnalytics.getInstance(getContext()).newTracker(googleAnalyticsToken);

        // Send the data gathered every 5 seconds
        GoogleAnalytics.getInstance(getContext()).setLocalDispatchPeriod(5);

        googleAnalyticsAvailable = true;
    }

    /**
     * Returns true if Flurry is available and running
     */
    public boolean isFlurryAvailable() {

        return flurryAvailable;
    }

    /**
     * Returns true if Google Analytics is available and running
     */
    public boolean isGoogleAnalyticsAvailable() {

        return googleAnalyticsAvailable;
    }

    /**
     * Maps dimensions for Google Analytics
     */
    public void mapGoogleAnalyticsDimension(int index, String dimensionIdentifier) {

        // Calling again with the same identifier replaces its index. Two identifiers may share one
        // index, and the later one iterated then wins on a hit.
        googleAnalyticsDimensionMapping.put(dimensionIdentifier, index);
    }


    /**
     * Function to log an event based on an CDItem object
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, CDItem item) {

        logEvent(eventCategory, eventAction, eventLabel, eventValue, item, null);
    }

    /**
     * Function to log an event based on an CDItem object with support for screenName change
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, CDItem item, String screenName) {

        // A null item yields an empty map, so the hit then carries only the user parameters.
        logEvent(eventCategory, eventAction, eventLabel, eventValue, dictionaryWithItemParameters(item), screenName);
    }

    /**
     * Function to log an event based on an DrugCompany object
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, CDDrugCompany company) {

        logEvent(eventCategory, eventAction, eventLabel, eventValue, company, null);
    }

    /**
     * Function to log an event based on an DrugCompany object with support for screenName change
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, CDDrugCompany company, String screenName) {

        logEvent(eventCategory, eventAction, eventLabel, eventValue, dictionaryWithCompanyParameters(company), screenName);
    }

    /**
     * Function to log an event without extra parameters
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue) {

        // A fresh mutable map is passed because the core overload adds the user parameters into
        // whatever map it receives.
        logEvent(eventCategory, eventAction, eventLabel, eventValue, new HashMap<String, String>());
    }

    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, HashMap<String, String> params) {

        logEvent(eventCategory, eventAction, eventLabel, eventValue, params, null);
    }

    /**
     * Core event method that every other logEvent overload reaches. The caller's map is modified
     * in place, and user keys overwrite any caller entries with the same key.
     */
    public void logEvent (String eventCategory, String eventAction, String eventLabel, Long eventValue, HashMap<String, String> params, String screenName) {

        if (params == null) {
            params = new HashMap<String, String>();
        }

        // dictionaryWithUserParameters always returns a new map, so this check always passes. The
        // map is built twice, once here and once for putAll.
        if (dictionaryWithUserParameters() != null) {
            params.putAll(dictionaryWithUserParameters());
        }

        // Log the event to Google Analytics
        if (isGoogleAnalyticsAvailable()) {

            // Null or empty category, action and label are left unset rather than sent as blanks.
            // A null value is omitted.
            HitBuilders.EventBuilder eventParams = new HitBuilders.EventBuilder();

            if (!TextUtils.isEmpty(eventCategory)) eventParams.setCategory(eventCategory);
            if (!TextUtils.isEmpty(eventAction)) eventParams.setAction(eventAction);
            if (!TextUtils.isEmpty(eventLabel)) eventParams.setLabel(eventLabel);
            if (eventValue != null) eventParams.setValue(eventValue);

            // Example: if the key read from R.string.kLogCompany was mapped to index 3, the
            // company name is sent as custom dimension 3, and unmapped keys are skipped.
            for (Object key: params.keySet()) {

                if (googleAnalyticsDimensionMapping.get(key) != null) {
                    eventParams.setCustomDimension(googleAnalyticsDimensionMapping.get(key), params.get(key));
                }
            }

            // Update the current page
            if (!TextUtils.isEmpty(screenName)) {
                // The screen name is set before send, so this hit and every later hit from the
                // tracker carry it until it is changed again.
                defaultTracker.setScreenName(screenName);
                currentPage = screenName;
            }

            defaultTracker.send(eventParams.build());
        }

        // Log internally
        if (internalDebugLog) {
            Log.v(TAG, "Event - " + eventCategory + " - " + eventAction + " - " + eventLabel);
        }
    }

    /**
     * Returns the current page the application is in
     */
    public String getCurrentPage () {
        return currentPage;
    }


    /**
     * Functions to log page views
     */
    public void logPageView (String page, CDItem item) {

        logPageView(page, dictionaryWithItemParameters(item));
    }

    public void logPageView(String page, CDDrugCompany company) {

        logPageView(page, dictionaryWithCompanyParameters(company));
    }

    public void logPageView(String page) {

        logPageView(page, new HashMap<String, String>());
    }

    /**
     * Core page-view method. As in logEvent, a null map is replaced, and the caller's map gains
     * the user parameters.
     */
    public void logPageView (String page, HashMap<String, String> params) {

        if (params == null) {
            params = new HashMap<String, String>();
        }

        if (dictionaryWithUserParameters() != null) {
            params.putAll(dictionaryWithUserParameters());
        }

        // Log the event to Google Analytics
        if (isGoogleAnalyticsAvailable()) {

            HitBuilders.AppViewBuilder eventParams = new HitBuilders.AppViewBuilder();

            for (Object key: params.keySet()) {

                // The keys are Strings already, so toString returns the same key used by the event
                // path.
                if (googleAnalyticsDimensionMapping.get(key.toString()) != null) {
                    eventParams.setCustomDimension(googleAnalyticsDimensionMapping.get(key.toString()), params.get(key.toString()));
                }
            }

            // The screen name must be set before send so that the app-view hit is recorded under
            // this page.
            defaultTracker.setScreenName(page);
            defaultTracker.send(eventParams.build());
        }

        // Unlike logEvent, the page is remembered even when Google Analytics was never started.
        currentPage = page;

        // Log internally
        if (internalDebugLog) {
            Log.v(TAG, "PageView - " + page);
        }
    }

    /**
     * Helper functions
     */
    public void enableGoogleAnalyticsDryRun(boolean value) {

        if (isGoogleAnalyticsAvailable()) {
            // In dry-run mode the Google Analytics library builds hits but does not send them to
            // its servers.
            GoogleAnalytics.getInstance(getContext()).setDryRun(value);
        }
    }

    /**
     * Dispatches the local hits for Google Analytics
     */
    public void dispatch() {

        if (isGoogleAnalyticsAvailable()) {
            // Sends queued hits now instead of waiting for the 5-second dispatch period set at
            // startup.
            GoogleAnalytics.getInstance(getContext()).dispatchLocalHits();
        }
    }

    public void enableInternalDebugLog (boolean value) {
        internalDebugLog = value;
    }

    public void enableDebugLog (boolean value) {

        if (isGoogleAnalyticsAvailable()) {

            if (value) {
                // Only raises the library logger to verbose. Passing false leaves the current
                // level unchanged.
                GoogleAnalytics.getInstance(getContext()).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            }
        }
    }

    public void setFlurryCrashReporting (boolean value) {

    }

    public void setGoogleAnalyticsCrashReporting (boolean value) {

    }

    /**
     * Returns the parameters built from an CDItem object
     */
    public HashMap<String, String> dictionaryWithItemParameters (CDItem item) {

        // A null item gives an empty map. Otherwise the type name and item name are added, and
        // drugs add their company and main classification under the same keys the company helper
        // uses.
        HashMap<String, String> params = new HashMap<String, String>();

        if (item != null) {
            params.put(getContext().getString(R.string.kLogItemType), item.getItemType().getItemTypeName());
            params.put(getContext().getString(R.string.kLogItem), item.getItemName());

            if (item instanceof CDDrug) {
                params.put(getContext().getString(R.string.kLogCompany), ((CDDrug)item).getDrugCompany().getDrugCompanyName());
                params.put(getContext().getString(R.string.kLogCategory), ((CDDrug)item).getMainDrugClassificationName());
            }
        }

        return params;
    }

    /**
     * Returns the parameters built from an DrugCompany object
     */
    public HashMap<String, String> dictionaryWithCompanyParameters (CDDrugCompany company) {

        // Uses the same company key as the drug branch of dictionaryWithItemParameters, so a
        // mapped dimension reports the company either way.
        HashMap<String, String> params = new HashMap<String, String>();

        if (company != null) {
            params.put(getContext().getString(R.string.kLogCompany), company.getDrugCompanyName());
        }

        return params;
    }


    /**
     * Return the parameters built from the logged user
     */
    public HashMap<String, String> dictionaryWithUserParameters () {

        // Starts with readable fallbacks, so all six keys are present even for an anonymous user,
        // and dimensions never go missing.
        HashMap<String, String> params = new HashMap<String, String>();

        String logged = "Usuário Não Logado";
        String graduation = "Não Informado";
        String occupation = "Não Informado";
        String specialization = "Não Informado";
        String age = "Não Informado";
        String gender = "Não Informado";

        // Only a logged-in user can replace the fallbacks. Each field keeps its default when its
        // id is empty, equals "NAO", or its description comes back empty.
        if (User.getCurrentUser().isUserLoggedIn()) {

            logged = "Usuário Logado";

            if (!TextUtils.isEmpty(User.getCurrentUser().graduationId) && !User.getCurrentUser().graduationId.equals("NAO")) {

                String value = User.getCurrentUser().getGraduationDescription();

                if (!TextUtils.isEmpty(value)) {
                    graduation = value;
                }
            }

            if (!TextUtils.isEmpty(User.getCurrentUser().occupationId) && !User.getCurrentUser().occupationId.equals("NAO")) {

                String value = User.getCurrentUser().getOccupationDescription();

                if (!TextUtils.isEmpty(value)) {
                    occupation = value;
                }
            }

            if (!TextUtils.isEmpty(User.getCurrentUser().specializationId) && !User.getCurrentUser().specializationId.equals("NAO")) {

                String value = User.getCurrentUser().getSpecializationDescription();

                if (!TextUtils.isEmpty(value)) {
                    specialization = value;
                }
            }

            // The age group is looked up only when a birthdate is set. An empty result keeps the
            // fallback.
            if (User.getCurrentUser().birthdate != null) {

                String value = User.getCurrentUser().getAgeGroup();

                if (!TextUtils.isEmpty(value)) {
                    age = value;
                }
            }

            // Gender is copied as stored, with no description lookup, whenever it is non-empty.
            if (User.getCurrentUser().gender != null && !TextUtils.isEmpty(User.getCurrentUser().gender)) {
                gender = User.getCurrentUser().gender;
            }
        }

        // All six entries are written unconditionally, with either the user's values or the
        // fallbacks.
        params.put(getContext().getString(R.string.kLogUserRegistered), logged);
        params.put(getContext().getString(R.string.kLogGraduation), graduation);
        params.put(getContext().getString(R.string.kLogOccupation), occupation);
        params.put(getContext().getString(R.string.kLogSpecialization), specialization);
        params.put(getContext().getString(R.string.kLogAgeGroup), age);
        params.put(getContext().getString(R.string.kLogGender), gender);

        return params;
    }
}
