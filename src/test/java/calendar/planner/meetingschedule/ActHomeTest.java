package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.WeekFragment;
import helpers.PrefsHelper;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.DayCell;
import calendar.planner.meetingschedule.monthview.CustomMonthView;
import events.EventLoader;
import helpers.CalendarHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Home opens on the month view, which shows a weekly event on each of its days and no others. */
@RunWith(RobolectricTestRunner.class)
public class ActHomeTest {
    @Test
    public void monthViewShowsAWeeklyEventOnItsDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        DateTime firstMonday = new DateTime().withDayOfMonth(1).withTime(10, 0, 0, 0);
        while (firstMonday.getDayOfWeek() != DateTimeConstants.MONDAY) firstMonday = firstMonday.plusDays(1);
        long start = firstMonday.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 1800, "Team sync");
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);
        event.setRepeatLimit(-4L);
        Thread worker = new Thread(() -> new EventLoader(context).insertEvent(event, false, false, null));
        worker.start();
        worker.join();

        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        TreeSet<String> withEvent = new TreeSet<>();
        String month = firstMonday.toString("yyyyMM");
        for (CustomMonthView view : monthViews(home.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.days == null) continue;
            for (Object o : view.days) {
                DayCell cell = (DayCell) o;
                if (cell.getCode().startsWith(month) && !cell.getDayEvents().isEmpty()) withEvent.add(cell.getCode());
            }
        }
        TreeSet<String> mondays = new TreeSet<>();
        for (int w = 0; w < 4; w++) mondays.add(firstMonday.plusWeeks(w).toString("yyyyMMdd"));
        assertTrue("no month view drew this month", !monthViews(home.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        assertEquals(mondays, withEvent);
    }

    @Test
    public void drawerOpensEachCalendarView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        // drawer rows: month+day, month, year, day, week, agenda (tabs 7, 1, 2, 5, 4, 3); the day
        // shown has no events
        int[] tabs = {7, 1, 2, 5, 4, 3};
        for (int row = 0; row < tabs.length; row++) {
            new WeekFragment(home).onItemSelect(row, "");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(tabs[row], new PrefsHelper(context).getViewMode());
            String expected = row == 2 ? new DateTime().toString("yyyy") : new DateTime().toString("MMMM yyyy");
            assertEquals(expected, ActHome.titleView.getText().toString());
        }
    }

    private static List<CustomMonthView> monthViews(View view, List<CustomMonthView> found) {
        if (view instanceof CustomMonthView) found.add((CustomMonthView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) monthViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
