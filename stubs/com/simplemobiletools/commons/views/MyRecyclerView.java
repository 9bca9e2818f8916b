// Stand-in for Simple-Commons (not served by the registry): a RecyclerView that reports reaching its top or bottom.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private EndlessScrollListener endlessScrollListener;

    public MyRecyclerView(Context context) { super(context); }

    public MyRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEndlessScrollListener(EndlessScrollListener listener) { endlessScrollListener = listener; }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        EndlessScrollListener l = endlessScrollListener;
        if (l == null) return;
        if (dy < 0 && !canScrollVertically(-1)) l.updateTop();
        else if (dy > 0 && !canScrollVertically(1)) l.updateBottom();
    }

    /** Told when a scroll reaches the first or the last item, to load more. */
    public interface EndlessScrollListener {
        void updateTop();

        void updateBottom();
    }
}
