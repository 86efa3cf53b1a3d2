// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Hands a received push to the app: broadcasts com.parse.push.intent.RECEIVE to this package
// with the payload in the "com.parse.Data" extra and the channel in "com.parse.Channel".
package com.parse;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class PushRouter {

    private static final PushRouter INSTANCE = new PushRouter();

    public static PushRouter getInstance() {
        return INSTANCE;
    }

    /** The push id and the time of sending are not used. */
    public void handlePush(String pushId, String timestamp, String channel, JSONObject data) {
        Context context = Parse.getApplicationContext();
        Intent intent = new Intent("com.parse.push.intent.RECEIVE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.parse.Data", data != null ? data.toString() : null);
        intent.putExtra("com.parse.Channel", channel);
        context.sendBroadcast(intent);
    }
}
