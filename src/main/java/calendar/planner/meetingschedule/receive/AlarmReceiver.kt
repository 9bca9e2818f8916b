/*
 * Turns an alarm broadcast into a high-importance notification. The broadcast's extras supply the
 * title (name), the text (datetime) and the notification id (notifyId), and each falls back to a
 * fixed default when the intent or the extra is missing. Tapping the notification, or its
 * full-screen intent, opens ActSplash in a fresh task.
 */
package calendar.planner.meetingschedule.receive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActSplash

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val name = intent?.getStringExtra("name") ?: "Reminder"
        // Notifications that share an id replace each other, so alarms sent without notifyId all
        // post under id 0 and only the latest one stays.
        val notifyId = intent?.getIntExtra("notifyId", 0) ?: 0
        val datetime = intent?.getStringExtra("datetime") ?: "How are you?"

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create channel
        val channel = NotificationChannel(
            "alarm_channel",
            "Alarm Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        // Creating a channel that already exists does not reset the importance the user chose for
        // it, so this can run on every alarm.
        notificationManager.createNotificationChannel(channel)

        // Opens the app
        val openIntent = Intent(context, ActSplash::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 101 with FLAG_UPDATE_CURRENT makes every alarm reuse one PendingIntent,
        // which is refreshed rather than duplicated.
        val openPendingIntent = PendingIntent.getActivity(
            context,
            101,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, "alarm_channel")
        builder.setSmallIcon(R.drawable.ic_notificationicon)
        builder.setContentTitle(name)
        builder.setContentText(datetime)
        builder.setAutoCancel(true)
        // The true argument marks the full-screen intent as high priority, so the system may
        // launch ActSplash directly instead of only posting a heads-up.
        builder.setFullScreenIntent(openPendingIntent, true)
        val notification: Notification = builder.build()

        notificationManager.notify(notifyId, notification)
    }
}
