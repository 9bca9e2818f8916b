/*
 * Receives PermissionX request results for ActivityPermission and continues through proceed() in
 * every case. Both actionId branches behave alike: only when every requested permission was
 * granted is the isPer flag stored first. The granted and denied lists are ignored, and the flag
 * is never cleared here.
 */
package calendar.planner.meetingschedule.activities;

import com.permissionx.guolindev.callback.RequestCallback;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

import java.util.List;

public final class PermissionResultCallback implements RequestCallback {
    public final int actionId;
    public final ActivityPermission activity;

    public PermissionResultCallback(ActivityPermission activityPermission, int actionId) {
        this.actionId = actionId;
        this.activity = activityPermission;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        int actionId = this.actionId;
        ActivityPermission activityPermission = this.activity;
        switch (actionId) {
            case 0: {
                int requestCode = ActivityPermission.requestCode;
                AppUtilsKt.checkParameterNotNull(activityPermission, "this$0");
                // proceed() runs whether or not the permissions were granted, so a denial never
                // blocks the screen; isPer records only a full grant.
                if (allGranted) {
                    CalendarHelper.putBooleanPref("isPer", true);
                    activityPermission.proceed();
                    return;
                }
                activityPermission.proceed();
                return;
            }
            // actionId does not change the outcome; this branch repeats action 0 step for step.
            default: {
                int requestCode = ActivityPermission.requestCode;
                AppUtilsKt.checkParameterNotNull(activityPermission, "this$0");
                if (allGranted) {
                    CalendarHelper.putBooleanPref("isPer", true);
                    activityPermission.proceed();
                    return;
                }
                activityPermission.proceed();
                return;
            }
        }
    }
}
