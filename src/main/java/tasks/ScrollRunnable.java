package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted by the event lists once built: scrolls the list to the first section not in the past.
 */
public final class ScrollRunnable implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView recyclerView;
    public final int position;
    public final int kind;

    public ScrollRunnable(RecyclerView.Adapter adapter, RecyclerView recyclerView, int position, int kind) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        recyclerView.scrollToPosition(position);
    }
}
