/*
 * Drives the app's first-run and returning-user route under Robolectric. Each test builds
 * activities, lets queued work run through settle, then checks the next started intent, the stored
 * preferences or the shown views. setUp starts the providers and the local IP-region server and
 * binds the CALENDER preferences file that the assertions read. Seeded flags (isLan, IsIntro),
 * granted permissions and the overlay and listener settings decide which screen the splash opens,
 * so tests set them before calling startApp. Static flags on BaseApplication and AppUtils outlive
 * a test, so the test that changes them puts them back in a finally block.
 */
package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ads.BaseApplication;
import app.billing.AppUtils;
import calendar.planner.meetingschedule.activities.ActAllCountries;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActLanguage;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSplash;
import calendar.planner.meetingschedule.activities.ActivityIntro;
import calendar.planner.meetingschedule.activities.ActivityOverLay;
import calendar.planner.meetingschedule.activities.ActivityPermission;
import calendar.planner.meetingschedule.model.CalendarEvent;
import events.EventLoader;
import helpers.CalendarHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import localserver.IpRegionServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The start route (J1-J4): splash, language, permissions, overlay step, intro, home; the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {
    /**
     * Reassigned in setUp for each test; the first test checks that it is the CalendarApplication
     * instance.
     */
    private Context app;
    /**
     * The same CALENDER file the app reads and writes, so tests both seed it and assert on it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Providers and the region server are started before the application object is read, so
        // that start-up work on the splash has a server to ask for the region.
        AppProcess.startProviders();
        IpRegionServer.start();
        app = RuntimeEnvironment.getApplication();
        // The file name must match the app's own; any other name would open an empty file, and
        // every getString here would return its default.
        prefs = app.getSharedPreferences("CALENDER", Context.MODE_PRIVATE);
    }

    /**
     * Ten rounds, each advancing the main looper by 200 ms and sleeping 50 ms of real time, about
     * 2 s of looper time in all. The real sleep lets background threads post their results back.
     * Unlike Ui.settle, it does not wait for the pools to go idle.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. settle then runs what those
     * callbacks posted before the caller inspects the activity.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the app from the launcher; returns the screen the splash opens. */
    private Intent startApp() throws InterruptedException {
        // The package's launcher intent is passed so the splash receives the same intent a
        // home-screen tap would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Returns null if the splash started nothing, and assertOpens then stops with a
        // NullPointerException rather than an assertion message.
        return shadowOf(open(ActSplash.class, launch)).getNextStartedActivity();
    }

    /**
     * Compares only the target class name, so callers check extras such as ACT or ISEVENT on their
     * own.
     */
    private static void assertOpens(Class<?> expected, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    private void grantAll() {
        // Grants the whole StartApp.PERMISSIONS list, so the permission checks on the route see
        // each one as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartApp.PERMISSIONS);
    }

    /**
     * Sets the two conditions the overlay step waits on: drawing over other apps, and an
     * enabled_notification_listeners entry that begins with this package's name.
     */
    private void allowOverlayAndListener() {
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x.Listener");
    }

    @Test
    public void freshInstallStoresRemoteConfigAndIpRegionAndOpensTheLanguageScreen() throws Exception {
        assertTrue(app instanceof CalendarApplication);
        Intent next = startApp();
        // With no flags stored, the splash sends a new install to the language screen with ACT set
        // to no.
        assertOpens(ActLanguage.class, next);
        assertEquals("no", next.getStringExtra("ACT"));
        // every block of the shipped defaults lands in prefs under the names the code reads
        assertEquals("http://127.0.0.1:8765/weather/", prefs.getString("whether_api", null));
        assertEquals("1", prefs.getString("splashOpenInter", null));
        assertEquals("on", prefs.getString("introViewNativeOnOff", null));
        assertEquals("on", prefs.getString("alerttype_banner_onoff", null));
        assertEquals("on", prefs.getString("splash_inter_onoff", null));
        assertEquals("on", prefs.getString("recentappOpenonoff", null));
        assertEquals("2", prefs.getString("event_back_counter", null));
        // appStatus and apiKeys are static, so once loaded they keep their values for the rest of
        // this JVM's tests.
        assertEquals("0", AppUtils.appStatus);
        assertEquals(1, AppUtils.apiKeys.size());
        // the region of this machine's address, as the local IP-region server answers it
        for (int i = 0; i < 50 && !prefs.contains("REGION"); i++) Thread.sleep(100);
        assertEquals("Gujarat", prefs.getString("REGION", null));
    }

    /** The titles of the stored events of the "Holidays" event type. */
    private List<String> holidaysStored() throws Exception {
        return Ui.onWorker(() -> {
            List<String> titles = new ArrayList<>();
            // findCalendarId turns the localized Holidays name into the event-type id that each
            // stored event carries, and the loop keeps only the events with that id.
            long holidays = new EventLoader(app).findCalendarId(app.getString(R.string.holidays));
            for (CalendarEvent event : CalendarHelper.getDatabase(app).eventDao().getAll()) {
                if (event.getEventType() == holidays) titles.add(event.getTitle());
            }
            return titles;
        });
    }

    @Test
    public void freshInstallImportsTheDefaultHolidaysOnceAndCountsItsStarts() throws Exception {
        // Closes and drops the static Room instance so the import starts from an empty database.
        Ui.freshDatabase();
        startApp();
        // The import runs on AsyncTask's serial executor, behind the IP lookup (and any task left from an earlier test).
        for (int i = 0; i < 30 && holidaysStored().isEmpty(); i++) Ui.settle();
        List<String> holidays = holidaysStored();
        assertEquals(4, holidays.size());
        assertTrue(holidays.contains("Republic Day"));
        // IsUSERFIRST is FirstTime after the first start and becomes SecondTime on the next one,
        // as checked further down.
        assertEquals("FirstTime", prefs.getString("IsUSERFIRST", null));
        // Home, and home again after a saved event: no premium offer on the first start.
        ShadowDialog.reset();
        open(ActHome.class, new Intent(app, ActHome.class));
        open(ActHome.class, new Intent(app, ActHome.class));
        assertNull(ShadowDialog.getLatestDialog());

        // Left on the language screen and started again: the defaults stay as they are.
        startApp();
        // A marker task queued on the serial executor runs only after every task queued before it,
        // including any second import. Waiting for its latch therefore proves that the earlier
        // work has finished.
        CountDownLatch earlierTasksDone = new CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(earlierTasksDone::countDown);
        assertTrue(earlierTasksDone.await(30, TimeUnit.SECONDS));
        // An equal list shows the second start neither duplicated nor replaced the default
        // holidays.
        assertEquals(holidays, holidaysStored());
        assertEquals("SecondTime", prefs.getString("IsUSERFIRST", null));
        // The first country picked on the holidays screen takes the defaults' place.
        ActAllCountries countries = open(ActAllCountries.class, new Intent(app, ActAllCountries.class));
        // rowWithText searches only the laid-out children of the RecyclerView, so Austria has to
        // be visible without scrolling.
        Ui.rowWithText(countries.findViewById(R.id.rvCountry), "Austria").performClick();
        countries.findViewById(R.id.btnSave).performClick();
        Ui.settle();
        // The three Austria holidays replace all four defaults, and they are stored in this order.
        assertEquals(List.of("New Year's Day", "National Day", "Christmas Day"), holidaysStored());
    }

    @Test
    public void languageChoiceIsSavedAndAppliedAgainAfterARestart() throws Exception {
        ActLanguage language = open(ActLanguage.class, new Intent(app, ActLanguage.class).putExtra("ACT", "no"));
        RecyclerView rows = language.findViewById(R.id.rvLanguage);
        // Adapter position 2 is the row the assertions below expect to be Spanish, stored as
        // langkeyvalue es with LanPosition 2.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        language.findViewById(R.id.btnDone).performClick();
        assertEquals("es", prefs.getString("langkeyvalue", null));
        assertEquals(2, prefs.getInt("LanPosition", 0));
        assertTrue(prefs.getBoolean("isLan", false));
        // The activity's own resources already use the new language before any restart.
        assertEquals("es", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertOpens(ActivityPermission.class, shadowOf(language).getNextStartedActivity());
        // The language screen finishes itself after starting the permission screen.
        assertTrue(language.isFinishing());
        // a configuration change in the device language: the application applies the saved one again
        android.content.res.Configuration device = new android.content.res.Configuration(app.getResources().getConfiguration());
        device.setLocale(Locale.ENGLISH);
        app.getResources().updateConfiguration(device, app.getResources().getDisplayMetrics());
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((android.app.Application) app).onConfigurationChanged(device);
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // a new process starts in the device language; the splash applies the saved one
        Locale.setDefault(Locale.ENGLISH);
        RuntimeEnvironment.setQualifiers("en");
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActSplash splash = open(ActSplash.class, launch);
        assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenLanguageTranslatesTheScreensAndEnglishBringsThemBack() throws Exception {
        // language row, code, the permission screen's button and privacy link, the drawer's export row and the year view's first month in that language
        String[][] choices = {{"1", "hi", "अनुमति दें", "गोपनीयता नीति", "ईवेंट निर्यात करें", "जनवरी"},
                {"3", "ar", "سماح", "سياسة الخصوصية", "تصدير الأحداث", "يناير"}, {"0", "en", "Allow", "Privacy Policy", "Export events", "January"}};
        // Each choice is a row position, a language code and four expected texts. English runs
        // last, which leaves the preference at en when the loop ends.
        for (String[] choice : choices) {
            ActLanguage language = open(ActLanguage.class, new Intent(app, ActLanguage.class).putExtra("ACT", "no"));
            ((RecyclerView) language.findViewById(R.id.rvLanguage)).findViewHolderForAdapterPosition(Integer.parseInt(choice[0])).itemView.performClick();
            language.findViewById(R.id.btnDone).performClick();
            ActivityPermission permission = open(ActivityPermission.class, shadowOf(language).getNextStartedActivity());
            assertEquals(choice[2], ((TextView) permission.findViewById(R.id.btnAllow)).getText().toString());
            assertEquals(choice[3], ((TextView) permission.findViewById(R.id.txtPrivacy)).getText().toString());
            // Arabic is laid out right to left
            assertEquals(choice[1].equals("ar") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR, permission.getWindow().getDecorView().getLayoutDirection());
            ViewDump.screenshot(permission, "language-" + choice[1] + "-permission");
            // home, its drawer, and the new-event form from home's button
            ActHome home = open(ActHome.class, new Intent(app, ActHome.class));
            ViewDump.screenshot(home, "language-" + choice[1] + "-home");
            // The drawer is opened and the looper settled before its export row is read, so the
            // row is inflated and laid out.
            home.binding.menuButton.performClick();
            settle();
            ViewDump.screenshot(home, "language-" + choice[1] + "-drawer");
            assertEquals(choice[4], ((TextView) home.findViewById(R.id.txtExportEvents)).getText().toString());
            home.binding.closeDrawerButton.performClick();
            // openTab(2) switches to the year view, whose first month label must appear in the
            // chosen language.
            home.openTab(2);
            settle();
            assertEquals(choice[5], ((TextView) home.findViewById(R.id.month_1_label)).getText().toString());
            ViewDump.screenshot(home, "language-" + choice[1] + "-year");
            home.binding.newEventButton.performClick();
            // The new-event form is only captured as a screenshot; nothing on it is asserted.
            ViewDump.screenshot(open(ActNewEvent.class, shadowOf(home).getNextStartedActivity()), "language-" + choice[1] + "-new-event");
        }
    }

    @Test
    public void grantedPermissionsAreRecordedAndLeadToTheOverlayStep() throws Exception {
        // With only isLan set and nothing granted, the splash skips the language screen and lands
        // on the permission screen.
        prefs.edit().putBoolean("isLan", true).apply();
        assertOpens(ActivityPermission.class, startApp());
        ActivityPermission permission = open(ActivityPermission.class, new Intent(app, ActivityPermission.class));
        // Permissions are granted before the click, so the screen's check passes and isPer is
        // stored.
        grantAll();
        permission.findViewById(R.id.btnAllow).performClick();
        settle();
        assertTrue(prefs.getBoolean("isPer", false));
        assertOpens(ActivityOverLay.class, shadowOf(permission).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsStillGoOnButTheNextStartAsksAgain() throws Exception {
        prefs.edit().putBoolean("isLan", true).apply();
        ActivityPermission permission = open(ActivityPermission.class, new Intent(app, ActivityPermission.class));
        // Nothing is granted here, so the click raises a permission request that the test answers
        // by hand.
        permission.findViewById(R.id.btnAllow).performClick();
        settle();
        // the system dialog: the user denies every permission asked
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Robolectric leaves permission requests unanswered. Calling onRequestPermissionsResult
        // with every entry denied plays the user's reply to the system dialog.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        settle();
        // A denial still moves on to the overlay step, but isPer stays false, so the splash sends
        // the next start back to the permission screen.
        assertFalse(prefs.getBoolean("isPer", false));
        assertOpens(ActivityOverLay.class, shadowOf(permission).getNextStartedActivity());
        assertOpens(ActivityPermission.class, startApp());
    }

    @Test
    public void overlayStepAsksForOverlayThenNotificationAccessUnlessTheRegionIsListed() throws Exception {
        // Kept as a controller so the test can drive pause and resume, as happens when the user
        // returns from system settings.
        ActivityController<ActivityOverLay> c = Robolectric.buildActivity(ActivityOverLay.class, new Intent(app, ActivityOverLay.class)).setup();
        ActivityOverLay overlay = c.get();
        overlay.findViewById(R.id.btnAllow).performClick();
        Intent settings = shadowOf(overlay).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The overlay permission is granted while the screen is away. pause and resume then run
        // its resume check, which moves on to notification-listener settings.
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        settle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(overlay).getNextStartedActivity().getAction());
        // Once both conditions hold, settling the looper is enough for the screen to move on to
        // the intro, with no further resume.
        allowOverlayAndListener();
        settle();
        assertOpens(ActivityIntro.class, shadowOf(overlay).getNextStartedActivity());

        // a region in countryMessageNotShow needs the overlay permission alone
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // The Gujarat region matches the gujarat entry despite the different case and the space
        // after the comma. With the listener entry cleared, the intro still opens.
        prefs.edit().putString("REGION", "Gujarat").putString("countryMessageNotShow", "Kerala, gujarat").apply();
        ActivityOverLay listed = open(ActivityOverLay.class, new Intent(app, ActivityOverLay.class));
        assertOpens(ActivityIntro.class, shadowOf(listed).getNextStartedActivity());
    }

    @Test
    public void introPagesEndAtHome() throws Exception {
        ActivityIntro intro = open(ActivityIntro.class, new Intent(app, ActivityIntro.class));
        ViewPager pager = intro.findViewById(R.id.viewPager);
        View next = intro.findViewById(R.id.buttonHolder);
        TextView label = intro.findViewById(R.id.buttonText);
        // The first click moves from page 0 to page 1.
        next.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());  // the ad page: the user swipes on
        // Steps one page at a time, as successive swipes would, up to the last page at index 4.
        pager.setCurrentItem(2);
        pager.setCurrentItem(3);
        pager.setCurrentItem(4);
        settle();
        assertEquals(View.VISIBLE, next.getVisibility());
        // On the last page the label reads gonow, and the next click ends the intro.
        assertEquals(intro.getString(R.string.gonow), label.getText().toString());
        next.performClick();
        // IsIntro records the intro as seen, and home is started with isAdshow set to yes.
        assertTrue(prefs.getBoolean("IsIntro", false));
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertOpens(ActHome.class, home);
        assertEquals("yes", home.getStringExtra("isAdshow"));
    }

    @Test
    public void secondStartGoesFromTheSplashStraightHome() throws Exception {
        // Every gate is passed up front: language chosen, intro seen, permissions granted, overlay
        // allowed and listener enabled.
        prefs.edit().putBoolean("isLan", true).putBoolean("IsIntro", true).apply();
        grantAll();
        allowOverlayAndListener();
        Intent next = startApp();
        assertOpens(ActHome.class, next);
        // The direct route from the splash marks the home intent with ISEVENT no.
        assertEquals("no", next.getStringExtra("ISEVENT"));
    }

    @Test
    public void appOpenAdLoadsOnReturnToForegroundOnlyWhileSwitchedOn() throws Exception {
        BaseApplication application = (BaseApplication) app;
        ActHome home = open(ActHome.class, new Intent(app, ActHome.class));
        // Home is the application's tracked current activity when the foreground hook runs.
        assertEquals(home, application.currentActivity);
        BaseApplication.skipForeground = false;  // as the weather screen sets it
        try {
            // Each pass first sets appOpenShowing to true, so the assertion can tell whether a
            // load ran. With on, the failed request's callbacks reset it to false; with off,
            // nothing runs and it stays true.
            for (String onOff : new String[] {"on", "off"}) {
                prefs.edit().putString("recentappOpenonoff", onOff).apply();
                AppUtils.appOpenShowing = true;
                // what ProcessLifecycleOwner calls at ON_START (Robolectric keeps one process
                // lifecycle owner, bound to the first test's application, for the whole JVM)
                application.onMoveToForeground();
                settle();
                // a request was made and failed on the ads stand-in: its callbacks clear the flags
                assertEquals(onOff.equals("off"), AppUtils.appOpenShowing);
                assertFalse(application.adManager.adShowing);
            }
        } finally {
            // Restored so later tests in the same JVM start with the foreground hook skipped and
            // no app-open ad marked as showing.
            BaseApplication.skipForeground = true;
            AppUtils.appOpenShowing = false;
        }
    }
}
