package calendar.planner.meetingschedule.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import calendar.planner.meetingschedule.activities.EventActionInvoker;

import concurrent.AppExecutor;

public class NotificationReciever extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        ((PowerManager) context.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "simplecalendar:notificationreceiver").acquire(3000L);
        AppExecutor.execute(new EventActionInvoker(3,intent, context));
    }
}
