/*
 * Copies the active day grid page's vertical scroll position to the TimestampFragment set as its
 * scrollOwner.
 */
package app.dayview;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import listeners.PageScrollCallback;

public final class ScrollListener implements View.OnScrollChangeListener {

    public final DayGridFragment fragment;

    public ScrollListener(DayGridFragment dayGridFragment) {
        fragment = dayGridFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DayGridFragment home = fragment;
        // Pages not flagged active are ignored, so only the active one drives the owner's
        // position.
        if (home.isPageActive) {
            PageScrollCallback callback = home.scrollOwner;
            if (callback != null) {
                TimestampFragment owner = (TimestampFragment) callback;
                ((NestedScrollView) owner.binding.scrollView).setScrollY(scrollY);
                // This stored value is what WeekScrollAction later reads when it restores the
                // scroll.
                owner.scrollY = scrollY;
            }
        }
    }
}
