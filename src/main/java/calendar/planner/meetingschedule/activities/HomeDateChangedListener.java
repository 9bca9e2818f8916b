/*
 * Reacts to a date change on a DatePicker by storing the new date in the shared
 * AppUtils.selectedDate string and asking the home activity to refresh. The stored form depends on
 * the view mode from the settings: mode 2 keeps only the four-digit year, and every other mode
 * keeps the full yyyyMMdd string. ActHome.refreshView is then called with the tag "date".
 */
package calendar.planner.meetingschedule.activities;

import android.widget.DatePicker;

import app.billing.AppUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import app.share.SettingsHelper;

public final class HomeDateChangedListener implements DatePicker.OnDateChangedListener {

    public final HomeClickListener homeClickListener;

    public HomeDateChangedListener(HomeClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        HomeClickListener listener = this.homeClickListener;
        // DatePicker months are zero-based, hence the +1. Each part is zero-padded to a fixed
        // width of 4, 2 and 2, so month index 0 becomes "01" and the string always has 8 digits.
        String format = String.format("%04d%02d%02d", i, Integer.valueOf(i2 + 1), i3);
        ActHome home = listener.activity;
        String year = String.format("%04d", Integer.valueOf(i));
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The parsed timestamp is computed but not used.
        try {
            Date date = dateFormat.parse(format);
            if (date != null) {
                String.valueOf(date.getTime() / 1000L);
            } else {
                String.valueOf(-1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            String.valueOf(-1);
        }
        int mode = SettingsHelper.getConfig(home).getViewMode();
        // Mode 6 and every other mode except 2 store the same yyyyMMdd string, so only mode 2
        // changes the result.
        if (mode == 2) {
            AppUtils.selectedDate = year;
        } else if (mode != 6) {
            AppUtils.selectedDate = format;
        } else {
            AppUtils.selectedDate = format;
        }
        ActHome.refreshView(home, "date");
    }
}
