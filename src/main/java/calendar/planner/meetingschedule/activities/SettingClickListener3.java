/*
 * Handles clicks on the settings screen, with one action code per button fixed at construction.
 * Action 7 imports contact birthdays and the default branch imports anniversaries. Each first
 * checks READ_CONTACTS, requests it with code 1001 or 1002 when missing, and otherwise loads the
 * items and starts ContactEventsTask if the list is not empty. Action 1 gathers the settings into
 * an ordered map for export. Actions 1 and 3 use a document flow on API 29 and above and go
 * through activity.handlePermission below that. The remaining codes open other screens or the
 * display-option dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import calendar.planner.meetingschedule.R;
import app.billing.AppUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.accounts.EventTypePickerDialog;
import app.export.DialogHolderC;
import app.share.SettingsHelper;
import concurrent.AppExecutor;
import helpers.PrefsHelper;
import tasks.ExportSettingsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SettingClickListener3 implements View.OnClickListener {
    public final int action;

    public final ActSetting activity;

    public SettingClickListener3(ActSetting act, int i) {
        this.action = i;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        switch (action){

            case 7:

                // A result of 0 is PackageManager.PERMISSION_GRANTED. Any other result requests
                // the permission with code 1001 and stops without loading anything.
                final int checkSelfPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS");
                if (checkSelfPermission != 0) {
                    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_CONTACTS" },
                            1001);
                    break;
                }
                final ArrayList contactEvents = AppUtils.getBirthdays(activity);
                // An empty list only shows a toast, and no task is started.
                if (contactEvents.isEmpty()) {
                    AppUtils.showToast(activity, activity.getString(R.string.no_birthdays_have_been_found));
                } else {
                    // Type 0 makes ContactEventsTask use ContactEventCreator mode 2, with this
                    // listener as its click listener.
                    new ContactEventsTask(this, contactEvents, 0).execute(new Void[0]);
                }
                break;

            case 6:
                // Actions 6, 5, 4 and 2 only open another activity.
                activity.startActivity(new Intent(activity, ActivityCallerSetting.class));
                break;

            case 5:
                activity.startActivity(new Intent(activity, ActivityAlertTime.class));
                break;

            case 4:
                activity.startActivity(new Intent(activity, ActivityAlertType.class));
                break;

            case 3:
                final int defaultWidgetBgColor = AppExecutor.defaultWidgetBgColor;
                // On API 29 and above the app opens a plain-text document picker whose result
                // returns with request code 2. Older versions go through handlePermission(1, ...)
                // with SettingsChangeListener code 19.
                if (Build.VERSION.SDK_INT >= 29) {
                    final Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("text/plain");
                    activity.startActivityForResult(intent, 2);
                    break;
                }
                activity.handlePermission(1, new SettingsChangeListener(this, 19));
                break;
            case 2:
                activity.startActivity(new Intent(activity, ActAllCountries.class));

                break;
            case 1:
                // LinkedHashMap keeps insertion order, so the map holds the entries in the order
                // they are written below.
                final LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
                // Keys read directly from prefs fall back to the default given in each call when
                // unset; for example, snooze_delay falls back to 10 and reminder_minutes_2 to -1.
                linkedHashMap.put("is_using_shared_theme", SettingsHelper.getConfig(activity).prefs.getBoolean("is_using_shared_theme", false));
                linkedHashMap.put("text_color", SettingsHelper.getConfig(activity).getTextColor());
                linkedHashMap.put("background_color", SettingsHelper.getConfig(activity).getBackgroundColor());
                linkedHashMap.put("primary_color_2", SettingsHelper.getConfig(activity).getPrimaryColor());
                linkedHashMap.put("accent_color", SettingsHelper.getConfig(activity).getAccentColor());
                linkedHashMap.put("app_icon_color", SettingsHelper.getConfig(activity).getAppIconColor());
                linkedHashMap.put("use_english", SettingsHelper.getConfig(activity).prefs.getBoolean("use_english", false));
                linkedHashMap.put("was_use_english_toggled", SettingsHelper.getConfig(activity).prefs.getBoolean("was_use_english_toggled", false));
                linkedHashMap.put("widget_bg_color", SettingsHelper.getConfig(activity).prefs.getInt("widget_bg_color", AppExecutor.defaultWidgetBgColor));
                final PrefsHelper textColorConfig = SettingsHelper.getConfig(activity);
                // widget_text_color falls back to the color_primary resource, resolved through the
                // config's own context.
                linkedHashMap.put("widget_text_color", textColorConfig.prefs.getInt("widget_text_color", textColorConfig.context.getResources().getColor(R.color.color_primary)));
                linkedHashMap.put("week_numbers", SettingsHelper.getConfig(activity).getShowWeekNumbers());
                linkedHashMap.put("start_weekly_at", SettingsHelper.getConfig(activity).prefs.getInt("start_weekly_at", 7));
                linkedHashMap.put("vibrate", SettingsHelper.getConfig(activity).getVibrateOnReminder());
                linkedHashMap.put("reminder_minutes", SettingsHelper.getConfig(activity).prefs.getInt("reminder_minutes", 0));
                linkedHashMap.put("reminder_minutes_2", SettingsHelper.getConfig(activity).prefs.getInt("reminder_minutes_2", -1));
                linkedHashMap.put("reminder_minutes_3", SettingsHelper.getConfig(activity).prefs.getInt("reminder_minutes_3", -1));
                linkedHashMap.put("display_past_events", SettingsHelper.getConfig(activity).prefs.getInt("display_past_events", 1440));
                linkedHashMap.put("font_size", SettingsHelper.getConfig(activity).getFontSize());
                linkedHashMap.put("list_widget_view_to_open", SettingsHelper.getConfig(activity).prefs.getInt("list_widget_view_to_open", 5));
                linkedHashMap.put("reminder_audio_stream", SettingsHelper.getConfig(activity).getReminderAudioStream());
                linkedHashMap.put("replace_description", SettingsHelper.getConfig(activity).getReplaceDescription());
                linkedHashMap.put("show_grid", SettingsHelper.getConfig(activity).prefs.getBoolean("show_grid", false));
                linkedHashMap.put("loop_reminders", SettingsHelper.getConfig(activity).prefs.getBoolean("loop_reminders", false));
                linkedHashMap.put("dim_past_events", SettingsHelper.getConfig(activity).getDimPastEvents());
                linkedHashMap.put("allow_changing_time_zones", SettingsHelper.getConfig(activity).prefs.getBoolean("allow_changing_time_zones", false));
                linkedHashMap.put("use_previous_event_reminders", SettingsHelper.getConfig(activity).getUsePreviousEventReminders());
                linkedHashMap.put("default_reminder_1", SettingsHelper.getConfig(activity).getDefaultReminder1());
                linkedHashMap.put("default_reminder_2", SettingsHelper.getConfig(activity).getDefaultReminder2());
                linkedHashMap.put("default_reminder_3", SettingsHelper.getConfig(activity).getDefaultReminder3());
                linkedHashMap.put("pull_to_refresh", SettingsHelper.getConfig(activity).prefs.getBoolean("pull_to_refresh", false));
                linkedHashMap.put("default_start_time", SettingsHelper.getConfig(activity).getDefaultStartTime());
                linkedHashMap.put("default_duration", SettingsHelper.getConfig(activity).prefs.getInt("default_duration", 0));
                linkedHashMap.put("use_same_snooze", SettingsHelper.getConfig(activity).prefs.getBoolean("use_same_snooze", true));
                linkedHashMap.put("snooze_delay", SettingsHelper.getConfig(activity).prefs.getInt("snooze_delay", 10));
                linkedHashMap.put("use_24_hour_format", SettingsHelper.getConfig(activity).getUse24HourFormat());
                linkedHashMap.put("sunday_first", SettingsHelper.getConfig(activity).getIsSundayFirst());
                linkedHashMap.put("highlight_weekends", SettingsHelper.getConfig(activity).getHighlightWeekends());
                // On API 29 and above the map is stored on the activity and DialogHolderC opens
                // with the export file name and ActivityCallbackLambda code 1. Older versions pass
                // the map straight to ExportSettingsCallback through handlePermission(2, ...).
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.exportSettingsMap = linkedHashMap;
                    new DialogHolderC(activity, activity.getExportFileName(), true, (kotlin.jvm.functions.Function2) new ActivityCallbackLambda(activity, 1));
                    break;
                }
                activity.handlePermission(2, new ExportSettingsCallback(activity, linkedHashMap, 1));
                break;
            case 0:
                // Action 0 opens EventTypePickerDialog with the current display option and
                // SettingsChangeListener code 17 as its callback.
                new EventTypePickerDialog(activity, SettingsHelper.getConfig(activity).getDisplayOption(), false, true, (kotlin.jvm.functions.Function1) new SettingsChangeListener(this, 17));
                break;
            default:
                // The default branch follows action 7 for anniversaries. It uses request code
                // 1002, and task type 1 selects ContactEventCreator mode 3.
                final int contactsPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS");
                if (contactsPermission != 0) {
                    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_CONTACTS" },
                            1002);
                    break;
                }
                final ArrayList anniversaries = AppUtils.getAnniversaries(activity);
                if (anniversaries.isEmpty()) {
                    AppUtils.showToast(activity, activity.getString(R.string.no_anniversarys_have_been_found));
                } else {
                    new ContactEventsTask(this, anniversaries, 1).execute(new Void[0]);
                }
                break;
        }

    }
}
