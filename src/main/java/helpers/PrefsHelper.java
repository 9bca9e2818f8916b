package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings (the Config that SettingsHelper.getConfig/get/getInstance/getPrefs and
 * AppUtilsKt.getConfig return), kept in the "CALENDER" preferences that CalendarHelper also uses.
 * Callers read and write some keys straight through prefs (preferences is the same object).
 */
public class PrefsHelper {

    public final Context context;

    public final SharedPreferences prefs;

    public final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("CALENDER", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }

    // Colours

    public int getTextColor() {
        return prefs.getInt("text_color", 0xFF333333);
    }

    public int getBackgroundColor() {
        return prefs.getInt("background_color", 0xFFFFFFFF);
    }

    public int getPrimaryColor() {
        return prefs.getInt("primary_color_2", 0xFF3A7BF6);
    }

    public int getAccentColor() {
        return prefs.getInt("accent_color", getPrimaryColor());
    }

    public int getAppIconColor() {
        return prefs.getInt("app_icon_color", getPrimaryColor());
    }

    /** The colour a new calendar (event type) starts with. */
    public int getDefaultCalendarName() {
        return getPrimaryColor();
    }

    // Display

    public boolean getShowWeekNumbers() {
        return prefs.getBoolean("week_numbers", false);
    }

    public boolean isWeekNumbersEnabled() {
        return getShowWeekNumbers();
    }

    /** The month views rebuild when this changes between pause and resume. */
    public boolean isOptionEnabled() {
        return getShowWeekNumbers();
    }

    public boolean getIsSundayFirst() {
        return prefs.getBoolean("sunday_first", Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY);
    }

    public boolean isSundayFirst() {
        return getIsSundayFirst();
    }

    public boolean isMondayFirst() {
        return !getIsSundayFirst();
    }

    public boolean getHighlightWeekends() {
        return prefs.getBoolean("highlight_weekends", false);
    }

    public boolean isWeekendHighlighted() {
        return getHighlightWeekends();
    }

