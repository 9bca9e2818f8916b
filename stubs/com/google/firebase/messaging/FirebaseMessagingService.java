// Stand-in for Firebase Cloud Messaging (not served by the registry): a message intent started on this service reaches onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    /** Handles the intent's extras as one message off the main thread, like FCM. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            stopSelf(startId);
        } else {
            new Thread(() -> {
                onMessageReceived(new RemoteMessage(extras));
                stopSelf(startId);
            }).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
