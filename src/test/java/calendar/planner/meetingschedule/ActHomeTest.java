/*
 * Robolectric tests of the home activity. The first sends each drawer row through
 * WeekFragment.onItemSelect and checks the saved view mode and the title. The second grants
 * location permission, taps the weather button and checks the started intent. Each test calls
 * initPreferences before the activity is built.
 */
package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActivityWhether;
import calendar.planner.meetingschedule.activities.WeekFragment;
import helpers.PrefsHelper;
import helpers.CalendarHelper;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home's drawer opens each calendar view and the title follows (CalendarViewsTest: the views'
 * events); the toolbar's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class ActHomeTest {
    @Test
    public void drawerOpensEachCalendarView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        // drawer rows: month+day, month, year, day, week, agenda (tabs 7, 1, 2, 5, 4, 3); the day
        // shown has no events
        int[] tabs = {7, 1, 2, 5, 4, 3};
        for (int row = 0; row < tabs.length; row++) {
            // A new WeekFragment is built for each row only to relay the selection to home.
            new WeekFragment(home).onItemSelect(row, "");
            Ui.settle();
            assertEquals(tabs[row], new PrefsHelper(context).getViewMode());
            // Row 2 maps to tab 2, the year view, so its title is the four-digit year alone. Every
            // other row expects the full month name and year of today.
            String expected = row == 2 ? new DateTime().toString("yyyy") : new DateTime().toString("MMMM yyyy");
            assertEquals(expected, ActHome.titleView.getText().toString());
        }
    }

    @Test
    public void toolbarWeatherOpensTheWeatherOnceLocationIsAllowed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        // Both location permissions are granted before the activity starts, so the tap is expected
        // to start the weather screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        home.binding.weatherButton.performClick();
        Ui.settle();
        Intent weather = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWhether.class.getName(), weather.getComponent().getClassName());
        assertEquals("andar", weather.getStringExtra("KYATHI"));
    }
}
