// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Reads the app's manifest: its meta-data, icon and label.
package com.parse;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestInfo {

    public static Bundle getApplicationMetadata(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            PLog.e("ManifestInfo", "No application info", e);
            return null;
        }
    }

    public static int getIconId() {
        return Parse.getApplicationContext().getApplicationInfo().icon;
    }

    public static String getDisplayName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
