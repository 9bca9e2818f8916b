package app.calendar.loader;

import android.content.Context;
import android.graphics.Color;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.RecurrenceInfo;
import helpers.CalendarHelper;
import events.EventLoader;

/**
 * Imports the events of an iCalendar file, an asset name (the bundled holiday calendars) or a file
 * path, as events of one event type. Dates without a time make all-day events; an RRULE makes a
 * repeating one (read as CalendarHelper reads CalDAV rules), EXDATEs its exception days, and
 * VALARM triggers before the start its reminders. The events' source is "imported-ics"
 * (LogEventsTask 0 deletes them again), or the CalDAV calendar's.
 */
public final class IcsImporter {
    private final Context context;

    public IcsImporter(Context context) {
        this.context = context;
    }

    public void importFile(String path, long eventTypeId, int calDAVCalendarId, boolean overrideFileEventTypes) {
        ArrayList<String> lines = new ArrayList<>();
        try (InputStream input = path.contains("/") ? new FileInputStream(path) : context.getAssets().open(path)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                // A line starting with a space or tab continues the previous one (RFC 5545 folding).
                if (!lines.isEmpty() && (line.startsWith(" ") || line.startsWith("\t"))) {
                    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + line.substring(1));
                } else {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        EventLoader loader = new EventLoader(context);
        // the events take their event type's colour (the views draw each event in its own), else the app's default
        CaldavCalendar eventType = loader.getCalendarWithId(eventTypeId);
        int color = eventType != null ? eventType.getColor() : Color.parseColor("#BBE5DE");
        CalendarEvent event = null;
        boolean hasEnd = false;
        boolean alarmEmail = false;
        boolean inAlarm = false;
        String rule = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon), value = line.substring(colon + 1);
            String params = name.contains(";") ? name.substring(name.indexOf(';')) : "";
            name = name.split(";")[0].toUpperCase();
            if (line.equals("BEGIN:VEVENT")) {
                event = new CalendarEvent(null);
                hasEnd = false;
                rule = null;
            } else if (event == null) {
                continue;
            } else if (name.equals("DTSTART")) {
                event.setStartTS(parseTime(params, value));
                if (value.length() == 8) event.setFlags(event.getFlags() | 1);
            } else if (name.equals("DTEND")) {
                // An all-day DTEND is the day after the last day.
                event.setEndTS(parseTime(params, value) - (value.length() == 8 ? 86400 : 0));
                hasEnd = true;
            } else if (line.equals("BEGIN:VALARM") || line.equals("END:VALARM")) {
                inAlarm = line.startsWith("BEGIN");
            } else if (name.equals("SUMMARY") && !inAlarm) {
                event.setTitle(unescape(value));
            } else if (name.equals("DESCRIPTION") && !inAlarm) {
                event.setDescription(unescape(value));
            } else if (name.equals("LOCATION")) {
                event.setLocation(unescape(value));
            } else if (name.equals("UID")) {
                event.setImportId(value);
            } else if (name.equals("RRULE")) {
                rule = value;
            } else if (name.equals("EXDATE")) {
                for (String day : value.split(",")) {
                    event.getRepetitionExceptions().add(new DateTime(parseTime(params, day) * 1000L, DateTimeZone.getDefault()).toString("yyyyMMdd"));
                }
            } else if (name.equals("TRIGGER") && value.startsWith("-")) {
                // a VALARM before the start fills the first free reminder
                int minutes = CalendarHelper.Companion.parseDurationSeconds(value) / 60;
                int type = alarmEmail ? 1 : 0;
                if (event.getReminder1Minutes() == -1) { event.setReminder1Minutes(minutes); event.setReminder1Type(type); }
                else if (event.getReminder2Minutes() == -1) { event.setReminder2Minutes(minutes); event.setReminder2Type(type); }
                else if (event.getReminder3Minutes() == -1) { event.setReminder3Minutes(minutes); event.setReminder3Type(type); }
            } else if (name.equals("ACTION")) {
                alarmEmail = value.equals("EMAIL");
            } else if (line.equals("END:VEVENT")) {
                if (!hasEnd) event.setEndTS(event.getStartTS());
                if (rule != null) {
                    // the repeat rule as the app reads CalDAV ones: frequency and interval, weekdays, count or until
                    RecurrenceInfo recurrence = CalendarHelper.Companion.parseRecurrenceRule(event.getStartTS(), rule);
                    event.setRepeatInterval(recurrence.getRepeatInterval());
                    event.setRepeatRule(recurrence.getRepeatRule());
                    event.setRepeatLimit(recurrence.getRepeatLimit());
                }
                event.setEventType(eventTypeId);
                event.setColor(color);
                event.setSource(calDAVCalendarId == 0 ? "imported-ics" : "Caldav-" + calDAVCalendarId);
                event.setTimeZone(DateTimeZone.getDefault().getID());
                loader.insertEvent(event, false, false, null);
                event = null;
            }
        }
    }

    /** Epoch seconds of a DATE (local midnight) or DATE-TIME value, in UTC ("Z"), TZID or the local zone. */
    private static long parseTime(String params, String value) {
        DateTimeZone zone = value.endsWith("Z") ? DateTimeZone.UTC : DateTimeZone.getDefault();
        int tzid = params.indexOf("TZID=");
        if (tzid >= 0) zone = DateTimeZone.forID(params.substring(tzid + 5).split(";")[0]);
        String pattern = value.length() == 8 ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss";
        return DateTimeFormat.forPattern(pattern).withZone(zone).parseMillis(value.replace("Z", "")) / 1000L;
    }

    private static String unescape(String text) {
        return text.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
    }
}
