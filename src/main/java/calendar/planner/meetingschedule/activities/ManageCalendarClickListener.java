/*
 * Routes clicks on the manage-calendar screen by mode: 0 starts the billing flow through the
 * shared BillingManager instance, 1 opens the system add-account settings, and any other value
 * behaves like the back key.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.view.View;

import app.billing.BillingManager;
import app.utils.AppUtilsKt;

public final class ManageCalendarClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ActivityManageCalendar activity;

    public /* synthetic */ ManageCalendarClickListener(ActivityManageCalendar activityManageCalendar, int i) {
        this.mode = i;
        this.activity = activityManageCalendar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.mode;
        ActivityManageCalendar activity = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityManageCalendar.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                BillingManager.instance.startBilling(activity);
                return;
            case 1:
                int i3 = ActivityManageCalendar.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                Intent intent = new Intent("android.settings.ADD_ACCOUNT_SETTINGS");
                // The account_types extra limits the settings screen to the account type
                // com.google.
                intent.putExtra("account_types", new String[]{"com.google"});
                activity.startActivity(intent);
                return;
            default:
                int i4 = ActivityManageCalendar.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                // Back handling is passed to the activity, so its own onBackPressed decides what
                // happens.
                activity.onBackPressed();
                return;
        }
    }
}
