package calendar.planner.meetingschedule.activities;

import android.content.Context;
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

    public static boolean isNotificationListenerEnabled(Context context) {
        return CallReceiver.isNotificationListenerEnabled(context);
    }
}
