// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Registers this device's FCM token on the current installation and saves it.
package com.parse.fcm;

import com.parse.ParseInstallation;

public class ParseFCM {

    public static void register(String token) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("deviceToken", token);
        installation.put("pushType", "gcm");
        installation.saveInBackground();
    }
}
