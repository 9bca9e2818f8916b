package app.async;

import android.content.Intent;
import android.view.View;

import app.dayview.EventListFragment;
import calendar.planner.meetingschedule.activities.ActNewEvent;

/**
 * Kind 4: the agenda's empty-list hint ("add an event") opens the new event screen.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final EventListFragment fragment;
    public final int kind;

    public FragmentClickListener(EventListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), ActNewEvent.class));
    }
}
