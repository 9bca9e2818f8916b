/*
 * Builds the settings screen from the stored preferences and sends each row tap to one of three
 * listener classes by an index, so the order of the row arrays in onCreate is what those listeners
 * rely on. refreshViews and its update helpers read PrefsHelper getters and raw SharedPreferences
 * keys and format each value into its row. Work done in the background, such as sync changes,
 * event type lookups and imports, comes back to the views through runOnUiThread. Permission
 * answers and picker results arrive in onRequestPermissionsResult and onActivityResult, which
 * resume a stored callback, import or export the key=value settings file, or add a custom reminder
 * sound.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.dispatch.TaggedClickListener;
import app.ui.bindings.SettingsBinding;
import calendar.planner.meetingschedule.R;
import concurrent.AppExecutor;
import extensions.ContextExtensions;
import helpers.PrefsHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.share.SettingsHelper;
import w6.RadioOption;

/**
 * The settings screen. Rows are wired to SettingsClickListener (switches and pickers),
 * SettingClickListener3 (other screens, import and export) and SettingClickListener (back, premium).
 */
public final class ActSetting extends BaseActivity {
    // Request code of the settings file picked for import.
    public static final int requestCode = 2;
    /**
     * Built by hand from findViewById in onCreate and null before that.
     */
    public SettingsBinding binding;
    // The settings to write once the document to export into is created (request 1004).
    public LinkedHashMap<String, Object> exportSettingsMap;
    /**
     * Callback of the one permission request in flight. A second handlePermission call before the
     * answer replaces it, and it is cleared before it is invoked.
     */
    private Function1 permissionCallback;

