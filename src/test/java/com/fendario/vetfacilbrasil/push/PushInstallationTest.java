/*
 * Starts MainActivity past the intro, answers its notification-permission request with a denial,
 * and checks that a second start asks nothing. It then waits until the current Parse installation
 * is saved with the FCM token. Finally it fetches the stored object back from the server to
 * compare its device token, language, app version, device model and push flag with local values.
 */
package com.fendario.vetfacilbrasil.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's start asks once for the notification permission and brings the Parse installation (device data and FCM
 * token) up to date on the backend. Needs the server started.
 */
@RunWith(RobolectricTestRunner.class)
public class PushInstallationTest {
    @Test
    public void startAsksForNotificationsOnceAndSyncsTheInstallation() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.pastIntro(true);
        MainActivity activity = (MainActivity) AppStart.start(AppStart.intentFor(""));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        // The denial is delivered through onRequestPermissionsResult as the system would; the next
        // start must still request nothing, so the app remembers that it asked rather than what
        // was answered.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        MainActivity again = (MainActivity) AppStart.start(AppStart.intentFor(""));
        assertNull(shadowOf(again).getLastRequestedPermission());

        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // All three conditions are needed: an objectId means a first save happened, not dirty
        // means no unsaved change is left, and the token match excludes a save made before the FCM
        // token was known.
        AppStart.idleUntil(() -> installation.getObjectId() != null && !installation.isDirty()
                && token.equals(installation.getDeviceToken()));
        List<ParseObject> stored = new ArrayList<>();
        ParseObject.createWithoutData("_Installation", installation.getObjectId())
                .fetchInBackground((ParseObject o, com.parse.ParseException e) -> stored.add(e == null ? o : null));
        AppStart.idleUntil(() -> !stored.isEmpty());
        ParseObject server = stored.get(0);
        assertEquals(token, server.getString("deviceToken"));
        assertEquals(Locale.getDefault().getLanguage(), server.getString("language"));
        assertEquals(VETAppControl.getAppVersionName(), server.getString("appVersionName"));
        assertEquals(VETAppControl.getDeviceModelName(), server.getString("deviceModel"));
        assertTrue(server.getBoolean("isPushNotificationEnabled"));
    }
}
