/*
 * Routes clicks from ActivityCallEndDetail's views, with one listener per view and actionId
 * choosing the action. Action 0 opens the app's launcher activity, and actions 1 to 4 and any
 * other value each call one of five static option selectors on ActivityCallEndDetail.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class CallEndDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActivityCallEndDetail activity;

    public CallEndDetailClickListener(ActivityCallEndDetail activityCallEndDetail, int actionId) {
        this.actionId = actionId;
        this.activity = activityCallEndDetail;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Context context = this.activity;
        switch (actionId) {
            case 0: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                // When the activity's package name differs from the application context's, the
                // launch intent is started without extra flags and a failed start is only logged.
                if (!AppUtilsKt.areEqual(context.getPackageName(), context.getApplicationContext().getPackageName())) {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry, and this branch then starts nothing.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        try {
                            context.startActivity(launchIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // restart the app from its launcher activity
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        // NEW_TASK with CLEAR_TOP brings the launcher activity to the top of its
                        // task and drops any activities above it.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(launchIntent);
                    // The process exits right after startActivity, so the launched activity comes
                    // up in a new process.
                    Runtime.getRuntime().exit(0);
                }
                return;
            }
            case 1: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                // The selectors are static and take no arguments, so the activity reference serves
                // here only for the null check.
                ActivityCallEndDetail.selectFirstOption();
                return;
            }
            case 2: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                ActivityCallEndDetail.selectSecondOption();
                return;
            }
            case 3: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                ActivityCallEndDetail.selectThirdOption();
                return;
            }
            case 4: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                ActivityCallEndDetail.selectFourthOption();
                return;
            }
            default: {
                ArrayList items = ActivityCallEndDetail.pages;
                AppUtilsKt.checkParameterNotNull(context, "this$0");
                // Any actionId above 4 or below 0 lands here and selects the fifth option.
                ActivityCallEndDetail.selectFifthOption();
                return;
            }
        }
    }
}
