/*
 * Checks CalendarHelper.Companion in both directions between iCalendar repeat rules and a
 * RecurrenceInfo of interval in seconds, weekday bits and limit. A negative limit counts
 * occurrences, a timestamp limit ends the series, and 0 has no end.
 */
package helpers;

import static org.junit.Assert.assertEquals;

import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.RecurrenceInfo;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** The iCalendar repeat rules that imported and exported repeating events rest on (CalendarHelper). */
public class RecurrenceRuleTest {
    private static final long MONDAY_9AM = new DateTime(2026, 12, 7, 9, 0, DateTimeZone.getDefault()).getMillis() / 1000;

    @Test
    public void parsesFrequencyIntervalWeekdaysAndLimits() {
        CalendarHelper.Companion h = CalendarHelper.Companion;
        // Two weeks is 1209600 seconds. MO,WE gives the bits 1 + 4, and COUNT=4 becomes the limit
        // -4.
        assertEquals(new RecurrenceInfo(1209600, 1 + 4, -4L),
                h.parseRecurrenceRule(MONDAY_9AM, "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=4"));
        assertEquals(new RecurrenceInfo(604800, 1, 0L), h.parseRecurrenceRule(MONDAY_9AM, "FREQ=WEEKLY"));
        assertEquals(new RecurrenceInfo(2592001, 3, 0L), h.parseRecurrenceRule(MONDAY_9AM, "FREQ=MONTHLY;BYMONTHDAY=-1"));
        long until = new DateTime(2027, 1, 31, 5, 0, DateTimeZone.getDefault()).getMillis() / 1000;
        // The expected UNTIL limit is that day at 05:00 in the default zone, in seconds.
        assertEquals(new RecurrenceInfo(86400, 0, until), h.parseRecurrenceRule(MONDAY_9AM, "FREQ=DAILY;UNTIL=20270131"));
    }

    @Test
    public void buildsTheRuleBackFromAnEvent() {
        CalendarEvent event = new CalendarEvent(null, MONDAY_9AM, MONDAY_9AM + 3600, "Standup");
        event.setRepeatInterval(1209600);
        event.setRepeatRule(1 + 4);
        event.setRepeatLimit(-4L);
        // The built rule puts COUNT before BYDAY, unlike the order parsed above, and the
        // comparison is an exact string match.
        assertEquals("FREQ=WEEKLY;INTERVAL=2;COUNT=4;BYDAY=MO,WE", CalendarHelper.Companion.buildRecurrenceRule(event));
        event.setRepeatInterval(0);
        // A zero interval, which means no repetition, builds no rule text at all.
        assertEquals("", CalendarHelper.Companion.buildRecurrenceRule(event));
    }
}
