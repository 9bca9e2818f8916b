/*
 * exportEvents writes a VCALENDAR header, one VEVENT per event built by toVEvent, and a footer,
 * all with CRLF line ends; use closes the writer. Failed events are counted, and the count decides
 * the result passed to callback.
 */
package app.export

import android.content.Context
import app.calendar.loader.EnumType
import app.utils.showToast
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.CalendarEvent
import helpers.CalendarHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.OutputStream

/** Writes events as an iCalendar (.ics) file; callback gets how it went. */
class EventExporter {

    fun exportEvents(context: Context, stream: OutputStream?, events: List<CalendarEvent>, showExportingToast: Boolean, callback: (EnumType) -> Any?) {
        if (stream == null) {
            // A null stream writes nothing and reports FAIL.
            callback(EnumType.FAIL)
            return
        }
        if (showExportingToast) context.showToast(R.string.exporting)
        var failed = 0
        stream.bufferedWriter().use { out ->
            out.write("BEGIN:VCALENDAR\r\nPRODID:-//${context.packageName}//EN\r\nVERSION:2.0\r\n")
            for (event in events) {
                try {
                    // The whole event is built before writing, so a failing event adds no partial
                    // lines and only raises failed.
                    out.write(toVEvent(event))
                } catch (e: Exception) {
                    failed++
                }
            }
            out.write("END:VCALENDAR\r\n")
        }
        // E.g. 1 of 3 failing gives SUCCESS_SOME_FAILED, 3 of 3 gives FAIL, and an empty list
        // gives Success.
        callback(if (failed == 0) EnumType.Success else if (failed < events.size) EnumType.SUCCESS_SOME_FAILED else EnumType.FAIL)
    }

    private fun toVEvent(event: CalendarEvent) = buildString {
        append("BEGIN:VEVENT\r\n")
        // Without an importId the UID is id and start, e.g. "7-1000".
        append("UID:${event.importId.ifEmpty { "${event.id}-${event.startTS}" }}\r\n")
        append("SUMMARY:${escape(event.title)}\r\n")
        if (event.description.isNotEmpty()) append("DESCRIPTION:${escape(event.description)}\r\n")
        if (event.location.isNotEmpty()) append("LOCATION:${escape(event.location)}\r\n")
        if (event.isAllDay) {
            // an all-day event ends on the day after its last one
            append("DTSTART;VALUE=DATE:${formatDay(event.startTS)}\r\n")
            // endTS + 86400 moves one day, in seconds, before formatting in the local zone.
            append("DTEND;VALUE=DATE:${formatDay(event.endTS + 86400)}\r\n")
        } else {
            append("DTSTART:${formatTime(event.startTS)}\r\n")
            append("DTEND:${formatTime(event.endTS)}\r\n")
        }
        append("DTSTAMP:${formatTime(System.currentTimeMillis() / 1000L)}\r\n")
        val rule = CalendarHelper.buildRecurrenceRule(event)
        if (rule.isNotEmpty()) append("RRULE:$rule\r\n")
        for (day in event.repetitionExceptions) append("EXDATE;VALUE=DATE:$day\r\n")
        for (reminder in event.reminders) {
            // Reminders trigger that many minutes before the start, e.g. -PT15M for 15; type 1
            // becomes EMAIL, any other type DISPLAY.
            append("BEGIN:VALARM\r\nACTION:${if (reminder.type == 1) "EMAIL" else "DISPLAY"}\r\nTRIGGER:-PT${reminder.minutes}M\r\nEND:VALARM\r\n")
        }
        append("END:VEVENT\r\n")
    }

    /**
     * Backslashes are doubled first so the escapes added after them are not doubled again; a,b;c
     * becomes a\,b\;c.
     */
    private fun escape(text: String) = text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n")

    private fun formatDay(ts: Long) = DateTime(ts * 1000L, DateTimeZone.getDefault()).toString("yyyyMMdd")

    private fun formatTime(ts: Long) = DateTime(ts * 1000L, DateTimeZone.UTC).toString("yyyyMMdd'T'HHmmss'Z'")
}
