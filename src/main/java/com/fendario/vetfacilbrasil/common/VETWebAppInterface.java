package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fendario.vetfacilbrasil.config.VETInterface;
import com.fendario.vetfacilbrasil.user.User;

/**
 * The "Android" JavaScript bridge of the account pages. The page calls these methods from the
 * WebView's background thread; the listener is always called on the main thread.
 */
public class VETWebAppInterface {

    public interface OnLoginListener {
        void onLoginWithSessionToken();
        void updateUser();
        void closeWebView();
    }

    private final OnLoginListener listener;
    private final Context context;

    public VETWebAppInterface(OnLoginListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Logs in with the session token the page got from the server. The listener hears of it only
     * when the login leaves a logged-in user; otherwise a message is shown and the page stays.
     */
    @JavascriptInterface
    public void loginWithSessionToken(String sessionToken) {
        User.getInstance().loginWithToken(sessionToken, () -> {
            if (User.getInstance().isUserLoggedIn()) {
                listener.onLoginWithSessionToken();
            } else {
                Toast.makeText(context, "Não foi possível realizar o login", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The page changed the user's data: it is reloaded from the server before the listener hears
     * of it.
     */
    @JavascriptInterface
    public void updateUser() {
        User.getInstance().reloadDataFromServer(listener::updateUser);
    }

    @JavascriptInterface
    public void closeWebView() {
        VETInterface.executeOnMainLooper(listener::closeWebView);
    }
}
