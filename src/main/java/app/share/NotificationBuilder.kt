package app.share

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActAlarm
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.servicebackground.AlarmService

/**
 * The reminder notification of an event: its title, the when/where line as text, a tap that
 * opens pendingIntent and a Snooze action. The public version, shown on a locked screen, hides the
 * event. It plays the chosen reminder sound on the chosen audio stream, vibrates when "vibrate" is
 * on and repeats its sound until seen when "loop_reminders" is on.
 */
object NotificationBuilder {
    private const val CHANNEL = "event_reminders"

    @JvmStatic
    fun build(context: Context, pendingIntent: PendingIntent, event: CalendarEvent, content: String, publicVersion: Boolean): Notification? {
        val config = SettingsHelper.getConfig(context)
        val sound = config.reminderSoundUri.takeIf { it != "silent" }?.let { Uri.parse(it) }
        val stream = config.reminderAudioStream
        val vibrate = config.vibrateOnReminder
        // A channel keeps the sound and vibration it was created with: each choice has its own.
        val channel = "${CHANNEL}_${sound}_${stream}_$vibrate"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notificationChannels.filter { it.id.startsWith(CHANNEL) && it.id != channel }.forEach { manager.deleteNotificationChannel(it.id) }
            val reminders = NotificationChannel(channel, context.getString(R.string.event_reminders), NotificationManager.IMPORTANCE_HIGH)
            reminders.setSound(sound, AudioAttributes.Builder().setLegacyStreamType(stream).build())
            reminders.enableVibration(vibrate)
            manager.createNotificationChannel(reminders)
        }
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notificationicon)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setSound(sound, stream)
            .setDefaults(if (vibrate) Notification.DEFAULT_VIBRATE else 0)
        if (publicVersion) {
            builder.setContentTitle(context.getString(R.string.app_name))
        } else {
            builder.setContentTitle(event.title).setContentText(content)
                .setPublicVersion(build(context, pendingIntent, event, content, true))
                .addAction(R.drawable.ic_notificationicon, context.getString(R.string.snooze), snoozeIntent(context, event))
        }
        return builder.build().apply {
            if (config.prefs.getBoolean("loop_reminders", false)) flags = flags or Notification.FLAG_INSISTENT
        }
    }

    // Snooze by the stored delay (AlarmService), or with "use_same_snooze" off, pick the delay (ActAlarm).
    private fun snoozeIntent(context: Context, event: CalendarEvent): PendingIntent {
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return if (SettingsHelper.getConfig(context).prefs.getBoolean("use_same_snooze", true)) {
            val intent = Intent(context, AlarmService::class.java).putExtra("event_id", event.id)
            PendingIntent.getService(context, event.id!!.toInt(), intent, flags)
        } else {
            val intent = Intent(context, ActAlarm::class.java).putExtra("event_id", event.id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PendingIntent.getActivity(context, event.id!!.toInt(), intent, flags)
        }
    }
}
