package app.dayview;

import calendar.planner.meetingschedule.R;
import kotlin.jvm.functions.Function0;
import listeners.PageScrollCallback;
import kotlin.Unit;

public final class WeekScrollAction implements Function0 {
    public final DayGridFragment weekFragment;
    public final int height;

    public WeekScrollAction(DayGridFragment fragment, int viewHeight) {
        weekFragment = fragment;
        height = viewHeight;
    }

    @Override
    public final Object invoke() {
        DayGridFragment fragment = weekFragment;
        int gridHeight = fragment.gridScroll.getHeight();
        int targetHeight = height;
        // Only shrinks the grid, never grows it. The grid ends one_dp shorter than the given
        // height.
        if (targetHeight < gridHeight) {
            fragment.gridScroll.getLayoutParams().height = targetHeight - (int) fragment.resources.getDimension(R.dimen.one_dp);
        }
        // Scroll offset of the configured start hour, default 7. With hourHeight 60 that is 420
        // px.
        int startOffset = (int) (fragment.hourHeight * fragment.prefsHolder.sharedPrefs.getInt("start_weekly_at", 7));
        PageScrollCallback callback = fragment.scrollOwner;
        // The larger of the two wins, so the grid never opens above the start hour.
        int max = Math.max(callback != null ? ((PageScrollOwner) callback).scrollY : 0, startOffset);
        if (fragment.shouldRestoreScroll) {
            fragment.gridScroll.setScrollY(max);
        }
        return Unit.INSTANCE;
    }
}
