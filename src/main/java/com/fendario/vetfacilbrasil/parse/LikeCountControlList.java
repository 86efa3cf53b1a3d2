/*
 * Keeps the list of most-liked objects as LikeCountControl instances. The constructor rebuilds the
 * list from indexed id and count pairs in SharedPreferences. refreshMostLikedObjects calls a cloud
 * function with no arguments and turns each returned ParseObject into an instance of the class
 * named by getObjectInternalClassName, using reflection. It then replaces the list, rewrites the
 * cache and broadcasts a load notification.
 */
package com.fendario.vetfacilbrasil.parse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public class LikeCountControlList {

    private static final String TAG = CampaignList.class.getSimpleName();

    /**
     * load reads only slots 0 to 19, and save clears slots up to this bound; save still writes
     * every list entry, even past index 19.
     */
    private static int CACHE_SIZE = 20;

    public String getObjectInternalClassName() {
        return "";
    }

    public String getObjectInternalClassSimpleName() {
        return "";
    }

    public String getLikeCountControlFunctionName() {
        return "";
    }

    public String getCachedLikeCountControlKeyName() {
        return "";
    }

    /**
     * refresh assigns a new list rather than changing this one, so a caller holding the old
     * reference keeps the old contents.
     */
    public ArrayList<LikeCountControl> mostLikedObjects = new ArrayList<LikeCountControl>();

    /**
     * The context comes from the application singleton, so a list can be built without passing a
     * Context.
     */
    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    public static final String NOTIFICATION_DID_LOAD_LIKE_LIST = "VSLikeCountControlDidLoadListNotification";

    public LikeCountControlList() {
        load();
    }

    public void refreshMostLikedObjects() {
        ParseCloud.callFunctionInBackground(getLikeCountControlFunctionName(), new HashMap<String, Object>(), new FunctionCallback<Object>() {
            public void done(Object parseObject, ParseException e) {
                populateDataArrayWithObject(parseObject, e);
            }
        });
    }

    /**
     * On an error or a non-ArrayList result, the list and cache stay untouched, but the
     * notification is still sent. Elements that are not ParseObjects, or that fail reflection, are
     * skipped after printing a stack trace, so the list can be shorter than the cloud result. When
     * getObjectInternalClassName is empty, every element is skipped, and the list and cache end up
     * empty.
     */
    private void populateDataArrayWithObject(Object retObject, ParseException error) {
        if (error == null) {
            if (retObject instanceof ArrayList) {
                ArrayList parseArray = (ArrayList) retObject;
                // This raw list ends up in mostLikedObjects, and save reads each entry through
                // LikeCountControl, so the named class must extend LikeCountControl.
                ArrayList currentTable = new ArrayList();
                for (Object like : parseArray) {
                    if (like instanceof ParseObject && !TextUtils.isEmpty(getObjectInternalClassName())) {
                        // Instantiate the subclass named by getObjectInternalClassName() from the ParseObject
                        try {
                            Class customObjectClass = Class.forName(getObjectInternalClassName());
                            try {
                                Constructor customObjectClassConstructor = customObjectClass.getConstructor(ParseObject.class);
                                try {
                                    Object someObject = customObjectClassConstructor.newInstance(like);
                                    currentTable.add(someObject);
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The list is swapped in only after the loop completes, so a partly built list is
                // never visible.
                mostLikedObjects = currentTable;
                updateCacheWithCurrentData();
            }
        }
        didLoadLikeCountControlList();
    }

    private void updateCacheWithCurrentData() {
        save();
    }

    private void didLoadLikeCountControlList() {
        Intent intent = new Intent(NOTIFICATION_DID_LOAD_LIKE_LIST);
        intent.putExtra("sender", getClass().getName());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private void load() {
        SharedPreferences settings = getContext().getSharedPreferences(getCachedLikeCountControlKeyName(), Context.MODE_PRIVATE);
        // A slot counts only if its id is above 0, since 0 is the default for a missing key;
        // object ids must therefore be positive to survive the cache. An empty slot 3 does not
        // stop slot 4 from being read.
        for (int i = 0; i < CACHE_SIZE; i++) {
            int objectId = settings.getInt(getCachedLikeCountControlKeyName() + "_id_" + i, 0);
            int likeCount = settings.getInt(getCachedLikeCountControlKeyName() + "_count_" + i, 0);
            if (objectId > 0 && !TextUtils.isEmpty(getObjectInternalClassName())) {
                // Rebuild the cached entry through the subclass's (int, int) constructor
                try {
                    Class customObjectClass = Class.forName(getObjectInternalClassName());
                    try {
                        Constructor customObjectClassConstructor = customObjectClass.getConstructor(int.class, int.class);
                        try {
                            Object someObject = customObjectClassConstructor.newInstance(objectId, likeCount);
                            // The cast fails with ClassCastException unless the named class
                            // extends LikeCountControl.
                            mostLikedObjects.add((LikeCountControl) someObject);
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void save() {
        SharedPreferences settings = getContext().getSharedPreferences(getCachedLikeCountControlKeyName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Entry i is stored under the prefix + "_id_" + i and the prefix + "_count_" + i.
        for (int i = 0; i < mostLikedObjects.size(); i++) {
            editor.putInt(getCachedLikeCountControlKeyName() + "_id_" + i, mostLikedObjects.get(i).objectLikeId);
            editor.putInt(getCachedLikeCountControlKeyName() + "_count_" + i, mostLikedObjects.get(i).objectLikeCount);
        }
        // Clears slots left over from a longer earlier list. For example, after going from 20
        // entries to 12, slots 12 to 19 are removed so load does not bring them back.
        for (int i = mostLikedObjects.size(); i < CACHE_SIZE; i++) {
            editor.remove(getCachedLikeCountControlKeyName() + "_id_" + i);
            editor.remove(getCachedLikeCountControlKeyName() + "_count_" + i);
        }
        editor.commit();
    }

}
