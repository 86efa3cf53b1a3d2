/*
 * Keeps one shared account object. It is created lazily and reads profile fields from the current
 * Parse user at each call. It also holds an IP-based location in memory, backed by default shared
 * preferences. Both login paths end in didLoginWithError, which fetches the user, sets a per-app
 * flag column and posts sticky UserEvent notifications on the EventBus; the public fetchUserData
 * refetches at most once an hour. refreshIpLocationIfNeeded reloads the cached location, then asks
 * the IP service when the cache is missing or older than fifteen days, or starts a ten-second
 * retry timer while offline. escapedURLWithQueryString builds URLs whose query values can be
 * placeholders filled from the user's fields.
 */
package com.fendario.vetfacilbrasil.user;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.fendario.BSNetwork;
import com.fendario.vetfacilbrasil.common.VETHttpClient;
import com.fendario.vetfacilbrasil.common.VETJSONReader;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.config.VETInterface;
import com.fendario.vetfacilbrasil.events.UserEvent;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogCategory;
import com.fendario.vetfacilbrasil.notification.model.NotificationChannel;
import com.fendario.vetfacilbrasil.parse.BSParse;
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.json.JSONException;
import org.json.JSONObject;

public class User {
    private static final String TAG = User.class.getSimpleName();

    /**
     * Event names carried by UserEvent and posted sticky: DID_FETCH after each successful fetch,
     * DID_UPDATE only when a caller asked for it (reloadDataFromServer), DID_CHANGE_STATUS on a
     * login flagged isLoggedIn or a logout with post_notification.
     */
    public static final String NOTIFICATION_DID_FETCH = "VETUserDidFetchUserNotification";
    public static final String NOTIFICATION_DID_CHANGE_STATUS = "VETUserDidChangeStatusNotification";
    public static final String NOTIFICATION_DID_UPDATE = "VETUserDidUpdateUserNotification";

    /**
     * Holds seconds despite the name: 60*60*24*15 = 1,296,000, compared with
     * Seconds.secondsBetween in refreshIpLocationIfNeeded.
     */
    private static final int VS_DAYS_BEFORE_UPDATING_IP_DATA = 60 * 60 * 24 * 15; // 15 days


    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile User instance = null;

    /**
     * Set only by the public fetchUserData() just before it fetches; while null, the first call
     * always fetches.
     */
    private DateTime lastTimeTheUserWasUpdated;
    /**
     * Time of the last accepted IP lookup, restored from "cachedIpDate"; null forces a new request
     * once the network is available.
     */
    private DateTime lastCheckedForUpdateUpdatingIPData;

    /**
     * After a cache reload with no stored values these strings are empty rather than null, so
     * readers test with TextUtils.isEmpty.
     */
    private String ipLocationCountryId;
    private String ipLocationStateId;
    private String ipLocationCityName;
    private Double ipLocationLatitude;
    private Double ipLocationLongitude;

    /**
     * 3600 seconds; within this window fetchUserData() skips the network fetch.
     */
    private static final int VS_SECONDS_BEFORE_REFRESHING_USER = 60 * 60; // 1 hour
    /**
     * Non-null only while an offline retry timer runs; the null check in scheduleIpLocationTimer
     * prevents a second timer, and cancelIpLocationTimer resets it.
     */
    private Timer ipLocationTimer;


    // Singleton
    private User() {
        // Prevent from the reflection api.
        if (instance != null) {
            // Reached if the constructor runs after an instance exists, for example through
            // reflection.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static User getInstance() {
        if (instance == null) {
            //Thread Safe. Might be costly operation in some case
            synchronized (User.class) {
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }

    // Make singleton from serialize and deserialize operation.
    protected User readResolve() {
        return getInstance();
    }

    public boolean isVerifiedUser() {
        return false;
    }

    /**
     * Like the profile getters below, reads ParseUser.getCurrentUser() on each call and returns
     * null when no user is signed in; this class caches none of these fields.
     */
    public String getUsername() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getUsername() : null;
    }

    public String getSessionToken() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getSessionToken() : null;
    }

    public String getInstallationId() {
        return ParseInstallation.getCurrentInstallation() != null ?
                ParseInstallation.getCurrentInstallation().getInstallationId() : null;
    }

    public String getUserId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getObjectId() : null;
    }

