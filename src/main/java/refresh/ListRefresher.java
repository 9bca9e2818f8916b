/*
 * Holds a fragment and an event list and, when run, passes that same list to the fragment's
 * updateEvents, so it can be posted to whichever thread should draw.
 */
package refresh;

import app.dayview.DayGridFragment;

import java.util.ArrayList;

/**
 * Draws a week page's loaded events, on the UI thread.
 */
public final class ListRefresher implements Runnable {
    public final Object owner;
    public final DayGridFragment fragment;
    public final ArrayList events;

    public ListRefresher(Object owner, DayGridFragment fragment, ArrayList events) {
        this.owner = owner;
        this.fragment = fragment;
        this.events = events;
    }

    @Override
    public void run() {
        fragment.updateEvents(events);
    }
}
