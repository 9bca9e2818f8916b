/*
 * Shows the five contact-date alert choices through AlertOptionsActivity.showOptions, kept under
 * the "alerteventthird" key. It also builds five picker wheels (unit, value, hour, minute, AM/PM)
 * for the custom choice, each with its own PickerScrollListener index 0-4. When the screen is
 * left, a changed custom offset is stored in seconds. The selection fields are public and live on
 * the activity that the listeners receive.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.SelectableTextAdapter;
import calendar.planner.meetingschedule.R;
import helpers.PrefsHelper;

/** Alert of birthdays and anniversaries: none, that day, the day before, 2 days before, or custom. */
public final class ActivityContactDates extends AlertOptionsActivity {
    public static int REQUEST_CODE;
    public SelectableTextAdapter unitsAdapter;
    public SelectableTextAdapter valuesAdapter;
    public SelectableTextAdapter hourAdapter;
    public SelectableTextAdapter minuteAdapter;
    public SelectableTextAdapter timeTypeAdapter;
    public ArrayList unitList = units();
    public ArrayList valueList = numbers(1, 360, "%d");
    public String selectedUnit = "minutes";
    public String selectedValue = "2"; // the value wheel opens on its second row, "2"
    public boolean hasChanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOptions(R.string.contact_dates, new int[]{R.string.no_alert, R.string.day_of_event_at_9_00_am,
                R.string.day_before_event_at_5_00_pm, R.string._2_days_before_event_at_9_00_am, R.string.customize},
                "alerteventthird", i -> new AlertOptionClickListener(this, i));
        // The third argument of wheel is the zero-based starting row, as the comment on
        // selectedValue shows for the value wheel. The units wheel starts on row 0, and the hour
        // and minute wheels start on row 4.
        unitsAdapter = wheel(binding.recyclerViewUnits, unitList, 0, (s, lm) -> new PickerScrollListener(s, lm, this, 0));
        valuesAdapter = wheel(binding.recyclerViewValues, valueList, 1, (s, lm) -> new PickerScrollListener(s, lm, this, 1));
        hourAdapter = wheel(binding.rvTimeHour, numbers(1, 12, "%d"), 4, (s, lm) -> new PickerScrollListener(s, lm, this, 2));
        minuteAdapter = wheel(binding.rvTimemin, numbers(0, 59, "%02d"), 4, (s, lm) -> new PickerScrollListener(s, lm, this, 3));
        // The blank entries pad the AM/PM wheel at both ends, so both real entries can reach the
        // middle. Starting row 2 is "PM".
        timeTypeAdapter = wheel(binding.rvTimeType, new ArrayList<>(Arrays.asList("", "AM", "PM", "")), 2, (s, lm) -> new PickerScrollListener(s, lm, this, 4));
    }

    // A custom offset picked on the wheels is stored when the screen is left.
    @Override
    public void onBackPressed() {
        // The offset is saved only when the wheels were changed and the custom panel is showing.
        // Otherwise the earlier stored alert is kept.
        if (hasChanges && binding.customizeLayout.getVisibility() == View.VISIBLE) {
            new PrefsHelper(this).setAlertSeconds(offsetSeconds(selectedValue, selectedUnit));
        }
        // The call to super comes after the save, so the value is written before the activity
        // finishes.
        super.onBackPressed();
    }
}
