/*
 * Sets up the all-day alert choices on AlertOptionsActivity. showOptions lays out five labelled
 * options under the pref key "alerteventsecond", and each tap goes to AlertOptionClickListener2
 * with its index. Five wheels report to WheelScrollListener variants 0 to 4. A custom offset is
 * written through PrefsHelper only in onBackPressed, where offsetSeconds converts the selected
 * value and unit.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.SelectableTextAdapter;
import calendar.planner.meetingschedule.R;
import helpers.PrefsHelper;

/** Default alert of all-day events: none, that day, the day before, 2 days before, or custom. */
public final class ActivityAlertAllDay extends AlertOptionsActivity {
    public static int alertMode;
    public SelectableTextAdapter unitAdapter;
    public SelectableTextAdapter valueAdapter;
    public SelectableTextAdapter hourAdapter;
    public SelectableTextAdapter minuteAdapter;
    public SelectableTextAdapter timeTypeAdapter;
    public ArrayList unitList = units();
    public ArrayList valueList = numbers(1, 360, "%d");
    public String selectedUnit = "minutes";
    public String selectedValue = "2"; // the value wheel opens on its second row, "2"
    public boolean valueChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOptions(R.string.all_day_events, new int[]{R.string.no_alert, R.string.day_of_event_at_9_00_am,
                R.string.day_before_event_at_5_00_pm, R.string._2_days_before_event_at_9_00_am, R.string.customize},
                "alerteventsecond", i -> new AlertOptionClickListener2(this, i));
        unitAdapter = wheel(binding.recyclerViewUnits, unitList, 0, (s, lm) -> new WheelScrollListener(s, lm, this, 0));
        valueAdapter = wheel(binding.recyclerViewValues, valueList, 1, (s, lm) -> new WheelScrollListener(s, lm, this, 1));
        // As with the value wheel, the third argument is the starting row, so the hour wheel opens
        // on 5 and the minute wheel on 04.
        hourAdapter = wheel(binding.rvTimeHour, numbers(1, 12, "%d"), 4, (s, lm) -> new WheelScrollListener(s, lm, this, 2));
        minuteAdapter = wheel(binding.rvTimemin, numbers(0, 59, "%02d"), 4, (s, lm) -> new WheelScrollListener(s, lm, this, 3));
        // Row 2 of this list is PM.
        timeTypeAdapter = wheel(binding.rvTimeType, new ArrayList<>(Arrays.asList("", "AM", "PM", "")), 2, (s, lm) -> new WheelScrollListener(s, lm, this, 4));
    }

    // A custom offset picked on the wheels is stored when the screen is left.
    @Override
    public void onBackPressed() {
        // Nothing is stored unless valueChanged is set and the custom panel is still showing.
        if (valueChanged && binding.customizeLayout.getVisibility() == View.VISIBLE) {
            new PrefsHelper(this).setEventAlertSeconds(offsetSeconds(selectedValue, selectedUnit));
        }
        super.onBackPressed();
    }
}
