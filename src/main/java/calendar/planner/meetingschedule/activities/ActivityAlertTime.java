/*
 * Lists the three default-alert categories and sends taps to AlertTimeClickListener, with the rows
 * as variants 0 to 2, premium as 3 and back as 4. onResume rebuilds each row's text from the
 * string prefs, so a choice made on a sub-screen shows when this screen comes back.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

/** The default alerts: timed events, all-day events and contact dates, each with its current choice. */
public final class ActivityAlertTime extends BaseActivity {
    /**
     * Position i matches listener variant i and the titles and keys arrays in onResume.
     */
    private static final int[] ROWS = {R.id.alertRow0, R.id.alertRow1, R.id.alertRow2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefs are initialised here, before onResume reads them.
        CalendarHelper.initPreferences(this);
        setContentView(R.layout.activity_alert_time);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.alert_time);
        findViewById(R.id.ivBack).setOnClickListener(new AlertTimeClickListener(this, 4));
        findViewById(R.id.ivPremium).setOnClickListener(new AlertTimeClickListener(this, 3));
        for (int i = 0; i < 3; i++) {
            View row = findViewById(ROWS[i]);
            row.setOnClickListener(new AlertTimeClickListener(this, i));
            row.findViewById(R.id.alertIcon).setVisibility(View.GONE);
        }
    }

    // Each row shows its category and the choice stored by its screen.
    @Override
    protected void onResume() {
        super.onResume();
        int[] titles = {R.string.timed_events, R.string.all_day_events, R.string.contact_dates};
        String[] keys = {"alertevent", "alerteventsecond", "alerteventthird"};
        for (int i = 0; i < 3; i++) {
            // An unset key gives an empty string and leaves only the title; otherwise the choice
            // goes on a second line.
            String choice = CalendarHelper.getStringPref(keys[i], "");
            ((TextView) findViewById(ROWS[i]).findViewById(R.id.alertText)).setText(getString(titles[i]) + (choice.isEmpty() ? "" : "\n" + choice));
        }
    }
}
