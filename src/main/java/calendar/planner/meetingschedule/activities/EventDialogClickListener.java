package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;

import app.billing.AppUtils;
import concurrent.AppExecutor;
import helpers.CalendarHelper;

/**
 * Mode 0 discards the draft event and leaves the screen. Any other value runs TimestampFragment
 * mode 2 on the executor and closes the dialog.
 */
public final class EventDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final ActNewEvent activity;
    public final Dialog dialog;

    public EventDialogClickListener(ActNewEvent activity, Dialog dialog, int i) {
        mode = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                // Clears the shared draft fields so the next event screen starts empty.
                AppUtils.eventTitle = "";
                AppUtils.eventDescription = "";
                AppUtils.eventLocation = "";
                AppUtils.eventStart = "";
                AppUtils.eventEnd = "";
                AppUtils.eventRepeat = "";
                AppUtils.eventFlag = false;
                AppUtils.interstitialId = CalendarHelper.getStringPref("event_back_inter_admob", "");
                AppUtils.backAdCounter = CalendarHelper.getStringPref("event_back_counter", "");
                // The default "on" keeps the back interstitial enabled unless the preference says
                // otherwise.
                if ("on".equals(CalendarHelper.getStringPref("event_back_inter_onoff", "on"))) {
                    AppUtils.staticInaterId = "";
                    if (!AppUtils.backAdCounter.isEmpty()) {
                        // A non-numeric counter throws NumberFormatException. With counter "3", a
                        // count of 3 resets to 1 and sets the flag, while a count of 1 or 2 is
                        // only incremented.
                        if (AppUtils.backPressCount == Integer.parseInt(AppUtils.backAdCounter)) {
                            AppUtils.backPressCount = 1;
                            AppUtils.showBackInterstitial = true;
                        } else {
                            AppUtils.backPressCount++;
                        }
                    } else {
                        AppUtils.showBackInterstitial = false;
                    }
                } else {
                    AppUtils.showBackInterstitial = false;
                }
                activity.finish();
                dialog.cancel();
                return;
            }
            default: {
                // Has no effect beyond throwing if activity is null.
                activity.getClass();
                AppExecutor.execute(new TimestampFragment(activity, 2));
                dialog.cancel();
                return;
            }
        }
    }
}
