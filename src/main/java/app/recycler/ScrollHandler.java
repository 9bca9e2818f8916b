/*
 * A RecyclerView scroll listener whose only effect is on the EventListFragment reached through
 * task.target: it sets that fragment's isLoaded flag to true and never resets it.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.dayview.EventListFragment;
import app.dayview.UiUpdateTask;

/**
 * Marks the event list as loaded (scrolled by the user) on its first scroll.
 */
public final class ScrollHandler extends RecyclerView.OnScrollListener {
    public final UiUpdateTask task;
    public final int kind;

    public ScrollHandler(UiUpdateTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // task.target must be an EventListFragment. Any other object throws ClassCastException
        // here at the first scroll-state change.
        EventListFragment fragment = (EventListFragment) task.target;
        if (!fragment.isLoaded) {
            fragment.isLoaded = true;
        }
    }
}