    public String getEmail() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getEmail() : null;
    }

    public String getFullName() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("fullName") : null;
    }

    public String getCPF() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("cpf") : null;
    }

    public String getCRMV() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("crmv") : null;
    }

    /**
     * A non-empty value is stored and null or empty removes the key, then the user is saved in the
     * background; without a current user nothing happens.
     */
    public void setCRMV(String crmv) {
        if (ParseUser.getCurrentUser() != null) {
            if (!TextUtils.isEmpty(crmv)) {
                ParseUser.getCurrentUser().put("crmv", crmv);
            } else {
                ParseUser.getCurrentUser().remove("crmv");
            }

            ParseUser.getCurrentUser().saveInBackground();
        }
    }

    public String getCRMVStateId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("crmvStateId") : null;
    }

    /**
     * Same store-or-remove-then-save pattern as setCRMV.
     */
    public void setCRMVStateId(String crmvStateId) {
        if (ParseUser.getCurrentUser() != null) {
            if (!TextUtils.isEmpty(crmvStateId)) {
                ParseUser.getCurrentUser().put("crmvStateId", crmvStateId);
            } else {
                ParseUser.getCurrentUser().remove("crmvStateId");
            }

            ParseUser.getCurrentUser().saveInBackground();
        }
    }

    public String getSignature() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("signature") : null;
    }

    public String getCountryId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("countryId") : null;
    }

    public String getStateId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("stateId") : null;
    }

    public String getCityId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("cityId") : null;
    }

    public String getCityName() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("cityName") : null;
    }

    public String getOccupationId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("occupationId") : null;
    }

    public String getOccupationOther() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("occupationOther") : null;
    }

    public String getActivityId() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("activityId") : null;
    }

    public String getActivityOther() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("activityOther") : null;
    }

    public String getAnimalSpecializationBE() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getString("animalSpecializationBEId") : null;
    }

    public ParseFile getProfilePhoto() {
        return ParseUser.getCurrentUser() != null ? ParseUser.getCurrentUser().getParseFile("profilePhoto") : null;
    }

    /**
     * Returns the same file as getProfilePhoto; no separate thumbnail field is read.
     */
    public ParseFile getProfilePhotoThumbnail() {
        return getProfilePhoto();
    }

    /**
     * The setters for these IP fields are private, so only the cache reload, the IP response and
     * clearUserData change them.
     */
    public String getIpLocationCountryId() {
        return ipLocationCountryId;
    }

    private void setIpLocationCountryId(String ipLocationCountryId) {
        this.ipLocationCountryId = ipLocationCountryId;
    }

    public String getIpLocationStateId() {
        return ipLocationStateId;
    }

    private void setIpLocationStateId(String ipLocationStateId) {
        this.ipLocationStateId = ipLocationStateId;
    }

    public String getIpLocationCityName() {
        return ipLocationCityName;
    }

    private void setIpLocationCityName(String ipLocationCityName) {
        this.ipLocationCityName = ipLocationCityName;
    }

    public Double getIpLocationLatitude() {
        return ipLocationLatitude;
    }

    private void setIpLocationLatitude(Double ipLocationLatitude) {
        this.ipLocationLatitude = ipLocationLatitude;
    }

    public Double getIpLocationLongitude() {
        return ipLocationLongitude;
    }

    private void setIpLocationLongitude(Double ipLocationLongitude) {
        this.ipLocationLongitude = ipLocationLongitude;
    }

    private DateTime getLastCheckedForUpdateUpdatingIPData() {
        return this.lastCheckedForUpdateUpdatingIPData;
    }

    private void setLastCheckedForUpdateUpdatingIPData(DateTime lastCheckedForUpdateUpdatingIPData) {
        this.lastCheckedForUpdateUpdatingIPData = lastCheckedForUpdateUpdatingIPData;
    }

    //<editor-fold desc="Helpers">

    public boolean isUserLoggedIn() {
        // Needs both a non-empty username and a non-empty email; a Parse user without an email
        // counts as anonymous, not logged in.
        return !TextUtils.isEmpty(getUsername()) && !isAnonymousUser();
    }

    public boolean isAnonymousUser() {
        // True whenever the email is empty, which includes having no current user at all, since
        // getEmail then returns null.
        return TextUtils.isEmpty(getEmail());
    }

    /**
     * The IP-derived value wins over the profile. Example: after a cache reload with no stored
     * country, the IP id is "" and the profile's countryId is returned instead.
     */
    public String getCountryIdFromIpOrProfile() {
        if (getIpLocationCountryId() != null && !TextUtils.isEmpty(getIpLocationCountryId())) {
            return getIpLocationCountryId();
        } else if (getCountryId() != null && !TextUtils.isEmpty(getCountryId())) {
            return getCountryId();
        } else {
            return null;
        }
    }

    /**
     * Same IP-then-profile order as getCountryIdFromIpOrProfile.
     */
    public String getStateIdFromIpOrProfile() {
        if (getIpLocationStateId() != null && !TextUtils.isEmpty(getIpLocationStateId())) {
            return getIpLocationStateId();
        } else if (getStateId() != null && !TextUtils.isEmpty(getStateId())) {
            return getStateId();
        } else {
            return null;
        }
    }

    /**
     * Same IP-then-profile order, using the profile's cityName.
     */
    public String getCityNameFromIpOrProfile() {
        if (getIpLocationCityName() != null && !TextUtils.isEmpty(getIpLocationCityName())) {
            return getIpLocationCityName();
        } else if (getCityName() != null && !TextUtils.isEmpty(getCityName())) {
            return getCityName();
        } else {
            return null;
        }
    }

    //</editor-fold>

    public void loginWithLastSession() {
        // Uses only the user Parse already holds, without network sign-in. didLoginWithError
        // checks the message text only for emptiness; with no user the sole effect is the callback
        // call with null.
        if (ParseUser.getCurrentUser() != null) {
            didLoginWithError(null, null, false, false);
        } else {
            didLoginWithError("Não foi possível realizar o login", null, false, false);
        }
    }

    public void loginWithToken(String token, VETInterface.OnVoidComplete complete) {
        // On success both the welcome toast and the status event are requested. On failure
        // isLoggedIn is still true, so the status-change event is posted as well.
        ParseUser.becomeInBackground(token, (user, e) -> {
            if (user != null) {
                User.getInstance().didLoginWithError(null, complete, true, true);
            } else {
                User.getInstance().didLoginWithError(e.getLocalizedMessage(), complete, false, true);
            }
        });
    }

    /**
     * Location data is cleared before the Parse logout. The callback reruns loginWithLastSession
     * against whatever current user Parse keeps afterwards; that call passes no callback, so
     * complete is handed over once, here.
     */
    public void logoutInBackground(VETInterface.OnVoidComplete complete) {
        // clear user's data
        clearUserData();

        VETAnalytics.logEvent(VETLogCategory.User, "Fez Signout");
        ParseUser.logOutInBackground(e -> {
            // login again without password
            User.getInstance().loginWithLastSession();

            VETInterface.callbackOnMainThreadInBackground(complete);
        });
    }

    /**
     * Synchronous counterpart of logoutInBackground; the status event is posted only when
     * post_notification is set.
     */
    public void logout(boolean post_notification) {
        // clear user's data
        clearUserData();

        ParseUser.logOut();

        if (post_notification) {
            EventBus.getDefault().postSticky(new UserEvent(NOTIFICATION_DID_CHANGE_STATUS));
        }
    }

    /**
     * An empty or null ex means success. The order is: installation refresh, sticky status event,
     * fetch, toast, then the per-app flag ("appBE" when VETAppControl.isVetSmartBE(), else
     * "appDC"). complete is handed to the main-thread helper once on each path: at an early return
     * when the flag is already set, or at the end.
     */
    private void didLoginWithError(String ex, @Nullable VETInterface.OnVoidComplete complete, boolean showWelcomeMessage, boolean isLoggedIn) {
        if (TextUtils.isEmpty(ex)) {
            // update parse installation
            VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();
        }
        if (isLoggedIn) {
            EventBus.getDefault().postSticky(new UserEvent(NOTIFICATION_DID_CHANGE_STATUS));
        }

        if (ParseUser.getCurrentUser() != null) {
            fetchUserData(false, null);

            if (showWelcomeMessage) {
                Toast.makeText(MyApplication.Companion.getInstance(), "Olá " + getFullName(), Toast.LENGTH_SHORT).show();
            }

            // Analytics
            if (!VETAppControl.isVetSmartBE()) {
                // up "appDC" column, if needed.
                if (ParseUser.getCurrentUser().getBoolean("appDC")) {
                    // update parse installation
                    VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();

                    // finish this method
                    VETInterface.callbackOnMainThreadInBackground(complete);
                    return;
                } else {
                    // The flag is only put here; the save after the if/else sends it. That save is
                    // reached only when a flag was just set.
                    ParseUser.getCurrentUser().put("appDC", true);
                }
            } else {
                // up "appBE" column, if needed.
                if (ParseUser.getCurrentUser().getBoolean("appBE")) {
                    // update parse installation
                    VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();

                    // finish this method
                    VETInterface.callbackOnMainThreadInBackground(complete);
                    return;
                } else {
                    ParseUser.getCurrentUser().put("appBE", true);
                }
            }

            // The installation refresh runs after the save completes. e, possibly null on success,
            // goes to BSParse.handleParseError.
            ParseUser.getCurrentUser().saveInBackground(e -> {
                // update parse installation
                VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();

                // log
                BSParse.handleParseError(e);
            });
        }

        VETInterface.callbackOnMainThreadInBackground(complete);
    }


    /**
     * Bypasses the hourly throttle and leaves lastTimeTheUserWasUpdated alone. complete is called
     * only on a successful fetch, so it is never called when the fetch fails or no user is signed
     * in.
     */
    public void reloadDataFromServer(VETInterface.OnVoidComplete complete) {
        fetchUserData(true, complete);
    }

    /**
     * Example: last update 10:00, call at 10:30 gives 1800 ≤ 3600, so only the notification prefs
     * are checked. A call at 11:01 gives 3660, so the timestamp is reset and a fetch starts.
     */
    public void fetchUserData() {
        if (lastTimeTheUserWasUpdated != null) {
            DateTime now = DateTime.now();
            if (Seconds.secondsBetween(lastTimeTheUserWasUpdated, now).getSeconds() <= VS_SECONDS_BEFORE_REFRESHING_USER) {
                // Check notification prefs
                updateNotificationPrefsIfNeeded();

                return;
            }
        }

        // Stamped before the fetch, so a failed fetch also holds off the next attempt for an hour.
        lastTimeTheUserWasUpdated = DateTime.now();

        fetchUserData(false, null);
    }

    /**
     * No-op without a current user. The callback runs on success and failure alike: it checks
     * notification prefs, refreshes the analytics user id and drops any Facebook link. Events are
     * posted only when e is null.
     */
    private void fetchUserData(boolean postUserUpdateNotification, @Nullable VETInterface.OnVoidComplete complete) {
        if (ParseUser.getCurrentUser() != null) {
            BSLog.v("ParseConnection", "ParseUser - fetchInBackground() - start");
            ParseUser.getCurrentUser().fetchInBackground((object, e) -> {
                BSLog.v("ParseConnection", "ParseUser - fetchInBackground() - finish" + (e == null ? "" : " - error: " + e.getCode() + " - " + e.getLocalizedMessage()));

                // Check notification prefs
                updateNotificationPrefsIfNeeded();

                // Log userId
                VETAnalytics.refreshUserIdForLogging();

                // remove facebook link
                if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().isLinked("facebook")) {
                    ParseUser.getCurrentUser().unlinkFromInBackground("facebook");
                }

                if (e == null) {
                    // complete is handed off first, then DID_UPDATE is posted, and DID_FETCH
                    // follows it below.
                    if (postUserUpdateNotification) {
                        // callback, if needed
                        VETInterface.callbackOnMainThreadInBackground(complete);

                        EventBus.getDefault().postSticky(new UserEvent(NOTIFICATION_DID_UPDATE));
                    }

                    EventBus.getDefault().postSticky(new UserEvent(NOTIFICATION_DID_FETCH));
                }
            });
        }
    }

    /**
     * apply() updates the in-memory preferences at once, so the reload in
     * refreshIpLocationIfNeeded already sees the six keys gone.
     */
    private void clearUserData() {
        setIpLocationCountryId(null);
        setIpLocationStateId(null);
        setIpLocationCityName(null);
        setIpLocationLatitude(null);
        setIpLocationLongitude(null);

        // this will force the update of ip location
        setLastCheckedForUpdateUpdatingIPData(null);
        PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance()).edit()
                .remove("cachedIpCountryId").remove("cachedIpStateId").remove("cachedIpCityName")
                .remove("cachedIpLatitude").remove("cachedIpLongitude").remove("cachedIpDate").apply();

        // The country id is now null and the cached keys are removed, so this reloads empty
        // values and no date, which requests again when the network is available.
        refreshIpLocationIfNeeded();
    }

    /**
     * The cache is reloaded only when the in-memory country is empty. Missing keys give empty
     * strings, "0" for the coordinates parsed by VETUtil.getDoubleFromString, and a null date.
     * This method also runs on the timer's thread when called from the retry task.
     */
    public void refreshIpLocationIfNeeded() {
        if (TextUtils.isEmpty(ipLocationCountryId)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
            setIpLocationCountryId(prefs.getString("cachedIpCountryId", ""));
            setIpLocationStateId(prefs.getString("cachedIpStateId", ""));
            setIpLocationCityName(prefs.getString("cachedIpCityName", ""));
            setIpLocationLatitude(VETUtil.getDoubleFromString(prefs.getString("cachedIpLatitude", "0")));
            setIpLocationLongitude(VETUtil.getDoubleFromString(prefs.getString("cachedIpLongitude", "0")));
            try {
                String ipDate = prefs.getString("cachedIpDate", "");
                setLastCheckedForUpdateUpdatingIPData(!TextUtils.isEmpty(ipDate) ? DateTime.parse(ipDate) : null);
            } catch (Exception e) {
                // An unparseable stored date counts as no date, so a fresh request follows when
                // online.
                setLastCheckedForUpdateUpdatingIPData(null);

                Log.e(TAG, "Could not parse DateTime - ipDate: \"" + e.getLocalizedMessage() + "\"");
            }
        }

        if (BSNetwork.Companion.isNetworkAvailable(MyApplication.Companion.getInstance())) {
            // if more than 15 days, updates cache again
            if (getLastCheckedForUpdateUpdatingIPData() == null || Seconds.secondsBetween(getLastCheckedForUpdateUpdatingIPData(), DateTime.now()).getSeconds() > VS_DAYS_BEFORE_UPDATING_IP_DATA) {
                try {
                    doGetRequestIpLocation();
                } catch (IOException e) {
                    BSLog.e(TAG, "refreshIpLocationIfNeeded", e);
                }
            } else {
                VETAnalytics.logEvent(VETLogCategory.User, "Carregou Localização por IP via cache");

                // A fresh cache means no retry is needed, so any pending offline timer is stopped.
                cancelIpLocationTimer();
            }
        } else {
            // Offline: retry every ten seconds. This is a no-op if a timer already exists.
            scheduleIpLocationTimer();
        }
    }

    /**
     * The response callback cancels the retry timer first, whatever the outcome, so a failed
     * request is not retried by the timer. Values are taken only when "ip" is non-empty, and the
     * other fields may still be null.
     */
    private void doGetRequestIpLocation() throws IOException {
        VETHttpClient.Companion.loadJSONObjectFromURL("https://api.petcare.example/v2/ip", (isSuccess, data, ex) -> {
            cancelIpLocationTimer();

            if (isSuccess && data != null && ex == null) {
                VETAnalytics.logEvent(VETLogCategory.User, "Recebeu Localização por IP");

                String ip = VETJSONReader.getString(data, "ip");
                String countryId = VETJSONReader.getString(data, "country_code");
                String stateId = VETJSONReader.getString(data, "region_code");
                String cityName = VETJSONReader.getString(data, "city");
                // Reads the coordinate as a JSON number first and falls back to parsing its string
                // form, so both numeric and quoted values work.
                Double latitude = VETJSONReader.getDouble(data, "latitude", null);
                if (latitude == null) {
                    latitude = VETUtil.getDoubleFromString(VETJSONReader.getString(data, "latitude", null));
                }
                Double longitude = VETJSONReader.getDouble(data, "longitude", null);
                if (longitude == null) {
                    longitude = VETUtil.getDoubleFromString(VETJSONReader.getString(data, "longitude", null));
                }

                // only cache if it's fine
                if (!TextUtils.isEmpty(ip)) {
                    setIpLocationCountryId(countryId);
                    setIpLocationStateId(stateId);
                    setIpLocationCityName(cityName);
                    setIpLocationLatitude(latitude);
                    setIpLocationLongitude(longitude);
                    // Stored as DateTime.now().toString(), an ISO-8601 text that DateTime.parse
                    // reads back in refreshIpLocationIfNeeded.
                    setLastCheckedForUpdateUpdatingIPData(DateTime.now());

                    BSLog.v(TAG, "MedicalRecords - New Info - IP: " + ip + ", País: " + countryId + ", Estado: " + stateId + ", Cidade: " + cityName + ", Latitude: " + latitude + ", Longitude: " + longitude);

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getInstance());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("cachedIpCountryId", getIpLocationCountryId());
                    editor.putString("cachedIpStateId", getIpLocationStateId());
                    editor.putString("cachedIpCityName", getIpLocationCityName());
                    // Null coordinates are written as "0.0" so that getDoubleFromString can read
                    // them back.
                    editor.putString("cachedIpLatitude", getIpLocationLatitude() != null ? getIpLocationLatitude().toString() : "0.0");
                    editor.putString("cachedIpLongitude", getIpLocationLongitude() != null ? getIpLocationLongitude().toString() : "0.0");
                    editor.putString("cachedIpDate", DateTime.now().toString());
                    editor.apply();

                    VETAnalytics.logEvent(VETLogCategory.User, "Atualizou Localização por IP");
                } else {
                    VETAnalytics.logEvent(VETLogCategory.User, "Falha ao buscar Localização por IP", "Não encontrou IP");
                }
            } else if (ex != null) {
                // When the request fails without an exception object, nothing is logged.
                VETAnalytics.logEvent(VETLogCategory.Error, "Falha ao buscar Localização por IP", ex.getException().getLocalizedMessage());
            }

            return null;
        });
    }

    /**
     * java.util.Timer runs the task on its own background thread: first after 10 s, then every 10
     * s. Each run calls refreshIpLocationIfNeeded, which finds the timer already set while still
     * offline.
     */
    private void scheduleIpLocationTimer() {
        if (ipLocationTimer == null) {
            ipLocationTimer = new Timer();
            ipLocationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshIpLocationIfNeeded();
                }
            }, 10000, 10000);
        }
    }

    /**
     * Timer.cancel stops future runs; nulling the field lets a later offline check schedule a new
     * timer.
     */
    private void cancelIpLocationTimer() {
        if (ipLocationTimer != null) {
            ipLocationTimer.cancel();
            ipLocationTimer = null;
        }
    }

    // @todo: esse método não trata os inputs possíveis adequadamente
    @SuppressWarnings("StringConcatenationInLoop")
    public @NonNull Uri escapedURLWithQueryString(String urlString, String qryString) {
        String responseQry;

        if (!TextUtils.isEmpty(qryString)) {
            String qryPar;
            String urlFragment;

            // substring(0, 1) is safe here because the string was checked non-empty.
            if (qryString.substring(0, 1).equalsIgnoreCase("?")) {
                qryPar = "?";
                qryString = qryString.substring(1);
            } else if (qryString.substring(0, 1).equalsIgnoreCase("&")) {
                qryPar = "&";
                qryString = qryString.substring(1);
            } else {
                qryPar = "?";
            }

            if (qryString.contains("#")) {
                urlFragment = qryString.substring(qryString.indexOf("#"));
                qryString = qryString.replace(urlFragment, "");
            } else {
                urlFragment = null;
            }

            responseQry = "";

            String[] arrQry = qryString.split("&");
            for (String qry : arrQry) {
                // Only pairs with exactly one "=" and both sides non-empty survive. "a=" and
                // "a=b=c" are skipped. Keys and literal values are copied without encoding; a
                // "<...>" placeholder is replaced, and the pair skipped when it has no value.
                String[] qp = qry.split("=");
                if (qp.length == 2) {
                    String key = qp[0];
                    String value = qp[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // A value starting with "<" is a placeholder; an unknown one resolves to
                        // null, and the pair is then dropped.
                        String qParStr = value.startsWith("<") ? valueForQueryWithParamPlaceholder(value) : value;
                        if (!TextUtils.isEmpty(qParStr)) {
                            // The first kept pair takes qryPar, and later pairs are joined with
                            // "&".
                            responseQry += (responseQry.length() == 0 ? qryPar : "&") + key + "=" + qParStr;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(urlFragment)) {
                responseQry += urlFragment;
            }
        } else
            responseQry = "";

        return VETUtil.uriForHttps((!TextUtils.isEmpty(urlString) ? urlString : "") + responseQry);
    }

    /**
     * The guard fails only when an email is set but the username is empty; an anonymous or
     * signed-out state still resolves placeholders, which may be null. URLEncoder writes spaces as
     * "+", so they are turned into "%20": "Ana Lima" becomes "Ana%20Lima".
     */
    private String valueForQueryWithParamPlaceholder(String param) {
        if (isUserLoggedIn() || isAnonymousUser()) {
            String value = null;

            switch (param) {
                case "<username>":
                    value = getUsername();
                    break;
                case "<email>":
                    value = getEmail();
                    break;
                case "<userId>":
                    value = getUserId();
                    break;
                case "<fullName>":
                    value = getFullName();
                    break;
                case "<countryId>":
                    value = getCountryId();
                    break;
                case "<stateId>":
                    value = getStateId();
                    break;
                case "<cityId>":
                    value = getCityId();
                    break;
                case "<cityName>":
                    value = getCityName();
                    break;
                case "<occupationId>":
                    value = getOccupationId();
                    break;
                case "<token>":
                    value = getSessionToken();
                    break;
                case "<installation>":
                    value = getInstallationId();
                    break;
            }

            if (value != null) {
                try {
                    return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    BSLog.e(TAG, "valueForQueryWithParamPlaceholder", e);

                    return value;
                }
            }
        }

        return null;
    }

    //<editor-fold desc="Notification Preferences">
    private JSONObject getNotificationPrefs() {
        // Falls back to a new empty object when the key is absent or its value is null.
        if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().containsKey("notificationPrefs")) {
            JSONObject prefs = ParseUser.getCurrentUser().getJSONObject("notificationPrefs");
            if (prefs != null) {
                return prefs;
            }
        }

        return new JSONObject();
    }

    /**
     * Each NotificationChannel whose raw value is missing gets true; existing values, including
     * false, are kept. Example: with stored {"a": false} and channels a and b, b:true is added and
     * the object is saved. The object is put back on the user explicitly, and the save and
     * installation refresh run only if something was added and a user exists.
     */
    private void updateNotificationPrefsIfNeeded() {
        JSONObject prefs = getNotificationPrefs();
        boolean needUpload = false;

        try {
            for (NotificationChannel type : NotificationChannel.values()) {
                if (!prefs.has(type.getRawValue())) {
                    prefs.put(type.getRawValue(), true);
                    needUpload = true;
                }
            }
        } catch (JSONException e) {
            BSLog.e(TAG, "updateNotificationPrefsIfNeeded", e);
        }

        if (needUpload && ParseUser.getCurrentUser() != null) {
            ParseUser.getCurrentUser().put("notificationPrefs", prefs);
            ParseUser.getCurrentUser().saveInBackground();

            // update parse installation
            VETPushNotificationManager.Companion.updateParseInstallationDataIfNeeded();
        }
    }
    //</editor-fold>
}
