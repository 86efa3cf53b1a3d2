/*
 * Central static helper for app-wide settings kept in the default SharedPreferences: release mode,
 * app and device version tracking, flavor-dependent names, a numbered usage session, and one-time
 * feature notices. Every preference and package lookup goes through the application singleton from
 * MyApplication, so these methods need that instance to exist. The saved app version drives the
 * first-launch checks, which cache their answer for the life of the process. Callers must read
 * those checks before updateAppLastSavedVersion overwrites the stored value. All naming methods
 * branch on the build flavor through isVetSmartBE, and the remaining public constants are
 * preference keys with no logic here.
 */
package com.fendario.vetfacilbrasil.config;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.fendario.vetfacilbrasil.BuildConfig;
import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class VETAppControl {
    private static final String TAG = VETAppControl.class.getSimpleName();

    public static final String kNSUDSavedAppVersion = "SavedAppVersion";
    public static final String kNSUDSavedDeviceVersion = "SavedDeviceVersion";
    /**
     * Default read back when no version has been saved; isFirstLaunchOfApplication treats a stored
     * value equal to it as a fresh install, and getAppVersionName returns it when the package
     * lookup fails.
     */
    private static final String kNSUDEmptyVersion = "0.0.0";

    public static final String kNSUDHasDisplayedIntro = "displayed_intro";
    public static final String kNSUDHasAgreedToTermsAndConditions = "has_agreed_to_terms_and_conditions";

    private static final String appNameBase = "Vetsmart";

    public static final String kDefaultParsePushEnabled = "parse_is_push_notification_enabled";

    //FORCING DIFFERENT USER TOKEN FOR TESTING
    public static String forcedDifferentUserTokenForTesting() {
        return null;
    }

    /**
     * Debuggable builds always count as non-public; any other build counts as public unless the
     * ForceEnableBetaRelease preference holds true.
     */
    public static boolean isPublicRelease() {
        if ((MyApplication.Companion.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return false;
        } else {
            return !PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance())
                    .getBoolean(VETAppControl.kNSUDForceEnableBetaRelease, false);
        }
    }

    public static boolean shouldUseTracker() {
        isPublicRelease();
        return true;
    }

    // MARK: Checking App versions

    public static final String kNSUDForceEnableBetaRelease = "ForceEnableBetaRelease";

    /**
     * Reads versionName for this app's own package from the package manager; on lookup failure it
     * logs and keeps "0.0.0".
     */
    public static String getAppVersionName() {
        String appVersionName = kNSUDEmptyVersion;
        try {
            appVersionName = MyApplication.Companion.getInstance().getPackageManager().getPackageInfo(MyApplication.Companion.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            BSLog.e(TAG, "getAppVersionName", e);
        }
        return appVersionName;
    }

    /**
     * Same lookup as getAppVersionName but returns versionCode, or 0 when the lookup fails.
     */
    public static int getAppVersionCode() {
        int appVersionCode = 0;
        try {
            appVersionCode = MyApplication.Companion.getInstance().getPackageManager().getPackageInfo(MyApplication.Companion.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            BSLog.e(TAG, "getAppVersionCode", e);
        }
        return appVersionCode;
    }

    /**
     * Last version name written by updateAppLastSavedVersion, or "0.0.0" if nothing was ever
     * written.
     */
    private static String getAppLastSavedVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        return sharedPreferences.getString(VETAppControl.kNSUDSavedAppVersion, VETAppControl.kNSUDEmptyVersion);
    }

    /**
     * After this runs, an uncached first-launch check would compare against the current version
     * and read false, so it belongs after those checks; apply() writes asynchronously.
     */
    public static void updateAppLastSavedVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(VETAppControl.kNSUDSavedAppVersion, VETAppControl.getAppVersionName());
        edit.apply();
    }

    /**
     * Cached first-launch answers, where null means not computed yet in this process; nothing in
     * this class sets them back to null.
     */
    private static Boolean _firstLaunchOfApplication = null;
    private static Boolean _firstLaunchOfCurrentVersion = null;

    /**
     * Each getter fills its cache only while it is null, so calling this before the saved version
     * is updated fixes both flags to the state found at startup.
     */
    public static void resetFirstLaunchControlProperties() {
        isFirstLaunchOfApplication(); //repopulates and caches _firstLaunchOfApplication
        isFirstLaunchOfCurrentVersion(); //repopulates and caches _firstLaunchOfCurrentVersion
    }

    public static boolean isFirstLaunchOfApplication() {
        if (_firstLaunchOfApplication == null) {
            // Example: on a fresh install the key is absent, the default "0.0.0" comes back, and
            // the flag is true; the comparison ignores case.
            _firstLaunchOfApplication = VETAppControl.getAppLastSavedVersion().equalsIgnoreCase(VETAppControl.kNSUDEmptyVersion);
        }
        return _firstLaunchOfApplication;
    }

    public static boolean isFirstLaunchOfCurrentVersion() {
        if (_firstLaunchOfCurrentVersion == null) {
            // True when the stored name differs from the running one, such as stored 2.3.0 against
            // running 2.4.0; a fresh install also gives true because "0.0.0" differs.
            _firstLaunchOfCurrentVersion = !VETAppControl.getAppLastSavedVersion().equalsIgnoreCase(VETAppControl.getAppVersionName());
        }
        return _firstLaunchOfCurrentVersion;
    }

    private static String getDeviceLastSavedVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        return sharedPreferences.getString(VETAppControl.kNSUDSavedDeviceVersion, VETAppControl.kNSUDEmptyVersion);
    }

    /**
     * Stores the OS release string from getDeviceOSVersion; within this class only
     * getDeviceLastSavedVersion reads it back.
     */
    public static void updateDeviceLastSavedVersion() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(VETAppControl.kNSUDSavedDeviceVersion, VETAppControl.getDeviceOSVersion());
        edit.apply();
    }

    /**
     * Falls back to a fixed label when Build.VERSION.RELEASE is null or empty.
     */
    public static String getDeviceOSVersion() {
        String deviceOSVersion = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(deviceOSVersion)) {
            deviceOSVersion = "Unknown version";
        }
        return deviceOSVersion;
    }

    /**
     * Joins manufacturer and model with " - "; each part falls back on its own, so when both are
     * empty the result is "Unknown manufacturer - Unknown model".
     */
    public static String getDeviceModelName() {
        String deviceManufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(deviceManufacturer)) {
            deviceManufacturer = "Unknown manufacturer";
        }
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "Unknown model";
        }
        return deviceManufacturer + " - " + deviceModel;
	}

	// MARK: App naming control

    public static boolean isVetSmartBE() {
        // Compares the build flavor name with the BuildConfig constant; every flavor-dependent
        // getter below branches on this result.
        return BuildConfig.FLAVOR.equals(BuildConfig.kVetSmartBE);
    }

    public static String getAnimalType1() {
        if (isVetSmartBE()) {
            return "Bovino";
        } else {
            return "Cão";
        }
    }

    public static String getAnimalType1Plural() {
        if (isVetSmartBE()) {
            return "Bovinos";
        } else {
            return "Cães";
        }
    }

    public static String getAnimalType2() {
        if (isVetSmartBE()) {
            return "Equino";
        } else {
            return "Gato";
        }
    }

    public static String getAnimalType2Plural() {
        if (isVetSmartBE()) {
            return "Equinos";
        } else {
            return "Gatos";
        }
    }

    public static String getAppContentTypeLongDescr() {
        if (isVetSmartBE()) {
            return "Bovinos e Equinos";
        } else {
            return "Cães e Gatos";
        }
    }

    public static String getAppContentTypeShortDescr() {
        if (isVetSmartBE()) {
            return "BE";
        } else {
            return "CG";
        }
    }

    /**
     * Unlike getAppContentTypeShortDescr, the non-BE code here is "DC", and this is the value
     * built into the database names below.
     */
    public static String getAppContentType() {
        if (isVetSmartBE()) {
            return "BE";
        } else {
            return "DC";
        }
    }

    /**
     * For the non-BE flavor this gives "Vetsmart Cães e Gatos", while getAppNameShort gives
     * "Vetsmart CG".
     */
    public static String getAppNameFull() {
        return appNameBase + " " + VETAppControl.getAppContentTypeLongDescr();
	}

    public static String getAppNameShort() {
        return appNameBase + " " + VETAppControl.getAppContentTypeShortDescr();
    }

    public static String getAppPackageName() {
        // Flavor-based default, replaced by the package name the package manager reports for this
        // app whenever the lookup succeeds.
        String appPackageName = (isVetSmartBE() ? "com.fendario.vetsmartbovinosequinos" : "com.fendario.vetfacilbrasil");
        PackageInfo pInfo = null;
        try {
            pInfo = MyApplication.Companion.getInstance().getPackageManager().getPackageInfo(MyApplication.Companion.getInstance().getPackageName(), 0);
            appPackageName = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            BSLog.e(TAG, "getAppPackageName", e);
        }
        return appPackageName;
    }

    public static String getYouTubeAPIKey() {
        return MyApplication.Companion.getInstance().getString(R.string.youtube_api_key);
    }

	public static String getOriginalResourceDatabaseNameForURL() {
        String format = getAppContentType();
        return "VetSmart" + "Brasil" + format; //@"VetSmartBrasilBE"; //@"VetSmartBrasilDC"
	}

    public static String getUserDatabaseNameForURL() {
        String format = getAppContentType();
        return "User" + "VetSmart" + "Brasil" + format; //@"UserVetSmartBrasilBE"; //@"UserVetSmartBrasilDC"
	}

    /**
     * Returns the entry name of the status icon drawable, or null if the resource is not found.
     */
    public static String getIconResourceName() {
        String iconResourceName = null;
        try {
            iconResourceName = MyApplication.Companion.getInstance().getResources().getResourceEntryName(R.drawable.ic_stat);
        } catch (Resources.NotFoundException e) {
            BSLog.e(TAG, "getIconResourceName", e);
        }
        return iconResourceName;
	}

    // MARK: Session control

    public static final String kNSUDLastSession = "NSUDLastSession";

    /**
     * Gap in seconds (30 × 60 = 1800) between getCurrentSession calls after which a new session
     * starts.
     */
    private static final int kVSSecondsBeforeResettingSession = 30 * 60;

    /**
     * Time of the last getCurrentSession call; null until the first call in this process, which
     * forces a new session.
     */
    private static DateTime _lastCheckedForCurrentSessionAt;
    /**
     * In-memory copy of the counter stored under kNSUDLastSession.
     */
    private static Integer _currentSession;

    /**
     * Every call refreshes the timestamp, so the inactivity window runs from the latest call
     * rather than from the session start; the fallback of 1 covers a null cache.
     */
    public static int getCurrentSession() {
        resetCurrentSessionIfNeeded();
        _lastCheckedForCurrentSessionAt = DateTime.now();
        return (_currentSession != null ? _currentSession : 1);
	}

    private static void resetCurrentSessionIfNeeded() {
        if (_lastCheckedForCurrentSessionAt != null) {
            // Example: a last call 1860 seconds ago exceeds 1800, so the timestamp is cleared and
            // the stored counter advances, say from 4 to 5; exactly 1800 seconds does not reset.
            int seconds = Seconds.secondsBetween(_lastCheckedForCurrentSessionAt, DateTime.now()).getSeconds();
            if (seconds > kVSSecondsBeforeResettingSession) {
                _lastCheckedForCurrentSessionAt = null;
            }
        }
        if (_lastCheckedForCurrentSessionAt == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
            // A missing key reads as 0, so the very first session is 1; persisting the new number
            // keeps the count rising across process restarts.
            _currentSession = sharedPreferences.getInt(kNSUDLastSession, 0) + 1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(kNSUDLastSession, _currentSession);
            editor.apply();
        }
    }

    // MARK: New version feature notifications

    public static final String kNSUDVersionFeatureNotifications = "NSUDVersionFeatureNotifications";

    /**
     * Returns false once the key is marked shown; on a fresh install it marks the
     * notifications-feature key as shown and returns false; otherwise returns true.
     */
    private static boolean shouldNotifyUserAboutFeature(String featureKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        if (sharedPreferences.getBoolean(featureKey, false)) {
            return false;
        } else if (VETAppControl.isFirstLaunchOfApplication()) {
            VETAppControl.didNotifyUserAboutNotificationsFeature();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets the key to true, after which shouldNotifyUserAboutFeature returns false for it.
     */
    private static void didNotifyUserAboutFeature(String featureKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(featureKey, true);
        edit.apply();
    }

    public static boolean shouldNotifyUserAboutNotificationsFeature() {
        return VETAppControl.shouldNotifyUserAboutFeature(kNSUDVersionFeatureNotifications);
    }

    public static void didNotifyUserAboutNotificationsFeature() {
        VETAppControl.didNotifyUserAboutFeature(kNSUDVersionFeatureNotifications);
    }

    // MARK: Misc

    public static Date defaultPublishedAtDateGMT() {
        // The month argument of GregorianCalendar is zero-based, so 1 here means the second month.
        Calendar calendar = new GregorianCalendar(2000, 1, 1);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        return calendar.getTime();
	}

    public static final String kSharedPrefsKeyHasVisitedAppointmentTab = "kSharedPrefsKeyHasVisitedAppointmentTab";
    public static final String kSharedPrefsKeyHasVisitedFilterFeature = "kSharedPrefsKeyHasVisitedFilterFeature_v03";
    public static final String kSharedPrefsKeyHasVisitedTipTreatment = "kSharedPrefsKeyHasVisitedFilterTreatment";
    public static final String kSharedPrefsKeyHasVisitedTipSearchProductPrescription = "kSharedPrefsKeyHasVisitedFilterSearchProductPrescription";
    public static final String kSharedPrefsKeyHasOpenedFormFromQuestion = "kSharedPrefsKeyHasOpenedFormFromQuestion";

    public static final String kSharedPrefsKeyCurrentUserObjectId = "kSharedPrefsKeyCurrentUserObjectId";
    public static final String kSharedPrefsKeyCurrentClinicObjectId  = "kSharedPrefsKeyCurrentClinicObjectId";

    public static final String kNSUDListOfNotificationIdsViewed = "NSUDListOfNotificationIdsViewed"; //READ
    public static final String kNSUDListOfNotificationIdsToBeMarkedAsViewedAndRead = "NSUDListOfNotificationIdsToBeSetAsViewedAndRead"; //TO SET AS READ

    // MARK: In-App Review
    public static final String kSharedPrefsReviewLastPromptedAt = "kSharedPrefsReviewLastPromptedAt";
    public static final String kSharedPrefsReviewNumberOfRuns = "kSharedPrefsReviewNumberOfRuns";

    // MARK: VetSmart Day Events

    public static final String kSharedPrefsKeyHasUserAgreedClinicalExperience = "kSharedPrefsKeyHasUserAgreedClinicalExperience";
    public static final String kSharedPrefsKeyHasSignedUpForVetSmartDay2020 = "kSharedPrefsKeyHasSignedUpForVetSmartDay2020";
    public static final String kSharedPrefsKeyLastTimePromptedAboutVetSmartDay2020 = "kSharedPrefsKeyLastTimePromptedAboutVetSmartDay2020";

    // MARK: Ignoring livestreaming video

    public static final String kNSUDIgnoreLiveStreamingURLArrayKey = "ignore_live_streaming_url_array_key";

    // MARK: Checking last campaign presented to the user

    public static final String kNSUDLastPresentedCampaign = "last_presented_campaign";

    // MARK: Checking user location

    public static final String kNSUDCachedIpCityName = "cachedIpCityName";
    public static final String kNSUDCachedIpStateId = "cachedIpStateId";
    public static final String kNSUDCachedIpCountryId = "cachedIpCountryId";
    public static final String kNSUDCachedIpLongitude = "cachedIpLongitude";
    public static final String kNSUDCachedIpLatitude = "cachedIpLatitude";
    public static final String kNSUDCachedIpDate = "cachedIpDate";

}
