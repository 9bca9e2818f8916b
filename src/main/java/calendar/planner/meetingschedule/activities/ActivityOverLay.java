package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.receive.CallReceiver;
import helpers.CalendarHelper;
import prefs.AppContext;

/**
 * Onboarding step that asks for the draw-over-apps permission and, unless the saved REGION is one
 * of the countryMessageNotShow codes, notification-listener access. The allow button opens the
 * settings screens (ClickDispatchListener 3); checkRunnable polls until both are granted, then the
 * intro or home screen opens.
 */
public class ActivityOverLay extends BaseActivity {
    public boolean permissionRequested;
    public boolean overlayOnly;
    public boolean isChecking;
    public boolean notificationSettingsOpened;
    public Runnable checkRunnable = new DelayedActionRunnable(this, 5);
    protected int clickAction = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_lay);
        CalendarHelper.initPreferences(this);
        String region = CalendarHelper.getStringPref("REGION", "");
        for (String code : CalendarHelper.getStringPref("countryMessageNotShow", "").split(",")) {
            if (region.length() > 0 && code.trim().equalsIgnoreCase(region)) overlayOnly = true;
        }
        findViewById(R.id.btnAllow).setOnClickListener(new ClickDispatchListener(this, clickAction));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts once the user has been sent to a settings screen.
        isChecking = permissionRequested;
        if (isPermissionGranted()) onPermissionsGranted(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    public boolean isPermissionGranted() {
        return Settings.canDrawOverlays(this) && (overlayOnly || isNotificationListenerEnabled(this));
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return CallReceiver.isNotificationListenerEnabled(context);
    }

    public static void onPermissionsGranted(ActivityOverLay activity) {
        activity.handler.removeCallbacks(activity.checkRunnable);
        activity.proceed();
    }

    /** Opens the intro until it has been seen, then the home screen. */
    protected void proceed() {
        Intent intent;
        if (AppContext.preferences.getBoolean("IsIntro", false)) {
            intent = new Intent(this, ActHome.class);
            intent.putExtra("ISEVENT", "no");
            intent.putExtra("isAdshow", "on".equals(CalendarHelper.getStringPref("splash_inter_onoff", "on")) ? "yes" : "no");
        } else {
            intent = new Intent(this, ActivityIntro.class);
        }
        startActivity(intent);
        finish();
    }
}
