/*
 * Both actions use the ActSetting passed at construction; the purchase goes through the shared
 * BillingManager.instance, which is given the activity to start billing from.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.billing.BillingManager;

/**
 * Handles clicks on the settings screen. actionId 0 goes back, and any other value starts the
 * premium purchase.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActSetting activity;

    public SettingClickListener(ActSetting actSetting, int actionId) {
        this.actionId = actionId;
        this.activity = actSetting;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ActSetting actSetting = this.activity;
        switch (actionId) {
            case 0: {
                int requestCode = ActSetting.requestCode;
                actSetting.onBackPressed();
                return;
            }
            default: {
                int requestCode = ActSetting.requestCode;
                // Any actionId other than 0 lands here, so a new button needs its own case, or it
                // too will start billing.
                BillingManager.instance.startBilling(actSetting);
                return;
            }
        }
    }
}
