/*
 * Imports the events of the device calendars the app syncs and writes the app's own changes to
 * them back to the device. refreshCalendars lists the synced calendars through getCalDAVCalendars
 * and makes or refreshes one event type per calendar. It then lets importEvents match each device
 * event to a local row by import id, then insert, update or delete the local rows. syncEvent takes
 * the other direction: it writes the event, then replaces its reminder and attendee rows. toUtcDay
 * and fromUtcDay turn all-day days into UTC midnights and back.
 */
package calendar.planner.meetingschedule.helperclass

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract.Attendees
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.net.Uri
import app.calendar.loader.CursorRowMapper
import app.utils.queryCursor
import calendar.planner.meetingschedule.model.Attendee
import calendar.planner.meetingschedule.model.CalDAVCalendar
import calendar.planner.meetingschedule.model.CaldavCalendar
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.Reminder
import com.google.gson.Gson
import events.EventLoader
import helpers.CalendarHelper
import helpers.PrefsHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * CalDAV sync through the device calendars (CalendarContract): lists them, imports the events of
 * the synced ones (config caldav_synced_calendar_ids) under an event type per calendar with source
 * "Caldav-<calendar id>" and import id = the device event id, and writes the app's changes to such
 * events back to the device. All-day events lie on the device at UTC midnights, the end exclusive.
 */
class ContactHelper(@JvmField val context: Context) {