    /**
     * Binds the views and attaches listeners by position, then fills every row from prefs with
     * refreshViews, and only then runs SettingRunnable variant 0 synchronously on this thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The constructor takes the views by position, so the argument order must match
        // SettingsBinding's parameters. A swap between two views of the same type still compiles
        // and binds a row to the wrong field.
        binding = new SettingsBinding(findViewById(R.id.settingsRow1), findViewById(R.id.settingsRow2), findViewById(R.id.settingsGroup1),
                findViewById(R.id.settingsRow3), findViewById(R.id.settingsIcon1), findViewById(R.id.settingsRow4), findViewById(R.id.settingsRow5),
                findViewById(R.id.settingsGroup2), findViewById(R.id.settingsRow6), findViewById(R.id.settingsIcon2), findViewById(R.id.settingsRow7),
                findViewById(R.id.settingsToggle1), findViewById(R.id.settingsToggle2), findViewById(R.id.settingsRow8), findViewById(R.id.settingsRow9),
                findViewById(R.id.settingsRow10), findViewById(R.id.settingsRow11), findViewById(R.id.settingsRow12), findViewById(R.id.settingsRow13),
                findViewById(R.id.settingsSwitch1), findViewById(R.id.settingsRow14), findViewById(R.id.settingsCheckBox1), findViewById(R.id.settingsRow15),
                findViewById(R.id.settingsCheckBox2), findViewById(R.id.settingsRow16), findViewById(R.id.settingsLabel1), findViewById(R.id.settingsRow17),
                findViewById(R.id.settingsLabel2), findViewById(R.id.settingsRow18), findViewById(R.id.settingsLabel3), findViewById(R.id.settingsRow19),
                findViewById(R.id.settingsLabel4), findViewById(R.id.settingsRow20), findViewById(R.id.settingsLabel5), findViewById(R.id.settingsRow21),
                findViewById(R.id.settingsLabel6), findViewById(R.id.settingsRow22), findViewById(R.id.settingsRow23), findViewById(R.id.settingsSwitch2),
                findViewById(R.id.settingsRow24), findViewById(R.id.settingsLabel7), findViewById(R.id.settingsRow25), findViewById(R.id.settingsRow26),
                findViewById(R.id.settingsLabel8), findViewById(R.id.settingsRow27), findViewById(R.id.settingsRow28), findViewById(R.id.settingsGroup3),
                findViewById(R.id.settingsRow29), findViewById(R.id.settingsRow30), findViewById(R.id.settingsLabel9), findViewById(R.id.settingsRow31),
                findViewById(R.id.settingsRow32), findViewById(R.id.settingsRow33), findViewById(R.id.settingsLabel10), findViewById(R.id.settingsRow34),
                findViewById(R.id.settingsRow35), findViewById(R.id.settingsCheckBox3), findViewById(R.id.settingsRow36), findViewById(R.id.settingsCheckBox4),
                findViewById(R.id.settingsRow37), findViewById(R.id.settingsLabel11), findViewById(R.id.settingsRow38), findViewById(R.id.settingsLabel12),
                findViewById(R.id.settingsRow39), findViewById(R.id.settingsRow40), findViewById(R.id.settingsSwitch3), findViewById(R.id.settingsRow41),
                findViewById(R.id.settingsRow42), findViewById(R.id.settingsToggle3), findViewById(R.id.settingsRow43), findViewById(R.id.settingsToggle4),
                findViewById(R.id.settingsToggle5), findViewById(R.id.settingsLabel13), findViewById(R.id.settingsLabel14), findViewById(R.id.settingsToggle6),
                findViewById(R.id.settingsLabel15), findViewById(R.id.settingsToggle7));
        binding.settingsIcon1.setOnClickListener(new SettingClickListener(this, 0));
        binding.settingsIcon2.setOnClickListener(new SettingClickListener(this, 1));
        // Row views in the order of SettingsClickListener's variants 0..29.
        android.view.View[] rows = {binding.settingsRow3, binding.settingsRow22, binding.settingsRow4, binding.settingsRow20, binding.settingsRow14,
                binding.manageCalendarsHolder, binding.settingsRow5, binding.settingsRow8, binding.settingsRow41, binding.settingsRow18,
                binding.settingsRow6, binding.settingsRow7, binding.settingsRow10, binding.settingsRow11, binding.settingsRow23, binding.settingsRow24,
                binding.settingsRow25, binding.settingsRow26, binding.settingsRow27, binding.settingsRow28, binding.settingsRow29, binding.settingsRow30,
                binding.settingsRow31, binding.settingsRow2, binding.settingsRow12, binding.settingsRow15, binding.settingsRow16, binding.settingsRow19,
                binding.settingsRow36, binding.settingsRow37};
        // Index i is the listener's variant, so a row inserted mid-array shifts the action of
        // every row after it.
        for (int i = 0; i < rows.length; i++) {
            rows[i].setOnClickListener(new SettingsClickListener(this, i));
        }
        // SettingClickListener3's actions 0..8.
        android.view.View[] screens = {binding.settingsRow35, binding.settingsRow42, binding.settingsRow38, binding.settingsRow43, binding.settingsRow32,
                binding.settingsRow33, binding.settingsRow34, binding.settingsRow39, binding.settingsRow40};
        // Same positional rule: settingsRow35 is action 0 and settingsRow40 is action 8.
        for (int i = 0; i < screens.length; i++) {
            screens[i].setOnClickListener(new SettingClickListener3(this, i));
        }
        // A mutable box holding the current past-events minutes, handed to the listener so the
        // value can be changed from inside it. The 1440 default matches the one refreshViews uses.
        Ref.IntRef pastEvents = new Ref.IntRef();
        pastEvents.element = getConfig().prefs.getInt("display_past_events", 1440);
        binding.settingsRow17.setOnClickListener(new TaggedClickListener(4, this, pastEvents));
        refreshViews();
        // Called directly on the main thread after the rows are filled, not posted.
        new SettingRunnable(this, 0).run();
    }

    // Back from another screen (the calendars to sync may have changed there): apply the sync again.
    @Override
    protected void onRestart() {
        super.onRestart();
        // invoke() runs variant 2 right here on the main thread, unlike variants 0, 1 and 3, which
        // go through AppExecutor.
        new SettingsSyncAction(this, 2).invoke();
    }

    private PrefsHelper getConfig() {
        return SettingsHelper.getConfig(this);
    }

    /** Shows every stored setting in its row. */
    public void refreshViews() {
        PrefsHelper config = getConfig();
        SharedPreferences prefs = config.prefs;
        // Switches without a PrefsHelper getter read their raw key, with false as the value when
        // unset.
        binding.weatherSwitch.setChecked(prefs.getBoolean("WhetherFor", false));
        binding.use24HourFormatSwitch.setChecked(config.getUse24HourFormat());
        binding.sundayFirstSwitch.setChecked(config.getIsSundayFirst());
        binding.weekNumbersSwitch.setChecked(config.getShowWeekNumbers());
        binding.highlightWeekendsSwitch.setChecked(config.getHighlightWeekends());
        binding.showGridSwitch.setChecked(prefs.getBoolean("show_grid", false));
        binding.pullToRefreshSwitch.setChecked(prefs.getBoolean("pull_to_refresh", false));
        binding.dimPastEventsSwitch.setChecked(config.getDimPastEvents());
        binding.replaceDescriptionSwitch.setChecked(config.getReplaceDescription());
        binding.allowChangingTimeZonesSwitch.setChecked(prefs.getBoolean("allow_changing_time_zones", false));
        binding.vibrateSwitch.setChecked(config.getVibrateOnReminder());
        binding.loopRemindersSwitch.setChecked(prefs.getBoolean("loop_reminders", false));
        binding.usePreviousEventRemindersSwitch.setChecked(config.getUsePreviousEventReminders());
        // start_weekly_at holds an hour, so the default 7 shows as 07:00.
        binding.startWeeklyAt.setText(String.format("%02d:00", prefs.getInt("start_weekly_at", 7)));
        binding.fontSize.setText(ContextExtensions.getFontSizeText(this));
        binding.listWidgetViewToOpen.setText(getListWidgetViewText());
        int pastMinutes = prefs.getInt("display_past_events", 1440);
        // Zero minutes shows the never label; any other value, such as the default 1440, goes
        // through getFormattedMinutes.
        binding.displayPastEvents.setText(pastMinutes != 0 ? ContextExtensions.getFormattedMinutes(this, pastMinutes) : getString(R.string.never));
        // While no sound has been picked, the title falls back to the default alarm sound's name.
        binding.ringtoneText.setText(prefs.getString("reminder_sound_title", app.utils.AppUtilsKt.getDefaultAlarmSoundName(this)));
        binding.reminderAudioStream.setText(getReminderAudioStreamText());
        // snooze_delay is stored in minutes but formatted as seconds, so the default 10 is passed
        // as 600.
        binding.snoozeTime.setText(ContextExtensions.getFormattedSeconds(this, prefs.getInt("snooze_delay", 10) * 60));
        binding.defaultReminder1.setText(ContextExtensions.getFormattedMinutes(this, config.getDefaultReminder1()));
        binding.defaultReminder2.setText(ContextExtensions.getFormattedMinutes(this, config.getDefaultReminder2()));
        binding.defaultReminder3.setText(ContextExtensions.getFormattedMinutes(this, config.getDefaultReminder3()));
        // getLocale() is used as a language code, and getDisplayLanguage names that language in
        // the device's current locale.
        binding.settingsLabel15.setText(new Locale(config.getLocale()).getDisplayLanguage());
        updateDefaultStartTimeText();
        updateDefaultDurationText();
        // Called last because it also queues the default event type text.
        refreshSyncViews();
    }

