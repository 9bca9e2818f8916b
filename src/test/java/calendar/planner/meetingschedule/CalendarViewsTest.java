/*
 * Robolectric tests that seed one weekly "Team sync" series in next month and check which days
 * each calendar view of ActHome shows it on. setUp collects the four Monday day codes in
 * `mondays`, stores the series on a separate thread and starts the home activity. Each test
 * reaches a view through open, which selects a drawer row and jumps to `month` with the title's
 * date picker, then pages it with swipe. Every UI step is followed by idle, so that the main
 * looper and the AppExecutor pool are drained before fragments and views are read. find and shows
 * walk view trees to collect the day codes that display the event, and these are compared with
 * `mondays`.
 */
package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.adapter.DayPagerAdapter;
import app.adapter.DayPagerAdapter2;
import app.adapter.EventAdapter;
import app.adapter.WeekPagerAdapter;
import app.adapter.WeekPagerAdapter2;
import app.adapter.YearPagerAdapter;
import app.dayview.DayFragment;
import app.dayview.DayGridFragment;
import app.dayview.YearFragment;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.database.Cal_EventsDatabase;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.DayCell;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;
import calendar.planner.meetingschedule.monthview.MonthlyViewSmall;
import concurrent.AppExecutor;
import events.EventLoader;
import helpers.CalendarHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The six calendar views, each opened from the drawer and moved to next month by the title's month
 * picker, show a weekly event (four occurrences, saved through the
 * events repository) on its four Mondays and no other day; a swipe moves one page.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewsTest {
    /**
     * The first of next month at 10:00; the seeded Monday inherits this time, so every occurrence
     * runs 10:00 to 11:00.
     */
    private final DateTime month = new DateTime().plusMonths(1).withDayOfMonth(1).withTime(10, 0, 0, 0);
    /**
     * Day codes in "yyyyMMdd" form; as a sorted TreeSet, first() is the earliest Monday and
     * equality with the collected sets ignores insertion order.
     */
    private final TreeSet<String> mondays = new TreeSet<>();
    private ActHome home;
    /**
     * Kept so tests can pause and resume ActHome, which makes the pages reload their events.
     */
    private org.robolectric.android.controller.ActivityController<ActHome> controller;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        Cal_EventsDatabase.instance = null;  // this test's own database, without other tests' events
        // Walks forward to the month's first Monday. If the 1st is a Wednesday, it stops on the
        // 6th.
        DateTime monday = month;
        while (monday.getDayOfWeek() != DateTimeConstants.MONDAY) monday = monday.plusDays(1);
        // The first Monday falls on the 7th at the latest, and 7 + 21 = 28, so all four weekly
        // codes stay inside the month.
        for (int w = 0; w < 4; w++) mondays.add(monday.plusWeeks(w).toString("yyyyMMdd"));
        // CalendarEvent takes epoch seconds, so start + 3600 is one hour later.
        long start = monday.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, "Team sync");
        // 604800 seconds is 7 × 24 × 3600, one week between occurrences.
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);
        event.setRepeatLimit(-4L);
        // The insert runs on its own thread, and join waits for it, so the event is stored before
        // ActHome is built and loads it.
        Thread worker = new Thread(() -> new EventLoader(context).insertEvent(event, false, false, null));
        worker.start();
        worker.join();
        // setup() drives the activity through create, start and resume, so its views exist once it
        // returns.
        controller = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup();
        home = controller.get();
        idle();
    }

    @Test
    public void dayViewSwipesDayByDay() throws Exception {
        // Drawer row 3 is the day view, whose pager adapter is a DayPagerAdapter.
        ViewPager pager = open(3);
        TreeSet<String> withEvent = new TreeSet<>();
        // Visits each day of the month in order, one swipe per day, checking that the current
        // page's date label matches the day being visited.
        for (DateTime day = month; day.getMonthOfYear() == month.getMonthOfYear(); day = day.plusDays(1)) {
            DayFragment page = ((DayPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
            assertEquals(day.toString("dd"), ((TextView) page.getView().findViewById(R.id.txtDate)).getText().toString());
            // Records the page's own dayCode, so a page that lags the loop would show up as a
            // mismatch against `mondays`.
            if (shows(page.getView())) withEvent.add(page.dayCode);
            swipe(pager);
        }
        assertEquals(mondays, withEvent);
    }

    @Test
    public void dayPageListsEachRemainingEventOnceAfterADelete() throws Exception {
        ViewPager pager = open(3);
        // 15:00 on the month's first day: Review runs 15:00–16:00 and Lunch runs 17:00–17:30
        // (start + 7200 to start + 9000).
        long start = month.withHourOfDay(15).getMillis() / 1000;
        CalendarEvent lunch = new CalendarEvent(null, start + 7200, start + 9000, "Lunch");
        Ui.onWorker(() -> {
            new EventLoader(home).insertEvent(new CalendarEvent(null, start, start + 3600, "Review"), false, false, null);
            new EventLoader(home).insertEvent(lunch, false, false, null);
            return null;
        });
        // A pause and resume makes the day page reload after the inserts.
        controller.pause().resume();
        idle();
        // lunch holds the id it was given when inserted, so this deletes exactly that event.
        Ui.onWorker(() -> { new EventLoader(home).deleteEvent(lunch.getId()); return null; });
        controller.pause().resume();
        idle();
        DayFragment page = ((DayPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
        int listed = ((androidx.recyclerview.widget.RecyclerView) page.getView().findViewById(R.id.day_events)).getAdapter().getItemCount();
        // Expects Review alone, plus Team sync when the 1st is itself a Monday. A stale Lunch, or
        // an event listed twice, would raise the count.
        assertEquals(mondays.contains(month.toString("yyyyMMdd")) ? 2 : 1, listed);
    }

    @Test
    public void monthViewsMarkTheDaysAndSwipeMonthByMonth() throws Exception {
        // Row 0 is the month view whose page holds a day list; row 1 is the plain month view.
        for (int row : new int[] {0, 1}) {  // month with day list, month
            ViewPager pager = open(row);
            assertEquals(month.toString("MMMM yyyy"), ActHome.titleView.getText().toString());
            // The two rows use different pager adapters, so each page is taken from its own
            // fragment list.
            View page = row == 0 ? ((DayPagerAdapter2) pager.getAdapter()).fragments.get(pager.getCurrentItem()).getView()
                    : ((WeekPagerAdapter2) pager.getAdapter()).fragments.get(pager.getCurrentItem()).getView();
            CustomMonthWrapperView grid = find(page, CustomMonthWrapperView.class, new ArrayList<>()).get(0);
            TreeSet<String> marked = new TreeSet<>();
            for (DayCell cell : grid.days) {
                // The grid also holds cells from the neighbouring months; only cells whose code
                // starts with this month's "yyyyMM" are checked.
                if (!cell.getCode().startsWith(month.toString("yyyyMM"))) continue;
                if (!cell.getDayEvents().isEmpty()) marked.add(cell.getCode());
                // the day list shows a tapped day's events
                if (row == 0 && (cell.getCode().equals(mondays.first()) || cell.getCode().equals(month.toString("yyyyMMdd")))) {
                    grid.dayClick.invoke(cell);
                    idle();
                    // The cell's code is the assertion message, so a failure names the day.
                    assertEquals(cell.getCode(), mondays.contains(cell.getCode()), shows(page.findViewById(R.id.month_day_events_list)));
                }
            }
            assertEquals(mondays, marked);
            // One swipe must move the title forward exactly one month.
            swipe(pager);
            assertEquals(month.plusMonths(1).toString("MMMM yyyy"), ActHome.titleView.getText().toString());
            // the today button comes back to this month from any page
            home.binding.todayButton.performClick();
            idle();
            // Compared with the real current month, not with `month`.
            assertEquals(new DateTime().toString("MMMM yyyy"), ActHome.titleView.getText().toString());
        }
    }

    @Test
    public void monthDayViewListsAnEventAddedWhileAway() throws Exception {
        ViewPager pager = open(0);
        View page = ((DayPagerAdapter2) pager.getAdapter()).fragments.get(pager.getCurrentItem()).getView();
        CustomMonthWrapperView grid = find(page, CustomMonthWrapperView.class, new ArrayList<>()).get(0);
        // Selects the first Monday so that the day list shows that day's events.
        for (DayCell cell : grid.days) if (cell.getCode().equals(mondays.first())) grid.dayClick.invoke(cell);
        idle();
        // 15:00 on the first Monday, after the 10:00 Team sync.
        long start = DateTime.parse(mondays.first(), org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd")).withHourOfDay(15).getMillis() / 1000;
        Ui.onWorker(() -> { new EventLoader(home).insertEvent(new CalendarEvent(null, start, start + 3600, "Review"), false, false, null); return null; });
        // back on the home screen: the page reloads its events on the loader's thread
        controller.pause().resume();
        idle();
        // Two rows: Team sync and the Review added while the activity was paused.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.month_day_events_list)).getAdapter().getItemCount());
    }

    @Test
    public void weekViewSwipesWeekByWeek() throws Exception {
        // Drawer row 4 is the week view.
        ViewPager pager = open(4);
        TreeSet<String> withEvent = new TreeSet<>();
        // Six weekly pages starting from the week that holds the 1st cover 42 days, which always
        // reaches past every Monday of the month.
        for (int week = 0; week < 6; week++) {
            DayGridFragment page = (DayGridFragment) ((WeekPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
            // dayStartEpoch is in seconds; DateTime needs milliseconds.
            DateTime first = new DateTime(page.dayStartEpoch * 1000);
            // The first page must be the week that contains `month`: its start is not after the
            // 1st, and its end is after it.
            if (week == 0) assertTrue(first + " starts the week of " + month, !first.isAfter(month) && first.plusWeeks(1).isAfter(month));
            for (int i = 0; i < 7; i++) {
                // Column i is the day first + i; a column counts only when the event title is
                // visible in it.
                ViewGroup column = (ViewGroup) page.columns.getChildAt(i);
                if (!shows(column)) continue;
                View event = column.getChildAt(0);
                // The event view's bottom edge must lie within its column's height.
                assertTrue("event inside its column", event.getY() + event.getHeight() <= column.getHeight());
                withEvent.add(first.plusDays(i).toString("yyyyMMdd"));
            }
            swipe(pager);
            // The title follows the month of the new week's first day.
            assertEquals(first.plusWeeks(1).toString("MMMM yyyy"), ActHome.titleView.getText().toString());
        }
        assertEquals(mondays, withEvent);
    }

    /** A slow pinch, one pixel at a time, still zooms the week's hour rows. */
    @Test
    public void weekViewZoomsOnASlowPinch() throws Exception {
        ViewPager pager = open(4);
        DayGridFragment page = (DayGridFragment) ((WeekPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
        // Row height before the pinch, used as the baseline.
        float rowHeight = page.hourHeight;
        page.scrollView.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 0));
        // The pointer index 1 is shifted into the action bits, so this is the second finger going
        // down.
        page.scrollView.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 0));
        // 120 moves, each one pixel wider, take the fingers from 200 to 320 px apart, a ratio of
        // 1.6; the assertion asks only for more than 1.5 times the old row height.
        for (int spread = 1; spread <= 120; spread++) page.scrollView.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, spread));
        assertTrue(page.hourHeight + " after " + rowHeight, page.hourHeight > 1.5f * rowHeight);
    }

    /** Two fingers 200 px apart on the grid, moved apart by spread px. */
    private static MotionEvent pinch(int action, int fingers, int spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100;
            // Finger 0 moves up by spread/2 and finger 1 moves down by spread/2, so their distance
            // is 200 + spread. At spread 120 they sit at y 40 and y 360.
            coords[i].y = i == 0 ? 100 - spread / 2f : 300 + spread / 2f;
        }
        // Down time 0 with no meta state, no buttons, precision 1, and zero for device, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void yearViewMarksTheDays() throws Exception {
        // Drawer row 2 is the year view; its title is just the year.
        ViewPager pager = open(2);
        assertEquals(month.toString("yyyy"), ActHome.titleView.getText().toString());
        View page = ((YearFragment) ((YearPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem())).getView();
        TreeSet<String> marked = new TreeSet<>();
        for (MonthlyViewSmall small : find(page, MonthlyViewSmall.class, new ArrayList<>())) {
            // The month number is parsed from the view's resource entry name, after its sixth
            // character.
            int monthOfYear = Integer.parseInt(page.getResources().getResourceEntryName(small.getId()).substring(6));
            // eventDays is keyed by day of month, so each key, combined with the year and month,
            // gives a day code.
            for (int i = 0; i < small.eventDays.size(); i++) {
                marked.add(String.format("%d%02d%02d", month.getYear(), monthOfYear, small.eventDays.keyAt(i)));
            }
        }
        assertEquals(mondays, marked);
        // a month opened from the year, then Back: the year's title again
        find(page, MonthlyViewSmall.class, new ArrayList<>()).get(0).performClick();
        idle();
        assertEquals(month.withMonthOfYear(1).toString("MMMM yyyy"), ActHome.titleView.getText().toString());
        // Back must restore the year title without any idle.
        home.onBackPressed();
        assertEquals(month.toString("yyyy"), ActHome.titleView.getText().toString());
        // One swipe in the year view moves the title forward a whole year.
        swipe(pager);
        assertEquals(month.plusYears(1).toString("yyyy"), ActHome.titleView.getText().toString());
    }

    @Test
    public void agendaListsEachOccurrenceUnderItsDay() throws Exception {
        // Drawer row 5 is the agenda list.
        new WeekFragment(home).onItemSelect(5, "");
        idle();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.calendar_events_list);
        TreeSet<String> listed = new TreeSet<>();
        // The adapter's list mixes kinds of entries; only EventItem entries are counted as
        // occurrences.
        for (Object item : ((EventAdapter) list.getAdapter()).events) {
            if (item instanceof EventItem) listed.add(new DateTime(((EventItem) item).getStartTS() * 1000).toString("yyyyMMdd"));
        }
        assertEquals(mondays, listed);
        // The list's first child is the section header of the earliest day, in "dd MMM, yyyy"
        // form.
        String header = ((TextView) list.getChildAt(0).findViewById(R.id.event_section_title)).getText().toString();
        assertEquals(DateTime.parse(mondays.first(), org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd")).toString("dd MMM, yyyy"), header);
    }

    /** Opens the drawer row's view, moves it to next month with the date jump; its pager. */
    private ViewPager open(int row) throws Exception {
        // An empty second argument to onItemSelect is what the drawer passes for this switch.
        new WeekFragment(home).onItemSelect(row, "");
        idle();
        home.binding.titleView.performClick();
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        // DatePicker months are zero-based, hence the -1. No confirm button is pressed, so the
        // date update alone moves the view.
        picker.updateDate(month.getYear(), month.getMonthOfYear() - 1, 1);
        idle();
        // The first ViewPager under the frame, in depth-first order.
        return find(home.findViewById(R.id.frame), ViewPager.class, new ArrayList<>()).get(0);
    }

    private void swipe(ViewPager pager) throws Exception {
        // One page forward, taken as one day, week, month or year depending on the view.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
    }

    /** Runs the main looper until it and the app's background loads (AppExecutor) are done. */
    private static void idle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppExecutor.executor;
        // Stops after two quiet rounds in a row, or after 100 rounds in all. Each round advances
        // the looper by 100 ms of clock time and sleeps 10 ms of real time.
        for (int quiet = 0, i = 0; quiet < 2 && i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            // A round is quiet only when every task submitted to the pool has completed and the
            // main looper is idle; any busy round resets the count, because finished background
            // work can post more work to the looper.
            quiet = pool.getCompletedTaskCount() == pool.getTaskCount() && ShadowLooper.shadowMainLooper().isIdle() ? quiet + 1 : 0;
        }
    }

    /** Whether the event's title stands in view's tree. */
    private static boolean shows(View view) {
        // isShown is false if the view or any ancestor is not visible, so off-screen or hidden
        // rows do not count.
        for (TextView text : find(view, TextView.class, new ArrayList<>())) {
            if (text.isShown() && text.getText().toString().equals("Team sync")) return true;
        }
        return false;
    }

    /**
     * Depth-first, with the parent added before its children, collecting into the list passed in
     * and returning that same list.
     */
    private static <T> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }
}
