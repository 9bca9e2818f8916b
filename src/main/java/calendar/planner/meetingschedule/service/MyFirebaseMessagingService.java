package calendar.planner.meetingschedule.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActHome;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import android.widget.Toast;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        // A data-only message carries no notification payload, so nothing is shown for it.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String body = remoteMessage.getNotification().getBody();
        // Posted to the main looper, because this callback runs off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, from + ": " + body, Toast.LENGTH_LONG).show());
        String notification = remoteMessage.getNotification().getBody();
        // An existing ActHome is reused and the activities above it are closed.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, ActHome.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_IMMUTABLE);
        Uri builtinSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "My Channel ID");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        String string = getString(R.string.calendar);
        notificationBuilder.setContentTitle(string);
        notificationBuilder.setContentText(notification);
        notificationBuilder.setAutoCancel(true);
        // The default stream (-1), so the sonification / notification audio attributes decide how
        // the sound is played.
        notificationBuilder.setSound(builtinSound);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Importance 3 is the default level. The channel id must match the one given to the
        // builder. Creating a channel that already exists changes nothing.
        notificationManager.createNotificationChannel(new NotificationChannel("My Channel ID", "Channel human readable title", 3));
        // The id is always 0, so each new message replaces the previous notification.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