    /** The sync switch and the manage-calendars row follow the stored flag; callable from any thread. */
    public void refreshSyncViews() {
        // Posted so that actions running on the executor can call it. The flag is read when the
        // post runs, not when it was queued.
        runOnUiThread(() -> {
            boolean enabled = getConfig().isCaldavSyncEnabled();
            binding.caldavSyncSwitch.setChecked(enabled);
            binding.manageCalendarsHolder.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
            updateDefaultEventTypeText();
        });
    }

    /** Sync on: recolour the local calendar and pick the calendars to sync; off: drop the synced ones. */
    public void toggleCalendarSync(boolean enable) {
        // Stored first so that the background action and the manage screen both read the new
        // value.
        getConfig().setCaldavSyncEnabled(enable);
        binding.caldavSyncSwitch.setChecked(enable);
        binding.manageCalendarsHolder.setVisibility(enable ? android.view.View.VISIBLE : android.view.View.GONE);
        // Variant 0 runs on enable and variant 1 on disable, both off the main thread. The manage
        // screen opens without waiting for the action to finish.
        AppExecutor.execute(new SettingsSyncAction(this, enable ? 0 : 1));
        if (enable) {
            startActivity(new Intent(this, ActivityManageCalendar.class));
        }
    }

    public void updateDefaultDurationText() {
        // An unset key reads as 0 and is shown as a literal "0" plus the minutes string; other
        // values, such as 90, go through getFormattedMinutes.
        int minutes = getConfig().prefs.getInt("default_duration", 0);
        binding.settingsLabel14.setText(minutes == 0 ? "0 " + getString(R.string.minutes) : ContextExtensions.getFormattedMinutes(this, minutes));
    }

