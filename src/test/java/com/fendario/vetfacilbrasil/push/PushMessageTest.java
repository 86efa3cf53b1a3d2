/*
 * Starts the FCM service directly with a Parse-style push whose data JSON carries title, alert,
 * pushId and a vetsmart content URL. It checks that one notification is posted on the parse_push
 * channel with that title and text, under id 7. Sending the notification's content intent must
 * start MainActivity, and starting that activity must open DynamicContentActivity with the
 * objectId taken from the URL.
 */
package com.fendario.vetfacilbrasil.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.fendario.vetfacilbrasil.AppStart;
import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.dynamiccontent.DynamicContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A Parse push handed to the FCM service: the receiver shows it as a notification, and its tap opens MainActivity,
 * which opens the screen the push's URL names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void pushMessageShowsANotificationWhoseTapOpensItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.pastIntro(true);
        String data = "{\"title\":\"Artigo novo\",\"alert\":\"Leia a página exemplo\",\"pushId\":7,"
                + "\"contentURL\":\"vetsmart://app/dynamicContent?objectId=dynamic0001\"}";

        // FCM starts the service with the message's data as extras.
        Robolectric.buildService(VETFirebaseMessagingService.class,
                new Intent().putExtra("push_id", "p1").putExtra("time", "2024-01-01T00:00:00Z").putExtra("data", data))
                .create().startCommand(0, 1);
        // Idling runs whatever work the service posted, so the notification exists before the
        // manager is read.
        AppStart.idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("parse_push", notification.getChannelId());
        assertEquals("Artigo novo", shadowOf(notification).getContentTitle());
        assertEquals("Leia a página exemplo", shadowOf(notification).getContentText());
        // The notification id is the pushId from the data, 7, so a later push with the same id
        // replaces this one in the manager.
        assertEquals(notification, shadowOf(manager).getNotification(7));

        // The tap.
        notification.contentIntent.send();
        AppStart.idle();
        // The pending intent starts from the application context, so the started activity is read
        // from the application shadow, not from an activity.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = (MainActivity) AppStart.start(main);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicContentActivity.class.getName(), opened.getComponent().getClassName());
        // The objectId=dynamic0001 part of the push's contentURL arrives as the arg_id extra.
        assertEquals("dynamic0001", opened.getStringExtra("arg_id"));
    }
}
