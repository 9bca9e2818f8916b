/*
 * Routes a time picked in a TimePickerDialog to one of three targets, chosen by mode. Modes 0 and
 * 1 pass it to ActNewEvent.setEventTime, with true and false respectively. Any other mode saves it
 * as the default start time in settings and refreshes the settings screen.
 */
package calendar.planner.meetingschedule.activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.share.SettingsHelper;
import preferences.PrefsWriter;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int mode;
    /**
     * Its runtime type must match mode: ActNewEvent for 0 and 1, and SettingsChangeListener for
     * every other value, or the casts below fail.
     */
    public final Object target;

    public TimeSetListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                ((ActNewEvent) this.target).setEventTime(hourOfDay, minute, true);
                return;
            case 1:
                ((ActNewEvent) this.target).setEventTime(hourOfDay, minute, false);
                return;
            default:
                SettingsChangeListener settingsChangeListener = (SettingsChangeListener) this.target;
                // Stored as minutes since midnight, so 9:30 gives 9*60+30 = 570. The activity is
                // reached through the SettingsChangeListener's target, which must be a
                // SettingsClickListener.
                PrefsWriter.putInt(SettingsHelper.getInstance(((SettingsClickListener) settingsChangeListener.target).activity).prefs, "default_start_time", (hourOfDay * 60) + minute);
                ((SettingsClickListener) settingsChangeListener.target).activity.refreshViews();
                return;
        }
    }
}
