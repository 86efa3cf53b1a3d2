// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. The SDK's log, written to Android's log.
package com.parse;

import android.util.Log;

public class PLog {

    public static void e(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }
}
