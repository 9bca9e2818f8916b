package app.calendar.loader;

import android.content.Context;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import calendar.planner.meetingschedule.model.CalendarEvent;
import events.EventLoader;

/**
 * Imports the events of an iCalendar file, an asset name (the bundled holiday calendars) or a file
 * path, as events of one event type. Dates without a time make all-day events; a DAILY, WEEKLY,
 * MONTHLY or YEARLY RRULE (with INTERVAL and COUNT or UNTIL) makes a repeating one. The events'
 * source is "imported-ics" (LogEventsTask 0 deletes them again), or the CalDAV calendar's.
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
        CalendarEvent event = null;
        boolean hasEnd = false;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon), value = line.substring(colon + 1);
            String params = name.contains(";") ? name.substring(name.indexOf(';')) : "";
            name = name.split(";")[0].toUpperCase();
            if (line.equals("BEGIN:VEVENT")) {
                event = new CalendarEvent(null);
                hasEnd = false;
            } else if (event == null) {
                continue;
            } else if (name.equals("DTSTART")) {
                event.setStartTS(parseTime(params, value));
                if (value.length() == 8) event.setFlags(event.getFlags() | 1);
            } else if (name.equals("DTEND")) {
                // An all-day DTEND is the day after the last day.
                event.setEndTS(parseTime(params, value) - (value.length() == 8 ? 86400 : 0));
                hasEnd = true;
            } else if (name.equals("SUMMARY")) {
                event.setTitle(unescape(value));
            } else if (name.equals("DESCRIPTION")) {
                event.setDescription(unescape(value));
            } else if (name.equals("LOCATION")) {
                event.setLocation(unescape(value));
            } else if (name.equals("UID")) {
                event.setImportId(value);
            } else if (name.equals("RRULE")) {
                int interval = 1;
                for (String part : value.split(";")) {
                    String[] pair = part.split("=");
                    if (pair.length < 2) continue;
                    if (pair[0].equals("FREQ")) {
                        event.setRepeatInterval(pair[1].equals("YEARLY") ? 31536000 : pair[1].equals("MONTHLY") ? 2592001
                                : pair[1].equals("WEEKLY") ? 604800 : pair[1].equals("DAILY") ? 86400 : 0);
                    } else if (pair[0].equals("INTERVAL")) {
                        interval = Integer.parseInt(pair[1]);
                    } else if (pair[0].equals("COUNT")) {
                        event.setRepeatLimit(-Long.parseLong(pair[1]));
                    } else if (pair[0].equals("UNTIL")) {
                        event.setRepeatLimit(parseTime("", pair[1]));
                    }
                }
                event.setRepeatInterval(event.getRepeatInterval() * interval);
            } else if (line.equals("END:VEVENT")) {
                if (!hasEnd) event.setEndTS(event.getStartTS());
                event.setEventType(eventTypeId);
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
