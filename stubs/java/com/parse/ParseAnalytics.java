// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Reports an app opening (from a push when the intent carries one): POST events/AppOpened.
package com.parse;

import android.content.Intent;

import com.parse.boltsinternal.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseAnalytics {

    public static Task<Void> trackAppOpenedInBackground(Intent intent) {
        JSONObject body = new JSONObject();
        String pushData = intent.getStringExtra("com.parse.Data");
        if (pushData != null) {
            try {
                body.putOpt("push_hash", new JSONObject(pushData).optString("push_hash", null));
            } catch (JSONException e) {
                PLog.e("ParseAnalytics", "Unreadable push data", e);
            }
        }
        return Task.call(() -> {
            Parse.request("POST", "events/AppOpened", body, ParseUser.currentSessionToken());
            return null;
        }, Parse.EXECUTOR);
    }
}
