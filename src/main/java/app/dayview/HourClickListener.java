/*
 * Starts creating a new event at a tapped hour of a day column, computing the start time from the
 * page's first day, the column index and the hour.
 */
package app.dayview;

import android.content.Intent;
import android.view.View;

import calendar.planner.meetingschedule.activities.ActNewEvent;
import app.utils.AppUtilsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class HourClickListener implements View.OnClickListener {
    public final GridTapListener slot;
    public final int hour;

    public HourClickListener(GridTapListener listener, int hour) {
        slot = listener;
        this.hour = hour;
    }

    @Override
    public final void onClick(View view) {
        GridTapListener slot = this.slot;
        // Offsets are in seconds: column 2 adds 2 * 86400 = 172800 s, two days after the page's
        // first day.
        long dayStart = slot.dayPage.dayStartEpoch + slot.columnIndex * 86400;
        // The day start is converted to milliseconds for Joda, moved to the tapped hour at minute
        // zero in the default zone, and read back as epoch seconds.
        long startTs = AppUtilsKt.toEpochSeconds(new DateTime(dayStart * 1000L, DateTimeZone.getDefault()).withTime(hour, 0, 0, 0));
        Intent intent = new Intent(slot.dayPage.getContext(), ActNewEvent.class);
        intent.putExtra("new_event_start_ts", startTs);
        intent.putExtra("new_event_set_hour_duration", true);
        slot.parentPage.startActivity(intent);
    }
}
