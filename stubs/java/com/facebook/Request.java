// Stand-in for the old Facebook SDK's Request, which no registry here serves. Facebook sign-in is
// not available here: a "me" request reads no profile, its callback gets a null user.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final GraphUserCallback callback;

    private Request(GraphUserCallback callback) {
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(callback);
    }

    /** Answers on the main thread, as the SDK does, with no user. */
    public void executeAsync() {
        Log.d("FacebookRequest", "no Facebook here: me request answers with no user");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new Response()));
    }
}
