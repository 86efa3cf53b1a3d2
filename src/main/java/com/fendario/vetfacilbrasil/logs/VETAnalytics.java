/*
 * Static wrapper around Firebase Analytics and Crashlytics that sends app events and page views
 * together with properties derived from the current user. startAnalyticsWithContext must run
 * first, because every tracking path dereferences the Firebase instance it creates. Each logEvent
 * or logPageView call first merges the caller's parameters with user-derived values and writes
 * them as Firebase user properties. It then sets the Firebase user id, sends the event unless
 * dry-run is on, and finally writes a verbose local line when internal debug logging is enabled.
 * The flags and campaign URL are static, so they are shared process-wide.
 */
package com.fendario.vetfacilbrasil.logs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.user.User;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

public class VETAnalytics {

    private final static String TAG = "VETTracking - ANALYTICS";
    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    // MARK:  Properties

    @SuppressWarnings("ConstantConditions")
    private enum Dimension {

        // usuário logado ou não
        logUserRegistered(4) {
            @Override
            public String getName() {
                return "UserRegistered";
            }
        },

        // ocupação do usuário
        logOccupation(6) {
            @Override
            public String getName() {
                return "Occupation";
            }
        },

        // identificador do usuário
        logUserId(7) {
            @Override
            public String getName() {
                return "UserId";
            }
        };
        /**
         * Only getName is used in this class, as the user-property key in
         * dictionaryWithUserParameters; the number is just stored and returned by getDimension.
         */
        private final int dimension;

        Dimension(int i) {
            this.dimension = i;
        }

        abstract public String getName();

        public int getDimension() {
            return this.dimension;
        }
    }

    /**
     * Gates the BSLog verbose lines in setCampaignFromIntent, logEvent, logPageView and dispatch.
     */
    private static boolean internalDebugLog;

    public static boolean isInternalDebugLog() {
        return internalDebugLog;
    }

    public static void setInternalDebugLog(boolean internalDebugLog) {
        VETAnalytics.internalDebugLog = internalDebugLog;
    }

    /**
     * Null until setCampaignFromIntent sees a push payload or a caller sets it directly.
     */
    private static String campaignURL = null;

    public static String getCampaignURL() {
        return campaignURL;
    }

    public static void setCampaignURL(String campaignURL) {
        VETAnalytics.campaignURL = campaignURL;
    }

    /**
     * When true, events are not sent, but refreshFullParametersWithParameters still runs first, so
     * user properties and the user id are updated anyway.
     */
    private static boolean dryRun;

    public static boolean isDryRun() {
        return dryRun;
    }

    public static void setDryRun(boolean dryRun) {
        VETAnalytics.dryRun = dryRun;
    }

    private static boolean debugLog = false;

    public static boolean isDebugLog() {
        return debugLog;
    }

    public static void setDebugLog(boolean debugLog) {
        VETAnalytics.debugLog = debugLog;
    }

    // Config
    private static boolean trackUncaughtExceptions;

    public static boolean isTrackUncaughtExceptions() {
        return trackUncaughtExceptions;
    }

    public static void setTrackUncaughtExceptions(boolean trackUncaughtExceptions) {
        VETAnalytics.trackUncaughtExceptions = trackUncaughtExceptions;
    }

    private static boolean allowIDFACollection = false;

    public static boolean isAllowIDFACollection() {
        return allowIDFACollection;
    }

    public static void setAllowIDFACollection(boolean allowIDFACollection) {
        VETAnalytics.allowIDFACollection = allowIDFACollection;
    }

