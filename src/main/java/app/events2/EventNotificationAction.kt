/*
 * Posts an ongoing notification counting today's calendar events, or, for kind 4, shows a picked
 * export path. invoke dispatches on kind. Kinds 1 and 2 keep only the events whose start day
 * matches the day code in handler, create the channel, build two activity PendingIntents and a
 * custom layout, and post under one fixed id. owner, payload and handler are cast per branch, so
 * each kind needs its matching argument types.
 */
package app.events2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import app.export.DialogHolderC
import androidx.core.app.NotificationCompat
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActNewEvent
import calendar.planner.meetingschedule.activities.ActSplash
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.receive.AlarmReceiverNotification
import calendar.planner.meetingschedule.receive.TimeChangeBroadcastReceiver
import com.simplemobiletools.commons.views.MyTextView
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One callback type serves several call sites: kind picks the branch, and owner, payload and
 * handler are cast differently in each, so a wrong kind fails with ClassCastException.
 * Kinds 0, 3, 5, 6 (library-internal callbacks: actor close, SAF folder, fast-scroller bubble) are left out.
 */
class EventNotificationAction(private val owner: Any?, private val payload: Any?, private val handler: Any?, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Every kind returns Unit, including an unknown kind, which does nothing.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            1, 2 -> {
                showTodayEventsNotification(obj)
            }
            4 -> {
                // The path goes both to the label and into the shared Ref, so the code that
                // created this callback can read the chosen value afterwards.
                val value = obj as String
                // shown as DialogHolderC shows the folder: the plain path
                (owner as DialogHolderC.Binding).exportSettingsPath.text = value
                (handler as Ref.ObjectRef<String>).element = value
            }
        }

        return Unit
    }

    fun showTodayEventsNotification(obj: Any?) {
        // A null dayCode never equals a formatted day, so every event is dropped and the count
        // shows 0.
        val dayCode = handler as String?
        ArrayList<CalendarEvent>().apply {
            for (it in obj as ArrayList<CalendarEvent>) {
                // startTS is in seconds, so it is scaled to milliseconds and formatted as a
                // year-month-day code in the device's default zone; the same instant can fall on
                // different days in different zones.
                val time = DateTime(
                    it.startTS * 1000L,
                    DateTimeZone.getDefault()
                ).toString("YYYYMMdd").let { code -> if (code.isNotEmpty()) code else "0" }
                if (time == dayCode) {
                    add(it)
                }
            }
        }.let {
            when (kind) {
                1 -> (owner as AlarmReceiverNotification).run {
                    val AndroidVersionVibe = AlarmReceiverNotification.zeroValue
                }
                else -> (owner as TimeChangeBroadcastReceiver).run {
                    val AndroidVersionVibe = TimeChangeBroadcastReceiver.zeroValue
                }
            }
            // payload must be a Context; NotificationManager does not fail on a repeated
            // createNotificationChannel with the same id, so creating the channel on every post is
            // allowed.
            val context = payload as Context
            val notiChannelId = "Events"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(notiChannelId, "Events", importance)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(notificationChannel)

            val alarmIntent = Intent(context, ActSplash::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // The request code is the current time truncated to Int, so successive posts get
            // distinct PendingIntents; on API 31 and later a mutability flag is required, hence
            // FLAG_IMMUTABLE.
            val mPendingIntent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE or 2
            )
            else PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // This second intent opens ActNewEvent with the isAdshow extra and is tied to the
            // layout's create button, while the first one becomes the full-screen intent.
            val intent = Intent(context, ActNewEvent::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("isAdshow", "yes")
            }
            val pendingIntent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or 2
            )
            else PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val p = RemoteViews(context.packageName, R.layout.event_notification)
            // The count is the size of the filtered list, so three matching events give "3 events
            // today".
            p.setTextViewText(R.id.txtEvents, it.size.toString() + " events today")
            p.setOnClickPendingIntent(R.id.btnCraete, pendingIntent)
            // The notification is ongoing and not auto-cancelled, so the user cannot swipe it
            // away; it stays until this id is cancelled or replaced.
            val mBuilder = NotificationCompat.Builder(context, notiChannelId)
                .setSmallIcon(2131230977)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setCustomContentView(p)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSilent(false)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setFullScreenIntent(mPendingIntent, true)
                .build()

            // Cancelling and then notifying with the same id 105 keeps at most one such
            // notification, replaced on each call.
            context.getSystemService(NotificationManager::class.java).cancel(105)
            context.getSystemService(NotificationManager::class.java).notify(105, mBuilder)
        }
    }
}
