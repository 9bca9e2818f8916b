package app.share

import android.accounts.Account
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import androidx.lifecycle.BranchCallback
import app.adapter.EventWidgetFactory
import app.calendar.loader.DateUtils
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActNewEvent
import calendar.planner.meetingschedule.helperclass.ContactHelper
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.ListItem
import calendar.planner.meetingschedule.model.SectionItem
import events.EventLoader
import helpers.CalendarHelper
import helpers.ContextHelper
import helpers.PrefsHelper
import org.joda.time.DateTime
import w2.ActionDialog
import w2.EventDao

/**
 * The app's context helpers in one place (callers reach it under several names): the config, the
 * events repository and DAOs, the CalDAV helper, widgets, reminders, new-event starts, repeat
 * labels and the event lists the list screens show.
 */
object SettingsHelper {

    @JvmStatic
    fun getConfig(context: Context): PrefsHelper = PrefsHelper(context)

    @JvmStatic
    fun getInstance(context: Context) = getConfig(context)

    @JvmStatic
    fun getPrefs(context: Context) = getConfig(context)

    /** Asks every placed home-screen widget of the app to redraw. */
    @JvmStatic
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (name in arrayOf("widget.WidgetProvider", "widget.WidgetDateProvider")) {
            val component = ComponentName(context, "calendar.planner.meetingschedule.$name")
            val ids = manager.getAppWidgetIds(component)
            if (ids.isNotEmpty()) {
                context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
            }
        }
    }

    @JvmStatic
    fun refreshWidgets(context: Context) = updateWidgets(context)

    // The events repository and the DAOs

    @JvmStatic
    fun getEventsHelper(context: Context) = EventLoader(context)

    @JvmStatic
    fun getEventDao(context: Context): EventDao = CalendarHelper.getDatabase(context).eventDao()

    @JvmStatic
    fun getEventTypesDB(context: Context): ActionDialog = CalendarHelper.getDatabase(context).eventTypeDao()

    @JvmStatic
    fun getCalendarStore(context: Context) = getEventTypesDB(context)

    // CalDAV

    @JvmStatic
    fun getCalDAVHelper(context: Context) = ContactHelper(context)

    @JvmStatic
    fun getSyncHelper(context: Context) = getCalDAVHelper(context)

    /** Asks the sync adapters of these device calendars' accounts (ids comma separated) to sync now. */
    @JvmStatic
    fun syncCalendars(context: Context, ids: String, showToasts: Boolean) {
        if (ids.isEmpty()) return
        val extras = Bundle()
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        for (calendar in getCalDAVHelper(context).getCalDAVCalendars(ids, showToasts)) {
            ContentResolver.requestSync(Account(calendar.accountName, calendar.accountType), CalendarContract.AUTHORITY, extras)
        }
    }

    // Reminders

    @JvmStatic
    fun scheduleReminder(context: Context, event: CalendarEvent, showToasts: Boolean) =
        ContextHelper.scheduleReminder(context, event, showToasts)

    @JvmStatic
    fun scheduleReminders(context: Context, event: CalendarEvent, showToasts: Boolean) =
        scheduleReminder(context, event, showToasts)

    /** Shows the event's reminder again in minutes. */
    @JvmStatic
    fun scheduleSnooze(context: Context, event: CalendarEvent, minutes: Int) {
        val at = System.currentTimeMillis() + minutes * 60000L
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = ContextHelper.getReminderIntent(context, event.id!!)
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent)
        }
    }

    /** Readies the preferences CalendarHelper reads, for code that runs without a screen. */
    @JvmStatic
    fun initialize(context: Context) = CalendarHelper.initPreferences(context)

    // New events

    /**
     * The start (epoch seconds) of a new event on dayCode: at the default start time, or else at the
     * next full hour; when that hour is midnight it falls on the next day if allowChangingDay.
     */
    @JvmStatic
    fun getNewEventTimestamp(context: Context, dayCode: String, allowChangingDay: Boolean): Long {
        val day = DateUtils.getDateTimeFromCode(dayCode).withTimeAtStartOfDay()
        val startMinutes = getConfig(context).defaultStartTime
        if (startMinutes != -1) return day.plusMinutes(startMinutes).millis / 1000L
        val hour = DateTime.now().plusHours(1).hourOfDay
        val start = day.withHourOfDay(hour)
        return (if (hour == 0 && allowChangingDay) start.plusDays(1) else start).millis / 1000L
    }

    /** Opens the new-event screen on today. */
    @JvmStatic
    fun launchNewEvent(context: Context) {
        val intent = Intent(context, ActNewEvent::class.java)
        intent.putExtra("new_event_start_ts", getNewEventTimestamp(context, DateUtils.getTodayCode(), false))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The label of a repeat interval in seconds. */
    @JvmStatic
    fun getRepetitionText(context: Context, seconds: Int): String = when (seconds) {
        0 -> context.getString(R.string.no_repetition)
        86400 -> context.getString(R.string.daily)
        604800 -> context.getString(R.string.weekly)
        2592001 -> context.getString(R.string.monthly)
        31536000 -> context.getString(R.string.yearly)
        else -> when {
            seconds % 31536000 == 0 -> context.getString(R.string.repeat_every, seconds / 31536000, context.getString(R.string.years))
            seconds % 2592001 == 0 -> context.getString(R.string.repeat_every, seconds / 2592001, context.getString(R.string.months))
            seconds % 604800 == 0 -> context.getString(R.string.repeat_every, seconds / 604800, context.getString(R.string.weeks))
            else -> context.getString(R.string.repeat_every, seconds / 86400, context.getString(R.string.days))
        }
    }

    // Event lists

    /**
     * The rows of an event list, as the event-list widget builds them (BranchCallback 3): the events sorted by
     * start (all-day ones from their day's start), end, title and then location or description,
     * each day led by its header when addSections.
     */
    @JvmStatic
    fun buildListItems(context: Context, events: List<CalendarEvent>, addSections: Boolean): ArrayList<ListItem> {
        val factory = EventWidgetFactory(context)
        BranchCallback(factory, factory, 3).invoke(ArrayList(events))
        if (!addSections) factory.events.removeAll { it is SectionItem }
        return factory.events
    }
}
