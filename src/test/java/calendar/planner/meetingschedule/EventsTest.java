/*
 * Robolectric tests of creating, editing, deleting, restoring and exporting events through the
 * real activities. Widgets are clicked and dialogs answered through the Ui helpers, and the
 * results are read back through EventLoader on a worker via onWorker. setUp resets preferences and
 * the database before each test. seedWeekly stores a four-week series at MONDAY, occurrences reads
 * everything from the day before MONDAY to eight weeks after it, and titles and week turn both the
 * actual and the expected occurrences into "month-day title" strings, so lists of them can be
 * compared directly. Activities are built with open, which settles pending work before a test
 * reads their views.
 */
package calendar.planner.meetingschedule;

import static calendar.planner.meetingschedule.Ui.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.activities.ActivityRecyclerBin;
import calendar.planner.meetingschedule.activities.ActivityTimeZone;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.model.CalendarEvent;
import events.EventLoader;
import helpers.PrefsHelper;
import helpers.CalendarHelper;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Events: new (reminders, alarms), edit one occurrence, delete, details, recycle bin, time zone. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    // A Monday 10:00 one to two weeks ahead, so every occurrence and reminder lies in the future.
    private static final DateTime MONDAY = new DateTime().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).withTime(10, 0, 0, 0);
    /**
     * The application context, set before each test and used for every EventLoader.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(context);
        Ui.freshDatabase();
    }

    private List<CalendarEvent> occurrences() throws Exception {
        // The range runs in epoch seconds from the day before MONDAY to eight weeks later. That is
        // wider than the four seeded weeks, so moved or added occurrences are caught as well.
        return onWorker(() -> new EventLoader(context).getEventsBetween(MONDAY.minusDays(1).getMillis() / 1000, MONDAY.plusWeeks(8).getMillis() / 1000, null, false));
    }

    private long seedWeekly(String title) throws Exception {
        // Same series as in the views test: one hour at MONDAY, repeating every 604800 seconds
        // (one week), limit -4.
        long start = MONDAY.getMillis() / 1000;
        CalendarEvent event = new CalendarEvent(null, start, start + 3600, title);
        event.setRepeatInterval(604800);
        event.setRepeatRule(1);
        event.setRepeatLimit(-4L);
        // Returns the id the insert assigned, read back from the event after insertEvent.
        return onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return event.getId(); });
    }

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) throws Exception {
        // setup() runs the lifecycle to resumed, and settle lets the activity's loads finish
        // before the test reads its views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        Ui.settle();
        return controller;
    }

    /** The intent the week view builds when an occurrence is tapped (EventClickListener). */
    private Intent editIntent(long id, DateTime occurrence) {
        // The occurrence timestamp is in epoch seconds, which tells the form which occurrence of a
        // series is being edited.
        return new Intent(context, ActNewEvent.class).putExtra("event_id", id).putExtra("event_occurrence_ts", occurrence.getMillis() / 1000).putExtra("description", "");
    }

    private ActNewEvent openNewFromHome() throws Exception {
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class)).get();
        home.binding.newEventButton.performClick();
        // The button only starts an intent; the test checks where it points, then builds that
        // activity from the same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActNewEvent.class.getName(), next.getComponent().getClassName());
        return open(ActNewEvent.class, next).get();
    }

    /** Save, then "Save" in the reminder sheet the form shows. */
    private static void save(ActNewEvent form) throws Exception {
        form.binding.saveButton.performClick();
        Ui.settle();
        Ui.tapInDialog("Save");
    }

    private static List<String> titles(List<CalendarEvent> events) {
        List<String> titles = new ArrayList<>();
        // Start seconds × 1000 for DateTime, formatted as month-day followed by the title, the
        // same shape week() produces.
        for (CalendarEvent event : events) titles.add(new DateTime(event.getStartTS() * 1000).toString("MM-dd") + " " + event.getTitle());
        return titles;
    }

    private static String week(int w, String title) {
        // week(w, title) is the expected string for the occurrence w weeks after MONDAY.
        return MONDAY.plusWeeks(w).toString("MM-dd") + " " + title;
    }

    @Test
    public void newWeeklyEventIsSavedWithItsRemindersAndAlarm() throws Exception {
        ActNewEvent form = openNewFromHome();
        form.binding.titleInput.setText("Standup");
        form.binding.locationInput.setText("Room 4");
        form.binding.startDateText.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the -1.
        date.updateDate(MONDAY.getYear(), MONDAY.getMonthOfYear() - 1, MONDAY.getDayOfMonth());
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        form.binding.startTimeText.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        form.binding.repeatText.performClick();
        Ui.tapInDialog("Weekly");
        // Choosing Weekly fills the repeat rule with the start's weekday.
        assertEquals("Monday", form.binding.repeatRuleText.getText().toString());
        form.binding.repeatLimitText.performClick();
        // "Number of times" with 4 limits the series to four occurrences.
        Ui.find(Ui.dialogView(), RadioButton.class, "Number of times").performClick();
        ((EditText) Ui.dialogView().findViewById(R.id.repeat_type_count)).setText("4");
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        form.binding.reminder1Text.performClick();
        // A fresh install first asks to enable notifications; "Yes" opens the picker.
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        // The first reminder picked is 60 minutes and the second 10, yet the stored event lists 10
        // first and 60 second: the reminders are stored shortest first.
        Ui.tapInDialog("1 hours before");
        form.binding.reminder2Text.performClick();
        Ui.tapInDialog("10 minutes before");
        form.binding.colorButton.performClick();
        Ui.settle();
        // The fourth colour swatch, which is read back from the form as its colour before saving.
        form.binding.colorRecycler.getChildAt(3).performClick();
        form.binding.colorDoneButton.performClick();
        int picked = form.color;
        save(form);

        assertTrue(form.isFinishing());
        // After saving, the form finishes and starts ActHome.
        assertEquals(ActHome.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<CalendarEvent> events = occurrences();
        assertEquals(List.of(week(0, "Standup"), week(1, "Standup"), week(2, "Standup"), week(3, "Standup")), titles(events));
        CalendarEvent stored = events.get(0);
        assertEquals("Room 4", stored.getLocation());
        assertEquals(10, stored.getReminder1Minutes());
        assertEquals(60, stored.getReminder2Minutes());
        // The third reminder was never set and reads -1.
        assertEquals(-1, stored.getReminder3Minutes());
        assertTrue(picked != 0);
        assertEquals(picked, stored.getColor());
        // One alarm: the earliest reminder of the first occurrence, an hour before it.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(MONDAY.minusHours(1).getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aCustomIntervalOnChosenWeekdaysRepeatsAsPicked() throws Exception {
        // The form opens already set to MONDAY's start, with the hour-long duration flag set.
        Intent intent = new Intent(context, ActNewEvent.class).putExtra("new_event_start_ts", MONDAY.getMillis() / 1000).putExtra("new_event_set_hour_duration", true);
        ActNewEvent form = open(ActNewEvent.class, intent).get();
        form.binding.titleInput.setText("Swim");
        form.binding.repeatText.performClick();
        Ui.tapInDialog(context.getString(R.string.custom));
        ((EditText) Ui.dialogView().findViewById(R.id.dialog_custom_repeat_interval_value)).setText("2");
        Ui.dialogView().findViewById(R.id.dialog_radio_weeks).performClick();
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.repeat_every, 2, context.getString(R.string.weeks)), form.binding.repeatText.getText().toString());
        form.binding.repeatRuleText.performClick();
        // Ticks Wednesday next to the start's own Monday.
        Ui.find(Ui.dialogView(), android.widget.CheckBox.class, "Wednesday").performClick();
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Monday, Wednesday", form.binding.repeatRuleText.getText().toString());
        form.binding.repeatLimitText.performClick();
        Ui.find(Ui.dialogView(), RadioButton.class, "Number of times").performClick();
        ((EditText) Ui.dialogView().findViewById(R.id.repeat_type_count)).setText("4");
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        save(form);
        String wednesday = MONDAY.plusDays(2).toString("MM-dd") + " Swim";
        String wednesday2 = MONDAY.plusWeeks(2).plusDays(2).toString("MM-dd") + " Swim";
        // The count of 4 limits occurrences, not weeks: Monday and Wednesday in week 0, then in
        // week 2, and week 1 is skipped because the interval is 2.
        assertEquals(List.of(week(0, "Swim"), wednesday, week(2, "Swim"), wednesday2), titles(occurrences()));
    }

    @Test
    public void editingASingleEventFromItsDetailsUpdatesItAndItsAlarm() throws Exception {
        long start = MONDAY.getMillis() / 1000;
        CalendarEvent single = new CalendarEvent(null, start, start + 3600, "Dentist");
        // A 10-minute reminder, so the alarm follows the start time when it moves.
        single.setReminder1Minutes(10);
        single.setDescription("Bring the x-rays");
        long id = onWorker(() -> { new EventLoader(context).insertEvent(single, false, false, null); return single.getId(); });
        // A single event opened from its details screen, whose edit button starts the form.
        ActivityEventView details = open(ActivityEventView.class, new Intent(context, ActivityEventView.class).putExtra("event_id", id)).get();
        details.binding.editButton.performClick();
        ActNewEvent form = open(ActNewEvent.class, shadowOf(details).getNextStartedActivity()).get();
        form.binding.titleInput.setText("Dentist (moved)");
        form.binding.startTimeText.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(15, 0);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        save(form);
        assertEquals(ActHome.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        CalendarEvent stored = occurrences().get(0);
        // The edit keeps the event's id, so the row is updated in place rather than copied.
        assertEquals(id, (long) stored.getId());
        assertEquals("Dentist (moved)", stored.getTitle());
        assertEquals("Bring the x-rays", stored.getDescription());
        assertEquals(MONDAY.withHourOfDay(15).getMillis() / 1000, stored.getStartTS());
        // Moving the start to 15:00 keeps the one-hour length.
        assertEquals(3600, stored.getEndTS() - stored.getStartTS());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // 14:50 is the new 15:00 start minus the 10-minute reminder.
        assertEquals(MONDAY.withTime(14, 50, 0, 0).getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void anEmptyTitleIsRefused() throws Exception {
        ActNewEvent form = openNewFromHome();
        // A title of only spaces counts as empty.
        form.binding.titleInput.setText("   ");
        form.binding.saveButton.performClick();
        Ui.settle();
        assertEquals(context.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The end, Long.MAX_VALUE / 2000 seconds, stays at about half of Long.MAX_VALUE even when
        // multiplied by 1000, so it cannot overflow as milliseconds.
        assertTrue(onWorker(() -> new EventLoader(context).getEventsBetween(0, Long.MAX_VALUE / 2000, null, false)).isEmpty());
    }

    @Test
    public void editingFromAnOccurrenceChangesTheChosenOccurrences() throws Exception {
        String[] choices = {context.getString(R.string.only_this_occurrence), context.getString(R.string.this_and_following_occurrences), context.getString(R.string.all_occurrences)};
        // The occurrence edited for each choice: week 1 for only this, week 2 for this and
        // following, week 1 for all.
        int[] from = {1, 2, 1};
        // Following: the old series ends before the third Monday, the edit takes the two times left.
        // All: the series keeps its first Monday.
        List<List<String>> after = List.of(List.of(week(0, "Plan"), week(1, "New plan"), week(2, "Plan"), week(3, "Plan")),
                List.of(week(0, "Plan"), week(1, "Plan"), week(2, "New plan"), week(3, "New plan")),
                List.of(week(0, "New plan"), week(1, "New plan"), week(2, "New plan"), week(3, "New plan")));
        // Each choice gets a freshly seeded series, and that series is removed at the end of the
        // iteration.
        for (int i = 0; i < choices.length; i++) {
            long id = seedWeekly("Plan");
            ActNewEvent form = open(ActNewEvent.class, editIntent(id, MONDAY.plusWeeks(from[i]))).get();
            assertEquals("Plan", form.binding.titleInput.getText().toString());
            form.binding.titleInput.setText("New plan");
            form.binding.startTimeText.performClick();
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(11, 0);
            Ui.press(DialogInterface.BUTTON_POSITIVE);
            save(form);
            // Saving an occurrence of a series asks which occurrences to change.
            Ui.tapInDialog(choices[i]);
            List<CalendarEvent> events = occurrences();
            assertEquals(choices[i], after.get(i), titles(events));
            List<Long> ids = new ArrayList<>();
            for (CalendarEvent event : events) {
                // Edited occurrences moved to 11:00; the others keep 10:00.
                assertEquals(event.getTitle().equals("New plan") ? 11 : 10, new DateTime(event.getStartTS() * 1000).getHourOfDay());
                ids.add(event.getId());
            }
            // Deletes every occurrence read, so the next iteration's range starts empty.
            onWorker(() -> { new EventLoader(context).deleteEvents(ids, false); return null; });
        }
    }

    @Test
    public void deletingFromTheFormDropsTheChosenOccurrences() throws Exception {
        String[] choices = {context.getString(R.string.only_this_occurrence), context.getString(R.string.this_and_following_occurrences), context.getString(R.string.all_occurrences)};
        // Deleting from week 2: only this leaves weeks 0, 1 and 3; this and following leaves weeks
        // 0 and 1; all leaves nothing.
        List<List<String>> left = List.of(List.of(week(0, "Gym"), week(1, "Gym"), week(3, "Gym")), List.of(week(0, "Gym"), week(1, "Gym")), List.of());
        for (int i = 0; i < choices.length; i++) {
            long id = seedWeekly("Gym");
            ActNewEvent form = open(ActNewEvent.class, editIntent(id, MONDAY.plusWeeks(2))).get();
            form.binding.deleteButton.performClick();
            Ui.tapInDialog(choices[i]);
            assertTrue(form.isFinishing());
            assertEquals(choices[i], left.get(i), titles(occurrences()));
            // Removes what is left of the series by its id before the next choice.
            onWorker(() -> { new EventLoader(context).deleteEvent(id); return null; });
        }
    }

    @Test
    public void aDuplicateStartsFilledAndDiscardingDropsTheDraft() throws Exception {
        long id = seedWeekly("Lunch");
        ActivityEventView details = open(ActivityEventView.class, new Intent(context, ActivityEventView.class).putExtra("event_id", id)).get();
        details.binding.duplicateButton.performClick();
        ActNewEvent copy = open(ActNewEvent.class, shadowOf(details).getNextStartedActivity()).get();
        assertEquals("Lunch", copy.binding.titleInput.getText().toString());
        // The copy starts at the series' first occurrence, MONDAY.
        assertEquals(MONDAY, copy.startDateTime);
        // Back on a filled form shows a dialog whose discard button throws the copy away.
        copy.onBackPressed();
        Ui.settle();
        Ui.dialogView().findViewById(R.id.btnDiscard).performClick();
        assertTrue(copy.isFinishing());
        // Still the four seeded occurrences, so the discarded copy was not saved.
        assertEquals(4, occurrences().size());
        ActNewEvent next = open(ActNewEvent.class, new Intent(context, ActNewEvent.class)).get();
        // A new form opened afterwards has an empty title, so the discarded draft is not restored.
        assertEquals("", next.binding.titleInput.getText().toString());
    }

    @Test
    public void detailsOfferTheActionsEachKindOfEventAllows() throws Exception {
        // past is three weeks before MONDAY, so that event has already happened.
        long future = MONDAY.getMillis() / 1000, past = MONDAY.minusWeeks(3).getMillis() / 1000;
        // {start, source, description} -> edit, duplicate, delete, imported label shown
        Object[][] kinds = {{future, "simple-calendar", "", "1110"}, {past, "simple-calendar", "", "0010"},
                {future, "imported-ics", "", "0001"}, {future, "simple-calendar", "Birthday", "0000"}};
        for (Object[] kind : kinds) {
            CalendarEvent event = new CalendarEvent(null, (long) kind[0], (long) kind[0] + 3600, "Kind");
            event.setSource((String) kind[1]);
            event.setDescription((String) kind[2]);
            long id = onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return event.getId(); });
            ActivityEventView details = open(ActivityEventView.class, new Intent(context, ActivityEventView.class).putExtra("event_id", id)).get();
            String shown = "";
            for (View v : new View[]{details.binding.editButton, details.binding.duplicateButton, details.binding.deleteButton, details.binding.importedLabel}) {
                // Builds one character per control, "1" when visible, in the table's order.
                shown += v.getVisibility() == View.VISIBLE ? "1" : "0";
            }
            // The assertion message names the source and description of the failing kind.
            assertEquals(kind[1] + " " + kind[2], kind[3], shown);
        }
    }

    @Test
    public void detailsExportTheEventAsAnIcsFileToShare() throws Exception {
        long id = seedWeekly("Lunch");
        ActivityEventView details = open(ActivityEventView.class, new Intent(context, ActivityEventView.class).putExtra("event_id", id)).get();
        // Export writes events.ics into the cache directory and offers it through a chooser.
        details.binding.exportButton.performClick();
        Ui.settle();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, which carries the text/calendar type.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/calendar", share.getType());
        String ics = new String(java.nio.file.Files.readAllBytes(new java.io.File(details.getCacheDir(), "events.ics").toPath()));
        // The file must hold the title as SUMMARY and a weekly RRULE.
        assertTrue(ics, ics.contains("SUMMARY:Lunch") && ics.contains("RRULE:FREQ=WEEKLY"));
    }

    @Test
    public void anAttachedImageIsKeptWithTheEvent() throws Exception {
        // The image permission is granted up front, so tapping the image row goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        ActNewEvent form = open(ActNewEvent.class, new Intent(context, ActNewEvent.class)).get();
        form.binding.titleInput.setText("Trip");
        form.binding.addImageLayout.performClick();
        Ui.settle();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        android.net.Uri image = android.net.Uri.parse("content://media/external/images/media/7");
        // The picker's result is delivered by hand, as a content URI in the returned intent's
        // data.
        shadowOf(form).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(View.VISIBLE, form.binding.imageLayout.getVisibility());
        save(form);
        // The only stored event, found by an unbounded search.
        long id = onWorker(() -> new EventLoader(context).getEventsBetween(0, Long.MAX_VALUE / 2000, null, false)).get(0).getId();
        ActNewEvent edit = open(ActNewEvent.class, new Intent(context, ActNewEvent.class).putExtra("event_id", id)).get();
        // Reopening the event restores the same attachment URI and shows the image row.
        assertEquals(image, edit.attachmentUri);
        assertEquals(View.VISIBLE, edit.binding.imageLayout.getVisibility());
    }

    @Test
    public void timeZonePickedInItsScreenIsSavedAndTheTypedTimesAreTakenInIt() throws Exception {
        // The time zone row on the form is used only with this preference on.
        new PrefsHelper(context).prefs.edit().putBoolean("allow_changing_time_zones", true).apply();
        ActivityController<ActNewEvent> controller = Robolectric.buildActivity(ActNewEvent.class, new Intent(context, ActNewEvent.class)).setup();
        Ui.settle();
        ActNewEvent form = controller.get();
        form.binding.titleInput.setText("Call");
        form.binding.startTimeText.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(10, 0);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        form.binding.endTimeText.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(11, 0);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        form.binding.timeZoneText.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        ActivityTimeZone zones = open(ActivityTimeZone.class, next).get();
        ((EditText) zones.findViewById(R.id.etSearch)).setText("Kolkata");
        Ui.settle();
        // Climbs from the zone's text to the nearest ancestor with a click listener, which is the
        // row itself.
        View row = Ui.find(zones.getWindow().getDecorView(), TextView.class, "Asia/Kolkata");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(zones.isFinishing());
        // Pausing and resuming brings the form back after the time zone screen closes.
        controller.pause().resume();
        String shown = form.binding.startTimeText.getText().toString();
        save(form);
        CalendarEvent stored = onWorker(() -> new EventLoader(context).getEventsBetween(0, Long.MAX_VALUE / 2000, null, false)).get(0);
        assertEquals("Asia/Kolkata", stored.getTimeZone());
        DateTime utc = new DateTime(stored.getStartTS() * 1000, DateTimeZone.UTC);
        // 10:00–11:00 in Asia/Kolkata, which is UTC+5:30 with no daylight saving, is stored as
        // 04:30–05:30 UTC.
        assertEquals("04:30-05:30", utc.toString("HH:mm") + "-" + new DateTime(stored.getEndTS() * 1000, DateTimeZone.UTC).toString("HH:mm"));
        // Reopens the stored event at its start time as an edit of that occurrence.
        ActNewEvent reopened = open(ActNewEvent.class, editIntent(stored.getId(), utc)).get();
        assertEquals(shown, reopened.binding.startTimeText.getText().toString());
        // The reopened form shows the start in the event's own zone, 10:00, not in the device
        // zone.
        assertEquals(10, reopened.startDateTime.getHourOfDay());
    }

    /** Taps the row showing this text (its nearest clickable ancestor). */
    private static void tapRow(View root, String text) throws Exception {
        View view = Ui.find(root, TextView.class, text);
        // Fails with the missing text named, rather than on a null later.
        if (view == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Ui.settle();
    }

    /** From the agenda list, the event's details, and there delete into the recycle bin. */
    private ActHome deleteIntoBin(String title) throws Exception {
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class)).get();
        new WeekFragment(home).onItemSelect(5, "");   // the drawer's agenda row
        Ui.settle();
        // Taps the event's row in the agenda, which starts its details screen.
        tapRow(home.getWindow().getDecorView(), title);
        ActivityEventView details = open(ActivityEventView.class, shadowOf(home).getNextStartedActivity()).get();
        assertEquals(title, details.binding.titleText.getText().toString());
        details.binding.deleteButton.performClick();
        // The delete dialog's recycle bin button moves the event to the bin rather than deleting
        // it for good.
        Ui.dialogView().findViewById(R.id.btnRecyclebin).performClick();
        Ui.settle();
        assertTrue(details.isFinishing());
        return home;
    }

    private ActivityRecyclerBin openBin(ActHome home) throws Exception {
        home.binding.menuButton.performClick();
        ((androidx.recyclerview.widget.RecyclerView) home.binding.toolbar.title).scrollToPosition(10);
        Ui.settle();
        tapRow(home.getWindow().getDecorView(), "Recycle Bin");
        ActivityRecyclerBin bin = open(ActivityRecyclerBin.class, shadowOf(home).getNextStartedActivity()).get();
        // Edit mode, then select all, so the bin's restore and delete act on every row.
        bin.binding.txtEdit.performClick();
        bin.binding.imgSelectAll.performClick();
        return bin;
    }

    @Test
    public void seriesGoesToTheRecycleBinAndComesBackOrGoesForGood() throws Exception {
        seedWeekly("Yoga");
        ActHome home = deleteIntoBin("Yoga");
        // The whole series left the calendar, not just one occurrence.
        assertTrue(occurrences().isEmpty());

        ActivityRecyclerBin bin = openBin(home);
        View binRow = Ui.find(bin.binding.recyclerView, TextView.class, "Yoga");
        // A newly binned event shows the full 30 days before it is deleted.
        assertEquals("30 days until deletion", ((TextView) ((View) binRow.getParent()).findViewById(R.id.txtUntilTime)).getText().toString());
        assertEquals("1 selected", ((TextView) bin.binding.txtSelectedCount).getText().toString());
        bin.binding.txtRestore.performClick();
        Ui.settle();
        // Restored as the code does it: one event at the first occurrence's end.
        assertEquals(List.of(week(0, "Yoga")), titles(occurrences()));

        home = deleteIntoBin("Yoga");
        bin = openBin(home);
        bin.binding.txtDelete.performClick();
        // The confirmation counts one event, the whole series.
        assertEquals("Permanently delete 1 event(s)?", ((TextView) Ui.dialogView().findViewById(R.id.txt)).getText().toString());
        Ui.dialogView().findViewById(R.id.btnDelete).performClick();
        Ui.settle();
        assertEquals(View.VISIBLE, bin.binding.noDataView.getVisibility());
        // The bin's own store is empty after the permanent delete.
        assertTrue(bin.dbHelper.readAllEvents().isEmpty());
        assertTrue(occurrences().isEmpty());
    }

    @Test
    public void aTappedHourInTheWeekViewStartsAnHourLongEvent() throws Exception {
        ActHome home = open(ActHome.class, new Intent(context, ActHome.class)).get();
        new WeekFragment(home).onItemSelect(4, "");   // the drawer's week row
        Ui.settle();
        androidx.viewpager.widget.ViewPager pager = Ui.find(home.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class, null);
        pager.setCurrentItem(pager.getCurrentItem() + 1);   // next week: every hour lies ahead
        Ui.settle();
        app.dayview.DayGridFragment page = null;
        // The pager keeps neighbouring pages alive, so the earliest grid whose day starts after
        // now is chosen as the page shown.
        for (androidx.fragment.app.Fragment f : allFragments(home.getSupportFragmentManager(), new ArrayList<>())) {
            if (f instanceof app.dayview.DayGridFragment && ((app.dayview.DayGridFragment) f).dayStartEpoch > System.currentTimeMillis() / 1000 && (page == null || ((app.dayview.DayGridFragment) f).dayStartEpoch < page.dayStartEpoch)) page = (app.dayview.DayGridFragment) f;
        }
        android.view.ViewGroup firstDay = (android.view.ViewGroup) page.columns.getChildAt(0);
        // 14.5 hour heights down is the middle of the 14:00 row.
        float y = page.hourHeight * 14.5f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point form a tap on the first day's column.
        firstDay.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        firstDay.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        Ui.settle();
        // The tap adds a view as the column's last child; clicking it starts the new-event form.
        firstDay.getChildAt(firstDay.getChildCount() - 1).performClick();
        ActNewEvent form = open(ActNewEvent.class, shadowOf(home).getNextStartedActivity()).get();
        assertEquals(14, form.startDateTime.getHourOfDay());
        // The form starts at the tapped hour and lasts one hour.
        assertEquals(form.startDateTime.plusHours(1), form.endDateTime);
    }

    @Test
    public void aNewEventTypeIsAddedFromTheTypePicker() throws Exception {
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class)).get();
        Ui.defaultEventType(context);
        // The .ics import dialog: its event type row opens the type picker with an "add" row and no "last used" one.
        dialogs.EventTypeDialog importDialog = new dialogs.EventTypeDialog(settings, "events.ics", done -> null);
        Ui.settle();
        importDialog.view.findViewById(R.id.import_event_type_holder).performClick();
        Ui.settle();
        // null means no "last used" row was found in the picker.
        assertEquals(null, Ui.find(Ui.dialogView(), TextView.class, context.getString(R.string.last_used_one)));
        Ui.tapInDialog(context.getString(R.string.add_cal_type));
        android.app.Dialog typeDialog = ShadowDialog.getLatestDialog();
        ((EditText) Ui.dialogView().findViewById(R.id.type_title)).setText("Sport");
        Ui.dialogView().findViewById(R.id.type_color).performClick();   // a local type: the colour wheel
        ((android.widget.SeekBar) Ui.dialogView().findViewById(R.id.color_picker_hue)).setProgress(120);
        ((android.widget.SeekBar) Ui.dialogView().findViewById(R.id.color_picker_saturation)).setProgress(100);
        ((android.widget.SeekBar) Ui.dialogView().findViewById(R.id.color_picker_value)).setProgress(100);
        Ui.press(DialogInterface.BUTTON_POSITIVE);
        ((androidx.appcompat.app.AlertDialog) typeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        long id = onWorker(() -> new EventLoader(context).findCalendarId("Sport"));
        // The new type gets an id above 1.
        assertTrue(id > 1);
        // The import dialog switches to the type just added.
        assertEquals(id, importDialog.eventTypeId);
        assertEquals(android.graphics.Color.GREEN, (int) onWorker(() -> new EventLoader(context).getCalendarWithId(id).getColor()));
    }

    /**
     * Depth-first over the fragment tree; child managers are read only from fragments that are
     * added.
     */
    private static List<androidx.fragment.app.Fragment> allFragments(androidx.fragment.app.FragmentManager manager, List<androidx.fragment.app.Fragment> found) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            found.add(f);
            if (f.isAdded()) allFragments(f.getChildFragmentManager(), found);
        }
        return found;
    }
}
