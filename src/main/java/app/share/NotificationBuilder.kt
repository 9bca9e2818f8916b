package app.share

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.CalendarEvent

/**
 * The reminder notification of an event: its title, the when/where line as text, and a tap that
 * opens pendingIntent. The public version, shown on a locked screen, hides the event.
 */
object NotificationBuilder {
    private const val CHANNEL = "event_reminders"

    @JvmStatic
    fun build(context: Context, pendingIntent: PendingIntent, event: CalendarEvent, content: String, publicVersion: Boolean): Notification? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.event_reminders), NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notificationicon)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (publicVersion) {
            builder.setContentTitle(context.getString(R.string.app_name))
        } else {
            builder.setContentTitle(event.title).setContentText(content)
                .setPublicVersion(build(context, pendingIntent, event, content, true))
        }
        return builder.build()
    }
}
