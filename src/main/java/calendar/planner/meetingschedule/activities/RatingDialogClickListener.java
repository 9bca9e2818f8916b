/*
 * Handles a click in a five-star rating dialog; the variant given to the constructor decides how
 * the star images are redrawn. Variant 0 draws the colorstart drawable on four images and the
 * plain star drawable on clockProvider, and any other variant draws colorstart on all five. Both
 * branches then set the ISRATING preference to true and call onRatingGiven on the home activity.
 * If an owner was given they end the app; otherwise they dismiss the dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;
import app.ui.bindings.InstanceFactory;

public final class RatingDialogClickListener implements View.OnClickListener {
    public final ActHome activity;
    /**
     * The five star ImageViews are reached through these fields and cast at each use, so each one
     * must hold an ImageView or the click throws ClassCastException.
     */
    public final InstanceFactory views;
    public final ResolutionFailureListener owner;
    public final Dialog dialog;

    /**
     * The last argument becomes variant, which onClick reads to choose its branch.
     */
    public RatingDialogClickListener(ActHome activity, InstanceFactory views, ResolutionFailureListener owner, Dialog dialog, int i) {
        this.variant = i;
        this.activity = activity;
        this.views = views;
        this.owner = owner;
        this.dialog = dialog;
    }
    public final int variant;
    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Dialog dialog = this.dialog;
        ResolutionFailureListener owner = this.owner;
        ActHome activity = this.activity;
        InstanceFactory views = this.views;
        switch (variant) {
            case 0:
                ((ImageView) views.settingsProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.executorProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.preferenceProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.readerProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.clockProvider).setImageResource(R.drawable.star);
                // The flag is stored before onRatingGiven, so the activity sees a saved rating by
                // the time it is notified.
                CalendarHelper.putBooleanPref("ISRATING", true);
                activity.onRatingGiven();
                // With an owner, finishAffinity closes the owner activity's task stack and
                // System.exit(0) ends the process, so dialog.dismiss below is reached only when
                // owner is null.
                if (owner != null) {
                    ((ActHome) owner.activity).finishAffinity();
                    System.exit(0);
                }
                dialog.dismiss();
                return;
            default:
                ((ImageView) views.settingsProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.executorProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.preferenceProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.readerProvider).setImageResource(R.drawable.colorstart);
                ((ImageView) views.clockProvider).setImageResource(R.drawable.colorstart);
                CalendarHelper.putBooleanPref("ISRATING", true);
                activity.onRatingGiven();
                if (owner != null) {
                    ((ActHome) owner.activity).finishAffinity();
                    System.exit(0);
                }
                dialog.dismiss();
                return;
        }
    }
}
