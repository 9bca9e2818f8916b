/*
 * Routes a click on ActivityAlertTime to one of five actions chosen by the mode fixed at
 * construction, so one listener class serves several buttons of that screen. Modes 0 to 2 open
 * another activity, mode 3 starts billing and any other value goes back.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.view.View;

import app.billing.BillingManager;
import kotlin.jvm.internal.Intrinsics;

public final class AlertTimeClickListener implements View.OnClickListener {

    /**
     * The creator picks this per button; every value outside 0 to 3 falls to the back action.
     */
    public final int mode;
    public final ActivityAlertTime owner;

    public AlertTimeClickListener(ActivityAlertTime activity, int i) {
        mode = i;
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                // Throws NullPointerException before acting if owner is null; each branch repeats
                // this check.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.startActivity(new Intent(owner, ActivityAlertEventTime.class));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.startActivity(new Intent(owner, ActivityAlertAllDay.class));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.startActivity(new Intent(owner, ActivityContactDates.class));
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                BillingManager.instance.startBilling(owner);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onBackPressed();
                return;
            }
        }
    }
}
