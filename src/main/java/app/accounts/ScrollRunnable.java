package app.accounts;

import app.dayview.EventListFragment;

/**
 * Kind 2 runs once the agenda is laid out at the next event: the list now counts as positioned.
 */
public final class ScrollRunnable implements Runnable {
    public final EventListFragment fragment;
    public final int kind;

    public ScrollRunnable(EventListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.isLoaded = true;
    }
}
