// Stand-in for the Firebase Analytics SDK, which no registry here serves: it sends nothing
// anywhere, it records in memory and logs the events, user properties and user id it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Each recorded event is a copy of its parameters with the event name under "name". */
    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        event.putString("name", name);
        events.add(event);
        Log.d(TAG, "event " + name + " " + event);
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user id " + id);
    }

    public synchronized List<Bundle> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> getUserProperties() {
        return new HashMap<>(userProperties);
    }

    public synchronized String getUserId() {
        return userId;
    }
}
