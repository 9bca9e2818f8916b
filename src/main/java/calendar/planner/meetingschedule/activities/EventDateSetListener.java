/*
 * Forwards the date picked in a date picker dialog to ActNewEvent.setPickedDate. It passes true
 * when mode is 0 and false for any other mode, with year, month and day unchanged.
 */
package calendar.planner.meetingschedule.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class EventDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final ActNewEvent activity;

    public EventDateSetListener(ActNewEvent activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        switch (mode) {
            case 0:
                // DatePicker gives the month zero-based, and it is passed on without adjustment,
                // so setPickedDate receives the same indexing.
                activity.setPickedDate(true, year, month, day);
                return;
            default:
                activity.setPickedDate(false, year, month, day);
                return;
        }
    }
}
