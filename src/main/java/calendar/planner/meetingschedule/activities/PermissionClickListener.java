/*
 * Click handler for the permission screen, with the mode fixed at construction. Mode 0 asks for
 * calendar, contact and phone-state permissions through PermissionX, adds notification posting on
 * API 33 and above, and passes the outcome to PermissionResultCallback. Mode 1 opens the privacy
 * policy link and any other mode the terms link, both read from AppUtils. Each link opens only
 * after checking that some activity can show it.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

public final class PermissionClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ActivityPermission activity;

    public /* synthetic */ PermissionClickListener(ActivityPermission activityPermission, int i) {
        this.mode = i;
        this.activity = activityPermission;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ActivityPermission activity = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityPermission.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested
                // only there; the callback's second argument, 0 or 1, tells it which of the two
                // lists was asked for.
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionBuilder builder = PermissionX.init(activity).permissions("android.permission.READ_PHONE_STATE",
                            "android.permission.POST_NOTIFICATIONS", "android.permission.READ_CALENDAR",
                            "android.permission.WRITE_CALENDAR", "android.permission.READ_CONTACTS");
                    // Called with the denied permissions so a dialog can explain them with the
                    // permission_message text and an allow button before asking again.
                    builder.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, activity.getString(R.string.permission_message), activity.getString(R.string.allow));
                    builder.request(new PermissionResultCallback(activity, 0));
                    return;
                }
                PermissionBuilder builder2 = PermissionX.init(activity).permissions("android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                        "android.permission.READ_CONTACTS");
                builder2.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, activity.getString(R.string.permission_message), activity.getString(R.string.allow));
                builder2.request(new PermissionResultCallback(activity, 1));
                return;
            case 1:
                int i3 = ActivityPermission.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                // The link is read from a static field in AppUtils, so it must be set before the
                // click. The whole opening sequence sits inside the try, so a failure shows a
                // toast instead of crashing.
                String str = AppUtils.privacyPolicy;
                try {
                    AppUtilsKt.checkNotNull(str);
                    Uri uri = Uri.parse(str);
                    AppUtilsKt.checkValueNotNull(uri, "parse(this)");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    PackageManager packageManager = activity.getPackageManager();
                    // Querying for handlers first avoids the exception startActivity throws when
                    // no activity can take the intent; an empty result shows a toast instead.
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
                    AppUtilsKt.checkValueNotNull(queryIntentActivities, "queryIntentActivities(...)");
                    // true ^ isEmpty() is a plain negation: the link opens only when at least one
                    // handler exists.
                    if (true ^ queryIntentActivities.isEmpty()) {
                        activity.startActivity(intent);
                        return;
                    } else {
                        Toast.makeText(activity, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown in the try, from parsing to starting the activity, ends
                    // here with a short toast.
                    Toast.makeText(activity, "Unable to open link", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                int i4 = ActivityPermission.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                // Same sequence as the privacy policy case, differing only in the field it reads.
                String str2 = AppUtils.termCondition;
                try {
                    AppUtilsKt.checkNotNull(str2);
                    Uri uri2 = Uri.parse(str2);
                    AppUtilsKt.checkValueNotNull(uri2, "parse(this)");
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    PackageManager packageManager2 = activity.getPackageManager();
                    List<ResolveInfo> queryIntentActivities2 = packageManager2.queryIntentActivities(intent2, 65536);
                    AppUtilsKt.checkValueNotNull(queryIntentActivities2, "queryIntentActivities(...)");
                    if (true ^ queryIntentActivities2.isEmpty()) {
                        activity.startActivity(intent2);
                        return;
                    } else {
                        Toast.makeText(activity, "No browser available to open the link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(activity, "Unable to open link", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
