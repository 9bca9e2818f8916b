/*
 * Sets up the timed-event alert choices on AlertOptionsActivity: six options under the pref key
 * "alertevent", with taps going to AlertTimeClickListener2 by index. Only two wheels are used,
 * units and values from 1 to 360, and they report to ValueScrollListener variants 0 and 1.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.adapter.SelectableTextAdapter;
import calendar.planner.meetingschedule.R;

/** Default alert of timed events: none, at the time, 10 minutes, 1 hour, 1 day before, or custom. */
public final class ActivityAlertEventTime extends AlertOptionsActivity {
    public static int classInitMarker;
    public SelectableTextAdapter unitsAdapter;
    public SelectableTextAdapter valuesAdapter;
    public ArrayList unitsList = units();
    public ArrayList values = numbers(1, 360, "%d");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOptions(R.string.timed_events, new int[]{R.string.no_alert, R.string.at_time_of_event, R.string._10_mins_before,
                R.string._1_hour_before, R.string._1_day_before, R.string.customize}, "alertevent", i -> new AlertTimeClickListener2(this, i));
        unitsAdapter = wheel(binding.recyclerViewUnits, unitsList, 0, (s, lm) -> new ValueScrollListener(s, lm, this, 0));
        valuesAdapter = wheel(binding.recyclerViewValues, values, 1, (s, lm) -> new ValueScrollListener(s, lm, this, 1));
        // The hour, minute and AM/PM wheels are hidden; only a unit and a value are picked here.
        binding.rvTimeHour.setVisibility(View.GONE);
        binding.rvTimemin.setVisibility(View.GONE);
        binding.rvTimeType.setVisibility(View.GONE);
    }
}
