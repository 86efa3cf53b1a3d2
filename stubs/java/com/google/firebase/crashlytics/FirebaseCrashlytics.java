// Stand-in for the Firebase Crashlytics SDK, which no registry here serves: it reports nothing
// anywhere, it records and logs the user id it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user id " + id);
    }

    public String getUserId() {
        return userId;
    }
}
