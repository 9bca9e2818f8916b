/*
 * Click listener for two unrelated actions, picked by type, with the target cast differently in
 * each branch. Type 0 expects a ReminderDialogTask and opens the system notification settings for
 * the new-event screen's app. Any other type expects an ActivityWidget and asks the launcher to
 * pin the date widget.
 */
package calendar.planner.meetingschedule.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.billing.AppUtils;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.widget.WidgetDateProvider;

public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Its real class must match the type, or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public ShortcutClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Intent intent = new Intent();
                // The raw action and extra strings match Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // and Settings.EXTRA_APP_PACKAGE.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                ReminderDialogTask reminderDialogTask = (ReminderDialogTask) obj;
                intent.putExtra("android.provider.extra.APP_PACKAGE", ((ActNewEvent) reminderDialogTask.target).getPackageName());
                ((ActNewEvent) reminderDialogTask.target).startActivity(intent);
                return;
            default:
                Context context = (ActivityWidget) obj;
                AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
                // A null AppWidgetManager ends the click with no message.
                if (appWidgetManager != null) {
                    ComponentName componentName = new ComponentName(context, WidgetDateProvider.class);
                    // When pinning is supported, the success toast shows right after the request
                    // is made, without waiting for the user's answer to the system prompt.
                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent intent2 = new Intent(context, WidgetDateProvider.class);
                        // Apps targeting Android 12 or later must give a mutability flag on every
                        // PendingIntent.
                        appWidgetManager.requestPinAppWidget(componentName, null, PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE));
                        AppUtils.showToast(context, context.getString(R.string.add_successfully));
                        return;
                    }
                    // Launchers without pin support get this message instead.
                    AppUtils.showToast(context, context.getString(R.string.pinning_widgets_is_not_supported_on_your_device));
                    return;
                }
                return;
        }
    }
}
