/*
 * Converts between day codes, epoch seconds and Joda DateTime values in the device's default zone.
 * Many public methods are plain aliases of others, so a change to getDateTimeFromCode, toDateTime
 * or getDate reaches every caller of their aliases too.
 */
package app.calendar.loader;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

/**
 * Day codes (yyyyMMdd) and epoch-second timestamps to Joda dates and display strings.
 */
public final class DateUtils {
    public static final String DAY_CODE = "yyyyMMdd";

    public static String getTodayCode() {
        return new DateTime().toString(DAY_CODE);
    }

    public static String todayKey() {
        return getTodayCode();
    }

    public static DateTime getDateTimeFromCode(String dayCode) {
        // Parses to local midnight of that day; a code not matching yyyyMMdd makes Joda throw
        // IllegalArgumentException.
        return DateTimeFormat.forPattern(DAY_CODE).withZone(DateTimeZone.getDefault()).parseDateTime(dayCode);
    }

    public static DateTime parseDayCode(String dayCode) {
        return getDateTimeFromCode(dayCode);
    }

    public static DateTime parseDateTime(String dayCode) {
        return getDateTimeFromCode(dayCode);
    }

    public static DateTime getLocalDateTimeFromCode(String dayCode) {
        return getDateTimeFromCode(dayCode);
    }

    public static DateTime toDateTime(long ts) {
        // Timestamps are epoch seconds, so they are scaled to milliseconds for Joda.
        return new DateTime(ts * 1000L, DateTimeZone.getDefault());
    }

    public static DateTime getDateTimeFromTS(long ts) {
        return toDateTime(ts);
    }

    public static DateTime timestampToDateTime(long ts) {
        return toDateTime(ts);
    }

    public static DateTime toLocalDateTime(long ts) {
        return toDateTime(ts);
    }

    public static long currentTime() {
        // Integer division drops the milliseconds, rounding down to the whole second.
        return System.currentTimeMillis() / 1000L;
    }

    public static long getDayStartTs(String dayCode) {
        // withTimeAtStartOfDay gives the day's first valid instant even where a zone change skips
        // midnight.
        return getDateTimeFromCode(dayCode).withTimeAtStartOfDay().getMillis() / 1000L;
    }

    public static long keyToEpoch(String dayCode) {
        return getDayStartTs(dayCode);
    }

    /** The last second of the day. */
    public static long getDayEndTs(String dayCode) {
        // The next day's start minus one second: on a 24-hour day starting at T this is T + 86399,
        // and it stays right on shorter or longer days.
        return getDateTimeFromCode(dayCode).withTimeAtStartOfDay().plusDays(1).getMillis() / 1000L - 1;
    }

    public static String getDate(long ts) {
        return toDateTime(ts).toString(DAY_CODE);
    }

    public static String toDateKey(long ts) {
        return getDate(ts);
    }

    public static String formatDayKey(long ts) {
        return getDate(ts);
    }

    public static LocalDate toLocalDate(long ts) {
        return toDateTime(ts).toLocalDate();
    }

    public static long startOfDayTs(LocalDate date) {
        return date.toDateTimeAtStartOfDay().getMillis() / 1000L;
    }

    /** Time of day in the app's 12/24-hour setting (the device's until one is chosen). */
    public static String formatTime(Context context, long ts) {
        // hh:mm a is the 12-hour form with an AM/PM marker.
        return toDateTime(ts).toString(new helpers.PrefsHelper(context).getUse24HourFormat() ? "HH:mm" : "hh:mm a");
    }

    public static String formatTimestamp(Context context, long ts) {
        return formatTime(context, ts);
    }

    public static String formatDateLabel(Context context, String dayCode) {
        // The agenda's section rows parse this form back (EventItemBinder), in English.
        return getDateTimeFromCode(dayCode).toString("MMMM dd yyyy (EEE)", Locale.ENGLISH);
    }

    public static String getMonthName(Context context, int month) {
        // month must be 1 to 12, else Joda throws; the name follows the device locale.
        return new DateTime().withMonthOfYear(month).monthOfYear().getAsText(Locale.getDefault());
    }

    /** Title of the year view: the current year. */
    public static String getTodayText() {
        return new DateTime().toString("yyyy");
    }

    /** Title of the event list: the current month. */
    public static String getEventListTitle() {
        // Locale.US keeps the month name in English whatever the device language.
        return new DateTime().toString("MMMM yyyy", Locale.US);
    }
}
