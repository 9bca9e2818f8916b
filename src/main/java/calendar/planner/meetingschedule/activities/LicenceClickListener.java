/*
 * A click handler for ActivityLicence where the mode fixed at construction selects the action:
 * mode 0 finishes the activity and every other mode calls showLicence with a one-character key.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LicenceClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityLicence activity;

    public LicenceClickListener(ActivityLicence activityLicence, int mode) {
        this.mode = mode;
        this.activity = activityLicence;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fields are copied to locals before the switch; each branch first null-checks the
        // activity and throws NullPointerException if it is absent.
        int mode = this.mode;
        ActivityLicence activityLicence = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.finish();
                return;
            }
            // showLicence takes a String, not the int mode, so each case writes out its key.
            case 1: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("1");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("2");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("3");
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("4");
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("5");
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("6");
                return;
            }
            // Modes 1 to 6 pass their own number as text, so mode 4 shows "4"; mode 7, any larger
            // mode and any negative mode all show "7".
            default: {
                Intrinsics.checkNotNullParameter(activityLicence, "this$0");
                activityLicence.showLicence("7");
                return;
            }
        }
    }
}
