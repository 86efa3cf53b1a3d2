// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which no registry here serves. No
// push service is reached: the token is made on this device once per process (a random UUID)
// and handed out as an already completed play-services Task.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Log.d(TAG, "token " + token);
        return Tasks.forResult(token);
    }
}
