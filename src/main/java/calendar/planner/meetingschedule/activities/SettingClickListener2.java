/*
 * Handles clicks in ActivityCallerSetting by mode. Mode 0 closes the screen, and 1 opens the
 * privacy policy URL in one fixed browser package. Mode 2 opens ActivityLicence and any other mode
 * opens ActivityOtherPer; both of these finish this screen.
 */
package calendar.planner.meetingschedule.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;

public final class SettingClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ActivityCallerSetting activity;

    public SettingClickListener2(ActivityCallerSetting activityCallerSetting, int mode) {
        this.mode = mode;
        activity = activityCallerSetting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityCallerSetting activity = this.activity;
        switch (mode) {
            case 0:
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                activity.finish();
                break;
            case 1:
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String PRIVACY_POLICY = AppUtils.privacyPolicy;
                    AppUtilsKt.checkValueNotNull(PRIVACY_POLICY, "PRIVACY_POLICY");
                    Uri parse = Uri.parse(PRIVACY_POLICY);
                    AppUtilsKt.checkValueNotNull(parse, "parse(this)");
                    intent.setData(parse);

                    // Pinning the package makes startActivity throw ActivityNotFoundException
                    // where that browser is not installed; the catch prints it and nothing opens.
                    intent.setPackage("com.android.chrome");
                    activity.startActivity(intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                activity.startActivity(new Intent(activity, ActivityLicence.class));
                // Finishing after the start removes this screen, so going back from the licence
                // screen does not return here.
                activity.finish();
                break;
            default:
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                activity.startActivity(new Intent(activity, ActivityOtherPer.class));
                activity.finish();
                break;
        }
    }
}
