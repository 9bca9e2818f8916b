/*
 * Handles every click on the alert-time screen through one listener, with the type field choosing
 * the action. Type 0 goes back and type 1 opens billing. Types 2 to 6, and any other value, each
 * pick a default reminder. Each pick does three things in order: it marks its own row icon as
 * selected and the other five as unselected, saves the row's label under the "alertevent"
 * preference, and sets the default reminder in seconds through SettingsHelper's config. The
 * customize panel is then shown only for the default branch and hidden for the rest.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;

import app.billing.BillingManager;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;
import app.share.SettingsHelper;

/**
 * One instance is made per view, with the type fixed at construction, so the same class serves
 * back, upgrade and all six reminder rows.
 */
public final class AlertTimeClickListener2 implements View.OnClickListener {
    /**
     * The activity whose binding, strings and config this listener reads and changes; it is held
     * for the listener's whole life.
     */
    public final ActivityAlertEventTime activity;
    /**
     * Selects the branch in onClick: 0 back, 1 billing, 2 no alert, 3 at event time, 4 ten
     * minutes, 5 one hour, 6 one day, and anything else customize.
     */
    public final int type;

    public AlertTimeClickListener2(ActivityAlertEventTime activityAlertEventTime, int i) {
        this.type = i;
        this.activity = activityAlertEventTime;
    }

    /**
     * Each branch returns at once, so exactly one action runs per click.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        ActivityAlertEventTime activityAlertEventTime = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                // Same path as the system back key, so the activity's own back handling runs.
                activityAlertEventTime.onBackPressed();
                return;
            case 1:
                int i3 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                // Starts the purchase flow with this activity as its host.
                BillingManager.instance.startBilling(activityAlertEventTime);
                return;
            case 2:
                int i4 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                // All six icons are set on every pick, not only the old and the new ones, so
                // exactly one row shows as selected no matter what was shown before.
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_select2);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_unselect);
                // The saved text is the label in the app's current language, so the stored value
                // changes with the locale.
                String string = activityAlertEventTime.getString(R.string.no_alert);
                AppUtilsKt.checkValueNotNull(string, "getString(...)");
                CalendarHelper.putStringPref("alertevent", string);
                // -1 is used for no reminder and is kept apart from 0, which is used for the
                // event's start.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(-1);
                // The custom panel is hidden for every fixed option.
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.GONE);
                return;
            case 3:
                int i5 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_select2);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_unselect);
                String string2 = activityAlertEventTime.getString(R.string.at_time_of_event);
                AppUtilsKt.checkValueNotNull(string2, "getString(...)");
                CalendarHelper.putStringPref("alertevent", string2);
                // 0 seconds: the alert is set at the event time itself.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(0);
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.GONE);
                return;
            case 4:
                int i6 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_select2);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_unselect);
                String string3 = activityAlertEventTime.getString(R.string._10_mins_before);
                AppUtilsKt.checkValueNotNull(string3, "getString(...)");
                CalendarHelper.putStringPref("alertevent", string3);
                // 600 s = 10 × 60, ten minutes before.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(600);
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.GONE);
                return;
            case 5:
                int i7 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_select2);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_unselect);
                String string4 = activityAlertEventTime.getString(R.string._1_hour_before);
                AppUtilsKt.checkValueNotNull(string4, "getString(...)");
                CalendarHelper.putStringPref("alertevent", string4);
                // 3600 s = 60 × 60, one hour before.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(3600);
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.GONE);
                return;
            case 6:
                int i8 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_select2);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_unselect);
                String string5 = activityAlertEventTime.getString(R.string._1_day_before);
                AppUtilsKt.checkValueNotNull(string5, "getString(...)");
                CalendarHelper.putStringPref("alertevent", string5);
                // 86400 s = 24 × 3600, one day before.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(86400);
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.GONE);
                return;
            // Any type not matched above, including 7 or a negative number, lands here and acts as
            // the customize row.
            default:
                int i9 = ActivityAlertEventTime.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activityAlertEventTime, "this$0");
                activityAlertEventTime.getBinding().ivNoAlert.setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivAtTimeOfEvent).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivTenMinsBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneHourBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivOneDayBefore).setImageResource(R.drawable.ic_unselect);
                ((ImageView) activityAlertEventTime.getBinding().ivCustomize).setImageResource(R.drawable.ic_select2);
                String string6 = activityAlertEventTime.getString(R.string.customize);
                AppUtilsKt.checkValueNotNull(string6, "getString(...)");
                // The label stored for this row is the customize title itself, not a number of
                // minutes.
                CalendarHelper.putStringPref("alertevent", string6);
                // Customize starts from 120 s (2 min). The custom panel shows only for this option.
                SettingsHelper.getConfig(activityAlertEventTime).setDefaultReminderSeconds(120);
                activityAlertEventTime.getBinding().layoutCustomize.setVisibility(View.VISIBLE);
                return;
        }
    }
}
