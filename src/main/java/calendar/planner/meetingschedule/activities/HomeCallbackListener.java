/*
 * Serves the home activity in three roles: permission rationale handler, permission result handler
 * and Play services task failure handler. When permissions are granted, it schedules the sync job
 * and then passes the configured calendar ids to an ActivityTask that runs on AppExecutor. When
 * they are denied, and when a rationale is needed, the activity's own methods take over. A failure
 * that needs user resolution opens the system resolution flow, and its result returns to the
 * activity under request code 100.
 */
package calendar.planner.meetingschedule.activities;

import android.content.IntentSender;

import app.billing.AppUtils;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import app.share.SettingsHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import concurrent.AppExecutor;

import java.util.ArrayList;
import java.util.List;

public final class HomeCallbackListener implements RequestCallback, ExplainReasonCallback, OnFailureListener {

    /**
     * Chooses the branch in onResult. Only 0 is matched; every other value takes the default
     * branch, which runs the same steps.
     */
    public final int variant;

    public final ActHome activity;

    public HomeCallbackListener(ActHome activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope result, List list) {
        // The ExplainScope and the permission list are not used; the activity decides how to
        // explain the request.
        activity.onPermissionRationale();
    }

    @Override
    public final void onResult(boolean enabled, List grantedList, List deniedList) {
        ActHome activity = this.activity;
        switch (variant) {
            case 0:
                // When the result is not granted, no sync job is scheduled and no background task
                // starts.
                if (!enabled) {
                    activity.onPermissionDenied();
                } else {
                    AppUtils.scheduleSyncJob(activity);
                    // The ids are read after scheduling the job and passed to ActivityTask kind 0,
                    // together with the activity.
                    ArrayList accountIds = SettingsHelper.getConfig(activity).getCalendarIds();
                    AppExecutor.execute(new ActivityTask(0, (Object) activity, (Object) accountIds));
                }
                break;
            default:
                if (!enabled) {
                    activity.onPermissionDenied();
                } else {
                    AppUtils.scheduleSyncJob(activity);
                    ArrayList accountIds = SettingsHelper.getConfig(activity).getCalendarIds();
                    AppExecutor.execute(new ActivityTask(0, (Object) activity, (Object) accountIds));
                }

                break;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ActHome activity = this.activity;
        if (exception instanceof ApiException) {
            // Status 6 is CommonStatusCodes.RESOLUTION_REQUIRED. The instanceof test guards the
            // cast, since only a ResolvableApiException carries the resolution intent.
            if (((ApiException)exception).getStatusCode() == 6 && exception instanceof ResolvableApiException) {
                ResolvableApiException resolvable = (ResolvableApiException)exception;
                try {
                    // The outcome arrives in the activity's onActivityResult with request code
                    // 100.
                    resolvable.startResolutionForResult(activity, 100);
                } catch (IntentSender.SendIntentException e) {
                    // If the intent cannot be sent, the error is only logged and no retry or
                    // fallback follows.
                    e.printStackTrace();
                }
            }
        }
    }

}
