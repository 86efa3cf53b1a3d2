/*
 * Tracks one object's like count and whether the signed-in user liked it, with the object
 * identified by an int id, keeping a copy in SharedPreferences and syncing it with Parse. The
 * constructor first restores the cached values and then asks a cloud function for fresh ones. The
 * cloud callback overwrites the fields, saves them back and broadcasts a load notification.
 * likeCurrentObject and unlikeCurrentObject create or delete a Parse row for the current user,
 * adjust the local fields, save them and broadcast a change notification. Broadcasts go out
 * whether or not the Parse call succeeded.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.parse.DeleteCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.HashMap;

public class LikeControl {

    private static final String TAG = LikeControl.class.getSimpleName();

    /**
     * Set to true only by a successful cloud status call, so it stays false while the fields hold
     * cached values only.
     */
    boolean dataUpdated = false;

    int objectLikeId;
    public int objectLikeCount;
    public boolean userLikedCurrentObject;
    /**
     * Object id of the Parse row that records this user's like; unlikeCurrentObject deletes the
     * row by this id, so it must come from the cache, the cloud result or a successful like first.
     */
    String pfObjectId;

    private Context mContext;

    private Context getContext() {
        return mContext;
    }

    /**
     * Every Parse class name, cloud function name, argument key and cache key used below is read
     * from these overridable getters.
     */
    public String getLikeControlClassName() {
        return "";
    }

    public String getLikeControlClassSimpleName() {
        return "";
    }

    public String getLikeControlKeyName() {
        return "";
    }

    public String getLikeControlCountFunctionName() {
        return "";
    }

    public String getCachedLikeControlKeyName() {
        return "";
    }

    public static final String NOTIFICATION_DID_LOAD_LIKE = "VSLikeControlDidLoadStatusNotification";
    public static final String NOTIFICATION_DID_CHANGE_LIKE = "VSLikeControlDidChangeStatusNotification";

    /**
     * The cache is read before the network call so the fields show the last known state at once;
     * the cloud result replaces them later.
     */
    public LikeControl(Context context, int likeObjectId) {
        mContext = context;
        objectLikeId = likeObjectId;
        load();
        loadCurrentObjectLikeStatus();
    }

    private void loadCurrentObjectLikeStatus() {
        HashMap<String, Integer> currentDataArguments = new HashMap<String, Integer>();
        currentDataArguments.put(getLikeControlKeyName(), objectLikeId);
        // Results are applied only when there is no exception and the result is a HashMap, but the
        // load notification is broadcast in every case so listeners always hear back.
        ParseCloud.callFunctionInBackground(getLikeControlCountFunctionName(), currentDataArguments, new FunctionCallback<Object>() {
            public void done(Object result, ParseException e) {
                if (e == null) {
                    dataUpdated = true;
                    if (result instanceof HashMap) {
                        populatePropertiesWithHashMap((HashMap) result);
                        updateCacheWithCurrentData();
                    }
                }
                didLoadCurrentObjectLikeStatus();
            }
        });
    }

    /**
     * Each key is optional, and a missing key leaves the cached value in place; the casts expect
     * likeCount as an Integer and userLiked as a Boolean, and any other type throws
     * ClassCastException.
     */
    private void populatePropertiesWithHashMap(HashMap hashMap) {
        if (hashMap.get("likeCount") != null) {
            objectLikeCount = (int) hashMap.get("likeCount");
        }
        if (hashMap.get("userLiked") != null) {
            userLikedCurrentObject = (boolean) hashMap.get("userLiked");
        }
        if (hashMap.get("pfObjectId") != null) {
            pfObjectId = (String) hashMap.get("pfObjectId");
        }
    }

    private void updateCacheWithCurrentData() {
        save();
    }

    /**
     * Local broadcast only; the "sender" extra carries the runtime class name, so listeners can
     * tell which subclass changed.
     */
    private void didChangeCurrentObjectLikeStatus() {
        Intent intent = new Intent(NOTIFICATION_DID_CHANGE_LIKE);
        intent.putExtra("sender", getClass().getName());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void didLoadCurrentObjectLikeStatus() {
        Intent intent = new Intent(NOTIFICATION_DID_LOAD_LIKE);
        intent.putExtra("sender", getClass().getName());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * On success the count is bumped locally rather than fetched again, e.g. 4 becomes 5. On
     * failure the fields stay as they were, but the change notification still goes out. With no
     * signed-in user the method only logs.
     */
    public void likeCurrentObject() {
        if (ParseUser.getCurrentUser() != null) {
            final ParseObject pfLikeControl = new ParseObject(getLikeControlClassSimpleName());
            pfLikeControl.put(getLikeControlKeyName(), objectLikeId);
            pfLikeControl.put("user", ParseUser.getCurrentUser());
            pfLikeControl.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        objectLikeCount = objectLikeCount + 1;
                        userLikedCurrentObject = true;
                        pfObjectId = pfLikeControl.getObjectId();
                        updateCacheWithCurrentData();
                    }
                    didChangeCurrentObjectLikeStatus();
                }
            });
        } else {
            Log.v(TAG, "Usuário não logado");
        }
    }

    public void unlikeCurrentObject() {
        if (ParseUser.getCurrentUser() != null) {
            // createWithoutData points at the existing row by id without fetching it, which is
            // enough for a delete.
            final ParseObject pfLikeControl = ParseObject.createWithoutData(getLikeControlClassSimpleName(), pfObjectId);
            pfLikeControl.deleteInBackground(new DeleteCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        objectLikeCount = objectLikeCount - 1;
                        // Clamps at zero when the cached count was already 0, e.g. 0 - 1 = -1
                        // becomes 0.
                        if (objectLikeCount < 0) objectLikeCount = 0;
                        userLikedCurrentObject = false;
                        pfObjectId = "";
                        updateCacheWithCurrentData();
                    }
                    didChangeCurrentObjectLikeStatus();
                }
            });
        } else {
            Log.v(TAG, "Usuário não logado");
        }
    }

    public boolean hasUserLikedCurrentObject() {
        return userLikedCurrentObject;
    }

    public boolean isDataUpdated() {
        return dataUpdated;
    }

    private void load() {
        SharedPreferences settings = getContext().getSharedPreferences(getCachedLikeControlKeyName(), Context.MODE_PRIVATE);
        // -1 means nothing has been cached yet for this object
        int value = settings.getInt(getCachedLikeControlKeyName() + "_likeCount_" + objectLikeId, -1);
        if (value > -1) {
            // This read cannot miss because the guard found the entry, so its default of 0 is
            // never used.
            objectLikeCount = settings.getInt(getCachedLikeControlKeyName() + "_likeCount_" + objectLikeId, 0);
            userLikedCurrentObject = settings.getBoolean(getCachedLikeControlKeyName() + "_userLiked_" + objectLikeId, false);
            pfObjectId = settings.getString(getCachedLikeControlKeyName() + "_pfObjectId_" + objectLikeId, null);
        }
    }

    /**
     * Writes all three entries together so load finds a consistent set; commit writes
     * synchronously, on whatever thread the Parse callback runs on.
     */
    private void save() {
        SharedPreferences settings = getContext().getSharedPreferences(getCachedLikeControlKeyName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(getCachedLikeControlKeyName() + "_likeCount_" + objectLikeId, objectLikeCount);
        editor.putBoolean(getCachedLikeControlKeyName() + "_userLiked_" + objectLikeId, userLikedCurrentObject);
        editor.putString(getCachedLikeControlKeyName() + "_pfObjectId_" + objectLikeId, pfObjectId);
        editor.commit();
    }

}
