// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. A _User object plus the current user: sign-up, log-in, session token, log-out. The current
// user and its session token are kept in <files dir>/com.parse/currentUser, so they survive a
// restart. With enableAutomaticUser, getCurrentUser() gives an unsaved anonymous user when nobody
// is logged in; its first save creates it on the server with anonymous authData.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

@ParseClassName("_User")
public class ParseUser extends ParseObject {

    private static final String CURRENT_USER_FILE = "currentUser";

    private static ParseUser currentUser;
    private static boolean currentUserLoaded;
    private static boolean automaticUserEnabled;

    private String sessionToken;
    private boolean isNew;
    private boolean lazy;

    // ---- the current user ----

    public static ParseUser getCurrentUser() {
        synchronized (ParseUser.class) {
            loadCurrentUser();
            if (currentUser == null && automaticUserEnabled) {
                currentUser = new ParseUser();
                currentUser.lazy = true;
            }
            return currentUser;
        }
    }

    private static void loadCurrentUser() {
        if (!currentUserLoaded) {
            currentUserLoaded = true;
            String saved = Parse.readFile(CURRENT_USER_FILE);
            if (saved != null) {
                try {
                    currentUser = (ParseUser) fromJson("_User", new JSONObject(saved));
                } catch (JSONException e) {
                    PLog.e("ParseUser", "The saved current user is unreadable", e);
                }
            }
        }
    }

    static String currentSessionToken() {
        ParseUser user;
        synchronized (ParseUser.class) {
            loadCurrentUser();
            user = currentUser;
        }
        return user != null ? user.getSessionToken() : null;
    }

    static void forgetCurrentUser() {
        synchronized (ParseUser.class) {
            currentUser = null;
            currentUserLoaded = false;
        }
    }

    private static void becomeCurrentUser(ParseUser user) {
        synchronized (ParseUser.class) {
            currentUser = user;
            currentUserLoaded = true;
        }
        user.saveToDisk();
    }

    /** Forgets the current user locally and returns its session token. */
    private static String dropCurrentUser() {
        String token;
        synchronized (ParseUser.class) {
            loadCurrentUser();
            token = currentUser != null ? currentUser.getSessionToken() : null;
            currentUser = null;
        }
        Parse.deleteFile(CURRENT_USER_FILE);
        return token;
    }

    private boolean isCurrentUser() {
        synchronized (ParseUser.class) {
            return this == currentUser;
        }
    }

    private void saveToDisk() {
        JSONObject json = toJson();
        try {
            json.put("sessionToken", getSessionToken());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Parse.writeFile(CURRENT_USER_FILE, json.toString());
    }

    public static void enableAutomaticUser() {
        automaticUserEnabled = true;
    }

    /** Swaps a legacy session token of the current user for a revocable one ("r:..."). */
    public static Task<Void> enableRevocableSessionInBackground() {
        return Task.call(() -> {
            String token = currentSessionToken();
            if (token != null && !token.startsWith("r:")) {
                JSONObject response = Parse.request("POST", "upgradeToRevocableSession", null, token);
                ParseUser user = getCurrentUser();
                synchronized (user) {
                    user.sessionToken = response.getString("sessionToken");
                }
                user.saveToDisk();
            }
            return null;
        }, Parse.EXECUTOR);
    }

    // ---- log-in, log-out ----

    public static void logInInBackground(String username, String password, LogInCallback callback) {
        Parse.inBackground(() -> {
            JSONObject body = new JSONObject().put("username", username).put("password", password);
            ParseUser user = (ParseUser) fromJson("_User", Parse.request("POST", "login", body, null));
            becomeCurrentUser(user);
            return user;
        }, callback::done);
    }

    public static void becomeInBackground(String sessionToken, LogInCallback callback) {
        Parse.inBackground(() -> {
            ParseUser user = (ParseUser) fromJson("_User", Parse.request("GET", "users/me", null, sessionToken));
            synchronized (user) {
                user.sessionToken = sessionToken;
            }
            becomeCurrentUser(user);
            return user;
        }, callback::done);
    }

    /** Forgets the current user at once; its session is revoked on the server in the background. */
    public static void logOut() {
        // The SDK's logOut blocks until the server's logout request has finished. This stub
        // returns at once and does not wait for that request.
        String token = dropCurrentUser();
        if (token != null) {
            Parse.inBackground(() -> Parse.request("POST", "logout", null, token), null);
        }
    }

    public static void logOutInBackground(LogOutCallback callback) {
        Parse.inBackground(() -> {
            String token = dropCurrentUser();
            return token != null ? Parse.request("POST", "logout", null, token) : null;
        }, (result, e) -> callback.done(e));
    }

    public static void requestPasswordResetInBackground(String email, RequestPasswordResetCallback callback) {
        Parse.inBackground(() -> Parse.request("POST", "requestPasswordReset", new JSONObject().put("email", email), null),
                (result, e) -> callback.done(e));
    }

    /** Creates the user on the server; it then becomes the current user. */
    public void signUpInBackground(SignUpCallback callback) {
        Parse.inBackground(() -> {
            // Unlike the SDK, which refuses to sign up a user with no username or password before
            // sending any request, this stub makes no such check, so only the server can reject
            // the sign-up.
            saveNow();
            becomeCurrentUser(this);
            return null;
        }, (result, e) -> callback.done(e));
    }

    // ---- the user's own members ----

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public synchronized String getSessionToken() {
        return sessionToken;
    }

    /** True when this user was created on the server by this app (sign-up or first save of the automatic user). */
    public synchronized boolean isNew() {
        return isNew;
    }

    public boolean isAuthenticated() {
        return isCurrentUser() && getSessionToken() != null;
    }

    public boolean isLinked(String authType) {
        Object authData = get("authData");
        return authData instanceof Map && ((Map<?, ?>) authData).get(authType) != null;
    }

    public Task<Void> unlinkFromInBackground(String authType) {
        return Task.call(() -> {
            JSONObject body = new JSONObject().put("authData", new JSONObject().put(authType, JSONObject.NULL));
            Parse.request("PUT", "users/" + getObjectId(), body, getSessionToken());
            fetchNow();
            return null;
        }, Parse.EXECUTOR);
    }

    // ---- hooks ----

    @Override
    String requestSessionToken() {
        return getSessionToken();
    }

    @Override
    void willSave() {
        boolean anonymous;
        synchronized (this) {
            anonymous = lazy && getObjectId() == null && !containsKey("authData");
        }
        if (anonymous) {
            put("authData", Collections.singletonMap("anonymous",
                    Collections.singletonMap("id", UUID.randomUUID().toString())));
        }
    }

    @Override
    void afterServerResponse(boolean created) {
        forget("password");
        if (created) {
            synchronized (this) {
                isNew = true;
                lazy = false;
            }
        }
        if (isCurrentUser()) {
            saveToDisk();
        }
    }

    @Override
    boolean mergeSpecial(String key, Object value) {
        if (key.equals("sessionToken")) {
            sessionToken = (String) value;
            return true;
        }
        return false;
    }
}
