package calendar.planner.meetingschedule;

import static calendar.planner.meetingschedule.Ui.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.ActivityCalendarStyle;
import calendar.planner.meetingschedule.activities.ActivityCallerSetting;
import calendar.planner.meetingschedule.activities.ActivityLicence;
import calendar.planner.meetingschedule.activities.ActivityManageCalendar;
import calendar.planner.meetingschedule.activities.ActivitySoical;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.activities.ActivitySearchView;
import calendar.planner.meetingschedule.activities.ActivitySearchViewSetting;
import calendar.planner.meetingschedule.database.Cal_EventsDatabase;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.monthview.CustomMonthView;
import events.EventLoader;
import helpers.CalendarHelper;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Search, settings, calendar style, manage calendars, delete all, licences and social links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndSearchTest {
    /**
     * Three days ahead at 09:00 local time, fixed when the class is initialised; the seeds are
     * placed relative to it so they fall in the coming days.
     */
    private static final DateTime DAY = new DateTime().plusDays(3).withTime(9, 0, 0, 0);
    private Context context;

    @Before
    public void setUp() {
        // The Robolectric application, used by every helper.
        context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        // Each test starts from an empty database, so storedTitles and the search results see only
        // that test's seeds.
        Ui.freshDatabase();
    }

    /**
     * Seeds a one-hour event starting at start and returns the id the insert sets on it.
     */
    private long seed(String title, DateTime start) throws Exception {
        long ts = start.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, ts, ts + 3600, title);
        return onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return event.getId(); });
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.settle();
        return activity;
    }

    /**
     * Finds the TextView showing text anywhere under root and clicks the nearest ancestor, or the
     * view itself, that has a click listener, then settles.
     */
    private static void tapRow(View root, String text) throws Exception {
        View view = Ui.find(root, TextView.class, text);
        // A missing row fails with the text it looked for, instead of a NullPointerException.
        if (view == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Ui.settle();
    }

    @Test
    public void searchFromHomeFindsAnEventByTitleAndOpensIt() throws Exception {
        // A second, non-matching event one day later, which must stay out of the results.
        seed("Team lunch", DAY.plusDays(1));
        // The new database adds its default event type to the shown types on a thread of its own; then the event
        // gets a type of its own, added through the repository as the type picker does.
        for (int i = 0; i < 100 && !new helpers.PrefsHelper(context).getEventTypes().contains("1"); i++) Thread.sleep(20);
        // The "Health" type's new id becomes the dentist event's type below.
        long type = onWorker(() -> new EventLoader(context).insertCalendar(new calendar.planner.meetingschedule.model.CaldavCalendar(null, "Health", 0xFF60C59D, 0, "", "")));
        long ts = DAY.getMillis() / 1000;
        CalendarEvent dentist = new CalendarEvent(null, ts, ts + 3600, "Dentist appointment");
        dentist.setEventType(type);
        long id = onWorker(() -> { new EventLoader(context).insertEvent(dentist, false, false, null); return dentist.getId(); });
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        home.binding.searchButton.performClick();
        ActivitySearchView search = open(ActivitySearchView.class, shadowOf(home).getNextStartedActivity());
        // "zzz" matches nothing: the empty view shows and the list has no rows.
        search.getBinding().searchInput.setText("zzz");
        Ui.settle();
        assertEquals(View.VISIBLE, search.getBinding().emptyView.getVisibility());
        assertEquals(0, search.getBinding().resultsList.getChildCount());
        // Lower-case "dentist" is expected to find "Dentist appointment", so the match ignores
        // case.
        search.getBinding().searchInput.setText("dentist");
        Ui.settle();
        ViewDump.screenshot(search, "search-results");
        assertEquals(null, Ui.find(search.getBinding().resultsList, TextView.class, "Team lunch"));
        tapRow(search.getBinding().resultsList, "Dentist appointment");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityEventView.class.getName(), next.getComponent().getClassName());
        // The detail screen is opened with the stored id under event_id.
        assertEquals(id, next.getLongExtra("event_id", -1));
        ActivityEventView details = open(ActivityEventView.class, next);
        assertEquals("Dentist appointment", details.binding.titleText.getText().toString());
    }

    /**
     * Same as seed but with an explicit colour.
     */
    private long seed(String title, DateTime start, int color) throws Exception {
        long ts = start.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, ts, ts + 3600, title);
        event.setColor(color);
        return onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return event.getId(); });
    }

    /**
     * Titles of the recent searches in list order, or an empty list while the recent section is
     * hidden.
     */
    private java.util.List<String> recentShown(ActivitySearchView search) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.rvRecent);
        // Hidden counts as nothing shown, even if the list still holds rows.
        if (search.getBinding().recentSearchLayout.getVisibility() != View.VISIBLE) return shown;
        for (int i = 0; i < list.getChildCount(); i++) shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        return shown;
    }

    /** Opens the first result for query, then comes back to the search screen. */
    private static void openResult(org.robolectric.android.controller.ActivityController<ActivitySearchView> screen, String query, String title) throws Exception {
        // The controller is passed in so the same screen can be paused and resumed after each
        // opening.
        ActivitySearchView search = screen.get();
        search.getBinding().searchInput.setText(query);
        Ui.settle();
        tapRow(search.getBinding().resultsList, title);
        // Consumes the detail intent so later getNextStartedActivity calls see only newer starts.
        shadowOf(search).getNextStartedActivity();
        search.getBinding().clearButton.performClick();
        // Pausing and resuming makes the screen reload its recent list.
        screen.pause().resume();
        Ui.settle();
    }

    @Test
    public void openedSearchesAreKeptOnlyWhileTheSettingIsOn() throws Exception {
        seed("Dentist appointment", DAY);
        org.robolectric.android.controller.ActivityController<ActivitySearchView> screen = Robolectric.buildActivity(ActivitySearchView.class).setup();
        Ui.settle();
        ActivitySearchView search = screen.get();
        // "dent" twice and "appoint" once show as ["appoint", "dent"]: newest first, and a
        // repeated query kept once.
        openResult(screen, "dent", "Dentist appointment");
        openResult(screen, "dent", "Dentist appointment");
        openResult(screen, "appoint", "Dentist appointment");
        assertEquals(java.util.List.of("appoint", "dent"), recentShown(search));
        ViewDump.screenshot(search, "search-recent");

        // A recent search runs again when tapped; its cross forgets it.
        tapRow(search.findViewById(R.id.rvRecent), "dent");
        // Tapping a recent entry puts its query back in the input and runs the search.
        assertEquals("dent", search.getBinding().searchInput.getText().toString());
        assertTrue(Ui.find(search.getBinding().resultsList, TextView.class, "Dentist appointment") != null);
        search.getBinding().clearButton.performClick();
        Ui.settle();
        androidx.recyclerview.widget.RecyclerView recent = search.findViewById(R.id.rvRecent);
        // After clearing, the first row is "appoint"; its cross removes it and leaves "dent".
        recent.getChildAt(0).findViewById(R.id.btnClose).performClick();
        Ui.settle();
        assertEquals(java.util.List.of("dent"), recentShown(search));

        // Off in the search settings: nothing more is kept.
        search.findViewById(R.id.ivSetting).performClick();
        ActivitySearchViewSetting settings = open(ActivitySearchViewSetting.class, shadowOf(search).getNextStartedActivity());
        ViewDump.screenshot(settings, "search-settings");
        // Keeping recent searches starts switched on.
        assertTrue(settings.getBinding().toggleRecentSearch.isChecked());
        // Clicking the row flips the toggle.
        settings.findViewById(R.id.recentSearchRow).performClick();
        assertFalse(settings.getBinding().toggleRecentSearch.isChecked());
        screen.pause().resume();
        Ui.settle();
        // With the setting off, the resumed screen shows no recent searches.
        assertTrue(recentShown(search).isEmpty());
        // "tist" is opened while off, so turning the setting back on still shows only "dent".
        openResult(screen, "tist", "Dentist appointment");
        settings.findViewById(R.id.recentSearchRow).performClick();
        screen.pause().resume();
        Ui.settle();
        assertEquals(java.util.List.of("dent"), recentShown(search));

        // Clear all.
        search.findViewById(R.id.btnDeleteRecent).performClick();
        // After clearing all, the resumed screen shows none.
        screen.pause().resume();
        Ui.settle();
        assertTrue(recentShown(search).isEmpty());
    }

    @Test
    public void aColourChipListsTheComingEventsOfThatColour() throws Exception {
        // The app's colour palette; index 1 serves as "red" and index 0 as the other colour.
        java.util.ArrayList<?> colors = app.billing.AppUtils.getEventColors();
        // The list is typed as a wildcard, so each entry is read through Number.
        int red = ((Number) colors.get(1)).intValue();
        seed("Red one", DAY, red);
        seed("Blue one", DAY.plusDays(1), ((Number) colors.get(0)).intValue());
        seed("Red two", DAY.plusDays(2), red);
        // Ten days before DAY is seven days ago, so it is past and must stay out of the results.
        seed("Red past", DAY.minusDays(10), red);
        ActivitySearchView search = open(ActivitySearchView.class, new Intent(context, ActivitySearchView.class));
        androidx.recyclerview.widget.RecyclerView chips = search.findViewById(R.id.rvColor);
        // Chip 1 stands for colour index 1, as the red assertions below expect.
        chips.getChildAt(1).performClick();
        Ui.settle();
        ViewDump.screenshot(search, "search-colour");
        View results = search.getBinding().resultsList;
        assertTrue(Ui.find(results, TextView.class, "Red one") != null);
        assertTrue(Ui.find(results, TextView.class, "Red two") != null);
        assertEquals(null, Ui.find(results, TextView.class, "Blue one"));
        assertEquals(null, Ui.find(results, TextView.class, "Red past"));
    }

    private ActSetting openSettings(ActHome home) throws Exception {
        // Opens the drawer; its list is then scrolled to bring the settings entry into view.
        home.binding.menuButton.performClick();
        ((androidx.recyclerview.widget.RecyclerView) home.binding.toolbar.title).scrollToPosition(12);
        Ui.settle();
        // Searched from the decor view because the drawer's rows are not under a single binding
        // view.
        tapRow(home.getWindow().getDecorView(), "Settings");
        // ActSetting is built from the intent home started.
        return open(ActSetting.class, shadowOf(home).getNextStartedActivity());
    }

    /** The week view's page on show: its first day. */
    private static DateTime weekShown(ActHome home) {
        // The first ViewPager under the frame holds the week pages; the fragment at the current
        // item is the shown week.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) Ui.find(home.findViewById(R.id.frame), androidx.viewpager.widget.ViewPager.class, null);
        app.dayview.DayGridFragment page = (app.dayview.DayGridFragment) ((app.adapter.WeekPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
        // dayStartEpoch is in seconds, so it is multiplied by 1000 for DateTime.
        return new DateTime(page.dayStartEpoch * 1000);
    }

    @Test
    public void settingsFromTheDrawerSetTheWeekStartAndTimeFormatTheViewsShow() throws Exception {
        // 15:00 on DAY, so the agenda can be checked for a 24-hour label.
        seed("Standup", DAY.withTime(15, 0, 0, 0));
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        // Read before the toggle so the test holds for either default.
        boolean sundayFirst = new helpers.PrefsHelper(context).getIsSundayFirst();
        ActSetting settings = openSettings(home);
        ViewDump.screenshot(settings, "settings");
        assertEquals(sundayFirst, settings.binding.sundayFirstSwitch.isChecked());
        assertFalse(settings.binding.use24HourFormatSwitch.isChecked());
        // Both rows toggle their switch.
        tapRow(settings.binding.settingsRow5, "Start week on Sunday");
        tapRow(settings.binding.settingsRow4, "Use 24-hour time format");
        assertEquals(!sundayFirst, settings.binding.sundayFirstSwitch.isChecked());
        assertTrue(settings.binding.use24HourFormatSwitch.isChecked());
        // The back icon finishes the settings screen.
        settings.binding.settingsIcon1.performClick();
        assertTrue(settings.isFinishing());

        new WeekFragment(home).onItemSelect(4, "");   // week view
        Ui.settle();
        // Starting from Sunday first, the toggle makes Monday first; otherwise Sunday.
        assertEquals(sundayFirst ? DateTimeConstants.MONDAY : DateTimeConstants.SUNDAY, weekShown(home).getDayOfWeek());
        new WeekFragment(home).onItemSelect(5, "");   // agenda
        Ui.settle();
        // The 24-hour format shows the 3 pm event as "15:00".
        assertTrue(Ui.find(home.findViewById(R.id.calendar_events_list), TextView.class, "15:00") != null);
    }

    @Test
    public void theAgendaReachesAsFarBackAsDisplayEventsFromThePastSays() throws Exception {
        // Two days back, beyond the agenda's one-day default.
        seed("Old meeting", new DateTime().minusDays(2));
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        new WeekFragment(home).onItemSelect(5, "");   // agenda: one day back
        Ui.settle();
        // Not yet listed.
        assertEquals(null, Ui.find(home.findViewById(R.id.calendar_events_list), TextView.class, "Old meeting"));
        ActSetting settings = openSettings(home);
        // The dialog's value field is then set to 3.
        tapRow(settings.binding.settingsRow17, "Display events from the past");
        ((TextView) Ui.dialogView().findViewById(R.id.dialog_custom_interval_value)).setText("3");
        // Confirming stores three days, shown as "3 days".
        Ui.press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("3 days", settings.binding.displayPastEvents.getText().toString());
        settings.binding.settingsIcon1.performClick();
        new WeekFragment(home).onItemSelect(5, "");
        Ui.settle();
        // With three days back, the two-day-old event is listed.
        assertTrue(Ui.find(home.findViewById(R.id.calendar_events_list), TextView.class, "Old meeting") != null);
    }

    @Test
    public void defaultRemindersFromTheSettingsFillANewEvent() throws Exception {
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        ActSetting settings = openSettings(home);
        // Switching this off makes new events take the default reminders instead of the last
        // event's.
        tapRow(settings.binding.settingsRow28, "Use the last event's reminders");
        assertFalse(settings.binding.usePreviousEventRemindersSwitch.isChecked());
        tapRow(settings.binding.settingsRow29, "Default reminder 1");
        // The picked entry shows as "1 hour" on the settings row.
        Ui.tapInDialog("1 hours before");
        assertEquals("1 hour", settings.binding.defaultReminder1.getText().toString());
        tapRow(settings.binding.settingsRow30, "Default reminder 2");
        Ui.tapInDialog("At the start");
        settings.binding.settingsIcon1.performClick();

        home.binding.newEventButton.performClick();
        ActNewEvent form = open(ActNewEvent.class, shadowOf(home).getNextStartedActivity());
        // The form shows both defaults with the dialog's own wording.
        assertEquals("1 hours before", form.binding.reminder1Text.getText().toString());
        assertEquals("At the start", form.binding.reminder2Text.getText().toString());
    }

    @Test
    public void theDefaultEventTypePickerOffersLastUsedFirstAndSavesAPick() throws Exception {
        // Polls up to 50 times at 20 ms, about 1 s, for the calendar with id 1 to exist.
        for (int i = 0; i < 50 && onWorker(() -> new EventLoader(context).getCalendarWithId(1)) == null; i++) Thread.sleep(20);
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        String daily = context.getString(R.string.daily_event), lastUsed = context.getString(R.string.last_used_one);
        tapRow(settings.binding.settingsRow35, "Default event type");
        android.widget.RadioGroup rows = Ui.dialogView().findViewById(R.id.dialog_select_event_type_radio);
        // The first radio button in the first row of the picker.
        android.widget.RadioButton first = Ui.find(rows.getChildAt(0), android.widget.RadioButton.class, null);
        // "Last used" comes first and starts checked.
        assertEquals(lastUsed, first.getText().toString());
        assertTrue(first.isChecked());
        // This picker offers no entry for adding a new type.
        assertEquals(null, Ui.find(rows, TextView.class, context.getString(R.string.add_cal_type)));
        Ui.tapInDialog(daily);
        // The daily type has id 1.
        assertEquals(1L, new helpers.PrefsHelper(context).getDefaultEventTypeId());
        assertEquals(daily, settings.binding.eventTypeLabel.getText().toString());
        tapRow(settings.binding.settingsRow35, "Default event type");
        Ui.tapInDialog(lastUsed);
        // "Last used" is stored as -1.
        assertEquals(-1L, new helpers.PrefsHelper(context).getDefaultEventTypeId());
        assertEquals(lastUsed, settings.binding.eventTypeLabel.getText().toString());
    }

    @Test
    public void aSavedCalendarStyleFillsAndSizesTheMonthView() throws Exception {
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        ActSetting settings = openSettings(home);
        tapRow(settings.binding.settingsRow11, "Calendar style");
        ActivityCalendarStyle style = open(ActivityCalendarStyle.class, shadowOf(settings).getNextStartedActivity());
        // Picking Solid and setting the seek bar to 4 before saving.
        tapRow(style.binding.rootView, "Solid");
        ((android.widget.SeekBar) style.binding.seektime).setProgress(4);
        ViewDump.screenshot(style, "calendar-style");
        style.findViewById(R.id.calendarStyleSave).performClick();
        assertTrue(style.isFinishing());
        // Solid is stored as 3 under britness.
        assertEquals(3, new helpers.PrefsHelper(context).prefs.getInt("britness", 0));

        // Back leaves the saved style as it was.
        style = open(ActivityCalendarStyle.class, new Intent(context, ActivityCalendarStyle.class));
        // The reopened screen marks the saved style.
        assertEquals(3, style.selectedStyle);
        tapRow(style.binding.rootView, "Light");
        // Back leaves without saving Light.
        style.findViewById(R.id.calendarStyleBack).performClick();
        assertEquals(3, new helpers.PrefsHelper(context).prefs.getInt("britness", 0));

        // The month view then reads the saved settings.
        new WeekFragment(home).onItemSelect(1, "");   // month view
        Ui.settle();
        CustomMonthView month = Ui.find(home.findViewById(R.id.frame), CustomMonthView.class, null);
        // The seek bar position is expected to give the font4 dimension, within 0.01.
        assertEquals(context.getResources().getDimension(R.dimen.font4), month.fontSize, 0.01f);
    }

    /**
     * Titles of every stored event, read through EventLoader's dao.
     */
    private java.util.List<String> storedTitles() throws Exception {
        return onWorker(() -> {
            java.util.List<String> titles = new java.util.ArrayList<>();
            for (CalendarEvent event : new EventLoader(context).dao.getAll()) titles.add(event.getTitle());
            return titles;
        });
    }

    @Test
    public void deleteAllEventsDropsTheImportedHolidaysOnYesOnly() throws Exception {
        long ts = DAY.getMillis() / 1000;
        // A zero-length event whose source marks it as imported.
        CalendarEvent holiday = new CalendarEvent(null, ts, ts, "New Year");
        holiday.setSource("imported-ics");
        onWorker(() -> { new EventLoader(context).insertEvent(holiday, false, false, null); return null; });
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        ActSetting settings = openSettings(home);
        tapRow(settings.binding.settingsRow41, "Delete all events");
        // The negative button keeps the holiday.
        Ui.press(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(java.util.List.of("New Year"), storedTitles());
        tapRow(settings.binding.settingsRow41, "Delete all events");
        // The positive button deletes, with a toast.
        Ui.press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete successfully....", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Imported events go as well.
        assertTrue(storedTitles().isEmpty());
    }

    @Test
    public void licencesSharingRatingAndMessengerLinksStartTheirIntents() throws Exception {
        // Licences, from the after-call settings.
        ActivityCallerSetting caller = open(ActivityCallerSetting.class, new Intent(context, ActivityCallerSetting.class));
        ViewDump.screenshot(caller, "caller-settings");
        tapRow(caller.getWindow().getDecorView(), "Open-source licences");
        // The caller settings finish when the licences screen opens.
        assertTrue(caller.isFinishing());
        ActivityLicence licences = open(ActivityLicence.class, shadowOf(caller).getNextStartedActivity());
        // The third licence name; tapping its row opens a dialog that shows the name.
        String third = context.getResources().getStringArray(R.array.licence_names)[2];
        tapRow(licences.getWindow().getDecorView(), third);
        ViewDump.screenshot(licences, "licences");
        assertTrue(Ui.find(Ui.dialogView(), TextView.class, third) != null);

        // Share and rate, from home's drawer.
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        home.binding.toolbar.firstRow.performClick();
        // The share row starts a chooser; the send intent is wrapped in EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store's details path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));
        home.binding.toolbar.platinum.performClick();
        Ui.settle();
        // Five stars opens the store page through a market URI.
        Ui.dialogView().findViewById(R.id.star5).performClick();
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // A message to a WhatsApp chat.
        Intent chat = new Intent(context, ActivitySoical.class).putExtra("package", "com.whatsapp").putExtra("recipient_id", "15551234567");
        ActivitySoical social = open(ActivitySoical.class, chat);
        // The text needs encoding: the spaces become %20 and the ampersand %26.
        social.getBinding().messageInput.setText("Hi & bye");
        ViewDump.screenshot(social, "social");
        social.findViewById(R.id.btnSend).performClick();
        Intent sent = shadowOf(social).getNextStartedActivity();
        assertEquals("https://wa.me/15551234567?text=Hi%20%26%20bye", sent.getDataString());
        // The intent is bound to the package passed in the extras.
        assertEquals("com.whatsapp", sent.getPackage());
    }

    /** Rows the content resolver hands back for a device table; reusable, as each query closes it. */
    private static final class DeviceRows extends org.robolectric.fakes.BaseCursor {
        /**
         * Column names in order; a value's column index is its position here.
         */
        private final java.util.List<String> columns;
        private final Object[][] rows;
        /**
         * Before the first row; moveToNext pre-increments, so the first call moves to row 0.
         */
        private int position = -1;

        /**
         * Each row lists its values in the order of the columns.
         */
        DeviceRows(String[] columns, Object[]... rows) {
            this.columns = java.util.Arrays.asList(columns);
            this.rows = rows;
        }

        @Override public int getCount() { return rows.length; }
        /**
         * Returns false once past the last row; position stays beyond the end until close.
         */
        @Override public boolean moveToNext() { return ++position < rows.length; }
        /**
         * -1 when the column is absent.
         */
        @Override public int getColumnIndex(String name) { return columns.indexOf(name); }
        @Override public int getColumnIndexOrThrow(String name) { return columns.indexOf(name); }
        /**
         * Null stays null; any other value goes through toString.
         */
        @Override public String getString(int i) { return rows[position][i] == null ? null : rows[position][i].toString(); }
        /**
         * Expects a Number in that column; any other type throws ClassCastException.
         */
        @Override public int getInt(int i) { return ((Number) rows[position][i]).intValue(); }
        @Override public long getLong(int i) { return ((Number) rows[position][i]).longValue(); }
        @Override public boolean isNull(int i) { return rows[position][i] == null; }
        /**
         * Resetting to -1 lets the same cursor be read again by the next query.
         */
        @Override public void close() { position = -1; }
    }

    /** A device account with two writable calendars, "Work" (id 5) and "Yoga" (id 6), that the app may read and write. */
    private void deviceCalendar() {
        // Both calendar permissions are granted before the app queries the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        // Only the Calendars URI returns these rows; ids 5 and 6 with access level 700.
        shadowOf(context.getContentResolver()).setCursor(android.provider.CalendarContract.Calendars.CONTENT_URI, new DeviceRows(
                new String[] {"_id", "calendar_displayName", "account_name", "account_type", "ownerAccount", "calendar_color", "calendar_access_level"},
                new Object[] {5, "Work", "me@example.com", "com.google", "me@example.com", 0xFF3355AA, 700},
                new Object[] {6, "Yoga", "me@example.com", "com.google", "me@example.com", 0xFF3355AA, 700}));
    }

    @Test
    public void syncListsTheDeviceAccountsAToggledOneGetsAnEventTypeAndSyncOffDropsIt() throws Exception {
        deviceCalendar();
        // Home is opened first so the settings come from the drawer.
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        openSettings(home);
        // A controller is built so the settings screen can later be stopped and restarted.
        org.robolectric.android.controller.ActivityController<ActSetting> screen =
                Robolectric.buildActivity(ActSetting.class, shadowOf(home).getNextStartedActivity()).setup();
        ActSetting settings = screen.get();
        // Turning sync on also opens the manage-calendars screen.
        tapRow(settings.binding.settingsRow20, "Sync with device calendars");
        assertTrue(settings.binding.caldavSyncSwitch.isChecked());
        ActivityManageCalendar manage = open(ActivityManageCalendar.class, shadowOf(settings).getNextStartedActivity());
        ViewDump.screenshot(manage, "manage-calendars");
        // The only account row.
        View row = manage.getBinding().accountList.getChildAt(0);
        assertEquals("Google", ((TextView) row.findViewById(R.id.txtMain)).getText().toString());
        assertEquals("me@example.com", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // the account's two calendars side by side, each as wide as its name
        for (String name : new String[] {"Work", "Yoga"}) assertTrue(name, Ui.find(row, TextView.class, name).getWidth() > 0);
        // Clicking the account turns on its calendars.
        row.findViewById(R.id.llClick).performClick();
        assertTrue(((android.widget.ToggleButton) row.findViewById(R.id.switchId)).isChecked());
        // Both ids are stored, in order.
        assertEquals(java.util.List.of(5, 6), new helpers.PrefsHelper(context).getSyncedCalendarIds());

        // Back in the settings, the synced calendar gets its event type.
        manage.findViewById(R.id.manageCalendarBack).performClick();
        // A full stop-and-restart returns to the settings, which syncs the chosen calendars.
        screen.pause().stop().restart().start().resume();
        Ui.settle();
        assertEquals("Syncing…", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Only the "Work" type is expected for device calendar id 5.
        assertEquals(java.util.List.of("Work"), syncedTypes());

        // Sync off drops the synced calendar's event type.
        tapRow(settings.binding.settingsRow20, "Sync with device calendars");
        // Turning sync off removes the type on settle.
        Ui.settle();
        assertFalse(settings.binding.caldavSyncSwitch.isChecked());
        // The manage entry hides.
        assertEquals(View.GONE, settings.binding.manageCalendarsHolder.getVisibility());
        assertTrue(syncedTypes().isEmpty());
    }

    @Test
    public void aNewEventOfTheSyncedCalendarsTypeIsWrittenToTheDeviceCalendar() throws Exception {
        deviceCalendar();
        helpers.PrefsHelper config = new helpers.PrefsHelper(context);
        // Sync is turned on and calendar 5 chosen through the preferences, without the settings
        // screens.
        config.setCaldavSyncEnabled(true);
        config.prefs.edit().putString("caldav_synced_calendar_ids", "5").apply();
        Ui.defaultEventType(context);
        // refreshCalendars gives calendar 5 an event type, which then becomes the default type.
        onWorker(() -> { new calendar.planner.meetingschedule.helperclass.ContactHelper(context).refreshCalendars(false, null); return null; });
        config.setDefaultEventTypeId(onWorker(() -> new EventLoader(context).getEventTypeByCalendarId(5).getId()));
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class));
        home.binding.newEventButton.performClick();
        ActNewEvent form = open(ActNewEvent.class, shadowOf(home).getNextStartedActivity());
        form.binding.titleInput.setText("Review");
        // Saving asks for confirmation; "Save" in the dialog confirms.
        form.binding.saveButton.performClick();
        Ui.settle();
        Ui.tapInDialog("Save");
        // The upper bound is in seconds and small enough that multiplying it by 1000 cannot
        // overflow a long.
        CalendarEvent stored = onWorker(() -> new EventLoader(context).getEventsBetween(0, Long.MAX_VALUE / 2000, null, false)).get(0);
        // The event is stored against device calendar 5.
        assertEquals("Caldav-5", stored.getSource());
        android.net.Uri events = android.provider.CalendarContract.Events.CONTENT_URI;
        java.util.List<String> written = new java.util.ArrayList<>();
        // Collects the titles inserted under the Events URI from the shadow resolver's record.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert : shadowOf(context.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(events)) written.add(insert.getContentValues().getAsString("title"));
        }
        // Exactly one device event, "Review", was written.
        assertEquals(java.util.List.of("Review"), written);
        // The stored event keeps the device event's id as its import id.
        assertTrue(stored.getImportId(), stored.getImportId().matches("[0-9]+"));
    }

    @Test
    public void theDefaultStartTimeIsSavedAndShownForEitherChoice() throws Exception {
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        tapRow(settings.getWindow().getDecorView(), "Default start time");
        // "Other time" opens a time picker, which is set to 09:30.
        Ui.tapInDialog("Other time");
        ((android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).updateTime(9, 30);
        Ui.press(android.content.DialogInterface.BUTTON_POSITIVE);
        // 9 × 60 + 30 = 570 minutes past midnight.
        assertEquals(9 * 60 + 30, new helpers.PrefsHelper(context).getDefaultStartTime());
        // Shown in 24-hour form.
        assertEquals("09:30", settings.binding.settingsLabel13.getText().toString());
        tapRow(settings.getWindow().getDecorView(), "Default start time");
        Ui.tapInDialog("Next full hour");
        // "Next full hour" is stored as -1.
        assertEquals(-1, new helpers.PrefsHelper(context).getDefaultStartTime());
        assertEquals("Next full hour", settings.binding.settingsLabel13.getText().toString());
    }

    /**
     * Titles of the event types linked to device calendar 5, read directly from the database.
     */
    private java.util.List<String> syncedTypes() throws Exception {
        return onWorker(() -> {
            java.util.List<String> found = new java.util.ArrayList<>();
            for (calendar.planner.meetingschedule.model.CaldavCalendar type : Cal_EventsDatabase.instance.eventTypeDao().getEventTypes()) {
                if (type.getCaldavCalendarId() == 5) found.add(type.getTitle());
            }
            return found;
        });
    }

    /** The device's calendar provider: one calendar, "Work" (id 5), and the events its sync has brought (rows by column). */
    private static final class DeviceCalendarProvider extends android.content.ContentProvider {
        /**
         * The events the device's sync has brought; tests add rows before notifying.
         */
        final java.util.List<java.util.Map<String, Object>> events = new java.util.ArrayList<>();

        /**
         * Writes are accepted but change nothing, and insert returns no URI.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return "vnd.android.cursor.dir/calendar"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String where, String[] args, String order) {
            // Rows by URI: the events list, one "Work" calendar with id 5, or nothing for any
            // other URI.
            java.util.List<java.util.Map<String, Object>> rows = uri.equals(android.provider.CalendarContract.Events.CONTENT_URI) ? events
                    : uri.equals(android.provider.CalendarContract.Calendars.CONTENT_URI) ? java.util.List.of(java.util.Map.of("_id", 5,
                    "calendar_displayName", "Work", "account_name", "me@example.com", "account_type", "com.google",
                    "ownerAccount", "me@example.com", "calendar_color", 0xFF3355AA, "calendar_access_level", 700)) : java.util.List.of();
            // The cursor has the requested columns; each value is looked up by column name, and a
            // missing column gives null.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (java.util.Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    /** Grants the calendar permissions and stands the provider in for the device's calendars. */
    private DeviceCalendarProvider deviceCalendarProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        // Registered under the calendar authority so the app's queries reach it.
        DeviceCalendarProvider device = new DeviceCalendarProvider();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.CalendarContract.AUTHORITY, device);
        return device;
    }

    /** The device's sync brings an event and ends in a change on its calendars table; the titles the app then holds. */
    private java.util.List<String> deviceSyncBrings(DeviceCalendarProvider device, String title) throws Exception {
        // One device event with id 41, from DAY to an hour later, in milliseconds.
        device.events.add(java.util.Map.of("_id", 41L, "title", title, "dtstart", DAY.getMillis(), "dtend", DAY.plusHours(1).getMillis()));
        // The change is reported on the Calendars table, not on Events.
        context.getContentResolver().notifyChange(android.provider.CalendarContract.Calendars.CONTENT_URI, null);
        Ui.settle();
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Titles the app holds once the notification has been handled.
        for (CalendarEvent event : onWorker(() -> new EventLoader(context).getEventsBetween(0, Long.MAX_VALUE / 2000, null, false))) titles.add(event.getTitle());
        return titles;
    }

    @Test
    public void aChangeOnTheDeviceCalendarsAfterSyncIsTurnedOnBringsItsNewEventIn() throws Exception {
        DeviceCalendarProvider device = deviceCalendarProvider();
        org.robolectric.android.controller.ActivityController<ActSetting> screen =
                Robolectric.buildActivity(ActSetting.class, new Intent(context, ActSetting.class)).setup();
        // Turns sync on, which opens the manage screen.
        tapRow(screen.get().binding.settingsRow20, "Sync with device calendars");
        ActivityManageCalendar manage = open(ActivityManageCalendar.class, shadowOf(screen.get()).getNextStartedActivity());
        // Turns on the first account's calendars.
        manage.getBinding().accountList.getChildAt(0).findViewById(R.id.llClick).performClick();
        manage.findViewById(R.id.manageCalendarBack).performClick();
        // Restarting the settings completes the sync set-up.
        screen.pause().stop().restart().start().resume();
        Ui.settle();
        // No refresh is pressed: the change alone brings the event, and the sync switch is on.
        assertEquals(java.util.List.of("Dentist"), deviceSyncBrings(device, "Dentist"));
        // The sync ends with a completion toast.
        assertEquals("Synchronization completed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangeOnTheDeviceCalendarsWhileHomeIsOpenBringsItsNewEventIn() throws Exception {
        DeviceCalendarProvider device = deviceCalendarProvider();
        helpers.PrefsHelper config = new helpers.PrefsHelper(context);
        // Sync is turned on and calendar 5 chosen in the preferences before home opens.
        config.setCaldavSyncEnabled(true);
        config.prefs.edit().putString("caldav_synced_calendar_ids", "5").apply();
        // With home open, the change on the calendars table alone brings the event in.
        open(ActHome.class, new Intent(context, ActHome.class));
        assertEquals(java.util.List.of("Dentist"), deviceSyncBrings(device, "Dentist"));
    }
}
