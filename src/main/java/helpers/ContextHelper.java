package helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.Reminder;
import events.EventLoader;

/**
 * Event reminders through AlarmManager: one pending alarm per event (request code = event id),
 * set at the next reminder time of the event's next occurrences; NotificationReciever shows it and
 * schedules the following one.
 */
public final class ContextHelper {

    public static PendingIntent getReminderIntent(Context context, long eventId) {
        Intent intent = new Intent().setClassName(context, "calendar.planner.meetingschedule.receive.NotificationReciever");
        intent.putExtra("event_id", eventId);
        return PendingIntent.getBroadcast(context, (int) eventId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Sets the alarm for the event's next reminder within a year, or cancels it when there is none. */
    public static void scheduleReminder(Context context, CalendarEvent event, boolean showToasts) {
        if (event.getId() == null) return;
        cancelReminder(context, event.getId());
        long now = System.currentTimeMillis() / 1000L;
        long next = Long.MAX_VALUE;
        for (CalendarEvent occurrence : new EventLoader(context).getEventsBetween(now, now + 31536000L, event.getId(), false)) {
            for (Reminder reminder : occurrence.getReminders()) {
                long at = occurrence.getStartTS() - reminder.getMinutes() * 60L;
                if (at > now && at < next) next = at;
            }
        }
        if (next == Long.MAX_VALUE) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getReminderIntent(context, event.getId());
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next * 1000L, pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next * 1000L, pendingIntent);
        }
    }

    public static void cancelReminder(Context context, long eventId) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(getReminderIntent(context, eventId));
    }
}
