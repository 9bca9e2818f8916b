// Stand-in for Firebase Cloud Messaging (not served by the registry): a message read from FCM intent extras.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public String getFrom() { return bundle.getString("from"); }

    /** Null when the message has no notification part. */
    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body")
                ? new Notification(bundle.getString("gcm.notification.body")) : null;
    }

    public static final class Notification {
        private final String body;

        Notification(String body) { this.body = body; }

        public String getBody() { return body; }
    }
}
