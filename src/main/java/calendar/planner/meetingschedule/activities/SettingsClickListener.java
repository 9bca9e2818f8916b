/*
 * Handles clicks for every row of the settings screen; the variant given at construction selects
 * which row's action runs. Toggle rows flip the binding's switch first and then save its new
 * checked state under a fixed preference key, so the stored value follows the switch. Picker rows
 * read the current value through SettingsHelper.getConfig and build a dialog. The choice is handed
 * to a SettingsChangeListener or RingtoneCallback, built with this listener and a code that says
 * which setting to write. The remaining rows launch screens, the system notification settings or a
 * confirmation dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.CustomIntervalDialog;
import app.dialogs.PickerDialogState;
import app.dialogs.RadioDialogState;
import app.share.SettingsHelper;
import preferences.PrefsWriter;
import helpers.PrefsHelper;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.model.RadioItem;

import calendar.planner.meetingschedule.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Values 0 to 28 each select one row below. Any other value falls to the default branch, which
     * opens the default event duration dialog.
     */
    public final int variant;

    public final ActSetting activity;

    public SettingsClickListener(ActSetting activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Boxed constants reused as the value payloads of the RadioItem entries in several
        // pickers.
        Integer zero = 0;
        Integer one = 1;
        Integer two = 2;
        Integer three = 3;
        Integer four = 4;
        Integer five = 5;
        switch (variant) {
            case 0:
                // Toggling before reading makes isChecked return the new state. This row saves
                // through CalendarHelper, while the other toggle rows write with PrefsWriter.
                activity.binding.weatherSwitch.toggle();
                CalendarHelper.putBooleanPref("WhetherFor", activity.binding.weatherSwitch.isChecked());
                break;
            case 1:

                // The action string is Settings.ACTION_APP_NOTIFICATION_SETTINGS, and
                // EXTRA_APP_PACKAGE tells it which app's page to open.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
                break;
            case 2:
                activity.binding.use24HourFormatSwitch.toggle();

                PrefsHelper prefsHelper2 = SettingsHelper.getConfig(activity);
                boolean checked2 = activity.binding.use24HourFormatSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper2.prefs, "use_24_hour_format", checked2);
                break;
            case 3:
                // Turning sync off needs no permission and happens at once. Turning it on first
                // asks for permission 8, and SettingsChangeListener code 5 handles the outcome.
                if (SettingsHelper.getConfig(activity).isCalendarSyncEnabled()) {
                    activity.toggleCalendarSync(false);
                } else {
                    activity.handlePermission(8, new SettingsChangeListener(this, 5));
                }
                break;
            case 4:
                activity.binding.pullToRefreshSwitch.toggle();

                PrefsHelper prefsHelper4 = SettingsHelper.getConfig(activity);
                boolean checked4 = activity.binding.pullToRefreshSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper4.prefs, "pull_to_refresh", checked4);
                break;
            case 5:
                activity.startActivity(new Intent(activity, ActivityManageCalendar.class));
                break;
            case 6:
                activity.binding.sundayFirstSwitch.toggle();

                PrefsHelper prefsHelper6 = SettingsHelper.getConfig(activity);
                boolean checked6 = activity.binding.sundayFirstSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper6.prefs, "sunday_first", checked6);
                break;
            case 7:
                activity.binding.highlightWeekendsSwitch.toggle();

                PrefsHelper prefsHelper7 = SettingsHelper.getConfig(activity);
                boolean checked7 = activity.binding.highlightWeekendsSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper7.prefs, "highlight_weekends", checked7);
                break;
            case 8:
                // The dialog cannot be dismissed by back or an outside tap, so it closes only
                // through Yes (listener code 1) or No (listener code 0).
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);
                alertDialogBuilder.setTitle("Delete All event");
                alertDialogBuilder.setMessage(activity.getText(R.string.delete_allevent));
                alertDialogBuilder.setCancelable(false);
                DialogClickListener2 yesListener = new DialogClickListener2(this, 1);

                alertDialogBuilder.setPositiveButton("Yes", yesListener);


                DialogClickListener2 noListener = new DialogClickListener2(this, 0);
                alertDialogBuilder.setNegativeButton("No", noListener);
                alertDialogBuilder.create().show();
                break;
            case 9:
                activity.binding.replaceDescriptionSwitch.toggle();

                PrefsHelper prefsHelper9 = SettingsHelper.getConfig(activity);
                boolean checked9 = activity.binding.replaceDescriptionSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper9.prefs, "replace_description", checked9);
                break;
            case 10:
                ArrayList items12 = new ArrayList();

                // IntRange is inclusive, giving 24 entries. For hour 7 the id and value are both 7
                // and the label is "07:00".
                kotlin.collections.IntIterator iterator = new kotlin.ranges.IntRange(0, 23).iterator();
                while (iterator.hasNext()) {
                    int it = iterator.nextInt();
                    // String.format uses the default locale, so digit shapes can follow the device
                    // language.
                    String label = String.format("%02d:00", Arrays.copyOf(new Object[]{it}, 1));

                    RadioItem pickerItem = new RadioItem(it, label, it);


                    items12.add(pickerItem);
                }

                // When nothing has been saved, 7 is used, so the 07:00 entry is preselected.
                int start_weekly_at = SettingsHelper.getConfig(activity).prefs.getInt("start_weekly_at", 7);
                SettingsChangeListener settingsChangeListener10 = new SettingsChangeListener(this, 6);
                // The dialog object is not kept; SettingsChangeListener code 6 receives the chosen
                // hour.
                new PickerDialogState(activity, items12, start_weekly_at, 0, false, null, settingsChangeListener10);
                break;
            case 11:
                activity.binding.weekNumbersSwitch.toggle();

                PrefsHelper prefsHelper11 = SettingsHelper.getConfig(activity);
                boolean checked11 = activity.binding.weekNumbersSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper11.prefs, "week_numbers", checked11);
                break;
            case 12:
                activity.binding.showGridSwitch.toggle();

                PrefsHelper prefsHelper12 = SettingsHelper.getConfig(activity);
                boolean checked12 = activity.binding.showGridSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper12.prefs, "show_grid", checked12);
                break;
            case 13:
                activity.startActivity(new Intent(activity, ActivityCalendarStyle.class));
                break;
            case 14:
                // The current sound and audio stream are passed in so the dialog starts from the
                // saved choice. RingtoneCallback codes 0 and 1 supply the dialog's two callbacks.
                String string = SettingsHelper.getConfig(activity).getReminderSoundUri();

                RingtoneCallback ringtoneCallback = new RingtoneCallback(this, 0);
                RingtoneCallback ringtoneCallback2 = new RingtoneCallback(this, 1);
                int intValue = SettingsHelper.getConfig(activity).getReminderAudioStream();
                new RadioDialogState(activity, string, intValue, ringtoneCallback, ringtoneCallback2);
                break;
            case 15:
                // Each entry's id and value are the same number, so the saved stream maps back to
                // one row. The list order sets only the display order, not numeric order.
                RadioItem[] pickerItems = new RadioItem[4];
                String alarm = activity.getString(R.string.alarm_text);
                String system = activity.getString(R.string.system_stream);
                String notification = activity.getString(R.string.notification_stream);

                pickerItems[0] = new RadioItem(4, alarm, four);
                pickerItems[1] = new RadioItem(1, system, one);
                pickerItems[2] = new RadioItem(5, notification, five);
                pickerItems[3] = new RadioItem(2, activity.getString(R.string.ring), two);
                ArrayList items15 = kotlin.collections.CollectionsKt.arrayListOf(pickerItems);

                int intValue15 = SettingsHelper.getConfig(activity).getReminderAudioStream();

                // SettingsChangeListener code 7 stores the stream picked here.
                SettingsChangeListener settingsChangeListener15 = new SettingsChangeListener(this, 7);
                new PickerDialogState(activity, items15, intValue15, 0, false, null, settingsChangeListener15);
                break;
            case 16:
                activity.binding.vibrateSwitch.toggle();

                PrefsHelper prefsHelper16 = SettingsHelper.getConfig(activity);
                boolean checked16 = activity.binding.vibrateSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper16.prefs, "vibrate", checked16);
                break;
            case 17:
                activity.binding.loopRemindersSwitch.toggle();


                PrefsHelper prefsHelper17 = SettingsHelper.getConfig(activity);
                boolean checked17 = activity.binding.loopRemindersSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper17.prefs, "loop_reminders", checked17);
                break;
            case 18:
                // When nothing is saved, 10 is used. Code 8 stores the result; this is the only
                // picker below that passes true as the third argument.
                int snooze_delay = SettingsHelper.getConfig(activity).prefs.getInt("snooze_delay", 10);

                SettingsChangeListener snoozeListener = new SettingsChangeListener(this, 8);
                AppUtilsKt.showPickSecondsDialog(activity, snooze_delay, true, false, null, (kotlin.jvm.functions.Function1) snoozeListener);
                break;
            case 19:
                activity.binding.usePreviousEventRemindersSwitch.toggle();


                PrefsHelper prefsHelper19 = SettingsHelper.getConfig(activity);
                boolean checked19 = activity.binding.usePreviousEventRemindersSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper19.prefs, "use_previous_event_reminders", checked19);
                break;
            case 20:
                // The three default reminder rows share one dialog and differ only in the getter
                // and listener code: 9, 10 or 11.
                int reminder1 = SettingsHelper.getConfig(activity).getDefaultReminder1();

                SettingsChangeListener reminderListener1 = new SettingsChangeListener(this, 9);
                AppUtilsKt.showPickSecondsDialog(activity, reminder1, false, false, null, (kotlin.jvm.functions.Function1) reminderListener1);
                break;
            case 21:
                int reminder2 = SettingsHelper.getConfig(activity).getDefaultReminder2();

                SettingsChangeListener reminderListener2 = new SettingsChangeListener(this, 10);
                AppUtilsKt.showPickSecondsDialog(activity, reminder2, false, false, null, (kotlin.jvm.functions.Function1) reminderListener2);
                break;
            case 22:
                int reminder3 = SettingsHelper.getConfig(activity).getDefaultReminder3();

                SettingsChangeListener reminderListener3 = new SettingsChangeListener(this, 11);
                AppUtilsKt.showPickSecondsDialog(activity, reminder3, false, false, null, (kotlin.jvm.functions.Function1) reminderListener3);
                break;
            case 23:
                Context applicationContext = activity.getApplicationContext();
                // The intent targets the language screen with the extra "ACT" set to "YES", but it
                // is started from the activity.
                Intent open = new Intent(applicationContext, ActLanguage.class);
                open.putExtra("ACT", "YES");
                activity.startActivity(open);
                break;
            case 24:
                RadioItem[] items24 = new RadioItem[4];
                String small = activity.getString(R.string.small);
                String medium = activity.getString(R.string.medium);
                String large = activity.getString(R.string.large);
                String extraLarge = activity.getString(R.string.extra_large);
                // Ids and values both run 0 to 3 from small to extra large, matching the integer
                // that getFontSize returns. Code 13 stores the choice.
                items24[0] = new RadioItem(0, small, zero);
                items24[1] = new RadioItem(1, medium, one);
                items24[2] = new RadioItem(2, large, two);
                items24[3] = new RadioItem(3, extraLarge, three);
                ArrayList fontSizeItems = kotlin.collections.CollectionsKt.arrayListOf(items24);
                int fontSize = SettingsHelper.getConfig(activity).getFontSize();
                new PickerDialogState(activity, fontSizeItems, fontSize, 0, false, null, new SettingsChangeListener(this, 13));
                break;
            case 25:
                RadioItem[] items25 = new RadioItem[6];
                String dayView = activity.getString(R.string.view_day);
                String weekView = activity.getString(R.string.view_week);
                String monthView = activity.getString(R.string.month_view);
                String yearView = activity.getString(R.string.view_yr);
                String eventListView = activity.getString(R.string.simple_event_list);
                String lastView = activity.getString(R.string.last_view);

                // Ids and values are equal, and the list is ordered for display. The fallback of 5
                // below preselects the day view entry.
                items25[0] = new RadioItem(5, dayView, five);
                items25[1] = new RadioItem(4, weekView, four);
                items25[2] = new RadioItem(1, monthView, one);
                items25[3] = new RadioItem(2, yearView, two);
                items25[4] = new RadioItem(3, eventListView, three);
                items25[5] = new RadioItem(6, lastView, 6);
                ArrayList viewItems = kotlin.collections.CollectionsKt.arrayListOf(items25);

                int viewToOpen = SettingsHelper.getConfig(activity).prefs.getInt("list_widget_view_to_open", 5);

                // SettingsChangeListener code 14 stores the chosen view.
                new PickerDialogState(activity, viewItems, viewToOpen, 0, false, null, new SettingsChangeListener(this, 14));
                break;
            case 26:
                activity.binding.dimPastEventsSwitch.toggle();


                PrefsHelper prefsHelper26 = SettingsHelper.getConfig(activity);
                boolean checked26 = activity.binding.dimPastEventsSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper26.prefs, "dim_past_events", checked26);
                break;
            case 27:
                activity.binding.allowChangingTimeZonesSwitch.toggle();


                PrefsHelper prefsHelper27 = SettingsHelper.getConfig(activity);
                boolean checked27 = activity.binding.allowChangingTimeZonesSwitch.isChecked();
                PrefsWriter.putBoolean(prefsHelper27.prefs, "allow_changing_time_zones", checked27);
                break;
            case 28:
                int startTime = SettingsHelper.getConfig(activity).getDefaultStartTime();

                // Only -1 selects the full hour entry; any other stored time, for example 540,
                // preselects the other time entry with id 0.
                int selectedIndex = startTime == -1 ? -1 : 0;
                ArrayList items28 = new ArrayList<>();
                String fullHour = activity.getString(R.string.full_hour);
                RadioItem pickerItem1 = new RadioItem(-1, fullHour, -1);


                items28.add(pickerItem1);
                String otherTime = activity.getString(R.string.other_time);
                RadioItem pickerItem1_2 = new RadioItem(0, otherTime, 0);
                items28.add(pickerItem1_2);

                ActSetting settingsActivity = activity;
                // Code 15 handles the choice, and choosing the other time entry is left to that
                // listener.
                SettingsChangeListener startTimeListener = new SettingsChangeListener(this, 15);
                new PickerDialogState(settingsActivity, items28, selectedIndex, 0, false, null, startTimeListener);
                break;
            default:
                // The stored value is multiplied by 60 before it reaches the dialog, so a saved 30
                // is passed as 1800; code 16 receives the result.
                int default_duration = SettingsHelper.getConfig(activity).prefs.getInt("default_duration", 0) * 60;

                SettingsChangeListener durationListener = new SettingsChangeListener(this, 16);
                new CustomIntervalDialog(default_duration, activity, durationListener, false);
                break;
        }
    }
}
