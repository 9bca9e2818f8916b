/*
 * Runs posted work for ActSetting: actionId 0 loads or hides the settings native ad according to
 * stored preferences, and any other value sets the event type label to the last-used text.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import app.ads.AdManager;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

public final class SettingRunnable implements Runnable {
    public final int actionId;
    public final ActSetting activity;

    public SettingRunnable(ActSetting actSetting, int actionId) {
        this.actionId = actionId;
        this.activity = actSetting;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        ActSetting actSetting = this.activity;
        switch (actionId) {
            case 0:
                // An unset settingNativeOnOff counts as "on"; any other value hides settingsRow9
                // instead of loading an ad.
                if ("on".equals(CalendarHelper.getStringPref("settingNativeOnOff", "on"))) {
                    String nativeAdId = CalendarHelper.getStringPref("settingNativeAdmob", "");
                    // The ad is loaded with settingsRow13 and settingsRow9 from the binding and
                    // with the id stored in settingNativeAdmob.
                    AdManager.loadNativeAdInActivity(actSetting, actSetting.binding.settingsRow13, actSetting.binding.settingsRow9, nativeAdId);
                    return;
                } else {
                    actSetting.binding.settingsRow9.setVisibility(View.GONE);
                    return;
                }
            default:
                actSetting.binding.eventTypeLabel.setText(actSetting.getString(R.string.last_used_one));
                return;
        }
    }
}
