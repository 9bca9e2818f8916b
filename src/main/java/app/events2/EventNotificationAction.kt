package app.events2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.DocumentsContract
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActNewEvent
import calendar.planner.meetingschedule.activities.ActSplash
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.receive.AlarmReceiverNotification
import calendar.planner.meetingschedule.receive.TimeChangeBroadcastReceiver
import com.simplemobiletools.commons.views.FastScroller
import com.simplemobiletools.commons.views.MyTextView
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One callback type serves several call sites: kind picks the branch, and owner, payload and
 * handler are cast differently in each, so a wrong kind fails with ClassCastException.
 */
class EventNotificationAction(private val owner: Any?, private val payload: Any?, private val handler: Any?, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 and any unknown kind take the argument as a Throwable and go through
                // invoke(Throwable?).
                invoke(obj as Throwable?)
            }
            1, 2 -> {
                showTodayEventsNotification(obj)
            }
            3 -> {
                // Only a true result does anything; false leaves the dialog as it is.
                if (obj as Boolean) {
                    val dialog = owner as w2.b_2
                    val path = payload as String
                    val activity = dialog.h as p6.d_2
                    try {
                        var appFolder: b1.a_2? = null
                        // The folder is first created as a child of the parent of path; if that
                        // gives nothing, path itself is looked up below.
                        val storageTarget = t6.e_2.a(activity, r4.a_2.G(path))
                        if (storageTarget != null) {
                            val appName = r4.a_2.B(path)
                            val childResult = storageTarget as b1.b_2
                            // single documents cannot hold child folders
                            if (childResult.a == 0) {
                                throw UnsupportedOperationException()
                            }
                            val context = childResult.b
                            // A failing createDocument yields null instead of throwing, so the
                            // fallback lookup still runs.
                            val uri = try {
                                DocumentsContract.createDocument(
                                    context.contentResolver,
                                    childResult.c,
                                    "vnd.android.document/directory",
                                    appName
                                )
                            } catch (e: Exception) {
                                null
                            }
                            if (uri != null) {
                                appFolder = b1.b_2(context, uri, 1)
                            }
                        }
                        if (appFolder == null) {
                            appFolder = t6.e_2.a(activity, path)
                        }
                        // Both attempts failed, so only an error is shown and the dialog stays
                        // open.
                        if (appFolder == null) {
                            b7.e_2.j1(R.string.unknown_error_occurred, activity, 0)
                        } else {
                            (dialog.j as (String) -> Unit).invoke(u7.m_2.E0(path, '/'))
                            (handler as g.i_2).dismiss()
                        }
                    } catch (e: SecurityException) {
                        // A SecurityException from storage access is reported through Q0 instead
                        // of crashing.
                        b7.e_2.Q0(activity, e, 1)
                    }
                }
            }
            4 -> {
                val value = obj as String
                ((owner as l.y3_2).f as MyTextView).text = t6.e_2.i((payload as j4.b_2).i as p6.d_2, value)
                (handler as Ref.ObjectRef<String>).element = value
            }
            5 -> {
                val index = (obj as Number).toInt()
                val fastScroller = (owner as r2.p_2).i as FastScroller
                // A null item gives an empty bubble, so no earlier text stays on screen.
                val item = c7.p_2.d0(index, payload as List<*>) as w6.b_2?
                val bubbleText = item?.h ?: ""
                fastScroller.j?.text = bubbleText
            }
            else -> {
                invoke(obj as Throwable?)
            }
        }

        return Unit
    }

    fun showTodayEventsNotification(obj: Any?) {
        // Events are matched against this day code in YYYYMMdd form; a null code matches nothing
        // and the notification then shows 0 events.
        val dayCode = handler as String?
        ArrayList<CalendarEvent>().apply {
            for (it in obj as ArrayList<CalendarEvent>) {
                // startTS is in seconds, so it is scaled to milliseconds (1700000000 becomes
                // 1700000000000) and read in the device's default zone.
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
            val context = payload as Context
            val notiChannelId = "Events"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Re-creating an existing channel with the same id is allowed, so this can run on
            // every call.
            val notificationChannel = NotificationChannel(notiChannelId, "Events", importance)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(notificationChannel)

            val alarmIntent = Intent(context, ActSplash::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // From API 31 every PendingIntent has to state its mutability, hence FLAG_IMMUTABLE
            // there; the request code is the current time cut to Int.
            val mPendingIntent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE or 2
            )
            else PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val intent = Intent(context, ActNewEvent::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The flag is a String "yes", not a boolean, so it has to be read back as a
                // String.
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
            // The count is taken from the filtered list, so 3 matching events show "3 events
            // today".
            p.setTextViewText(R.id.txtEvents, it.size.toString() + " events today")
            p.setOnClickPendingIntent(R.id.btnCraete, pendingIntent)
            // Ongoing and not auto-cancelled, so the notification stays until it is cancelled or
            // replaced under id 105.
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

            // Cancelling and then posting under the same id 105 keeps at most one of these
            // notifications.
            context.getSystemService(NotificationManager::class.java).cancel(105)
            context.getSystemService(NotificationManager::class.java).notify(105, mBuilder)
        }
    }

    fun invoke(t: Throwable?) {
        when (kind) {
            0 -> {
                (owner as (Throwable?) -> Unit).invoke(t)
                // The owner is told first, then the channel is closed so nothing new gets in
                // before the queue is drained.
                val actor = payload as j.h_2
                (actor.j as Channel<Any?>).close(t)
                // hand every message still queued to the undelivered-element callback
                while (true) {
                    // On an empty closed channel tryReceive fails, getOrNull gives null and the
                    // loop ends.
                    val doneItem = (actor.j as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (handler as (Any?, Throwable?) -> Unit).invoke(doneItem, t)
                }
            }
            6 -> {
                if (owner !== y7.d_2.l) {
                    val callback = (payload as y7.b_2).h
                    com.google.android.gms.internal.places.a_2.w(handler)
                    throw NullPointerException()
                }
            }
            else -> {
                val context = handler as CoroutineContext
                val undelivered = b7.e_2.g(owner as (Any?) -> Unit, payload, null)
                // The coroutine context is told only when there is an undelivered exception to
                // report.
                if (undelivered != null) {
                    c7.k_2.A(context, undelivered)
                }
            }
        }
    }
}
