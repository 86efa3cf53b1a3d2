// Stand-in for Parse's ParseFacebookUtils (old v1 API), which no registry here serves. Facebook
// sign-in is not available here: logIn signs nobody in and answers with an error, no Facebook
// session exists and no authentication is ever pending.
package com.parse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;

import java.util.Collection;

public final class ParseFacebookUtils {

    private ParseFacebookUtils() {
    }

    public static void logIn(Collection<String> permissions, Activity activity, int requestCode,
                             final LogInCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.done(null,
                new ParseException(ParseException.OTHER_CAUSE, "O login pelo Facebook não está disponível.")));
    }

    public static Session getSession() {
        return null;
    }

    /** logIn starts no Facebook activity, so there is nothing to finish. */
    public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
    }
}
