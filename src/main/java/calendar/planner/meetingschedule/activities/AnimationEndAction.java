package calendar.planner.meetingschedule.activities;

import android.view.View;

import helpers.CalendarHelper;

/**
 * Runs when an after-call animation ends. Kind 0 (FadeOutClickListener): the weather panel that
 * has faded out is hidden.
 */
public final class AnimationEndAction implements Runnable {
    public final int kind;

    public AnimationEndAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        CalendarHelper.getBinding().overlayView.setVisibility(View.GONE);
    }
}
