/*
 * Checks that a weekly event saved through EventLoader expands into the right occurrences when
 * read back. weeklyOnMondays builds a one-hour event that repeats on Mondays and stops after four
 * occurrences. saveAndLoad inserts the event and then queries that event's id over an eight-week
 * window, with both calls on one worker thread. A failure on the worker is rethrown on the test
 * thread. One test expects all four Mondays, and the other expects an exception day to remove only
 * its own occurrence.
 */
package events;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import calendar.planner.meetingschedule.model.CalendarEvent;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events store: a weekly event saved through the app's repository shows on its days only. */
@RunWith(RobolectricTestRunner.class)
public class EventLoaderTest {
    /**
     * Built in the default zone, the same zone the tests use to turn starts back into dates, so
     * the day-of-week and wall-clock checks match.
     */
    private static final DateTime MONDAY = new DateTime(2026, 12, 7, 9, 0, DateTimeZone.getDefault());

    private ArrayList<CalendarEvent> saveAndLoad(CalendarEvent event) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Holds either the loaded list or whatever the worker threw, and is read only after
        // join().
        AtomicReference<Object> result = new AtomicReference<>();
        // Room refuses queries on the main thread, so the repository runs on a worker as in the app.
        Thread worker = new Thread(() -> {
            try {
                EventLoader loader = new EventLoader(context);
                loader.insertEvent(event, false, false, null);
                // Timestamps are in seconds, hence the division by 1000. The window opens a day
                // before the first Monday and runs eight weeks past it, so all four weekly
                // occurrences fall inside it.
                result.set(loader.getEventsBetween(MONDAY.minusDays(1).getMillis() / 1000, MONDAY.plusWeeks(8).getMillis() / 1000, event.getId(), false));
            } catch (Throwable t) {
                result.set(t);
            }
        });
        worker.start();
        worker.join();
        // An exception inside the worker alone would not fail the test, so it is rethrown here,
        // where JUnit sees it.
        if (result.get() instanceof Throwable) throw new AssertionError(result.get());
        @SuppressWarnings("unchecked") ArrayList<CalendarEvent> events = (ArrayList<CalendarEvent>) result.get();
        return events;
    }

    private static CalendarEvent weeklyOnMondays(String title) {
        long start = MONDAY.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, title);
        // 604800 seconds is 7 × 86400, one week.
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);      // Monday
        event.setRepeatLimit(-4L);   // four occurrences
        return event;
    }

    @Test
    public void weeklyEventOccursOnItsFourMondaysOnly() throws Exception {
        ArrayList<CalendarEvent> events = saveAndLoad(weeklyOnMondays("Standup"));
        assertEquals(4, events.size());
        for (int i = 0; i < 4; i++) {
            DateTime start = new DateTime(events.get(i).getStartTS() * 1000, DateTimeZone.getDefault());
            assertEquals(DateTimeConstants.MONDAY, start.getDayOfWeek());
            // For i = 2 the start must be exactly two weeks after the first one, still at 09:00
            // local time.
            assertEquals(MONDAY.plusWeeks(i), start);
            assertEquals(3600, events.get(i).getEndTS() - events.get(i).getStartTS());
        }
    }

    @Test
    public void anExceptionDayDropsThatOccurrenceOnly() throws Exception {
        CalendarEvent event = weeklyOnMondays("Review");
        // Marks the second Monday (week 1) as an exception, keyed by its local date as year, month
        // and day digits.
        event.getRepetitionExceptions().add(MONDAY.plusWeeks(1).toString("YYYYMMdd"));
        ArrayList<CalendarEvent> events = saveAndLoad(event);
        assertEquals(3, events.size());
        assertEquals(MONDAY.getMillis() / 1000, events.get(0).getStartTS());
        // With week 1 gone, index 1 now holds the week-2 occurrence.
        assertEquals(MONDAY.plusWeeks(2).getMillis() / 1000, events.get(1).getStartTS());
    }
}
