/*
 * Puts one id in the read-mark queue in the default preferences, resets the notification loader
 * and opens NotificationListActivity. Once the backend's items show, the first notification must
 * become read and the queue must be empty. Tapping the item must then start the product detail
 * screen it points to.
 */
package com.fendario.vetfacilbrasil.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.ContentTaps;
import com.fendario.vetfacilbrasil.notification.model.NotificationList;
import com.fendario.vetfacilbrasil.notification.model.NotificationUser;
import com.fendario.vetfacilbrasil.products.NewProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The bell's list: the backend's notifications, read-marks queued before the first load, and a tap opening the content. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
    @Test
    public void listShowsTheNotificationsAndOpensTheirContent() throws Exception {
        AppStart.freshProcessOnline();
        AppStart.loadExampleContent();
        String queue = "NSUDListOfNotificationIdsToBeSetAsViewedAndRead";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the queued id is stored before the loader runs.
        preferences.edit().putStringSet(queue, Set.of("notification01")).commit();
        // The reset makes the list load again when the screen opens, so the load picks up the
        // queued mark.
        NotificationList.Instance.INSTANCE.resetLoadingProcess();

        Activity list = AppStart.start(NotificationListActivity.createIntent(RuntimeEnvironment.getApplication()));
        AppStart.idleUntil(() -> AppStart.texts(list).contains("Novidade exemplo"));
        assertTrue(AppStart.texts(list).contains("Conheça o Produto Exemplo A."));
        NotificationUser shown = NotificationList.Instance.INSTANCE.getAvailableNotifications().get(0);
        // Marking happens asynchronously, so the test polls the model until the first notification
        // reports read.
        AppStart.idleUntil(shown::isRead);
        // An empty set means the queued id was handled and dropped; the empty default also covers
        // a removed key.
        assertTrue(preferences.getStringSet(queue, Set.of()).isEmpty());

        ContentTaps.tap(list, "Novidade exemplo");
        Intent content = ContentTaps.started();
        assertEquals(NewProductDetailActivity.class.getName(), content.getComponent().getClassName());
    }
}
