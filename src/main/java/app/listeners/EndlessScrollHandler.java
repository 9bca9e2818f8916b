/*
 * Both methods cast task.target to EventListFragment and widen its stored range by maxAgeSeconds
 * on one side. They then ask EventLoader for just the added slice, passing a YearListCallback to
 * take the result.
 */
package app.listeners;

import com.simplemobiletools.commons.views.MyRecyclerView;

import app.dayview.EventListFragment;
import app.dayview.UiUpdateTask;
import app.dayview.YearListCallback;
import events.EventLoader;

/**
 * Endless event list: reaching the top loads the window before the loaded range (prepended),
 * reaching the bottom the window after it (appended).
 */
public final class EndlessScrollHandler implements MyRecyclerView.EndlessScrollListener {
    public final UiUpdateTask task;
    public final int kind;

    public EndlessScrollHandler(UiUpdateTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void updateTop() {
        EventListFragment fragment = (EventListFragment) task.target;
        long oldStart = fragment.startMillis;
        fragment.startMillis = oldStart - fragment.maxAgeSeconds;
        // The slice ends one before the old start, so nothing is loaded twice: start 1000 and
        // width 100 load 900 to 999.
        EventLoader.getEvents(new EventLoader(fragment.requireActivity()), fragment.startMillis, oldStart - 1, new YearListCallback(fragment, 3));
    }

    @Override
    public final void updateBottom() {
        EventListFragment fragment = (EventListFragment) task.target;
        long oldEnd = fragment.endMillis;
        fragment.endMillis = oldEnd + fragment.maxAgeSeconds;
        // Likewise, end 2000 and width 100 load 2001 to 2100.
        EventLoader.getEvents(new EventLoader(fragment.requireActivity()), oldEnd + 1, fragment.endMillis, new YearListCallback(fragment, 2));
    }
}
