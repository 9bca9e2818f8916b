/*
 * Handles clicks on the location screen by a fixed id. Id 0 runs the activity's location handling
 * and id 1 goes back. Any other id copies the entered location text into static fields on AppUtils
 * and then goes back.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.TextView;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;

public final class LocationClickListener implements View.OnClickListener {
    public final int clickId;
    public final ActivityLocation activity;

    public LocationClickListener(ActivityLocation activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0: {
                int value = ActivityLocation.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleLocationClick();
                return;
            }
            case 1: {
                int value = ActivityLocation.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            }
            default: {
                int value = ActivityLocation.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                CharSequence text = ((TextView) this.activity.getBinding().locationText).getText();
                // Only a non-empty location is taken over
                if (text != null && text.length() != 0) {
                    // These are static fields, so the chosen location stays visible to other
                    // screens after this one closes.
                    AppUtils.isLocationSelected = true;
                    AppUtils.selectedLocation = ((TextView) this.activity.getBinding().locationText).getText().toString();
                }
                // Runs even for empty text, in which case the flag and location from any earlier
                // choice stay unchanged.
                this.activity.onBackPressed();
                return;
            }
        }
    }
}
