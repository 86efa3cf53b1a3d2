/*
 * Opens a URI in a Custom Tab with the app's toolbar color, the page title and the default share
 * item, logging a page view first when a page name is given. A failure while building or launching
 * the tab is caught. It is then sent to the tracker as an error with the app version and the
 * exception message, and written to the log, so the exception never reaches the caller.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETTracker;

public class VetSmartCustomTab {
    private final static String TAG = "VetSmartCustomTab";

    public static void open(final Context context, final Uri uri, final String pageName) {
        // A null or empty page name skips the page-view log; CompanyActivity passes null for
        // website and video contacts.
        if (pageName != null && !TextUtils.isEmpty(pageName)) {
            VETAnalytics.logPageView(pageName);
        }

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(context.getColor(R.color.toolbar_color));
            builder.setShowTitle(true);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, uri);
        } catch (final Exception e) {
            String appVersion = VETAppControl.getAppVersionName() + "(" + VETAppControl.getAppVersionCode() + ") - " + e.getLocalizedMessage();

            VETTracker.Companion.trackAction(VETLogAction.Error, TAG, "open(_, " + uri + ", " +
                            (pageName == null ? "_" : pageName) + ")",
                    null, null, null, null, appVersion);

            BSLog.e(TAG, "open", e);
        }
    }
}
