// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. The _Installation of this app on this device. Its installationId is made once and kept in
// <files dir>/com.parse/installationId; the last saved or fetched state in .../currentInstallation.
package com.parse;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

@ParseClassName("_Installation")
public class ParseInstallation extends ParseObject {

    private static final String INSTALLATION_ID_FILE = "installationId";
    private static final String CURRENT_INSTALLATION_FILE = "currentInstallation";

    private static ParseInstallation currentInstallation;

    public static ParseInstallation getCurrentInstallation() {
        synchronized (ParseInstallation.class) {
            if (currentInstallation == null) {
                ParseInstallation installation = new ParseInstallation();
                String saved = Parse.readFile(CURRENT_INSTALLATION_FILE);
                if (saved != null) {
                    try {
                        synchronized (installation) {
                            installation.merge(new JSONObject(saved), true);
                        }
                    } catch (JSONException e) {
                        PLog.e("ParseInstallation", "The saved installation is unreadable", e);
                    }
                }
                String installationId = Parse.readFile(INSTALLATION_ID_FILE);
                if (installationId == null) {
                    installationId = UUID.randomUUID().toString();
                    Parse.writeFile(INSTALLATION_ID_FILE, installationId);
                }
                if (!installationId.equals(installation.getString("installationId"))) {
                    installation.put("installationId", installationId);
                }
                currentInstallation = installation;
            }
            return currentInstallation;
        }
    }

    static void forgetCurrentInstallation() {
        synchronized (ParseInstallation.class) {
            currentInstallation = null;
        }
    }

    public String getInstallationId() {
        return getString("installationId");
    }

    public String getDeviceToken() {
        return getString("deviceToken");
    }

    /** Fills in what the server needs to know about the device and app before each save. */
    @Override
    void willSave() {
        // Unlike the Parse SDK, which also fills in fields such as appName and parseVersion, only
        // these five fields are set here: deviceType, appIdentifier, appVersion, timeZone and
        // localeIdentifier.
        Context context = Parse.getApplicationContext();
        putIfChanged("deviceType", "android");
        putIfChanged("appIdentifier", context.getPackageName());
        try {
            putIfChanged("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            PLog.e("ParseInstallation", "No package info", e);
        }
        putIfChanged("timeZone", TimeZone.getDefault().getID());
        putIfChanged("localeIdentifier", Locale.getDefault().toLanguageTag());
    }

    private void putIfChanged(String key, Object value) {
        if (!Objects.equals(get(key), value)) {
            put(key, value);
        }
    }

    @Override
    void afterServerResponse(boolean created) {
        boolean current;
        synchronized (ParseInstallation.class) {
            current = this == currentInstallation;
        }
        if (current) {
            Parse.writeFile(CURRENT_INSTALLATION_FILE, toJson().toString());
        }
    }
}
