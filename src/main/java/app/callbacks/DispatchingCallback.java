/*
 * Routes Google Play task completions, permission results and task failures to one of several
 * screens. The integer kind fixed at construction chooses the behaviour, and each branch casts the
 * stored target to the type it expects, so kind and target must be paired correctly when the
 * instance is created. On a successful completion with kind 0, two remote config JSON strings are
 * parsed and their fields copied into string preferences through CalendarHelper. Permission
 * results either open the weather screen or report a denial. Failures with a resolvable status
 * start a resolution flow or show a short toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActivityLocation;
import calendar.planner.meetingschedule.activities.ActivityWhether;
import calendar.planner.meetingschedule.activities.HomeClickListener;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.activities.NewEventClickListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.permissionx.guolindev.callback.RequestCallback;

import helpers.CalendarHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listener interfaces so one instance can be handed to task, permission and
 * failure APIs alike; each callback reads kind to pick its branch.
 */
public final class DispatchingCallback implements OnCompleteListener, RequestCallback, OnFailureListener {
    // Selects which wrapped callback the dispatching methods run for the target.
    public final int kind;
    /**
     * Object the selected branch acts on; its runtime type must match the type that branch casts
     * it to, for example a Context for kind 0.
     */
    public final Object target;

    @Override
    public void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 0 has a branch here; completions for any other kind do nothing.
        switch (i) {
            case 0:
                Context context = (Context) obj;
                AppUtilsKt.checkParameterNotNull(context, "$context");
                AppUtilsKt.checkParameterNotNull(task, "task");
                // A failed task leaves preferences untouched.
                if (task.isSuccessful()) {
                    // Preferences are initialised before any putStringPref call below writes to
                    // them.
                    CalendarHelper.initPreferences(context);
                    FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                    AppUtilsKt.checkNotNull(firebaseRemoteConfig);
                    // Both keys are read from the shared FirebaseRemoteConfig instance, and each
                    // value is parsed below as a JSON array of objects.
                    String string = firebaseRemoteConfig.getString("calendar_alldata2");
                    AppUtilsKt.checkValueNotNull(string, "getString(...)");
                    FirebaseRemoteConfig firebaseRemoteConfig2 = FirebaseRemoteConfig.getInstance();
                    AppUtilsKt.checkNotNull(firebaseRemoteConfig2);
                    String string2 = firebaseRemoteConfig2.getString("calendar_banner2");
                    AppUtilsKt.checkValueNotNull(string2, "getString(...)");
                    // Each array is parsed in its own try block, so a JSONException in the first
                    // loop stops only that loop and the second array is still processed.
                    try {
                        JSONArray jSONArray = new JSONArray(string);
                        int length = jSONArray.length();
                        // Every element writes to the same preference keys, so with three elements
                        // the values of the third win. An empty array writes nothing. A missing
                        // key makes getString throw, which abandons the remaining fields and
                        // elements but keeps the fields already stored.
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i2);
                            String string3 = jSONObject.getString("callServices");
                            String str = AppUtils.defaultValue;
                            AppUtilsKt.checkValueNotNull(string3, "callServices");
                            CalendarHelper.putStringPref("callServices", string3);
                            String string4 = jSONObject.getString("callendTime");
                            AppUtilsKt.checkValueNotNull(string4, "callendTime");
                            CalendarHelper.putStringPref("callendTime", string4);
                            String string5 = jSONObject.getString("callServicesLink");
                            AppUtilsKt.checkValueNotNull(string5, "callServicesLink");
                            CalendarHelper.putStringPref("callServicesLink", string5);
                            String string6 = jSONObject.getString("countryMessageNotShow");
                            AppUtilsKt.checkValueNotNull(string6, "getString(...)");
                            CalendarHelper.putStringPref("countryMessageNotShow", string6);
                            String string7 = jSONObject.getString("game_api");
                            AppUtilsKt.checkValueNotNull(string7, "game_api");
                            CalendarHelper.putStringPref("game_api", string7);
                            String string8 = jSONObject.getString("game_link");
                            AppUtilsKt.checkValueNotNull(string8, "game_link");
                            CalendarHelper.putStringPref("game_link", string8);
                            String string9 = jSONObject.getString("whether_api");
                            AppUtilsKt.checkValueNotNull(string9, "whether_api");
                            CalendarHelper.putStringPref("whether_api", string9);
                            String string10 = jSONObject.getString("web_url");
                            AppUtilsKt.checkValueNotNull(string10, "web_url");
                            CalendarHelper.putStringPref("web_url", string10);
                            String string11 = jSONObject.getString("emailid");
                            // The email id is also kept in a static field on AppUtils, so it can
                            // be read without going through preferences.
                            AppUtils.emailId = string11;
                            AppUtilsKt.checkValueNotNull(string11, "emailid");
                            CalendarHelper.putStringPref("emailid", string11);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONArray jSONArray2 = new JSONArray(string2);
                        int length2 = jSONArray2.length();
                        // Each banner object supplies two string values stored under their own
                        // keys, again with the last element winning.
                        for (int i3 = 0; i3 < length2; i3++) {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                            String string12 = jSONObject2.getString("callend_banner_onoff");
                            AppUtilsKt.checkValueNotNull(string12, "getString(...)");
                            CalendarHelper.putStringPref("callend_banner_onoff", string12);
                            String string13 = jSONObject2.getString("callend_banner_admob");
                            AppUtilsKt.checkValueNotNull(string13, "getString(...)");
                            CalendarHelper.putStringPref("callend_banner_admob", string13);
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Stores the target and the kind that selects its branch; nothing is checked here, so a
     * mismatched pair fails only when a callback casts the target.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onResult(boolean z, List<String> arrayList, List<String> arrayList2) {
        int i = this.kind;
        Object obj = this.target;
        // z is the all-granted flag from PermissionX, and both permission lists are unused. Kinds
        // 4 and 5 differ only in where the activity comes from and which context builds the
        // intent.
        switch (i) {
            case 4:
                ActHome actHome2 = ((WeekFragment) obj).activity;
                // When not every permission was granted, the activity's denial handler runs and no
                // screen is opened.
                if (!z) {
                    TextView textView2 = ActHome.titleView;
                    actHome2.onPermissionDenied();
                    return;
                }
                // Kind 4 builds the intent from the application context, while kind 5 below uses
                // the activity itself; both start the screen through the activity.
                Intent intent2 = new Intent(actHome2.getApplicationContext(), ActivityWhether.class);
                intent2.putExtra("KYATHI", "andar");
                actHome2.startActivity(intent2);
                return;
            case 5:
                ActHome actHome = ((HomeClickListener) obj).activity;
                if (!z) {
                    TextView textView = ActHome.titleView;
                    actHome.onPermissionDenied();
                    return;
                }
                Intent intent = new Intent(actHome, ActivityWhether.class);
                intent.putExtra("KYATHI", "andar");
                actHome.startActivity(intent);
                return;
            // Every other kind, including 0 and 7, treats the target as a NewEventClickListener
            // and forwards only the grant flag.
            default:
                ((NewEventClickListener) obj).handlePermissionResult(z);
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 7 serves the location screen; every other kind is treated as the weather screen,
        // with identical handling.
        switch (i) {
            case 7:
                ActivityLocation activityLocation = (ActivityLocation) obj;
                int i2 = ActivityLocation.DEFAULT_CONST;
                AppUtilsKt.checkParameterNotNull(activityLocation, "this$0");
                AppUtilsKt.checkParameterNotNull(exception, "exc");
                // The exception is cast to ApiException so its status code can be read.
                int statusCode = ((ApiException) exception).getStatusCode();
                // Status 6 is handled as resolvable: the exception is cast to
                // ResolvableApiException and its resolution is launched with request code 100, so
                // the activity receives the outcome in its result callback under that code.
                if (statusCode == 6) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activityLocation, 100);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the error is only logged and
                        // the user sees nothing.
                        e.printStackTrace();
                    }
                } else if (statusCode == 8502) {
                    // Status 8502 shows a short toast from a string resource; any other status is
                    // ignored.
                    Toast.makeText(activityLocation, 2131886642, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                ActivityWhether activityWhether = (ActivityWhether) obj;
                int i3 = ActivityWhether.DEFAULT_CONST;
                AppUtilsKt.checkParameterNotNull(activityWhether, "this$0");
                AppUtilsKt.checkParameterNotNull(exception, "exc");
                int statusCode2 = ((ApiException) exception).getStatusCode();
                // Same resolution flow and request code 100 as the location branch, launched from
                // the weather activity.
                if (statusCode2 == 6) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activityWhether, 100);
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                    }
                } else if (statusCode2 == 8502) {
                    // The same string resource toast as the location branch is shown here, and
                    // other statuses are likewise ignored.
                    Toast.makeText(activityWhether, 2131886642, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
