/*
 * Shows push notifications from Parse or Braze broadcasts and handles taps on them. onReceive
 * routes each known action to a handler. onPushReceive reads a VETPushData; when it has no image
 * or icon URL, buildNotification runs at once, otherwise ImageDownloaderTask fetches the bitmaps
 * with Glide off the main thread and then calls it. The text comes from the JSON in the
 * "com.parse.Data" extra, and getNotification returns null without an alert or title, so then
 * nothing is posted. The tap and dismiss PendingIntents broadcast the OPEN and DELETE actions to
 * this package, and the switch in onReceive routes those to onPushOpen and onPushDismiss.
 */
package com.fendario.vetfacilbrasil.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fendario.vetfacilbrasil.MainActivity;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.bumptech.glide.Glide;
import com.parse.ManifestInfo;
import com.parse.PLog;
import com.parse.Parse;
import com.parse.ParseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class VETPushBroadcastReceiverJava extends BroadcastReceiver {
    private static final String TAG = "VETPushTAG - VETPushBroadcastReceiverJava";

    private static final String NOTIFICATION_CHANNEL_NAME = "Push notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action, or one the switch does not list, does nothing. Each Parse action and its
        // Braze counterpart share a handler.
        final String action = intent.getAction();
        if (action != null) {
            BSLog.v(TAG, String.format("Received intent with action %s", action));
            switch (action) {
                case "com.parse.push.intent.RECEIVE":
                case "com.braze.push.intent.NOTIFICATION_RECEIVED":
                    BSLog.v(TAG, "Received push notification.");
                    onPushReceive(context, intent);
                    break;

                case "com.parse.push.intent.OPEN":
                case "com.braze.push.intent.NOTIFICATION_OPENED":
                    BSLog.v(TAG, "Opened push notification.");
                    onPushOpen(context, intent);
                    break;
                case "com.braze.push.intent.NOTIFICATION_DELETED":
                case "com.parse.push.intent.DELETE":
                    BSLog.v(TAG, "Received push notification deleted intent.");
                    onPushDismiss(context, intent);
                    break;
            }
        }
    }

    private void onPushReceive(Context context, Intent intent) {
        // In dry-run mode this only logs which source sent the push; the steps below run the same
        // either way.
        if (VETTracker.Companion.isDryRun()) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("com.parse.push.intent.RECEIVE")) {
                    BSLog.v(TAG, "onPushReceive - Parse");
                } else if (intent.getAction().equals("com.braze.push.intent.NOTIFICATION_RECEIVED")) {
                    BSLog.v(TAG, "onPushReceive - Braze");
                } else {
                    BSLog.v(TAG, "onPushReceive - Not Parse nor Braze");
                }
            } else {
                BSLog.v(TAG, "onPushReceive - null intent.action");
            }
        }

        // A null result from the reader means no notification is built at all.
        final VETPushData vetPushData = VETPushDataReader.Companion.pushDataFromIntent(intent);
        if (vetPushData != null) {
            // The notification is built on the calling thread only when both URLs are empty. If
            // either is set, it is posted later from the task's background thread, once both
            // downloads have finished or failed.
            if (TextUtils.isEmpty(vetPushData.getImageURL()) && TextUtils.isEmpty(vetPushData.getIconURL())) {
                buildNotification(context, intent, null, null, vetPushData);
            } else {
                new ImageDownloaderTask(this, context, intent, vetPushData.getImageURL(), vetPushData.getIconURL(), vetPushData).execute();
            }
        }
    }

    private void onPushDismiss(Context context, Intent intent) {

    }

    private void onPushOpen(Context context, Intent intent) {
        // App-open analytics are recorded in the background before any activity starts.
        ParseAnalytics.trackAppOpenedInBackground(intent);
        // The launch activity class only supplies the parent stack; the intent that is started
        // always targets MainActivity.
        Class<? extends Activity> cls = getActivity(context, intent);
        Intent activityIntent = new Intent(context, MainActivity.class);
        // All push extras are copied, so MainActivity receives the same payload the notification
        // carried.
        if (intent.getExtras() != null) {
            activityIntent.putExtras(intent.getExtras());
        }
        // The parents declared for the launch activity go on the back stack first, then
        // MainActivity on top, and startActivities launches them together.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(activityIntent);
        stackBuilder.startActivities();
    }

    /**
     * Holds the receiver strongly and the application context weakly, so the notification is
     * still posted after onReceive returns. If the context is gone by the end, nothing is posted.
     */
    static class ImageDownloaderTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<VETPushBroadcastReceiverJava> pbr;
        private final VETPushBroadcastReceiverJava receiver;
        private final WeakReference<Context> context;
        private final Intent intent;
        /**
         * URL of the image shown with BigPictureStyle.
         */
        private final String finalUrlImage;
        /**
         * URL of the bitmap used as the notification's large icon.
         */
        private final String finalLargeIcon;
        private final VETPushData finalPushData;

        ImageDownloaderTask(VETPushBroadcastReceiverJava pushBroadcastReceiver, Context context, Intent intent,
                            String finalUrlImage, String finalLargeIcon, VETPushData finalPushData) {

            pbr = new WeakReference<>(pushBroadcastReceiver);
            this.receiver = pushBroadcastReceiver;
            // Only the application context is kept, so the task does not hold the receiver's
            // short-lived context.
            this.context = new WeakReference<>(context.getApplicationContext());
            this.intent = intent;
            this.finalUrlImage = finalUrlImage;
            this.finalLargeIcon = finalLargeIcon;
            this.finalPushData = finalPushData;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Do the task in background
            Bitmap bigPicture = null;
            try {
                // submit().get() blocks this background thread until Glide finishes. On an
                // ExecutionException or InterruptedException bigPicture stays null, and the
                // notification is built without the picture.
                bigPicture = Glide.with(Parse.getApplicationContext()).asBitmap().load(finalUrlImage).submit().get();
            } catch (ExecutionException | InterruptedException e) {
                BSLog.e(TAG, "doInBackground", e);
            }
            Bitmap largeIcon = null;
            try {
                // The icon is fetched only after the picture, so the two downloads run one after
                // the other, and either can fail alone.
                largeIcon = Glide.with(Parse.getApplicationContext()).asBitmap().load(finalLargeIcon).submit().get();
            } catch (ExecutionException | InterruptedException e) {
                BSLog.e(TAG, "doInBackground", e);
            }
            // If the application context has been collected by the end of both downloads, no
            // notification is posted.
            if (receiver != null && context.get() != null) {
                receiver.buildNotification(context.get(), intent, bigPicture, largeIcon, finalPushData);
            }
            return null;
        }
    }

    private void buildNotification(Context context, Intent intent, Bitmap bigPicture, Bitmap largeIcon, VETPushData vetPushData) {
        // A null builder means the payload had neither "alert" nor "title", so nothing is posted.
        NotificationCompat.Builder builder = getNotification(context, intent, bigPicture, largeIcon);
        Notification notification = null;
        if (builder != null) {
            notification = builder.build();
        }
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // By default the id is the low 32 bits of the current time, which may be negative, so
            // each push usually gets its own entry instead of replacing an earlier one.
            int notificationId = (int) System.currentTimeMillis();

            // A positive push id replaces any earlier notification with the same id.
            if (vetPushData != null && vetPushData.getPushId() != null && vetPushData.getPushId() > 0) {
                notificationId = vetPushData.getPushId();
            }

            // A null manager skips posting silently.
            if (manager != null) {
                try {
                    manager.notify(
                            notificationId,
                            notification);
                } catch (SecurityException ignored) {
                    // Retry with lights and sound only, without vibration.
                    notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;
                    manager.notify(
                            notificationId,
                            notification);
                }
            }
        }
    }

    /**
     * Builds the base notification first, then layers on the downloaded bitmaps. A large icon
     * replaces the null from getLargeIcon, and BigPictureStyle replaces the BigTextStyle that long
     * alerts get.
     */
    protected NotificationCompat.Builder getNotification(Context context, Intent intent, Bitmap bigPicture, Bitmap largeIcon) {
        NotificationCompat.Builder builder = getNotification(context, intent);
        if (builder != null) {
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (bigPicture != null) {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bigPicture);
                builder.setStyle(style);
            }
        }
        return builder;
    }

    /**
     * Gets the Activity class associated with the intent to launch when a push notification is
     * clicked on, or <code>null</code> if not needed.
     *
     * By default, this is the launch Activity of the package.
     */
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        // Reads the launcher activity from the package manager. A missing launch intent or a class
        // that cannot be loaded both yield null.
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        String className = launchIntent.getComponent().getClassName();
        try {
            // noinspection unchecked
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    protected NotificationChannel getNotificationChannel(Context context, Intent intent) {
        // The channel id is fixed, so every push notification goes to the same channel however
        // often this object is made.
        return new NotificationChannel("parse_push", NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
    }

    protected void createNotificationChannel(Context context, NotificationChannel channel) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Called on every notification. Creating a channel whose id already exists does not add a
        // second one.
        manager.createNotificationChannel(channel);
    }

    /**
     * Gets the resource for the smallIcon to be used in the ticker + notification area.
     *
     * By default, this is the application icon.
     */
    protected int getSmallIconId(Context context, Intent intent) {
        // The manifest's "com.parse.push.notification_icon" value wins. When the metadata or key
        // is missing, getInt gives 0, so the application icon is used.
        Bundle manifestMetadata = ManifestInfo.getApplicationMetadata(context);
        int iconId = manifestMetadata != null
                ? manifestMetadata.getInt("com.parse.push.notification_icon")
                : 0;
        return iconId != 0 ? iconId : ManifestInfo.getIconId();
    }

    /**
     * Returns the JSONObject that is sent to us via the intent as a string payload, or
     * <code>null</code> if it is missing or cannot be parsed.
     */
    protected JSONObject getPushData(Intent intent) {
        // The payload arrives as a JSON string; a missing extra or malformed JSON both lead to
        // null, and then to no notification.
        String data = intent.getStringExtra("com.parse.Data");
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            PLog.e(TAG, "Unexpected JSONException when receiving push data: ", e);
            return null;
        }
    }

    /**
     * Gets the broadcast Intent sent when a push notification is clicked on.
     */
    protected Intent getContentIntent(Bundle extras, String packageName) {
        // Limiting the broadcast to this package keeps the tap inside the app, where onReceive
        // routes OPEN to onPushOpen.
        Intent intent = new Intent("com.parse.push.intent.OPEN");
        intent.putExtras(extras);
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Gets the Intent sent when a push notification is dismissed.
     */
    protected Intent getDeleteIntent(Bundle extras, String packageName) {
        // The DELETE broadcast is routed by onReceive to onPushDismiss.
        Intent intent = new Intent("com.parse.push.intent.DELETE");
        intent.putExtras(extras);
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Gets the contents of a push notification, or <code>null</code> if not needed.
     */
    protected NotificationCompat.Builder getNotification(Context context, Intent intent) {
        JSONObject pushData = getPushData(intent);
        // At least one of "alert" and "title" must be present. A payload with only other keys is
        // ignored.
        if (pushData == null || (!pushData.has("alert") && !pushData.has("title"))) {
            return null;
        }

        // A missing title falls back to the app's display name and a missing alert to fixed text.
        // For example, {"alert":"Hi"} yields the ticker "<app name>: Hi".
        String title = pushData.optString("title", ManifestInfo.getDisplayName(context));
        String alert = pushData.optString("alert", "Notification received.");
        String tickerText = String.format("%s: %s", title, alert);

        Bundle extras = intent.getExtras();
        // PendingIntents match on action and request code but not extras. Random codes stop a new
        // notification's FLAG_UPDATE_CURRENT from overwriting the extras of an earlier
        // notification's tap and delete intents.
        Random random = new Random();
        int contentIntentRequestCode = random.nextInt();
        int deleteIntentRequestCode = random.nextInt();
        String packageName = context.getPackageName();
        Intent contentIntent = getContentIntent(extras, packageName);
        Intent deleteIntent = getDeleteIntent(extras, packageName);
        int flags;
        // FLAG_IMMUTABLE is added only on Android 11 (R) and above; older releases get
        // FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pContentIntent = PendingIntent.getBroadcast(context,
                contentIntentRequestCode, contentIntent, flags);
        PendingIntent pDeleteIntent = PendingIntent.getBroadcast(context,
                deleteIntentRequestCode, deleteIntent, flags);

        // The channel is created before the builder so its id is registered by the time the
        // notification is posted.
        NotificationChannel channel = getNotificationChannel(context, intent);
        createNotificationChannel(context, channel);

        NotificationCompat.Builder parseBuilder =
                new NotificationCompat.Builder(context, channel.getId());
        // DEFAULT_ALL asks for sound, lights and vibration, which is why buildNotification retries
        // with lights and sound only on a SecurityException. Auto-cancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder builder = parseBuilder.setContentTitle(title).setContentText(alert)
                .setTicker(tickerText).setSmallIcon(getSmallIconId(context, intent))
                .setLargeIcon(getLargeIcon(context, intent)).setContentIntent(pContentIntent)
                .setDeleteIntent(pDeleteIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);

        // Only alerts longer than the limit get the expandable text style. A 39-character alert
        // expands, while a 38-character one stays a single line.
        if (alert.length() > SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(alert));
        }

        return builder;
    }

    /**
     * Gets the large icon to be used in the notification, or <code>null</code> if not available.
     */
    protected Bitmap getLargeIcon(Context context, Intent intent) {
        // None by default
        return null;
    }

    /**
     * Character count above which the alert is shown with BigTextStyle.
     */
    protected static final int SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT = 38;

}
