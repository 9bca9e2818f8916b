package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import calendar.planner.meetingschedule.receive.CallReceiver;

/**
 * Transparent screen started by CallReceiver in front of the call detail screen, and opened from
 * the "See call information" notification. The permission polling (DelayedActionRunnable) reads
 * the flags below.
 */
public final class TransperentActivity extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isChecking;
    public boolean overlayOnly;
    public boolean notificationPromptShown;
    public boolean notificationSettingsOpened;

    /**
     * Opened from the notification, it carries the call (CallReceiver's extras) on to the call
     * detail screen; either way it closes at once and leaves no screen behind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("mobile_number")) {
            startActivity(new Intent(this, ActivityCallEndDetail.class).putExtras(getIntent()));
        }
        finish();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return CallReceiver.isNotificationListenerEnabled(context);
    }
}
