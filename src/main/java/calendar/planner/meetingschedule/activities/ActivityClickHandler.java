/*
 * Handles clicks for an ActivityWhether screen, with kind choosing the action: kind 0 shows one
 * layout, hides the other and starts location updates, and any other kind acts as a back press.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.LinearLayout;

import app.utils.AppUtilsKt;

public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Only 0 is tested, so every other value takes the back-press branch.
     */
    public final int kind;
    public final ActivityWhether activity;

    public ActivityClickHandler(ActivityWhether activityWhether, int i) {
        this.kind = i;
        this.activity = activityWhether;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ActivityWhether activityWhether = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityWhether.DEFAULT_CONST;
                // The layouts are switched before location updates start.
                AppUtilsKt.checkParameterNotNull(activityWhether, "this$0");
                ((LinearLayout) activityWhether.getBinding().dialogDivider1).setVisibility(View.VISIBLE);
                ((LinearLayout) activityWhether.getBinding().dialogDivider2).setVisibility(View.GONE);
                activityWhether.startLocationUpdates();
                return;
            // Any kind other than 0 lands here, so the screen behaves as if back had been pressed.
            default:
                int i3 = ActivityWhether.DEFAULT_CONST;
                AppUtilsKt.checkParameterNotNull(activityWhether, "this$0");
                activityWhether.onBackPressed();
                return;
        }
    }
}