    public boolean getUse24HourFormat() {
        return prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(context));
    }

    public boolean is24HourFormat() {
        return getUse24HourFormat();
    }

    public boolean getReplaceDescription() {
        return prefs.getBoolean("replace_description", false);
    }

    public boolean getDimPastEvents() {
        return prefs.getBoolean("dim_past_events", true);
    }

    // The event adapters read these two flags when they are built.
    public boolean ensureDefaults() {
        return getReplaceDescription();
    }

    public boolean refreshCache() {
        return getDimPastEvents();
    }

    public boolean loadSettings() {
        return getDimPastEvents();
    }

    public boolean shouldShowLocation() {
        return prefs.getBoolean("display_location", true);
    }

    public boolean isUseLocation() {
        return shouldShowLocation();
    }

    public boolean isLocationShown() {
        return shouldShowLocation();
    }

    public boolean isShowLocation() {
        return shouldShowLocation();
    }

    /** 0 small, 1 medium, 2 large, 3 extra large. */
    public int getFontSize() {
        return prefs.getInt("font_size", 1);
    }

    /** The calendar view last shown on the home screen (1 month, 2 year, 3 list, 4 week, 5 day). */
    public int getViewMode() {
        return prefs.getInt("view", 1);
    }

    public String getLocale() {
        return prefs.getString("langkeyvalue", "en");
    }

    public boolean isPremium() {
        return prefs.getInt("premiumpurchase", 0) != 0;
    }

    // Reminders

    public int getDefaultReminder1() {
        return prefs.getInt("default_reminder_1", 10);
    }

    public void setDefaultReminder1(int minutes) {
        prefs.edit().putInt("default_reminder_1", minutes).apply();
    }

    public int getDefaultReminder2() {
        return prefs.getInt("default_reminder_2", -1);
    }

    public void setDefaultReminder2(int minutes) {
        prefs.edit().putInt("default_reminder_2", minutes).apply();
    }

    public int getDefaultReminder3() {
        return prefs.getInt("default_reminder_3", -1);
    }

    public void setDefaultReminder3(int minutes) {
        prefs.edit().putInt("default_reminder_3", minutes).apply();
    }

    /** Minutes after midnight, or -1 for the next full hour. */
    public int getDefaultStartTime() {
        return prefs.getInt("default_start_time", -1);
    }

    public boolean getUsePreviousEventReminders() {
        return prefs.getBoolean("use_previous_event_reminders", true);
    }

    /** New events take the reminders last saved ("reminder_minutes"...) instead of the defaults. */
    public boolean hasCustomReminders() {
        return getUsePreviousEventReminders();
    }

    public boolean isSaveReminders() {
        return getUsePreviousEventReminders();
    }

    public boolean getVibrateOnReminder() {
        return prefs.getBoolean("vibrate", false);
    }

    /** An AudioManager stream: 4 alarm, 1 system, 5 notification, 2 ring. */
    public int getReminderAudioStream() {
        return prefs.getInt("reminder_audio_stream", 4);
    }

    public int getAlarmStream() {
        return getReminderAudioStream();
    }

    public String getReminderSoundUri() {
        return prefs.getString("reminder_sound_uri", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
    }

    public String getRingtoneValue() {
        return getReminderSoundUri();
    }

    // Alert offsets (seconds before the event, -1 for none) chosen on the alert screens.

    public void setAlertSeconds(int seconds) {
        prefs.edit().putInt("contact_dates_alert_seconds", seconds).apply();
    }

    public void setEventAlertSeconds(int seconds) {
        prefs.edit().putInt("all_day_alert_seconds", seconds).apply();
    }

    // The default alert of timed events is the first reminder new events get (in minutes, -1 none).
    public void setDefaultReminderSeconds(int seconds) {
        setDefaultReminder1(seconds == -1 ? -1 : seconds / 60);
    }

    // Event types

    /** The event type new events get, or -1 for the last used one. */
    public long getDefaultEventTypeId() {
        return prefs.getLong("default_event_type_id", -1L);
    }

    public void setDefaultEventTypeId(long id) {
        prefs.edit().putLong("default_event_type_id", id).apply();
    }

    public long getDisplayOption() {
        return getDefaultEventTypeId();
    }

    public long getLastUsedId() {
        return getDefaultEventTypeId();
    }

    public void setLastUsedId(long id) {
        setDefaultEventTypeId(id);
    }

    public void setLastUsedEventTypeId(long id) {
        prefs.edit().putLong("last_used_local_event_type_id", id).apply();
    }

    public void setLastUsedEventType(long id) {
        setLastUsedEventTypeId(id);
    }

    /** Adds an event type id to the ones shown in the calendar views. */
    public void addEventType(String id) {
        Set<String> types = new HashSet<>(prefs.getStringSet("display_event_types", new HashSet<>()));
        types.add(id);
        prefs.edit().putStringSet("display_event_types", types).apply();
    }

    // CalDAV sync

    public boolean isCaldavSyncEnabled() {
        return prefs.getBoolean("caldav_sync", false);
    }

    public void setCaldavSyncEnabled(boolean enabled) {
        prefs.edit().putBoolean("caldav_sync", enabled).apply();
    }

    public boolean isCalendarSyncEnabled() {
        return isCaldavSyncEnabled();
    }

    public boolean isSyncEnabled() {
        return isCaldavSyncEnabled();
    }

    public boolean isCaldavEnabled() {
        return isCaldavSyncEnabled();
    }

    /** The synced calendar ids, comma separated, as the calendar pickers store them. */
    public String getSyncedCalendars() {
        return prefs.getString("caldav_synced_calendar_ids", "");
    }

    public ArrayList<Integer> getSyncedCalendarIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (String id : TextUtils.split(getSyncedCalendars(), ",")) {
            if (id.trim().length() > 0) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    public ArrayList<Integer> getSyncedCalendarIdList() {
        return getSyncedCalendarIds();
    }

    public ArrayList<Integer> getCalDavCalendarIds() {
        return getSyncedCalendarIds();
    }

    public ArrayList<Integer> getCalendarIds() {
        return getSyncedCalendarIds();
    }

    public ArrayList<Integer> getStoredEntries() {
        return getSyncedCalendarIds();
    }

    public boolean hasCalDavCalendars() {
        return isCaldavSyncEnabled() && !getSyncedCalendarIds().isEmpty();
    }

    /** The CalDAV calendar of the last used event type, 0 for a local one. */
    public int getCaldavCalendarId() {
        return prefs.getInt("last_used_caldav_calendar", 0);
    }

    public int getDefaultCalendarId() {
        return getCaldavCalendarId();
    }

    // The view the home screen shows (getViewMode)
    public void setViewMode(int view) {
        prefs.edit().putInt("view", view).apply();
    }

    // The event types shown in the calendar views (addEventType) and the source of the last used CalDAV calendar

    public Set<String> getEventTypes() {
        return prefs.getStringSet("display_event_types", new HashSet<>());
    }

    public String getSyncSource() {
        return "Caldav-" + getCaldavCalendarId();
    }
}
