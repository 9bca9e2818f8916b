/*
 * Renders each of the six calendar views with a weekly event in place and writes one PNG per view,
 * for inspection rather than assertion. tour seeds preferences, inserts the event on a worker
 * thread and builds home. For each name in turn it selects that drawer row through a WeekFragment,
 * moves the month+day and day views to the next Monday, prints the view tree and captures the
 * window through PixelCopy. idle drains the main looper between steps so layout and loading
 * finish.
 */
package calendar.planner.meetingschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.DayCell;
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;
import events.EventLoader;
import helpers.CalendarHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The six calendar views: mvn -q test -Dtest=ViewsTour (not matched by surefire's default
 * includes). Saves a weekly event (four Mondays of this month) through the events repository,
 * launches ActHome, opens each view from the drawer (the day view swiped on to the next Monday, which the month+day
 * view lists)
 * and saves target/screenshots/view-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ViewsTour {
    @Test
    public void tour() throws Exception {
        // Set before any activity is built, so that screenshots use Robolectric's native hardware
        // rendering.
        System.setProperty("robolectric.screenshot.hwrdr.native", "true");
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        // Starts on the 1st of this month at 10:00 and walks forward to the first Monday. For
        // example, if the 1st is a Thursday, four steps reach Monday the 5th.
        DateTime monday = new DateTime().withDayOfMonth(1).withTime(10, 0, 0, 0);
        while (monday.getDayOfWeek() != DateTimeConstants.MONDAY) monday = monday.plusDays(1);
        // Event times are stored in seconds, hence the division of the millisecond value.
        long start = monday.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, "Team sync");
        // 604800 is 7 × 24 × 3600, the number of seconds in a week.
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);
        event.setRepeatLimit(-4L);
        event.setColor(Color.parseColor("#039BE6"));
        // The insert runs off the main thread, and join waits for it, so the event exists before
        // home loads its data.
        Thread worker = new Thread(() -> new EventLoader(context).insertEvent(event, false, false, null));
        worker.start();
        worker.join();
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        // Indexed by the drawer row passed to onItemSelect, 0 to 5, and used in the file names.
        String[] names = {"MonthDay", "Month", "Year", "Day", "Week", "Agenda"};
        for (int row = 0; row < names.length; row++) {
            // A new WeekFragment bound to home is used only to fire its item selection, which
            // swaps the content shown in R.id.frame.
            new WeekFragment(home).onItemSelect(row, "");
            idle();
            ViewGroup frame = home.findViewById(R.id.frame);
            // Joda numbers Monday as 1 through Sunday as 7, so 8 minus today's number lands on the
            // next Monday. A Wednesday gives 5 days; a Monday gives 7, the following week.
            String nextMonday = new DateTime().plusDays(8 - new DateTime().getDayOfWeek()).toString("yyyyMMdd");
            if (row == 0) {  // the month+day view lists the tapped day: the next Monday
                CustomMonthWrapperView grid = frame.findViewById(R.id.month_day_view_wrapper);
                // Clicks the cell whose code matches next Monday's yyyyMMdd through the grid's own
                // click callback.
                for (DayCell cell : grid.days) if (cell.getCode().equals(nextMonday)) grid.dayClick.invoke(cell);
                idle();
            }
            // For the day view only, turns one page per day until the counted date is a Monday.
            // From a Friday that means three page turns; on a Monday there are none.
            for (int day = 0; row == 3 && new DateTime().plusDays(day).getDayOfWeek() != DateTimeConstants.MONDAY; day++) {
                // The day view's ViewPager is expected to be the first child of frame.
                ViewPager pager = (ViewPager) frame.getChildAt(0);
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                idle();
            }
            System.out.print(ViewDump.tree(frame, "  "));
            System.out.println("Screenshot: " + screenshot(home, "view-" + row + "-" + names[row]).getAbsolutePath());
        }
    }

    /** Renders the window as the device does (each view on its own canvas) through PixelCopy. */
    private static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view. The copy's result callback is ignored, and idle lets
        // the copy posted to the main handler finish before the bitmap is compressed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> {}, new Handler(Looper.getMainLooper()));
        idle();
        // Written under target/screenshots relative to the working directory, creating the folder
        // first if it is missing.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    /**
     * Ten rounds of 300 ms looper time plus a 100 ms real sleep, so posted delays and background
     * results both get through.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
