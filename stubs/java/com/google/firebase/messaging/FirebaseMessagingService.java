// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry here
// serves. No push service delivers anything: a message is handed to it by starting the service
// with an Intent whose extras are the message (see RemoteMessage), or by calling
// onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    private static final String TAG = "FirebaseMessagingService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "message from " + message.getFrom() + " " + message.getData());
    }

    public void onNewToken(String token) {
        Log.d(TAG, "new token " + token);
    }
}
