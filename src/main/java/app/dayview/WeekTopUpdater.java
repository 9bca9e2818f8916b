package app.dayview;

import android.widget.RelativeLayout;

import calendar.planner.meetingschedule.R;
import kotlin.jvm.functions.Function0;
import listeners.PageScrollCallback;
import kotlin.Unit;

/**
 * Reports the week header height to the page scroll owner. Mode 0 only updates the height; any
 * other mode also marks the grid ready.
 */
public final class WeekTopUpdater implements Function0 {
    public final int mode;
    public final DayGridFragment weekFragment;

    public WeekTopUpdater(DayGridFragment fragment, int kind) {
        mode = kind;
        weekFragment = fragment;
    }

    public final Unit updateWeekTop() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        DayGridFragment fragment = this.weekFragment;
        switch (mode) {
            case 0:
                // Skips when the page is inactive, detached from its activity, or paused.
                if (!fragment.isPageActive || fragment.getActivity() == null || fragment.isPaused) {
                    return unit;
                }
                PageScrollCallback callback = fragment.scrollOwner;
                if (callback != null) {
                    // The cast below requires scrollOwner to be a PageScrollOwner.
                    int height = ((RelativeLayout) fragment.rootView.findViewById(R.id.week_top_holder)).getHeight();
                    ((PageScrollOwner) callback).updateTopHeight(height);
                }
                return unit;
            default:
                // Unlike mode 0, an inactive page still continues here, so gridReady gets set
                // anyway.
                if (fragment.getActivity() == null || fragment.isPaused) {
                    return unit;
                }
                if (fragment.isPageActive) {
                    PageScrollCallback activeCallback = fragment.scrollOwner;
                    if (activeCallback != null) {
                        int height = ((RelativeLayout) fragment.rootView.findViewById(R.id.week_top_holder)).getHeight();
                        ((PageScrollOwner) activeCallback).updateTopHeight(height);
                    }
                }
                if (!fragment.gridReady) {
                    fragment.gridReady = true;
                }
                return unit;
        }
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                updateWeekTop();
                return unit;
            }
            default: {
                updateWeekTop();
                return unit;
            }
        }
    }
}