    /** The device calendars with these comma separated ids, or all of them for "". */
    fun getCalDAVCalendars(ids: String, showToasts: Boolean): ArrayList<CalDAVCalendar> {
        val calendars = ArrayList<Any>()
        val idList = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // Ids are trimmed and blanks dropped: "3, 5" gives selection _id IN (?,?) with args 3 and
        // 5, while "" or " , " gives no selection and so every calendar.
        val selection = if (idList.isEmpty()) null else "${Calendars._ID} IN (${idList.joinToString(",") { "?" }})"
        val projection = arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE,
            Calendars.OWNER_ACCOUNT, Calendars.CALENDAR_COLOR, Calendars.CALENDAR_ACCESS_LEVEL)
        queryCursor(context, Calendars.CONTENT_URI, projection, selection, idList.toTypedArray(), showToasts, CursorRowMapper(calendars, 0))
        @Suppress("UNCHECKED_CAST")
        return calendars as ArrayList<CalDAVCalendar>
    }

    /** Brings every synced calendar's event type and events up to date with the device, then runs callback. */
    fun refreshCalendars(showToasts: Boolean, callback: (() -> Any?)?) {
        val config = PrefsHelper(context)
        val loader = EventLoader(context)
        val ids = config.syncedCalendars
        // An empty setting skips the query, because getCalDAVCalendars with "" would return every
        // device calendar.
        if (ids.isNotEmpty()) for (calendar in getCalDAVCalendars(ids, showToasts)) {
            val type = loader.getEventTypeByCalendarId(calendar.id)
            // An existing type keeps its id and title; only a calendar with no type yet takes its
            // display name as title.
            val typeId = loader.insertCalendar(CaldavCalendar(type?.id, type?.title ?: calendar.displayName, calendar.color,
                calendar.id, calendar.displayName, calendar.accountName))
            // Only a type first made here is registered with the config, so repeated refreshes
            // don't add it twice.
            if (type == null) config.addEventType(typeId.toString())
            importEvents(calendar.id, typeId, loader)
        }
        // The callback runs even when no calendar is synced or found.
        callback?.invoke()
    }

    // Inserts or updates the calendar's events and deletes the local ones gone from the device.
    private fun importEvents(calendarId: Int, typeId: Long, loader: EventLoader) {
        val source = "Caldav-$calendarId"
        // Only local rows with this calendar's source count, keyed by import id (the device event
        // id), so other events of the type are never touched here.
        val local = loader.dao.getEventsOfTypes(listOf(typeId)).filter { it.source == source }.associateBy { it.importId }
        val seen = HashSet<String>()
        val projection = arrayOf(Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND,
            Events.DURATION, Events.ALL_DAY, Events.RRULE, Events.EVENT_TIMEZONE)
        // Deleted rows and single-instance exceptions (rows with an original id) are skipped; only
        // whole series and plain events come in.
        val selection = "${Events.CALENDAR_ID} = ? AND ${Events.DELETED} = 0 AND ${Events.ORIGINAL_ID} IS NULL"
        queryCursor(context, Events.CONTENT_URI, projection, selection, arrayOf(calendarId.toString()), false) {
            val importId = it.getLong(0).toString()
            val allDay = it.getInt(7) == 1
            var start = it.getLong(4) / 1000L
            // A repeating device event has DURATION instead of DTEND; if it parses to 3600
            // seconds, a start of 1000 gives an end of 4600.
            var end = if (it.isNull(5)) start + CalendarHelper.parseDurationSeconds(it.getString(6) ?: "") else it.getLong(5) / 1000L
            if (allDay) {
                start = fromUtcDay(start)
                // The device end is the exclusive next UTC midnight, and the app's end is
                // inclusive. A one-day event thus ends up with end equal to start, and maxOf keeps
                // end from falling before start.
                end = maxOf(start, fromUtcDay(end) - 86400L)
            }
            // The matching local row's id makes this an update; null makes a new row.
            val event = CalendarEvent(local[importId]?.id, start, end, it.getString(1) ?: "", it.getString(3) ?: "", it.getString(2) ?: "")
            val rule = it.getString(8) ?: ""
            if (rule.isNotEmpty()) {
                val recurrence = CalendarHelper.parseRecurrenceRule(start, rule)
                event.repeatInterval = recurrence.repeatInterval
                event.repeatRule = recurrence.repeatRule
                event.repeatLimit = recurrence.repeatLimit
            }
            // Reminders sorted by minutes fill the three slots nearest first. Rows past the third
            // are dropped, and empty slots get -1 minutes (off) and type 0.
            val reminders = getRows(Reminders.CONTENT_URI, arrayOf(Reminders.MINUTES, Reminders.METHOD), it.getLong(0), 2)
                .map { row -> row as Reminder }.sortedBy { row -> row.minutes }
            event.reminder1Minutes = reminders.getOrNull(0)?.minutes ?: -1
            event.reminder2Minutes = reminders.getOrNull(1)?.minutes ?: -1
            event.reminder3Minutes = reminders.getOrNull(2)?.minutes ?: -1
            event.reminder1Type = reminders.getOrNull(0)?.type ?: 0
            event.reminder2Type = reminders.getOrNull(1)?.type ?: 0
            event.reminder3Type = reminders.getOrNull(2)?.type ?: 0
            // Attendees are kept as one JSON string, which setupCalDAVEventAttendees reads back
            // through AttendeeListToken.
            event.attendees = Gson().toJson(getRows(Attendees.CONTENT_URI, arrayOf(Attendees.ATTENDEE_NAME, Attendees.ATTENDEE_EMAIL,
                Attendees.ATTENDEE_STATUS, Attendees.ATTENDEE_RELATIONSHIP), it.getLong(0), 1))
            event.importId = importId
            event.timeZone = it.getString(9) ?: ""
            event.flags = if (allDay) 1 else 0
            event.eventType = typeId
            event.source = source
            // Repetition exceptions exist only locally, so the old row's list replaces the new
            // event's empty one.
            local[importId]?.let { old -> event.repetitionExceptions = old.repetitionExceptions }
            seen.add(importId)
            if (event.id == null) loader.insertEvent(event, false, false, null) else loader.updateEvent(event, false, false, null)
        }
        // Local events whose import id did not appear in this query are gone from the device and
        // are deleted.
        loader.deleteEvents(local.values.filter { it.importId !in seen }.mapNotNull { it.id }, false)
    }

    // The device event's reminder (kind 2) or attendee (kind 1) rows
    private fun getRows(uri: Uri, projection: Array<String>, eventId: Long, kind: Int): ArrayList<Any> {
        val rows = ArrayList<Any>()
        // A device event with no such rows gives an empty list.
        queryCursor(context, uri, projection, "event_id = ?", arrayOf(eventId.toString()), false, CursorRowMapper(rows, kind))
        return rows
    }

    /** Writes the event to its device calendar: a new device event the first time, an update later. */
    fun syncEvent(event: CalendarEvent) {
        val values = ContentValues()
        values.put(Events.CALENDAR_ID, event.calDAVCalendarId)
        values.put(Events.TITLE, event.title)
        values.put(Events.DESCRIPTION, event.description)
        values.put(Events.EVENT_LOCATION, event.location)
        values.put(Events.ALL_DAY, if (event.isAllDay) 1 else 0)
        // All-day events are stored in UTC; others use the event's zone or, failing that, the
        // device zone.
        values.put(Events.EVENT_TIMEZONE, if (event.isAllDay) DateTimeZone.UTC.id else event.timeZoneString)
        val start = if (event.isAllDay) toUtcDay(event.startTS) else event.startTS
        // Inverse of the import. The day moves to UTC midnight, and one day is added to make the
        // end exclusive, so an all-day event with end equal to start gets DTEND a day after
        // DTSTART.
        val end = if (event.isAllDay) toUtcDay(event.endTS) + 86400L else event.endTS
        values.put(Events.DTSTART, start * 1000L)
        // The provider wants RRULE and DURATION with no DTEND for a series, and DTEND alone
        // otherwise. Clearing the other fields drops stale ones when an event switches kind.
        if (event.repeatInterval > 0) {
            values.put(Events.RRULE, CalendarHelper.buildRecurrenceRule(event))
            // A 3600-second span gives "P3600S".
            values.put(Events.DURATION, "P${end - start}S")
            values.putNull(Events.DTEND)
        } else {
            values.put(Events.DTEND, end * 1000L)
            values.putNull(Events.RRULE)
            values.putNull(Events.DURATION)
        }
        val resolver = context.contentResolver
        // A device event id is a number; a new event's own import id (UUID and time) is not one yet
        val deviceId = if (event.importId.toLongOrNull() == null) {
            // The new row's id becomes the import id; an already saved local event is written
            // again so the next sync updates rather than inserts.
            val id = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, values)!!)
            event.importId = id.toString()
            if (event.id != null) EventLoader(context).dao.updateEvent(event)
            id
        } else {
            resolver.update(ContentUris.withAppendedId(Events.CONTENT_URI, event.importId.toLong()), values, null, null)
            event.importId.toLong()
        }
        // Reminders are replaced whole: the device rows go, then one row per set reminder, type 1
        // as email and anything else as an alert.
        resolver.delete(Reminders.CONTENT_URI, "${Reminders.EVENT_ID} = ?", arrayOf(deviceId.toString()))
        for (reminder in event.reminders) {
            val row = ContentValues()
            row.put(Reminders.EVENT_ID, deviceId)
            row.put(Reminders.MINUTES, reminder.minutes)
            row.put(Reminders.METHOD, if (reminder.type == 1) Reminders.METHOD_EMAIL else Reminders.METHOD_ALERT)
            resolver.insert(Reminders.CONTENT_URI, row)
        }
        setupCalDAVEventAttendees(event, deviceId)
    }

    private fun setupCalDAVEventAttendees(event: CalendarEvent, deviceId: Long) {
        val resolver = context.contentResolver
        // Old device attendees are deleted first, so an empty attendee string leaves the device
        // event with none.
        resolver.delete(Attendees.CONTENT_URI, "${Attendees.EVENT_ID} = ?", arrayOf(deviceId.toString()))
        if (event.attendees.isEmpty()) return
        val attendees: List<Attendee> = Gson().fromJson(event.attendees, AttendeeListToken().type)
        for (attendee in attendees) {
            val row = ContentValues()
            row.put(Attendees.EVENT_ID, deviceId)
            row.put(Attendees.ATTENDEE_NAME, attendee.name)
            row.put(Attendees.ATTENDEE_EMAIL, attendee.email)
            row.put(Attendees.ATTENDEE_STATUS, attendee.status)
            row.put(Attendees.ATTENDEE_RELATIONSHIP, attendee.relationship)
            resolver.insert(Attendees.CONTENT_URI, row)
        }
    }

    /** Deletes the app's copies of the calendar's events (the device keeps its own). */
    fun deleteCalDAVCalendarEvents(calendarId: Int) {
        val loader = EventLoader(context)
        // With no type for this calendar nothing was imported, so it returns at once.
        val typeId = loader.getEventTypeByCalendarId(calendarId)?.id ?: return
        loader.deleteEvents(loader.dao.getEventsOfTypes(listOf(typeId)).mapNotNull { it.id }, false)
    }

    /** Deletes the event from its device calendar. */
    fun deleteCalDAVEvent(event: CalendarEvent) {
        // An empty import id means the event never reached the device.
        if (event.importId.isNotEmpty()) {
            context.contentResolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, event.importId.toLong()), null, null)
        }
    }

    companion object {
        private fun toUtcDay(ts: Long) =
            DateTime(ts * 1000L, DateTimeZone.getDefault()).withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC).millis / 1000L

        /**
         * The UTC day the time falls on, as that date's local midnight, so an all-day event keeps
         * its date in any device zone.
         */
        private fun fromUtcDay(ts: Long) =
            DateTime(ts * 1000L, DateTimeZone.UTC).withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.getDefault()).millis / 1000L

        /** A cancelled device instance at ts of the event's repeating device event: the exception row of that day. */
        @JvmStatic
        fun createExceptionValues(ts: Long, event: CalendarEvent): ContentValues {
            val values = ContentValues()
            // The series' device id, which is held as the event's import id.
            values.put(Events.ORIGINAL_ID, event.importId.toLong())
            // Must match the instance's start on the device; all-day instances start at UTC
            // midnight, so ts goes through toUtcDay first.
            values.put(Events.ORIGINAL_INSTANCE_TIME, (if (event.isAllDay) toUtcDay(ts) else ts) * 1000L)
            values.put(Events.ORIGINAL_ALL_DAY, if (event.isAllDay) 1 else 0)
            values.put(Events.STATUS, Events.STATUS_CANCELED)
            values.put(Events.CALENDAR_ID, event.calDAVCalendarId)
            return values
        }
    }
}
