/*
 * Routes every click on the alert-type screen through one listener whose branch is fixed by the id
 * given at construction. Ids 0 and 2 go back or start billing, and id 1 opens a picker of four
 * audio streams seeded with the stored alarm stream. The remaining ids choose a vibration
 * strength. Each strength branch sets icons on all three light, medium and strong pairs, saves the
 * choice as a string preference, then plays a sample vibration of matching length.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;

import app.billing.BillingManager;
import calendar.planner.meetingschedule.R;
import kotlin.collections.CollectionsKt;
import app.dialogs.PickerDialogState;
import app.events2.SettingsCallback;
import helpers.CalendarHelper;
import calendar.planner.meetingschedule.model.RadioItem;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class AlertTypeClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0 back, 1 stream picker, 2 billing, 3 light, 4 medium, and any other
     * value, negatives included, strong.
     */
    public final int clickId;
    public final ActivityAlertType activity;

    public AlertTypeClickListener(ActivityAlertType activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                String alarmText = this.activity.getString(R.string.alarm_text);
                AppUtilsKt.checkValueNotNull(alarmText, "getString(...)");
                String systemStream = this.activity.getString(R.string.system_stream);
                AppUtilsKt.checkValueNotNull(systemStream, "getString(...)");
                String notificationStream = this.activity.getString(R.string.notification_stream);
                AppUtilsKt.checkValueNotNull(notificationStream, "getString(...)");
                String ringText = this.activity.getString(R.string.ring);
                AppUtilsKt.checkValueNotNull(ringText, "getString(...)");
                // Each item pairs an audio stream type with its label
                RadioItem[] items = {new RadioItem(4, alarmText, 4), new RadioItem(1, systemStream, 1), new RadioItem(5, notificationStream, 5), new RadioItem(2, ringText, 2)};
                // The picker gets these four items in this order: alarm, system, notification,
                // ring.
                ArrayList list = CollectionsKt.arrayListOf(items);
                // The item ids and their stream numbers are the same values (4, 1, 5, 2), and the
                // stored alarm stream is passed in so one of them can show as current; the choice
                // is handed to a SettingsCallback built with the activity and 1.
                new PickerDialogState(this.activity, list, SettingsHelper.getConfig(this.activity).getAlarmStream(), 0, false, null, new SettingsCallback(activity, 1));
                return;
            }
            case 2: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                // The billing flow runs against this activity through the shared BillingManager
                // instance.
                BillingManager.instance.startBilling(this.activity);
                return;
            }

            case 3: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                // All six icons are set, so exactly one of the three pairs shows the selected
                // images whatever was selected before.
                this.activity.getBinding().imgLight.setImageResource(R.drawable.ic_selectlight);
                this.activity.getBinding().imgLightCheck.setImageResource(R.drawable.ic_select2);
                ((ImageView) this.activity.getBinding().imgMedium).setImageResource(R.drawable.ic_unselectmedium);
                ((ImageView) this.activity.getBinding().imgMediumCheck).setImageResource(R.drawable.ic_unselect);
                ((ImageView) this.activity.getBinding().imgStrong).setImageResource(R.drawable.ic_unselectstrong);
                ((ImageView) this.activity.getBinding().imgStrongCheck).setImageResource(R.drawable.ic_unselect);
                // Saved under "vibrator"; the three strength branches write "light", "medium" or
                // "strong".
                CalendarHelper.putStringPref("vibrator", "light");
                // Sample lengths grow with strength: 10 here, 50 for medium, 100 for strong.
                this.activity.vibrate(10);
                return;
            }
            case 4: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                this.activity.getBinding().imgLight.setImageResource(R.drawable.ic_unselectlight);
                this.activity.getBinding().imgLightCheck.setImageResource(R.drawable.ic_unselect);
                ((ImageView) this.activity.getBinding().imgMedium).setImageResource(R.drawable.ic_selectmedium);
                ((ImageView) this.activity.getBinding().imgMediumCheck).setImageResource(R.drawable.ic_select2);
                ((ImageView) this.activity.getBinding().imgStrong).setImageResource(R.drawable.ic_unselectstrong);
                ((ImageView) this.activity.getBinding().imgStrongCheck).setImageResource(R.drawable.ic_unselect);
                CalendarHelper.putStringPref("vibrator", "medium");
                this.activity.vibrate(50);
                return;
            }
            // Reached by id 5 and by any id outside 0 to 4, so an unexpected id still ends in the
            // strong state.
            default: {
                int value = ActivityAlertType.classInitTrigger;
                AppUtilsKt.checkParameterNotNull(this.activity, "this$0");
                this.activity.getBinding().imgLight.setImageResource(R.drawable.ic_unselectlight);
                this.activity.getBinding().imgLightCheck.setImageResource(R.drawable.ic_unselect);
                ((ImageView) this.activity.getBinding().imgMedium).setImageResource(R.drawable.ic_unselectmedium);
                ((ImageView) this.activity.getBinding().imgMediumCheck).setImageResource(R.drawable.ic_unselect);
                ((ImageView) this.activity.getBinding().imgStrong).setImageResource(R.drawable.ic_selectstrong);
                ((ImageView) this.activity.getBinding().imgStrongCheck).setImageResource(R.drawable.ic_select2);
                CalendarHelper.putStringPref("vibrator", "strong");
                this.activity.vibrate(100);
                return;
            }
        }
    }
}
