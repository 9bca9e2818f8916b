/*
 * Maintains a daily 08:00 wake-up alarm that broadcasts "AlarmTrigger" to
 * AlarmReceiverNotification. armNextSummary arms the first alarm. onReceive cancels and re-arms
 * it, and when run at or after 08:00 it first starts an event load whose result goes to
 * EventNotificationAction, then arms the next day's 08:00. Both paths build the PendingIntent with
 * request code 0 and the same action, so they address a single alarm. Every alarm is set through
 * armAlarm, which uses an exact alarm when allowed and an inexact one otherwise.
 */
package calendar.planner.meetingschedule.receive

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import app.calendar.loader.DateUtils
import app.events2.EventNotificationAction

import events.EventLoader

import extensions.toSeconds

import java.util.Calendar

class TimeChangeBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val zeroValue = 0

        /** Arms the next 08:00 alone (today's before 08:00, else tomorrow's), as the app starts. */
        @JvmStatic
        fun armNextSummary(context: Context) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 8
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // after() is strict, so exactly 08:00:00.000 counts as passed. At 07:59 today's 08:00
            // is armed; at 08:00 or at 14:30, tomorrow's is.
            if (!calendar.after(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_YEAR, 1)
            val intent = Intent(context, AlarmReceiverNotification::class.java).setAction("AlarmTrigger")
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            armAlarm(am, AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }

        private fun armAlarm(am: AlarmManager, type: Int, triggerAt: Long, pi: PendingIntent) {
            // canScheduleExactAlarms exists only from API 31, and the short-circuit keeps older
            // releases from calling it. The inexact fallback lets the system deliver the alarm
            // later than the set time.
            if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms()) {
                am.setExactAndAllowWhileIdle(type, triggerAt, pi)
            } else {
                am.setAndAllowWhileIdle(type, triggerAt, pi)
            }
        }
    }

    /**
     * Re-arms the 08:00 alarm. Run after 08:00, it also loads events from one week back to five
     * weeks ahead and shows today's count (EventNotificationAction 2), then arms tomorrow's 08:00.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // These are lateinit so the final re-arm block can use values set inside the first try. If
        // that try throws before assigning them, the catch returns before they are read.
        lateinit var calendar: Calendar
        lateinit var pendingIntent: PendingIntent
        lateinit var am: AlarmManager
        try {
            val currentDateTime = Calendar.getInstance()
            currentDateTime.timeInMillis = System.currentTimeMillis()

            // Daily alarm at 08:00
            calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 8
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            // Uses the same component, action and request code 0 as armNextSummary, so cancel
            // below clears whichever alarm was armed.
            val intent = Intent(context, AlarmReceiverNotification::class.java)
            intent.action = "AlarmTrigger"

            pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // A null context makes this try throw, either while building the intent or at this
            // cast, and the catch then returns with nothing armed.
            am = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(pendingIntent)

            // before() is strict: at 07:59 today's 08:00 is re-armed and the method returns, while
            // at exactly 08:00 or later it falls through to the event load.
            if (currentDateTime.before(calendar)) {
                armAlarm(am,
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        if (context != null) {
            try {
                val currentDate = DateUtils.getTodayCode()
                val startTime = DateUtils.getDateTimeFromCode(currentDate).minusWeeks(1)
                val endTime = startTime.plusWeeks(6)
                // Both bounds are passed in seconds: startTime through millis / 1000 and endTime
                // through toSeconds.
                EventLoader.getEvents(
                    EventLoader(context),
                    startTime.millis / 1000L,
                    endTime.toSeconds(),
                    EventNotificationAction(this, context, currentDate, 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // calendar still holds today's 08:00, so adding one day gives tomorrow's. A failed
            // event load above does not prevent this re-arm.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            armAlarm(am,
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