    public void updateDefaultStartTimeText() {
        // -1 stands for the full-hour label. Any other value is minutes after midnight, so 570
        // shows as 09:30.
        int minutes = getConfig().getDefaultStartTime();
        binding.settingsLabel13.setText(minutes == -1 ? getString(R.string.full_hour)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60));
    }

    // "Last used one", or the chosen event type's title looked up in the background.
    public void updateDefaultEventTypeText() {
        // -1L is the last-used case: SettingRunnable variant 1 sets the label on the UI thread.
        // Any other id goes to SettingsSyncAction variant 3 on the executor.
        if (getConfig().getDefaultEventTypeId() == -1L) {
            runOnUiThread(new SettingRunnable(this, 1));
        } else {
            AppExecutor.execute(new SettingsSyncAction(this, 3));
        }
    }

    public String getReminderAudioStreamText() {
        // Any value other than 1, 2 and 5, including an unset stream, shows the alarm label.
        switch (getConfig().getReminderAudioStream()) {
            case 1:
                return getString(R.string.system_stream);
            case 2:
                return getString(R.string.ring);
            case 5:
                return getString(R.string.notification_stream);
            default:
                return getString(R.string.alarm_text);
        }
    }

    public String getListWidgetViewText() {
        int[] names = {R.string.month_view, R.string.view_yr, R.string.simple_event_list, R.string.view_week, R.string.view_day, R.string.last_view};
        int view = getConfig().prefs.getInt("list_widget_view_to_open", 5);
        // A stored value from 1 to 6 picks names[view - 1]. Anything else falls back to index 4,
        // the day view, which is also what the default 5 gives.
        return getString(names[view >= 1 && view <= 6 ? view - 1 : 4]);
    }

    /** A reminder sound picked in the sound dialog. */
    public void handleOption(RadioOption option) {
        // Title and uri are written in one edit so that they stay paired; only the title is shown.
        getConfig().prefs.edit().putString("reminder_sound_title", option.title).putString("reminder_sound_uri", option.uri).apply();
        binding.ringtoneText.setText(option.title);
    }

    public String getExportFileName() {
        // Locale.US keeps the digits ASCII whatever the app language is. No file extension is
        // added here.
        return "calendar-settings_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }

    /**
     * Asks for a permission by its picker id (1 read storage, 2 write storage, 7 read calendar,
     * 8 write calendar) unless granted; callback gets whether it is granted.
     */
    public void handlePermission(int id, Function1 callback) {
        // Every id other than 1, 2 and 7 maps to WRITE_CALENDAR. The id is also used as the
        // request code, so the answer can be matched to it.
        String permission = id == 1 ? "android.permission.READ_EXTERNAL_STORAGE" : id == 2 ? "android.permission.WRITE_EXTERNAL_STORAGE"
                : id == 7 ? "android.permission.READ_CALENDAR" : "android.permission.WRITE_CALENDAR";
        // 0 is PackageManager.PERMISSION_GRANTED. An already granted permission answers at once
        // and leaves permissionCallback untouched.
        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
            callback.invoke(true);
        } else {
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, id);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        if (requestCode == 1001 || requestCode == 1002) {
            // contacts, asked for by the birthdays and anniversaries rows: run the row again
            if (granted) {
                // Runs SettingClickListener3's onClick with no view: action 7 for 1001 and action
                // 8 for 1002.
                new SettingClickListener3(this, requestCode == 1001 ? 7 : 8).onClick(null);
            }
        } else if (permissionCallback != null) {
            // The field is cleared before the call so that the callback can start a new request
            // and store its own callback.
            Function1 callback = permissionCallback;
            permissionCallback = null;
            callback.invoke(granted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no uri, ends here for every request code.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (requestCode == ActSetting.requestCode) {
            // The file is read on the executor, and the lambda returns Unit as the executor's
            // function type requires. Any failure during the import shows the error toast.
            AppExecutor.execute(() -> {
                try (InputStream input = getContentResolver().openInputStream(uri)) {
                    importFromStream(input);
                } catch (Exception e) {
                    app.utils.AppUtilsKt.showToast(R.string.error_occurred, this, Toast.LENGTH_SHORT);
                }
                return kotlin.Unit.INSTANCE;
            });
        } else if (requestCode == 1003) {
            // a sound file added in the sound dialog: saved with the user's sounds and picked
            java.util.ArrayList<RadioOption> sounds = new com.google.gson.Gson().fromJson(getConfig().prefs.getString("your_alarm_sounds", ""),
                    new com.google.gson.reflect.TypeToken<java.util.ArrayList<RadioOption>>() {}.getType());
            // Gson yields null for an empty or absent list, so a fresh list is started instead.
            sounds = sounds == null ? new java.util.ArrayList<>() : sounds;
            // Ids count up from 1000 by list size, so with two saved sounds the new one gets 1002.
            // The title is the uri's last path segment.
            RadioOption sound = new RadioOption(1000 + sounds.size(), String.valueOf(uri.getLastPathSegment()), uri.toString());
            sounds.add(sound);
            getConfig().prefs.edit().putString("your_alarm_sounds", new com.google.gson.Gson().toJson(sounds)).apply();
            // Also stores the new sound as the reminder sound and updates its row.
            handleOption(sound);
        } else if (requestCode == 1004 && exportSettingsMap != null) {
            // Written on the main thread. The stream is closed by try-with-resources, and any
            // failure shows the error toast.
            try (OutputStream output = getContentResolver().openOutputStream(uri)) {
                exportSettings(output, exportSettingsMap);
            } catch (Exception e) {
                app.utils.AppUtilsKt.showToast(R.string.error_occurred, this, Toast.LENGTH_SHORT);
            }
        }
    }

    /** Writes the settings as key=value lines. */
    public void exportSettings(OutputStream output, LinkedHashMap<String, Object> settings) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        // LinkedHashMap iterates in insertion order, so lines come out in the order the map was
        // filled. Values go through string concatenation, so a null prints as null.
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        // The success toast appears only after write returns; an IOException propagates past it.
        output.write(text.toString().getBytes("UTF-8"));
        app.utils.AppUtilsKt.showToast(R.string.settings_exported_successfully, this, Toast.LENGTH_SHORT);
    }

    /**
     * Reads key=value lines written by exportSettings into the preferences, with each value typed
     * as the setting stores it, then refreshes the screen on the main thread. Runs off it.
     */
    public void importFromStream(InputStream input) throws java.io.IOException {
        // Holds the raw trimmed strings, but only for lines that were accepted.
        LinkedHashMap<String, Object> imported = new LinkedHashMap<>();
        SharedPreferences.Editor editor = getConfig().prefs.edit();
        // A snapshot of the current prefs decides which type each key is written as.
        Map<String, ?> stored = getConfig().prefs.getAll();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            int split = line.indexOf('=');
            // Skips lines with no '=' and lines whose key would be empty, where '=' is at index 0.
            if (split <= 0) {
                continue;
            }
            String key = line.substring(0, split).trim();
            // Only the first '=' splits the line, so a value may itself contain '='.
            String value = line.substring(split + 1).trim();
            try {
                // Type order: a literal true or false becomes a boolean whatever the key held
                // before. Otherwise the stored value picks Long or String, and everything else,
                // including keys not yet stored, is parsed as an int. So start_weekly_at=8 becomes
                // putInt 8, while a non-numeric value for an int key is dropped by the catch.
                if (value.equals("true") || value.equals("false")) {
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                } else if (stored.get(key) instanceof Long) {
                    editor.putLong(key, Long.parseLong(value));
                } else if (stored.get(key) instanceof String) {
                    editor.putString(key, value);
                } else {
                    editor.putInt(key, Integer.parseInt(value));
                }
                imported.put(key, value);
            } catch (NumberFormatException ignored) {
                // not a setting value this screen writes
            }
        }
        // A single apply covers the whole file, after every line has been read.
        editor.apply();
        // This method runs on the executor, so the refresh is handed to the main thread along with
        // the accepted entries.
        runOnUiThread(new app.dispatch.TaggedRunnable(9, this, imported));
    }

    /** A contact date ("yyyy-MM-dd", or "--MM-dd" without a year) as yyyy-MM-dd; a missing year is this year. */
    public static String toIsoDate(String date) {
        // substring(1) keeps one dash, so --MM-dd becomes the current year followed by -MM-dd.
        if (date.startsWith("--")) {
            return new SimpleDateFormat("yyyy", Locale.US).format(new Date()) + date.substring(1);
        }
        // Anything longer than 10 characters, such as a date with a time part, is cut to its first
        // 10.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }
}
