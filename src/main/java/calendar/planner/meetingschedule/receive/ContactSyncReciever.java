package calendar.planner.meetingschedule.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.e_2;

import calendar.planner.meetingschedule.activities.ActivityTask;

import app.share.SettingsHelper;

import concurrent.AppExecutor;

public class ContactSyncReciever extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Calendars are synced only while sync is enabled. The flag is read again before the
        // background task is queued.
        if (SettingsHelper.getConfig(context).isSyncEnabled()) {
            Context context2 = context;
            SettingsHelper.syncCalendars(context2, SettingsHelper.getConfig(context2).getSyncedCalendars(), false);
        }
        // The action is always built, but it reaches a task only when sync is still enabled.
        e_2 action = new e_2(context, 6);
        if (SettingsHelper.getConfig(context).isSyncEnabled()) {
            AppExecutor.execute(new ActivityTask(6,context,action));
        }
    }
}
