package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;
import prefs.AppContext;

/**
 * Asks for the runtime permissions (PermissionClickListener 0, result in PermissionResultCallback),
 * then goes on to the overlay and notification-listener step, the intro or home.
 */
public final class ActivityPermission extends BaseActivity {
    public static int initMarker;
    public static int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btnAllow).setOnClickListener(new PermissionClickListener(this, 0));
        findViewById(R.id.txtPrivacy).setOnClickListener(new PermissionClickListener(this, 1));
        findViewById(R.id.txtTerms).setOnClickListener(new PermissionClickListener(this, 2));
    }

    /** Called with the request's result, granted or not. */
    public void proceed() {
        startActivity(nextScreen(this));
        finish();
    }

    /** True while one of the onboarding permissions (POST_NOTIFICATIONS from API 33) is missing. */
    public static boolean isPermissionMissing(Context context) {
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_CALENDAR",
                "android.permission.READ_CALENDAR", "android.permission.READ_CONTACTS", "android.permission.POST_NOTIFICATIONS"};
        for (int i = 0; i < (Build.VERSION.SDK_INT >= 33 ? 5 : 4); i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }

    /**
     * The screen after the runtime permissions: ActivityOverLay until overlay permission and, unless
     * REGION is one of the countryMessageNotShow codes, notification-listener access are granted;
     * then the intro until it has been seen (and while its native-ad switch is on), else home.
     */
    public static Intent nextScreen(Context context) {
        String region = CalendarHelper.getStringPref("REGION", "");
        boolean overlayOnly = false;
        for (String code : CalendarHelper.getStringPref("countryMessageNotShow", "").split(",")) {
            if (region.length() > 0 && code.trim().equalsIgnoreCase(region)) overlayOnly = true;
        }
        if (!Settings.canDrawOverlays(context) || !overlayOnly && !ActivityOverLay.isNotificationListenerEnabled(context)) {
            return new Intent(context, ActivityOverLay.class);
        }
        if (!AppContext.preferences.getBoolean("IsIntro", false) && !"off".equals(CalendarHelper.getStringPref("introViewNativeOnOff", "off"))) {
            return new Intent(context, ActivityIntro.class);
        }
        Intent intent = new Intent(context, ActHome.class);
        intent.putExtra("ISEVENT", "no");
        intent.putExtra("isAdshow", "on".equals(CalendarHelper.getStringPref("splash_inter_onoff", "on")) ? "yes" : "no");
        return intent;
    }
}
