/*
 * Fades the shared overlay view to transparent over 300 ms when clicked, then runs an
 * AnimationEndAction with argument 0 once the fade ends.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import helpers.CalendarHelper;

import java.util.ArrayList;

public final class FadeOutClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ArrayList items = ActivityCallEndDetail.pages;
        CalendarHelper.getBinding().overlayView.animate().alpha(0.0f).setDuration(300L).withEndAction(new AnimationEndAction(0)).start();
    }
}