    /**
     * Null until startAnalyticsWithContext runs; logEvent, logPageView and the refresh helpers
     * call it directly and would throw NullPointerException before then.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    // MARK: - Initialisation

    public static void startAnalyticsWithContext(Context mCtx) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mCtx);
        refreshUserIdForLogging();
    }

    public static void refreshUserIdForLogging() {
        // A missing user id becomes an empty string, so Crashlytics always receives a non-null
        // value; for example, a logged-out user with a null id yields "".
        FirebaseCrashlytics.getInstance().setUserId(User.getInstance().getUserId() != null ? User.getInstance().getUserId() : "");
    }

    /**
     * Reacts only to whether the "com.parse.Data" extra is present; the stored URL is a fixed
     * string, not read from the intent, and a null intent or extras leave campaignURL unchanged.
     */
    public static void setCampaignFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        if (bundle.get("com.parse.Data") != null) {
            try {
                String pushData = "http://www.parse.com/?referrer=utm_source%3Dpush%26utm_medium%3Dpush%26utm_campaign%3Dpush";
                Uri parseURI = Uri.parse(pushData);
                String campaignString = parseURI.toString();
                setCampaignURL(campaignString);
                if (isInternalDebugLog()) {
                    BSLog.v(TAG, "Setting campaign source: " + campaignString);
                }
            } catch (Exception e) { }
        }
    }


    // MARK: - Tracking Methods

    public static void logEvent(VETLogCategory category,
                                String action,
                                String label,
                                Long value,
                                HashMap<String, String> parameters) {

        // Every value is stored as a string: a null or empty label becomes "", and a value of 5L
        // becomes "5" while null becomes "".
        Bundle eventBundle;

        {
            // Build and send an Event.
            eventBundle = new Bundle();
            eventBundle.putString("action", action);
            eventBundle.putString("label", TextUtils.isEmpty(label) ? "" : label);
            eventBundle.putString("value", value != null ? String.valueOf(value) : "");
        }

        // User properties and the user id are set before the event is sent, so the event is
        // attributed to the current user state.
        refreshFullParametersWithParameters(parameters);
        if (!isDryRun()) {
            // The category's raw value is used as the Firebase event name, with action, label and
            // value as its parameters.
            mFirebaseAnalytics.logEvent(category.getRawValue(), eventBundle);
        }

        if (isInternalDebugLog()) {
            // "_" stands in for an empty label so the separators stay readable.
            BSLog.v(TAG,"Event \u2022 " + category.getRawValue() + " \u2022 " + action + " \u2022 " + (TextUtils.isEmpty(label) ? "_" : label));
        }
    }

    public static void logPageView(String vcName, HashMap<String, String> parameters) {


        Bundle eventBundle;

        {
            // Build and send an Event.
            eventBundle = new Bundle();
            eventBundle.putString("page_name", vcName);
        }

        refreshFullParametersWithParameters(parameters);
        if (!isDryRun()) {
            // Page views go out as a single "page_view" event whose screen name is in "page_name".
            mFirebaseAnalytics.logEvent("page_view", eventBundle);
        }

        if (isInternalDebugLog()) {
            BSLog.v(TAG, "PageView \u2022 " + vcName);
        }
    }

    /**
     * User parameters are copied after the caller's, so they overwrite same-named keys; a caller
     * passing "UserId" = "x" ends up with the real or fallback user id instead. Null values are
     * skipped rather than sent.
     */
    private static void refreshFullParametersWithParameters(HashMap<String, String> parameters) {

        HashMap<String, String> fullParameters = new HashMap<>();
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        for (String key: parameters.keySet()) {
            fullParameters.put(key, parameters.get(key));
        }

        HashMap<String, String> userParameters = dictionaryWithUserParameters();
        for (String userKey: userParameters.keySet()) {
            fullParameters.put(userKey, userParameters.get(userKey));
        }

        for (String key: fullParameters.keySet()) {
            if (fullParameters.get(key) != null) {
                mFirebaseAnalytics.setUserProperty(key, fullParameters.get(key));
            }
        }

        updateTrackerUserId();
    }

    private static void updateTrackerUserId() {
        String newUserId = null;
        if (User.getInstance().isUserLoggedIn()) {
            newUserId = User.getInstance().getUserId();
        }

        // Passing null when no one is logged in clears any previously set Firebase user id.
        mFirebaseAnalytics.setUserId(newUserId);

    }



    /**
     * Each of the three keys always receives a non-empty value because every fallback is
     * non-empty; for example, a logged-out user with no occupation yields UserRegistered "Usuário
     * Não Logado", Occupation "Não Informado" and UserId "Não Informado".
     */
    private static HashMap<String, String> dictionaryWithUserParameters() {
        HashMap<String, String> ga_userParameters = new HashMap<>();

        String userStatus = "Usuário Não Logado";
        if (User.getInstance().isUserLoggedIn()) {
            userStatus = "Usuário Logado";
        }

        String userOccupation = "Não Informado";
        if (!TextUtils.isEmpty(User.getInstance().getOccupationId())) {
            userOccupation = User.getInstance().getOccupationId();
        }

        String userId = "Não Informado";
        if (!TextUtils.isEmpty(User.getInstance().getUserId())) {
            userId = User.getInstance().getUserId();
        }

        if (!TextUtils.isEmpty(userStatus)) {
            ga_userParameters.put(Dimension.logUserRegistered.getName(), userStatus);
        }

        if (!TextUtils.isEmpty(userOccupation)) {
            ga_userParameters.put(Dimension.logOccupation.getName(), userOccupation);
        }

        if (!TextUtils.isEmpty(userId)) {
            ga_userParameters.put(Dimension.logUserId.getName(), userId);
        }

        return ga_userParameters;
    }

    /**
     * Sends nothing; it only writes a debug line.
     */
    public static void dispatch() {
        if (isInternalDebugLog()) {
            BSLog.v(TAG,"Dispatch");
        }
    }

    /**
     * The shorter overloads pass null for the omitted arguments, which the full logEvent turns
     * into empty strings.
     */
    public static void logEvent(VETLogCategory category, String action) {
        logEvent(category,action,null,null,null);
    }

    public static void logEvent(VETLogCategory category, String action, String label) {
        logEvent(category,action,label,null,null);
    }

    public static void logEvent(VETLogCategory category, String action, String label, Long value) {
        logEvent(category,action,label,value,null);
    }

    public static void logPageView(String vcName) {
        logPageView(vcName, null);
    }
}
