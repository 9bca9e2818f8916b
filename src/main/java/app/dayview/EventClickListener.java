/*
 * Opens the event editor for one calendar event when its view in the day grid is tapped, passing
 * the event's id, occurrence start and description as intent extras.
 */
package app.dayview;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.model.CalendarEvent;

public final class EventClickListener implements View.OnClickListener {

    public final DayGridFragment fragment;
    public final CalendarEvent event;

    public EventClickListener(DayGridFragment dayGridFragment, CalendarEvent calendarEvent) {
        fragment = dayGridFragment;
        event = calendarEvent;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getContext(), ActNewEvent.class);
        CalendarEvent event = this.event;
        // getId returns a boxed value, so an event with a null id would throw here on unboxing.
        intent.putExtra("event_id", event.getId().longValue());
        intent.putExtra("event_occurrence_ts", event.getStartTS());
        intent.putExtra("description", event.getDescription());
        fragment.startActivity(intent);
    }
}
