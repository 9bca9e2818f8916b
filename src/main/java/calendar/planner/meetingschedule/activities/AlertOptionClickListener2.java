/*
 * Handles taps on the all-day alert screen, and the option given to the constructor picks what a
 * tap does: 0 goes back, 1 starts billing, 2 to 5 pick a preset alert, and any other value picks
 * the custom alert. Each pick marks its own icon with ic_select2 and the other four with
 * ic_unselect, so exactly one of the five icons shows as selected. It then saves the option's
 * label text under the "alerteventsecond" string preference. Presets also store an alert offset in
 * seconds through SettingsHelper and hide customizeLayout, while the custom option shows that
 * layout and leaves the stored seconds unchanged.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.billing.BillingManager;
import calendar.planner.meetingschedule.R;
import app.share.SettingsHelper;
import helpers.CalendarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AlertOptionClickListener2 implements View.OnClickListener {
    /**
     * Set once at construction and read by onClick to choose a branch, so one listener instance
     * serves one button.
     */
    public final int option;
    /**
     * Screen whose binding views and preferences every branch updates; each branch checks it for
     * null before use.
     */
    public final ActivityAlertAllDay activity;

    public AlertOptionClickListener2(ActivityAlertAllDay activityAlertAllDay, int i) {
        this.option = i;
        this.activity = activityAlertAllDay;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                ActivityAlertAllDay activityAlertAllDay = this.activity;
                int i = ActivityAlertAllDay.alertMode;
                // Throws a NullPointerException that names "this$0" if the activity reference is
                // null, before any view is touched.
                Intrinsics.checkNotNullParameter(activityAlertAllDay, "this$0");
                activityAlertAllDay.onBackPressed();
                return;
            case 1:
                ActivityAlertAllDay activityAlertAllDay2 = this.activity;
                int i2 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay2, "this$0");
                // Passes the activity to the shared BillingManager instance to start billing; no
                // views or preferences change in this branch.
                BillingManager.instance.startBilling(activityAlertAllDay2);
                return;
            case 2:
                ActivityAlertAllDay activityAlertAllDay3 = this.activity;
                int i3 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay3, "this$0");
                activityAlertAllDay3.getBinding().noAlertIcon.setImageResource(R.drawable.ic_select2);
                activityAlertAllDay3.getBinding().dayOfEventIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay3.getBinding().dayBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay3.getBinding().twoDaysBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay3.getBinding().customizeIcon.setImageResource(R.drawable.ic_unselect);
                // The stored preference is the localized label text itself, so its value follows
                // the device language at the time of the tap.
                String string = activityAlertAllDay3.getString(R.string.no_alert);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                CalendarHelper.putStringPref("alerteventsecond", string);
                // -1 is stored for no alert, kept apart from 0, which the day-of-event preset
                // uses.
                SettingsHelper.getInstance(activityAlertAllDay3).setEventAlertSeconds(-1);
                // The custom fields are hidden for presets.
                activityAlertAllDay3.getBinding().customizeLayout.setVisibility(View.GONE);
                return;
            case 3:
                ActivityAlertAllDay activityAlertAllDay4 = this.activity;
                int i4 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay4, "this$0");
                activityAlertAllDay4.getBinding().noAlertIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay4.getBinding().dayOfEventIcon.setImageResource(R.drawable.ic_select2);
                activityAlertAllDay4.getBinding().dayBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay4.getBinding().twoDaysBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay4.getBinding().customizeIcon.setImageResource(R.drawable.ic_unselect);
                String string2 = activityAlertAllDay4.getString(R.string.day_of_event_at_9_00_am);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                CalendarHelper.putStringPref("alerteventsecond", string2);
                // An offset of 0 seconds, paired with the day-of-event label.
                SettingsHelper.getInstance(activityAlertAllDay4).setEventAlertSeconds(0);
                activityAlertAllDay4.getBinding().customizeLayout.setVisibility(View.GONE);
                return;
            case 4:
                ActivityAlertAllDay activityAlertAllDay5 = this.activity;
                int i5 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay5, "this$0");
                activityAlertAllDay5.getBinding().noAlertIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay5.getBinding().dayOfEventIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay5.getBinding().dayBeforeIcon.setImageResource(R.drawable.ic_select2);
                activityAlertAllDay5.getBinding().twoDaysBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay5.getBinding().customizeIcon.setImageResource(R.drawable.ic_unselect);
                String string3 = activityAlertAllDay5.getString(R.string.day_before_event_at_5_00_pm);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                CalendarHelper.putStringPref("alerteventsecond", string3);
                // 86400 is 24 × 60 × 60, one day in seconds, paired with the day-before label.
                SettingsHelper.getInstance(activityAlertAllDay5).setEventAlertSeconds(86400);
                activityAlertAllDay5.getBinding().customizeLayout.setVisibility(View.GONE);
                return;
            case 5:
                ActivityAlertAllDay activityAlertAllDay6 = this.activity;
                int i6 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay6, "this$0");
                activityAlertAllDay6.getBinding().noAlertIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay6.getBinding().dayOfEventIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay6.getBinding().dayBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay6.getBinding().twoDaysBeforeIcon.setImageResource(R.drawable.ic_select2);
                activityAlertAllDay6.getBinding().customizeIcon.setImageResource(R.drawable.ic_unselect);
                String string4 = activityAlertAllDay6.getString(R.string._2_days_before_event_at_9_00_am);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                CalendarHelper.putStringPref("alerteventsecond", string4);
                // 172800 is 2 × 86400, two days in seconds.
                SettingsHelper.getInstance(activityAlertAllDay6).setEventAlertSeconds(172800);
                activityAlertAllDay6.getBinding().customizeLayout.setVisibility(View.GONE);
                return;
            // Reached for 6 and for any other value, including negatives, so an unexpected option
            // opens the custom fields.
            default:
                ActivityAlertAllDay activityAlertAllDay7 = this.activity;
                int i7 = ActivityAlertAllDay.alertMode;
                Intrinsics.checkNotNullParameter(activityAlertAllDay7, "this$0");
                activityAlertAllDay7.getBinding().noAlertIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay7.getBinding().dayOfEventIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay7.getBinding().dayBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay7.getBinding().twoDaysBeforeIcon.setImageResource(R.drawable.ic_unselect);
                activityAlertAllDay7.getBinding().customizeIcon.setImageResource(R.drawable.ic_select2);
                String string5 = activityAlertAllDay7.getString(R.string.customize);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // There is no setEventAlertSeconds call in this branch, so whatever offset was
                // stored before stays in SettingsHelper.
                CalendarHelper.putStringPref("alerteventsecond", string5);
                // This is the only branch in this listener that makes customizeLayout visible;
                // each preset branch hides it again.
                activityAlertAllDay7.getBinding().customizeLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
