/*
 * Checks import and export end to end under Robolectric: holiday calendars picked by country,
 * birthdays read from a fake contacts provider, .ics files written and read through document
 * pickers, and settings saved to and restored from a file. Each test starts from a fresh database
 * and initialized preferences, clicks through the real activities and lets pending work settle. It
 * then reads events back through EventLoader on a worker thread. Results are compared as
 * "yyyy-MM-dd title" strings, so a failure shows which day or title differs.
 */
package calendar.planner.meetingschedule;

import static calendar.planner.meetingschedule.Ui.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import calendar.planner.meetingschedule.activities.ActAllCountries;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.model.CalendarEvent;
import events.EventLoader;
import helpers.CalendarHelper;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Holidays of a country, birthdays from contacts, .ics import and export, settings export and import. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    /**
     * The application context, set before each test and used by every helper that loads events.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        Ui.freshDatabase();
    }

    /**
     * Covers a whole calendar year, from January 1 midnight up to the last second before the next
     * January 1.
     */
    private List<CalendarEvent> eventsOfYear(int year) throws Exception {
        return eventsBetween(new DateTime(year, 1, 1, 0, 0), new DateTime(year + 1, 1, 1, 0, 0));
    }

    private List<CalendarEvent> eventsBetween(DateTime from, DateTime to) throws Exception {
        // Both bounds become epoch seconds, and one second is taken off the end so an event
        // starting at the next midnight is left out. The query runs through onWorker and its list
        // is returned here.
        return onWorker(() -> new EventLoader(context).getEventsBetween(from.getMillis() / 1000, to.getMillis() / 1000 - 1, null, false));
    }

    /**
     * Start seconds are multiplied by 1000 because DateTime takes millis, and the date is printed
     * in the local zone. The loader's order is kept, so assertions on these lists also check
     * order.
     */
    private static List<String> days(List<CalendarEvent> events) {
        List<String> days = new ArrayList<>();
        for (CalendarEvent event : events) days.add(new DateTime(event.getStartTS() * 1000).toString("yyyy-MM-dd") + " " + event.getTitle());
        return days;
    }

    @Test
    public void aCountryPickedFromTheDrawerImportsItsHolidaysAsYearlyAllDayEvents() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        Ui.settle();
        // The drawer item at index 8 is expected to start the country list, as the next assertion
        // checks.
        new WeekFragment(home).onItemSelect(8, "");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActAllCountries.class.getName(), next.getComponent().getClassName());
        ActAllCountries countries = Robolectric.buildActivity(ActAllCountries.class, next).setup().get();
        Ui.settle();
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        Ui.rowWithText(list, "Austria").performClick();
        Ui.settle();
        // the remote-config counter of the holiday interstitial, as the splash stores it
        CalendarHelper.putStringPref("holidayselect_counter", "2");
        // Saving imports the chosen country and returns to home with ISEVENT set to "no"; the
        // progress dialog shown meanwhile must be closed by then.
        countries.findViewById(R.id.btnSave).performClick();
        Ui.settle();
        assertFalse("the progress dialog is dismissed", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Intent back = shadowOf(countries).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), back.getComponent().getClassName());
        assertEquals("no", back.getStringExtra("ISEVENT"));

        int year = new DateTime().getYear() + 1;
        // Austria's import must yield exactly these three dates in next year's range.
        List<CalendarEvent> events = eventsOfYear(year);
        assertEquals(List.of(year + "-01-01 New Year's Day", year + "-10-26 National Day", year + "-12-25 Christmas Day"), days(events));
        // The id of the calendar named by the holidays string. Every imported holiday must belong
        // to it, be all-day with the default holiday colour, and repeat every 31536000 seconds
        // (365 days).
        long holidays = onWorker(() -> new EventLoader(context).findCalendarId(context.getString(R.string.holidays)));
        for (CalendarEvent event : events) {
            assertTrue(event.getIsAllDay());
            assertEquals(31536000, event.getRepeatInterval());
            assertEquals(holidays, event.getEventType());
            assertEquals(context.getColor(R.color.default_holidays_color), event.getColor());
        }
    }

    @Test
    public void switchingBetweenTwoCountriesKeepsEachCountrysHolidaysWhole() throws Exception {
        int year = new DateTime().getYear() + 1;
        List<String> austria = List.of(year + "-01-01 New Year's Day", year + "-10-26 National Day", year + "-12-25 Christmas Day");
        List<String> australia = List.of(year + "-01-01 New Year's Day", year + "-01-26 Australia Day", year + "-04-25 Anzac Day", year + "-12-25 Christmas Day");
        // Six saves alternate between Austria for even i and Australia for odd i. After each save
        // only the last country's list may remain, so the previous country's holidays must be
        // replaced whole rather than added to or partly left behind.
        for (int i = 0; i < 6; i++) {
            ActAllCountries countries = Robolectric.buildActivity(ActAllCountries.class).setup().get();
            Ui.settle();
            Ui.rowWithText(countries.findViewById(R.id.rvCountry), i % 2 == 0 ? "Austria" : "Australia").performClick();
            countries.findViewById(R.id.btnSave).performClick();
            Ui.settle();
            assertEquals(i % 2 == 0 ? austria : australia, days(eventsOfYear(year)));
        }
    }

    @Test
    public void everyBundledHolidayCalendarImportsAsYearlyAllDayEvents() throws Exception {
        String[] files = context.getResources().getStringArray(R.array.holiday_files);
        // The file and country arrays are read by the same index, so their lengths must match.
        assertEquals(context.getResources().getStringArray(R.array.holiday_countries).length, files.length);
        for (int i = 0; i < files.length; i++) {
            String file = files[i];
            // Each file gets its own type, 100 + i, so getEventsOfTypes returns only the events
            // that file produced; an empty result fails with the file's name.
            long type = 100 + i;
            List<CalendarEvent> events = onWorker(() -> {
                new app.calendar.loader.IcsImporter(context).importFile(file, type, 0, false);
                return CalendarHelper.getDatabase(context).eventDao().getEventsOfTypes(List.of(type));
            });
            assertFalse(file, events.isEmpty());
            for (CalendarEvent event : events) {
                assertTrue(file + " " + event.getTitle(), event.getIsAllDay() && event.getRepeatInterval() == 31536000 && !event.getTitle().isEmpty());
            }
        }
    }

    /** The device's contacts: a data table queried with the caller's selection, as the contacts provider answers. */
    public static final class Contacts extends android.content.ContentProvider {
        /**
         * An in-memory SQLite database, created with a null path, holding a single data table with
         * the columns the birthday import reads. Only query and insert touch it, while delete and
         * update report zero rows.
         */
        private final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            db.execSQL("CREATE TABLE data (display_name TEXT, data1 TEXT, mimetype TEXT, data2 INTEGER)");
            return true;
        }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The selection and arguments the app sends are applied as given, so the app's own
            // filter decides which rows come back.
            return db.query("data", projection, selection, args, null, null, order);
        }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            db.insert("data", null, values);
            return uri;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Adds one contact event row. The data2 column takes ContactsContract's event types, where 3
     * is a birthday and 1 an anniversary.
     */
    private static void addContactDate(String name, String date, int type) {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("display_name", name);
        row.put("data1", date);
        row.put("mimetype", "vnd.android.cursor.item/contact_event");
        row.put("data2", type);
        // This goes through the content resolver, so it reaches the Contacts provider only after
        // setupContentProvider has registered it for the contacts authority.
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, row);
    }

    private ActSetting openSettings() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        Ui.settle();
        // Drawer index 12 is expected to start the settings screen, which is built from the
        // shadow's next started intent.
        new WeekFragment(home).onItemSelect(12, "");
        ActSetting settings = Robolectric.buildActivity(ActSetting.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Ui.settle();
        return settings;
    }

    @Test
    public void birthdaysFromContactsBecomeEventsOnThisYearsDay() throws Exception {
        // The fake provider is registered under the real contacts authority before any rows are
        // added.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        addContactDate("Ada", "1990-03-14", 3);
        // A date without a year, such as "--07-02", must still land on July 2 of this year.
        addContactDate("Ben", "--07-02", 3);
        addContactDate("Cy and Di", "2001-09-30", 1);
        ActSetting settings = openSettings();
        settings.findViewById(R.id.settingsRow39).performClick();
        // asked for the contacts first; once granted, the row runs again
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(List.of("android.permission.READ_CONTACTS"), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // The request is answered with its own code and permissions and a result of 0, which is
        // PackageManager.PERMISSION_GRANTED, after the shadow application grants it.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        Ui.settle();
        int year = new DateTime().getYear();
        List<CalendarEvent> events = eventsOfYear(year);
        // Only the two type-3 rows appear here. The type-1 row of Cy and Di appears only after row
        // 40 runs, and that run must not duplicate the two birthdays.
        assertEquals(List.of(year + "-03-14 Ada", year + "-07-02 Ben"), days(events));
        assertEquals("Birthday", events.get(0).getDescription());
        settings.findViewById(R.id.settingsRow40).performClick();
        Ui.settle();
        assertEquals(List.of(year + "-03-14 Ada", year + "-07-02 Ben", year + "-09-30 Cy and Di"), days(eventsOfYear(year)));
    }

    @Test
    public void aCountryFoundBySearchFromSettingsImportsItsOwnCalendar() throws Exception {
        ActSetting settings = openSettings();
        settings.findViewById(R.id.settingsRow38).performClick();
        ActAllCountries countries = Robolectric.buildActivity(ActAllCountries.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        countries.findViewById(R.id.ivSearch).performClick();
        // The query has a leading space and capitals, yet exactly one row must remain, so the list
        // filter has to disregard both.
        countries.binding.etSearch.setText(" GERM");
        Ui.settle();
        RecyclerView list = countries.findViewById(R.id.rvCountry);
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.rowWithText(list, "Germany").performClick();
        countries.findViewById(R.id.btnSave).performClick();
        // closing the search brings every country back
        countries.findViewById(R.id.ivCloseSearch).performClick();
        // Closing the search must restore as many rows as there are bundled holiday files.
        assertEquals(context.getResources().getStringArray(R.array.holiday_files).length, list.getAdapter().getItemCount());
        Ui.settle();
        // The save above imports Germany; its three dates are checked in next year's range.
        int year = new DateTime().getYear() + 1;
        assertEquals(List.of(year + "-01-01 New Year's Day", year + "-10-03 German Unity Day", year + "-12-25 Christmas Day"), days(eventsOfYear(year)));
    }

    /** Taps a row of home's drawer that opens a system file picker, which answers with this document. */
    private static void pick(ActHome home, View row, String action, android.net.Uri document) throws Exception {
        // The click must start an activity for result, and its action is checked. The shadow then
        // delivers RESULT_OK with the document uri as data, as a picker would, and pending work
        // settles.
        row.performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(document));
        Ui.settle();
    }

    @Test
    public void eventsExportedFromHomeComeBackWhenImportedFromHome() throws Exception {
        DateTime monday = new DateTime().plusWeeks(1).withDayOfWeek(1).withTime(10, 0, 0, 0);
        long start = monday.getMillis() / 1000;
        CalendarEvent swim = new CalendarEvent(null, start, start + 3600, "Swim");
        swim.setRepeatInterval(604800);
        // The rule value 5 must be written as BYDAY=MO,WE on export and read back as 5 on import,
        // and the limit of -4 must be written as COUNT=4.
        swim.setRepeatRule(1 | 4);
        swim.setRepeatLimit(-4L);
        swim.setLocation("Pool, lane 2");
        swim.setDescription("Bring goggles");
        swim.setReminder1Minutes(30);
        // One later Monday is listed as an exception in yyyyMMdd form.
        swim.getRepetitionExceptions().add(monday.plusWeeks(1).toString("yyyyMMdd"));
        CalendarEvent trip = new CalendarEvent(null, start + 86400, start + 86400, "Trip");
        trip.setFlags(1);
        new helpers.PrefsHelper(context).setViewMode(3);
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(context, ActHome.class)).setup().get();
        // the documents the system picker creates or opens
        android.net.Uri none = android.net.Uri.parse("content://documents/none.ics"), file = android.net.Uri.parse("content://documents/events.ics");
        java.io.ByteArrayOutputStream empty = new java.io.ByteArrayOutputStream(), written = new java.io.ByteArrayOutputStream();
        // Each uri gets its own stream, so the empty first export and the second export's text can
        // be checked apart.
        shadowOf(context.getContentResolver()).registerOutputStream(none, empty);
        shadowOf(context.getContentResolver()).registerOutputStream(file, written);
        // With no events stored yet, the export shows export_not_exist and writes no bytes.
        pick(home, home.binding.exportRow, Intent.ACTION_CREATE_DOCUMENT, none);
        assertEquals(context.getString(R.string.export_not_exist), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, empty.size());
        onWorker(() -> { new EventLoader(context).insertEvent(swim, false, false, null); new EventLoader(context).insertEvent(trip, false, false, null); return null; });
        // The expected days are read before the export, so they can be compared after the round
        // trip.
        List<String> before = days(eventsBetween(monday.minusDays(1), monday.plusWeeks(8)));
        // with past events: a series limited by a count is left out of the future-only export
        new helpers.PrefsHelper(context).prefs.edit().putBoolean("export_past_events", true).apply();
        pick(home, home.binding.exportRow, Intent.ACTION_CREATE_DOCUMENT, file);
        assertEquals(context.getString(R.string.exporting_successful), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String ics = written.toString();
        // Splitting on BEGIN:VEVENT gives one more piece than there are events, so a count of two
        // means both Swim and Trip were written.
        assertEquals(2, ics.split("BEGIN:VEVENT").length - 1);
        assertTrue(ics, ics.contains("RRULE:FREQ=WEEKLY;INTERVAL=1;COUNT=4;BYDAY=MO,WE"));

        // Both events are deleted and home is refreshed, so Swim can only come back through the
        // import.
        onWorker(() -> { new EventLoader(context).deleteEvents(List.of(swim.getId(), trip.getId()), false); return null; });
        home.binding.refreshButton.performClick();
        Ui.settle();
        assertNull(Ui.find(home.getWindow().getDecorView(), TextView.class, "Swim"));
        // as other calendars write them, the reminders carry their own text
        String withAlarmText = ics.replace("TRIGGER:", "DESCRIPTION:Reminder\r\nTRIGGER:");
        // The import now reads a stream registered for the same uri. The CRLF keeps the line
        // breaks that iCalendar uses.
        shadowOf(context.getContentResolver()).registerInputStream(file, new java.io.ByteArrayInputStream(withAlarmText.getBytes()));
        pick(home, home.binding.importRow, Intent.ACTION_OPEN_DOCUMENT, file);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // its event type row opens the picker on the type the events go to
        Ui.dialogView().findViewById(R.id.import_event_type_holder).performClick();
        Ui.settle();
        // The type picker must have the daily_event option checked. It is then dismissed so that
        // the import dialog's positive button can be pressed.
        android.widget.RadioButton checked = Ui.find(Ui.dialogView(), android.widget.RadioButton.class, context.getString(R.string.daily_event));
        assertTrue(checked.isChecked());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((androidx.appcompat.app.AlertDialog) shown).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        List<CalendarEvent> events = eventsBetween(monday.minusDays(1), monday.plusWeeks(8));
        // The round trip must reproduce the same dates and titles, four in all. The first must
        // also carry its location, description, rule 5 and 30-minute reminder.
        assertEquals(before, days(events));
        CalendarEvent first = events.get(0);
        assertEquals("Pool, lane 2", first.getLocation());
        assertEquals("Bring goggles", first.getDescription());
        assertEquals(5, first.getRepeatRule());
        assertEquals(30, first.getReminder1Minutes());
        assertEquals(4, before.size());
        // home's agenda shows them again
        assertNotNull(Ui.find(home.getWindow().getDecorView(), TextView.class, "Swim"));
    }

    @Test
    public void settingsExportedToAFileComeBackOnImport() throws Exception {
        ActSetting settings = openSettings();
        helpers.PrefsHelper config = new helpers.PrefsHelper(context);
        // These values differ from the ones set before the import, so only a real restore makes
        // the final asserts pass.
        config.prefs.edit().putInt("snooze_delay", 25).putBoolean("sunday_first", true).apply();
        settings.findViewById(R.id.settingsRow42).performClick();
        // Row 42 opens a confirm dialog, and its positive button starts document creation.
        Ui.press(android.content.DialogInterface.BUTTON_POSITIVE);
        Intent create = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The suggested title from the create intent names a .txt file in the app's files dir. It
        // is created so that the uri passed back points to an existing file for the export to
        // write.
        java.io.File file = new java.io.File(context.getFilesDir(), create.getStringExtra(Intent.EXTRA_TITLE) + ".txt");
        file.createNewFile();
        shadowOf(settings).receiveResult(create, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        Ui.settle();

        config.prefs.edit().putInt("snooze_delay", 5).putBoolean("sunday_first", false).apply();
        settings.findViewById(R.id.settingsRow43).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The import asks with ACTION_GET_CONTENT and is answered with the same file the export
        // wrote.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        Ui.settle();
        assertEquals(25, config.prefs.getInt("snooze_delay", 0));
        assertTrue(config.prefs.getBoolean("sunday_first", false));
        // The switch on screen must show the restored value as well as the stored pref.
        assertTrue(settings.binding.sundayFirstSwitch.isChecked());
    }
}
