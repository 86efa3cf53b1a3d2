/*
 * Foreground service that runs an online database update and ends itself when the update is over.
 * onCreate posts a low-importance notification, enters the foreground and registers a local
 * receiver for the update's did-update broadcast, whose arrival calls stopSelf. Each start command
 * launches the update and stops the service at once if no update is in progress afterwards.
 * onDestroy unregisters the receiver, and a static helper deletes the service's notification
 * channel when it exists.
 */
package com.fendario.vetfacilbrasil.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.database.VETDatabaseOnlineUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DatabaseOnlineUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Also used by removePreviouslyCreatedChannelIfNeeded to find and delete this channel.
     */
    private final static String CHANNEL_ID = "database_onlineUpdate_service_channel";

    // Every ending of the update sends this broadcast; the service has nothing left to do then.
    private final BroadcastReceiver didUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification and startForeground come in onCreate, so the service is in the
        // foreground before onStartCommand starts the update. Id 1000 is this service's
        // notification slot.
        Notification notification = createNotification();
        // startForeground
        startForeground(1000, notification);
        // This registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(didUpdateReceiver, new IntentFilter(VETDatabaseOnlineUpdate.VS_DATABASE_ONLINE_UPDATE_DID_UPDATE));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ends the service stops a late broadcast from
        // calling stopSelf on it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(didUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start passes false for this flag.
        boolean checkFirst = false;
        VETDatabaseOnlineUpdate.getInstance().updateCurrentDatabase(checkFirst);
        // An update that did not start (no connection, no installation row) sends no broadcast.
        if (!VETDatabaseOnlineUpdate.getInstance().isUpdatingDatabase) { stopSelf(); }

        // START_STICKY lets the system recreate the service after it is killed. onStartCommand
        // then runs again, possibly with a null intent, which is unused here, and starts another
        // update.
        return START_STICKY;
    }

    // Create Channel
    private void createChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Low importance and no badge keep the notification quiet. Public visibility shows its
            // full content on the lock screen.
            final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.databaseOnlineUpdateService), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }
    }

    // Notification
    private Notification createNotification() {
        createChannel();

        // starting intent ---------------
        final Intent mainAppIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and clears activities above it,
        // instead of stacking a new instance.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        mainAppIntent.setFlags(flags);
        
        final PendingIntent pendingIntent;
        // Request code 0 and FLAG_IMMUTABLE; the intent carries no extras to update.
        pendingIntent = PendingIntent.getActivity(this, 0, mainAppIntent, PendingIntent.FLAG_IMMUTABLE);
        // -------------------------------
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setColor(ContextCompat.getColor(this, android.R.color.background_dark)) // alternatively, your brand's color
                .setContentIntent(pendingIntent)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentText("Por favor aguarde…")
                .setContentTitle(getString(R.string.databaseOnlineUpdate))
                .build();

        return notification;
    }

    /**
     * Static, and uses the application instance, so it can run when no service instance exists.
     */
    public static void removePreviouslyCreatedChannelIfNeeded() {
        NotificationManager manager =
                (NotificationManager) MyApplication.Companion.getInstance().getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            List<NotificationChannel> list = manager.getNotificationChannels();
            // Ids are compared ignoring case, and deletion is attempted only when a matching
            // channel exists.
            if (!list.stream().filter(notificationChannel -> notificationChannel.getId().equalsIgnoreCase(CHANNEL_ID)).collect(Collectors.toCollection(ArrayList::new)).isEmpty()) {
                manager.deleteNotificationChannel(CHANNEL_ID);
            }
        }
    }
}
