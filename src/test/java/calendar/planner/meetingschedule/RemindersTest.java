/*
 * Exercises the reminder path under Robolectric by seeding events through EventLoader or driving
 * the alert settings screens, then reading back what the shadow AlarmManager and
 * NotificationManager captured. An alarm is fired by sleeping until its real wall-clock trigger
 * time and then sending its PendingIntent, so the receiver sees the same time the system would
 * give it; Ui.settle is called after every fire or open before anything is read. setUp resets
 * preferences and the database before each test. Settings screens are chained by taking the intent
 * the current activity last started and building the next activity from it.
 */
package calendar.planner.meetingschedule;

import static calendar.planner.meetingschedule.Ui.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.loader.DateUtils;
import app.share.SettingsHelper;
import calendar.planner.meetingschedule.activities.ActAlarm;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.ActSplash;
import calendar.planner.meetingschedule.activities.ActivityAlertAllDay;
import calendar.planner.meetingschedule.activities.ActivityAlertEventTime;
import calendar.planner.meetingschedule.activities.ActivityAlertTime;
import calendar.planner.meetingschedule.activities.ActivityAlertType;
import calendar.planner.meetingschedule.activities.ActivityContactDates;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.receive.AlarmReceiverNotification;
import calendar.planner.meetingschedule.servicebackground.AlarmService;
import events.EventLoader;
import helpers.CalendarHelper;
import java.util.concurrent.TimeUnit;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Reminders: the event's alarm and notification, the next occurrence, snooze, the daily summary, alert settings. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The Robolectric application, shared by every helper; the shadows below are taken from its
     * system services.
     */
    private Context context;
    /**
     * Captures every alarm the app schedules; peekNextScheduledAlarm returns the earliest one.
     */
    private ShadowAlarmManager alarms;
    /**
     * Captures posted notifications by id, which for an event reminder is the event id cast to
     * int.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Preferences are initialised before the database reset and before any SettingsHelper read
        // in the tests.
        CalendarHelper.initPreferences(context);
        Ui.freshDatabase();
        // The shadows wrap the same service instances the app reaches through the context, so its
        // alarms and notifications are visible here.
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Inserts the event through EventLoader.insertEvent and returns the id the insert sets on the
     * same event object.
     */
    private long save(CalendarEvent event) throws Exception {
        return onWorker(() -> { new EventLoader(context).insertEvent(event, false, false, null); return event.getId(); });
    }

    /** A daily event starting in three seconds with its reminder at its start. */
    private CalendarEvent dailyYoga() {
        // Start in seconds, three seconds ahead: now 1,000,000,000,500 ms gives 1,000,000,000 s,
        // plus 3, which is 1,000,000,003.
        long start = System.currentTimeMillis() / 1000 + 3;
        // Ends 1800 s, half an hour, after the start; the notification text shows this start–end
        // range.
        CalendarEvent event = new CalendarEvent(null, start, start + 1800, "Yoga");
        event.setDescription("Mat 2");
        // Zero minutes before the start, so the alarm's trigger equals the start time in
        // milliseconds.
        event.setReminder1Minutes(0);
        // Repeats every 86400 s, one day, so after firing the next alarm lies exactly one day
        // later.
        event.setRepeatInterval(86400);
        return event;
    }

    /** Waits for the alarm's time and fires it as the system would: its broadcast reaches the receiver. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Milliseconds until the trigger; zero or negative means it is already due and no sleep is
        // taken.
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The extra 300 ms puts the current time past the trigger when the receiver runs, so it
        // treats this occurrence as due.
        if (wait > 0) Thread.sleep(wait + 300);
        // Sends the PendingIntent directly, since the shadow AlarmManager does not fire alarms on
        // its own.
        alarm.operation.send();
        Ui.settle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup drives create, start and resume, so the activity has bound its views before it is
        // returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Ui.settle();
        return activity;
    }

    /** Opens the activity the given one started last. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first gives a clear failure instead of building the wrong
        // activity.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    @Test
    public void theReminderAlarmPostsTheNotificationAndSetsTheNextOccurrence() throws Exception {
        // The alert settings: a sound, the ring stream, vibration and loop.
        SettingsHelper.getConfig(context).prefs.edit().putString("reminder_sound_uri", "content://media/internal/audio/media/7")
                .putInt("reminder_audio_stream", AudioManager.STREAM_RING).putBoolean("vibrate", true).putBoolean("loop_reminders", true).apply();
        // The event is saved after the settings above, so its channel can pick up the stored
        // sound, stream and vibration.
        CalendarEvent event = dailyYoga();
        long id = save(event);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Reminder at zero minutes: trigger is startTS × 1000.
        assertEquals(event.getStartTS() * 1000, alarm.getTriggerAtMs());
        fire(alarm);

        Notification shown = notifications.getNotification((int) id);
        assertNotNull(shown);
        assertEquals("Yoga", shown.extras.getString(Notification.EXTRA_TITLE));
        // Start and end formatted by DateUtils, joined by a space, an en dash and a space.
        String when = DateUtils.formatTime(context, event.getStartTS()) + " \u2013 " + DateUtils.formatTime(context, event.getEndTS());
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(when));
        // A tap opens this occurrence in the event form.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActNewEvent.class.getName(), tap.getComponent().getClassName());
        // The tap intent names this occurrence by its start in seconds.
        assertEquals(event.getStartTS(), tap.getLongExtra("event_occurrence_ts", 0));
        // It plays the chosen sound on the ring stream, vibrates and repeats until seen.
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId());
        // The URI stored under reminder_sound_uri reaches the notification channel unchanged.
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), channel.getSound());
        assertEquals(AudioManager.STREAM_RING, channel.getAudioAttributes().getVolumeControlStream());
        assertTrue(channel.shouldVibrate());
        // Masking with FLAG_INSISTENT isolates that bit, which keeps the sound repeating until the
        // notification is handled.
        assertEquals(Notification.FLAG_INSISTENT, shown.flags & Notification.FLAG_INSISTENT);
        // Tomorrow's occurrence is next.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Start plus one day in seconds, times 1000.
        assertEquals((event.getStartTS() + 86400) * 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aSeriesWhoseFirstDayWasDeletedStillRemindsOfItsNextOccurrence() throws Exception {
        // The series is moved one day back and its first day made an exception, so its first
        // remaining occurrence is today's.
        CalendarEvent event = dailyYoga();
        event.setStartTS(event.getStartTS() - 86400);
        event.setEndTS(event.getEndTS() - 86400);
        // The exception is keyed by the shifted start's date key, which is yesterday.
        event.getRepetitionExceptions().add(DateUtils.toDateKey(event.getStartTS()));
        long id = save(event);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // With original start S, the shifted start is S − 86400 and the trigger is (S − 86400 +
        // 86400) × 1000, so S × 1000, three seconds ahead.
        assertEquals((event.getStartTS() + 86400) * 1000, alarm.getTriggerAtMs());
        fire(alarm);
        assertNotNull(notifications.getNotification((int) id));
    }

    /**
     * Fails unless the posted reminder's first action is titled "Snooze", then returns that
     * action.
     */
    private Notification.Action snoozeAction(long id) {
        Notification shown = notifications.getNotification((int) id);
        assertEquals("Snooze", shown.actions[0].title.toString());
        return shown.actions[0];
    }

    @Test
    public void snoozeShowsTheReminderAgainAfterTheStoredDelay() throws Exception {
        // The snooze time picked in the settings.
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        // This row opens the snooze-time dialog; its five-minute entry is the reminder_minutes
        // format filled with 5.
        settings.findViewById(R.id.settingsRow27).performClick();
        Ui.tapInDialog(String.format(context.getString(R.string.reminder_minutes), 5));
        long id = save(dailyYoga());
        fire(alarms.peekNextScheduledAlarm());
        snoozeAction(id).actionIntent.send();
        // Sending the snooze action starts AlarmService; the app's shadow records the start
        // intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // The service is created from that intent and onHandleIntent is then called with it
        // through Ui.onWorker.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, started).create();
        // Taken just before handling, so the delay is measured from here with up to 5 s of slack.
        long before = System.currentTimeMillis();
        onWorker(() -> { service.get().onHandleIntent(started); return null; });
        ShadowAlarmManager.ScheduledAlarm snoozed = alarms.peekNextScheduledAlarm();
        long in = snoozed.getTriggerAtMs() - before;
        // Five minutes is 300,000 ms; the trigger must fall in 300,000 to 305,000 ms after before.
        assertTrue(in >= 5 * 60000 && in < 5 * 60000 + 5000);
        // The snoozed alarm reaches the reminder receiver again, which shows the reminder again.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled first, so the assertion below proves the snoozed alarm
        // posted the reminder again.
        snoozed.operation.send();
        Ui.settle();
        assertEquals("Yoga", notifications.getNotification((int) id).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void withoutTheSameSnoozeTheDelayIsPickedAndKept() throws Exception {
        // With use_same_snooze false the snooze action opens a picker instead of snoozing at once.
        SettingsHelper.getConfig(context).prefs.edit().putBoolean("use_same_snooze", false).apply();
        long id = save(dailyYoga());
        fire(alarms.peekNextScheduledAlarm());
        snoozeAction(id).actionIntent.send();
        // The action was sent from the application, so the started picker is recorded on the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActAlarm.class.getName(), started.getComponent().getClassName());
        ActAlarm picker = open(ActAlarm.class, started);
        long before = System.currentTimeMillis();
        // Picking 15 minutes both stores the delay and schedules the alarm; 10 is only the
        // fallback when the key is absent.
        Ui.tapInDialog("15 " + context.getString(R.string.minutes));
        assertEquals(15, SettingsHelper.getConfig(context).prefs.getInt("snooze_delay", 10));
        long in = alarms.peekNextScheduledAlarm().getTriggerAtMs() - before;
        // Fifteen minutes is 900,000 ms; the window is 900,000 to 905,000 ms.
        assertTrue(in >= 15 * 60000 && in < 15 * 60000 + 5000);
        // The picker finishes itself after a choice.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theDailySummaryAt8CountsTodaysEvents() throws Exception {
        // Midnight today in the default time zone.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // Two events today at 09:00 and 18:00 and one tomorrow at 09:00, so today's summary counts
        // 2.
        for (DateTime start : new DateTime[]{today.plusHours(9), today.plusHours(18), today.plusDays(1).plusHours(9)}) {
            save(new CalendarEvent(null, start.getMillis() / 1000, start.getMillis() / 1000 + 3600, "Event"));
        }
        // The system's boot broadcast reaches the manifest's receiver, which arms the next 08:00.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Lets the boot receiver run before the alarm and notification are checked.
        Ui.settle();
        DateTime eight = today.plusHours(8);
        // After 08:00 the boot shows today's summary at once and arms tomorrow's.
        boolean after8 = !eight.isAfterNow();
        // Before 08:00 nothing is shown yet, so summaryText returns null.
        assertEquals(after8 ? "2 events today" : null, summaryText());
        // Past 08:00, the armed trigger is tomorrow's 08:00.
        if (after8) eight = eight.plusDays(1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(eight.getMillis(), alarm.getTriggerAtMs());
        // The alarm's PendingIntent is aimed at AlarmReceiverNotification.
        assertEquals(AlarmReceiverNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cleared, so the summary read next comes from this firing.
        alarm.operation.send();
        Ui.settle();
        assertEquals("2 events today", summaryText());
        // Its button opens the new-event form.
        Notification summary = notifications.getNotification(105);
        // Inflates the custom RemoteViews and clicks its create button, which starts the new-event
        // form.
        summary.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.btnCraete).performClick();
        assertEquals(ActNewEvent.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppsStartArmsTheNextDailySummaryAlone() throws Exception {
        AppProcess.startProviders();
        localserver.IpRegionServer.start();
        CalendarHelper.putBooleanPref("isLan", true);
        // Built from the package's launch intent, as a launcher start would be.
        Robolectric.buildActivity(ActSplash.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        Ui.settle();
        DateTime eight = DateTime.now().withTimeAtStartOfDay().plusHours(8);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Next 08:00: today's if still ahead, otherwise tomorrow's.
        assertEquals((eight.isAfterNow() ? eight : eight.plusDays(1)).getMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmReceiverNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Unlike the boot after 08:00, the app's start arms the alarm but shows no summary.
        assertNull(summaryText());
    }

    /** The text of the summary notification (105), or null when none is shown. */
    private String summaryText() {
        Notification summary = notifications.getNotification(105);
        if (summary == null) return null;
        // The RemoteViews are applied into a throwaway FrameLayout parent so their txtEvents text
        // can be read.
        View shown = summary.contentView.apply(context, new FrameLayout(context));
        return ((TextView) shown.findViewById(R.id.txtEvents)).getText().toString();
    }

    /** Settings, then Alert time, then the row of the given category. */
    private Activity openAlertScreen(int row, Class<? extends Activity> screen) throws Exception {
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        // Row 33 opens the alert time screen with one row per category.
        settings.findViewById(R.id.settingsRow33).performClick();
        ActivityAlertTime alertTime = (ActivityAlertTime) next(settings, ActivityAlertTime.class);
        // Row 0, 1 or 2 maps to alertRow0, alertRow1 or alertRow2; any other index throws
        // ArrayIndexOutOfBoundsException.
        alertTime.findViewById(new int[]{R.id.alertRow0, R.id.alertRow1, R.id.alertRow2}[row]).performClick();
        return next(alertTime, screen);
    }

    private static String rowText(Activity activity, int row) {
        // The same row mapping; the label is read from the alertText view inside that row.
        return ((TextView) activity.findViewById(new int[]{R.id.alertRow0, R.id.alertRow1, R.id.alertRow2}[row]).findViewById(R.id.alertText)).getText().toString();
    }

    @Test
    public void theTimedEventsAlertBecomesTheDefaultReminderOfNewEvents() throws Exception {
        ActivityAlertEventTime screen = (ActivityAlertEventTime) openAlertScreen(0, ActivityAlertEventTime.class);
        // Row 3 is one hour before, stored as a 60-minute default first reminder.
        screen.getBinding().rows[3].performClick();
        assertEquals(context.getString(R.string._1_hour_before), screen.getBinding().texts[3].getText().toString());
        assertEquals(60, SettingsHelper.getConfig(context).getDefaultReminder1());
        screen.getBinding().ivBack.performClick();
        // A fresh alert time screen shows the category and the choice on two lines.
        ActivityAlertTime alertTime = open(ActivityAlertTime.class, new Intent(context, ActivityAlertTime.class));
        assertEquals(context.getString(R.string.timed_events) + "\n" + context.getString(R.string._1_hour_before), rowText(alertTime, 0));
        // "No alert" leaves new events without a first reminder.
        screen = open(ActivityAlertEventTime.class, new Intent(context, ActivityAlertEventTime.class));
        // Row 0, no alert, is stored as -1.
        screen.getBinding().rows[0].performClick();
        assertEquals(-1, SettingsHelper.getConfig(context).getDefaultReminder1());
    }

    /** Turns a wheel by whole rows, as a finger would, and lets it settle. */
    private static void spin(RecyclerView wheel, int rows) {
        // Scrolls by rows times the height of the first visible child, which counts on the rows
        // sharing one height.
        wheel.smoothScrollBy(0, rows * wheel.getChildAt(0).getHeight());
        // Thirty idles of 100 ms advance the main looper by 3 s, letting the fling and snapping
        // finish.
        for (int i = 0; i < 30; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aCustomAllDayAlertIsTakenFromTheWheelsOnLeaving() throws Exception {
        ActivityAlertAllDay screen = (ActivityAlertAllDay) openAlertScreen(1, ActivityAlertAllDay.class);
        // Row 4 is the custom choice, which shows the wheels.
        screen.getBinding().rows[4].performClick();
        Ui.settle();
        assertEquals(View.VISIBLE, screen.getBinding().customizeLayout.getVisibility());
        // One row down on the unit wheel selects hours.
        spin(screen.getBinding().recyclerViewUnits, 1);
        spin(screen.getBinding().recyclerViewValues, 2);
        assertEquals("hours", screen.selectedUnit);
        screen.getBinding().ivBack.performClick();
        // The value wheel, turned two rows, reads 4: 4 × 3600 = 14,400 s.
        assertEquals(4 * 3600, SettingsHelper.getConfig(context).prefs.getInt("all_day_alert_seconds", 0));
        assertEquals(context.getString(R.string.all_day_events) + "\n" + context.getString(R.string.customize),
                rowText(open(ActivityAlertTime.class, new Intent(context, ActivityAlertTime.class)), 1));
        // Reopened, the stored choice shows its wheels again.
        screen = open(ActivityAlertAllDay.class, new Intent(context, ActivityAlertAllDay.class));
        // The stored custom value is recognised on reopening, so the wheels show again.
        assertEquals(View.VISIBLE, screen.getBinding().customizeLayout.getVisibility());
    }

    @Test
    public void aCustomContactDatesAlertKeepsTheValueTheWheelOpensOn() throws Exception {
        ActivityContactDates screen = (ActivityContactDates) openAlertScreen(2, ActivityContactDates.class);
        screen.getBinding().rows[4].performClick();
        Ui.settle();
        // Two rows down on the unit wheel selects days.
        spin(screen.getBinding().recyclerViewUnits, 2);
        assertEquals("days", screen.selectedUnit);
        // Leaving by the back key stores the choice, as ivBack did in the all-day case.
        screen.onBackPressed();
        // Only the unit was turned: the value is the one shown from the start, 2.
        assertEquals(2 * 86400, SettingsHelper.getConfig(context).prefs.getInt("contact_dates_alert_seconds", 0));
        assertEquals(context.getString(R.string.contact_dates) + "\n" + context.getString(R.string.customize),
                rowText(open(ActivityAlertTime.class, new Intent(context, ActivityAlertTime.class)), 2));
    }

    @Test
    public void theAlertTypeSetsTheReminderStreamAndVibration() throws Exception {
        ActSetting settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        // Row 32 opens the alert type screen.
        settings.findViewById(R.id.settingsRow32).performClick();
        ActivityAlertType screen = (ActivityAlertType) next(settings, ActivityAlertType.class);
        screen.getBinding().streamRow.performClick();
        Ui.tapInDialog(context.getString(R.string.ring));
        // The ring choice is stored as AudioManager.STREAM_RING, whose value is 2.
        assertEquals(2, SettingsHelper.getConfig(context).getReminderAudioStream());
        assertEquals(context.getString(R.string.ring), screen.getBinding().reminderAudioStream.getText().toString());
        // Medium vibration is stored as "medium" and tried once, for 50 ms, on the shadow
        // Vibrator.
        screen.getBinding().mediumRow.performClick();
        assertEquals("medium", CalendarHelper.getStringPref("vibrator", ""));
        assertEquals(50, shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        settings = open(ActSetting.class, new Intent(context, ActSetting.class));
        // A fresh settings screen shows the stream label, so the choice was persisted rather than
        // kept only on screen.
        assertEquals(context.getString(R.string.ring), settings.binding.reminderAudioStream.getText().toString());
    }
}
