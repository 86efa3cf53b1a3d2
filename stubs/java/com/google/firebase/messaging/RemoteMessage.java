// Stand-in for Firebase Cloud Messaging's RemoteMessage, which no registry here serves: a push
// message made from a Bundle. "from" gives the sender, keys starting with "notification." give
// the notification part (only its body is read), every other string entry goes in the data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "notification.";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String body = null;
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (key.equals("from") || value == null) {
                continue;
            }
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                hasNotification = true;
                if (key.equals(NOTIFICATION_PREFIX + "body")) {
                    body = value;
                }
            } else {
                data.put(key, value);
            }
        }
        from = bundle.getString("from");
        notification = hasNotification ? new Notification(body) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
