package extensions;

import android.app.Activity;
import android.content.Context;

import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.helperclass.ContactHelper;
import helpers.CalendarHelper;
import helpers.PrefsHelper;
import app.share.SettingsHelper;
import w2.ActionDialog;
import w2.EventDao;

/** The settings screens' context helpers: config, DAOs, device-calendar sync and texts. */
public final class ContextExtensions {

    public static PrefsHelper getConfig(Context context) {
        return SettingsHelper.getConfig(context);
    }

    public static EventDao getEventsDB(Context context) {
        return CalendarHelper.getDatabase(context).eventDao();
    }

    public static ActionDialog getEventTypesDB(Context context) {
        return CalendarHelper.getDatabase(context).eventTypeDao();
    }

    public static ContactHelper getCalDAVHelper(Context context) {
        return new ContactHelper(context);
    }

    public static void refreshWidgets(Context context) {
        SettingsHelper.updateWidgets(context);
    }

    public static void makeToast(int id, Context context, int length) {
        AppUtilsKt.showToast(id, context, length);
    }

    /** Hides the keyboard so it does not cover a dialog about to open. */
    public static void prepareForDialog(Activity activity) {
        AppUtilsKt.hideKeyboard(activity);
    }

    /** A reminder offset in minutes: -1 none, 0 at the start, else in the largest whole unit. */
    public static String getFormattedMinutes(Context context, int minutes) {
        return minutes == -1 ? context.getString(R.string.no_reminder) : getFormattedSeconds(context, minutes * 60);
    }

    /** Seconds in the largest unit that divides them: 7200 is "2 hours", 90 is "90 seconds". */
    public static String getFormattedSeconds(Context context, int seconds) {
        if (seconds == -1) {
            return context.getString(R.string.no_reminder);
        } else if (seconds == 0) {
            return context.getString(R.string.at_start);
        }
        int[] units = {86400, 3600, 60, 1};
        int[] names = {R.plurals.set_days, R.plurals.set_hours, R.plurals.set_minutes, R.plurals.set_seconds};
        int unit = 0;
        while (seconds % units[unit] != 0) {
            unit++;
        }
        int count = seconds / units[unit];
        return context.getResources().getQuantityString(names[unit], count, count);
    }

    /** The font size setting's name (0 small ... 3 extra large). */
    public static String getFontSizeText(Context context) {
        int[] names = {R.string.small, R.string.medium, R.string.large, R.string.extra_large};
        int size = getConfig(context).getFontSize();
        return context.getString(names[size >= 0 && size < names.length ? size : 1]);
    }
}
