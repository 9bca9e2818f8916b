/*
 * Runs the weather, event-location and after-call flows under Robolectric, with the geocoder
 * replaced by the PlacesGeocoder shadow and network answers coming from the local IP-region
 * server. setUp sets the VM name, resets static lists and shadow flags, runs the splash once to
 * store remote-config URLs, and grants location, phone and notification permissions; tearDown
 * undoes the VM name and skipForeground. Location fixes are delivered by calling the
 * locationCallback each screen registered. Calls are played as PHONE_STATE broadcasts to the
 * receiver MyJobService registers, and until and Ui.settle pace the looper while answers arrive on
 * other threads.
 */
package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.BaseApplication;
import app.calendar.loader.DateUtils;
import app.dayview.DetailFragment;
import app.dayview.WeatherFragment;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.ActSetting;
import calendar.planner.meetingschedule.activities.ActSplash;
import calendar.planner.meetingschedule.activities.ActivityCallerSetting;
import calendar.planner.meetingschedule.activities.ActivityCallEndDetail;
import calendar.planner.meetingschedule.activities.ActivityLink;
import calendar.planner.meetingschedule.activities.ActivityLocation;
import calendar.planner.meetingschedule.activities.ActivityWhether;
import calendar.planner.meetingschedule.activities.TransperentActivity;
import calendar.planner.meetingschedule.activities.WeekFragment;
import calendar.planner.meetingschedule.service.MyJobService;
import com.google.android.gms.location.LocationResult;
import helpers.CalendarHelper;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import localserver.IpRegionServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import weather.WeatherData;

/**
 * Weather from home (J32), the event location picker (J33) and the after-call screen (J34), against
 * the local stand-in server. Play services are not on Robolectric's device: the fused client's
 * settings check fails (API unavailable), so a fix is handed to the callback the screen registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherAndCallTest.PlacesGeocoder.class)
public class WeatherAndCallTest {
    /**
     * The one place the shadow geocoder knows; any fix within half a degree of it resolves to the
     * same address.
     */
    private static final double SURAT_LAT = 21.17, SURAT_LON = 72.83;
    private Context app;
    private String vmName;

    /** The device's geocoder: knows Surat by name and by coordinates (within half a degree). */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * With withLocality false the city is left unset, which the weather screen then shows as
         * Unknown City.
         */
        static Address surat(boolean withLocality) {
            Address a = new Address(Locale.US);
            if (withLocality) a.setLocality("Surat");
            a.setAdminArea("Gujarat");
            a.setCountryName("India");
            a.setAddressLine(0, "Ring Road, Surat, Gujarat, India");
            a.setLatitude(SURAT_LAT);
            a.setLongitude(SURAT_LON);
            return a;
        }

        /**
         * Static because Robolectric creates the shadow instances itself. setUp resets it so one
         * test's choice does not carry into the next.
         */
        static boolean knowsLocality = true;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return Math.abs(lat - SURAT_LAT) < 0.5 && Math.abs(lon - SURAT_LON) < 0.5
                    ? Collections.singletonList(surat(knowsLocality)) : Collections.emptyList();
        }

        /**
         * Becomes true if any name lookup ran on the main looper; the |= keeps it true once set,
         * and setUp clears it.
         */
        static boolean namedOnMainThread;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            namedOnMainThread |= android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            // The name is trimmed and compared ignoring case, so the picker's "Surat " with a
            // trailing space still matches.
            return "surat".equalsIgnoreCase(name.trim()) ? Collections.singletonList(surat(true)) : Collections.emptyList();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Retrofit answers on the main thread only on Android, which it knows by the VM's name.
        vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        PlacesGeocoder.knowsLocality = true;
        PlacesGeocoder.namedOnMainThread = false;
        AppProcess.startProviders();
        IpRegionServer.start();
        app = RuntimeEnvironment.getApplication();
        CalendarHelper.initPreferences(app);
        // These static lists are filled by the screens and would otherwise still hold weather or
        // games from an earlier test.
        WeatherData.whetherList = new ArrayList<>();
        ActivityCallEndDetail.games = new ArrayList<>();
        // The splash stores the remote-config values (the weather and games base URLs) into prefs.
        Robolectric.buildActivity(ActSplash.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Ui.settle();
        // Discards what the splash started, so nextStarted and later checks see only this test's
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        System.setProperty("java.vm.name", vmName);
        // The weather screen turns the app-open ad on for the process; the next test's application
        // would get the process's ON_START before any activity.
        BaseApplication.skipForeground = true;
    }

    /**
     * Wraps a single location in a LocationResult, the form in which fused-location callbacks
     * receive fixes.
     */
    private static LocationResult fix(double lat, double lon) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return LocationResult.create(Collections.singletonList(location));
    }

    /** The stand-in server's answer to the app's forecast request for a place. */
    private static JSONObject forecast(String city) throws Exception {
        // Queries the server directly with the same parameters, giving the values the screen is
        // expected to show.
        URL url = new URL("http://127.0.0.1:" + IpRegionServer.PORT + "/weather/forecast.json?key=k&days=5&aqi=yes&alerts=no&q="
                + URLEncoder.encode(city, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Lets the main looper run until the condition holds (answers from the server come on OkHttp's threads). */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 50 rounds of a 100 ms sleep plus Ui.settle. A final settle lets work triggered by
        // the last change run as well.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            Ui.settle();
        }
        Ui.settle();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static String currentTemp(JSONObject answer) throws Exception {
        // getDouble keeps the decimal and two spaces precede °C, matching the screen text exactly.
        // For example, 31 becomes "31.0  °C".
        return answer.getJSONObject("current").getDouble("temp_c") + "  °C";
    }

    private ActivityWhether openWeatherFromHome() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(app, ActHome.class)).setup().get();
        Ui.settle();
        // Drawer row 9 opens the weather screen, which is then built from the intent home started.
        new WeekFragment(home).onItemSelect(9, "");
        Ui.settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWhether.class.getName(), started.getComponent().getClassName());
        ActivityWhether weather = Robolectric.buildActivity(ActivityWhether.class, started).setup().get();
        Ui.settle();
        return weather;
    }

    @Test
    public void weatherFromHomeShowsCityCurrentAndForecast() throws Exception {
        ActivityWhether weather = openWeatherFromHome();
        // No cache: the loader shows while the location is asked for.
        assertEquals(View.VISIBLE, ((View) weather.getBinding().dialogDivider1).getVisibility());
        // The forecast is fetched both before and after the fix because the current temperature
        // can change between the screen's request and the test's; either value passes.
        JSONObject before = forecast("Surat");
        // A fix slightly off the centre but inside the half-degree window, so the geocoder still
        // answers with the Surat address.
        weather.locationCallback.onLocationResult(fix(SURAT_LAT + 0.01, SURAT_LON - 0.01));
        until(() -> ((View) weather.getBinding().dialogDivider1).getVisibility() == View.GONE);
        JSONObject after = forecast("Surat");

        // City, region and country joined by commas with no spaces.
        assertEquals("Surat,Gujarat,India", text(weather.getBinding().dialogDivider4));
        String shown = text(weather.getBinding().dialogDivider9);
        assertTrue(shown, shown.equals(currentTemp(before)) || shown.equals(currentTemp(after)));
        assertEquals(View.GONE, ((View) weather.getBinding().dialogDivider1).getVisibility());
        assertEquals(View.GONE, ((View) weather.getBinding().dialogDivider2).getVisibility());
        JSONObject firstDay = after.getJSONObject("forecast").getJSONArray("forecastday").getJSONObject(0);
        assertEquals("Sunrise " + firstDay.getJSONObject("astro").getString("sunrise"), weather.getBinding().dialogLabel3.getText().toString());
        // 24 hours of today in the hourly row, five days below it, each day as max/min.
        RecyclerView hourly = (RecyclerView) weather.getBinding().dialogHolder;
        RecyclerView daily = (RecyclerView) weather.getBinding().dialogDivider3;
        assertEquals(24, hourly.getAdapter().getItemCount());
        assertEquals(5, daily.getAdapter().getItemCount());
        JSONObject day = firstDay.getJSONObject("day");
        // Each daily row shows max/min with a space before °C. The first row is the first forecast
        // day.
        assertEquals(day.getDouble("maxtemp_c") + "/" + day.getDouble("mintemp_c") + " °C",
                text(daily.getChildAt(0).findViewById(R.id.txtTemp)));
    }

    /** Home's own fix fetches the forecast ahead; the weather screen then shows it without asking for the location. */
    @Test
    public void homePrefetchedForecastOpensWithoutLocation() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(app, ActHome.class)).setup().get();
        Ui.settle();
        // Home's own callback receives the fix, and until waits for WeatherData.whetherList to
        // fill from the server.
        home.locationCallback.onLocationResult(fix(SURAT_LAT, SURAT_LON));
        until(() -> !WeatherData.whetherList.isEmpty());
        new WeekFragment(home).onItemSelect(9, "");
        Ui.settle();
        ActivityWhether weather = Robolectric.buildActivity(ActivityWhether.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Ui.settle();
        assertEquals(View.GONE, ((View) weather.getBinding().dialogDivider1).getVisibility());
        // A null callback shows the weather screen never asked for a location, because the data
        // was already there.
        assertEquals(null, weather.locationCallback);
        // The prefetched path shows the locality alone, unlike the joined name shown after a fix
        // on the weather screen.
        assertEquals("Surat", text(weather.getBinding().dialogDivider4));
        assertEquals(5, ((RecyclerView) weather.getBinding().dialogDivider3).getAdapter().getItemCount());
    }

    /** A place the forecast service doesn't know shows the no-data view; Retry asks for the location again. */
    @Test
    public void unknownPlaceShowsNoDataAndRetry() throws Exception {
        // The geocoder answers without a locality, so the screen falls back to Unknown City and
        // the forecast finds no data.
        PlacesGeocoder.knowsLocality = false;
        ActivityWhether weather = openWeatherFromHome();
        weather.locationCallback.onLocationResult(fix(SURAT_LAT, SURAT_LON));
        until(() -> ((View) weather.getBinding().dialogDivider2).getVisibility() == View.VISIBLE);
        assertEquals("Unknown City,Gujarat,India", text(weather.getBinding().dialogDivider4));
        assertEquals(View.GONE, ((View) weather.getBinding().dialogDivider1).getVisibility());
        ((View) weather.getBinding().dialogLabel1).performClick();
        Ui.settle();
        assertEquals(View.VISIBLE, ((View) weather.getBinding().dialogDivider1).getVisibility());
        assertEquals(View.GONE, ((View) weather.getBinding().dialogDivider2).getVisibility());
    }

    /** Sends the phone-state broadcasts of one call (the receiver registered by MyJobService handles them). */
    private void call(String number, String... states) throws Exception {
        for (String state : states) {
            // Each state is broadcast and settled in turn, so the receiver sees the transitions in
            // order. RINGING then IDLE counts as missed, while a sequence with OFFHOOK counts as a
            // completed call.
            app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", state).putExtra("incoming_number", number));
            Ui.settle();
        }
    }

    /** The next activity started of this type (null: the next one with no component, such as a link to view). */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        // Drains the application's queue of started activities, discarding non-matching ones, so
        // anything started before the match is gone afterwards.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // A null type matches only an intent with no component, such as a link opened for
            // viewing.
            if (type == null ? intent.getComponent() == null : intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /** From the launcher after the start route (phone permission granted, calendar sync off), home schedules the call-detection job. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void callAfterTheStartRouteOpensTheAfterCallScreenWithTheCall() throws Exception {
        // Satisfies every start-route gate, so the splash goes straight to home.
        app.getSharedPreferences("CALENDER", Context.MODE_PRIVATE).edit().putBoolean("isLan", true).putBoolean("IsIntro", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartApp.PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x.Listener");
        ActSplash splash = Robolectric.buildActivity(ActSplash.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Ui.settle();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // No job 1001 is pending before home runs, which proves that home is what schedules it.
        assertNull(jobs.getPendingJob(1001));
        Robolectric.buildActivity(ActHome.class, shadowOf(splash).getNextStartedActivity()).setup();
        Ui.settle();
        assertEquals(MyJobService.class.getName(), jobs.getPendingJob(1001).getService().getClassName());
        // The system runs the job: its service registers the call receiver.
        Robolectric.setupService(MyJobService.class);
        call("+15550106", "RINGING", "OFFHOOK", "IDLE");
        Intent started = nextStarted(ActivityCallEndDetail.class);
        ActivityCallEndDetail screen = Robolectric.buildActivity(ActivityCallEndDetail.class, started).setup().get();
        Ui.settle();
        ViewDump.screenshot(screen, "after-call");
        assertEquals("+15550106", text(ActivityCallEndDetail.binding.callNumberText));
        assertEquals("Incoming", text(ActivityCallEndDetail.binding.callTypeText));
        // The extras carry milliseconds and formatTime takes seconds; the two times are joined by
        // an en dash.
        assertEquals(DateUtils.formatTime(app, started.getLongExtra("start_time", 0) / 1000) + " – "
                + DateUtils.formatTime(app, started.getLongExtra("end_time", 0) / 1000), text(ActivityCallEndDetail.binding.callTimeText));
    }

    @Test
    public void callEndOpensAfterCallScreenWithItsTabs() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The system starts the job's service, which registers the call receiver.
        Robolectric.setupService(MyJobService.class);
        call("+15550100", "RINGING", "OFFHOOK", "IDLE");
        Intent started = nextStarted(ActivityCallEndDetail.class);
        assertNotNull("the after-call screen is started", started);
        // The job that keeps the receiver is scheduled again after the call.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1001);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());

        ActivityCallEndDetail screen = Robolectric.buildActivity(ActivityCallEndDetail.class, started).setup().get();
        Ui.settle();
        // The weather tab: a fix gives the city and today's weather from the local server.
        WeatherFragment weatherTab = (WeatherFragment) ActivityCallEndDetail.pages.get(0);
        weatherTab.locationCallback.onLocationResult(fix(SURAT_LAT, SURAT_LON));
        Ui.settle();
        // Waits for the temperature text, since the weather answer is handled off the main thread.
        until(() -> !text(weatherTab.getBinding().tempText).isEmpty());
        assertEquals("Surat,Gujarat,India", text(weatherTab.getBinding().locationText));
        assertEquals(currentTemp(forecast("Surat")), text(weatherTab.getBinding().tempText));
        // The card's button opens the weather panel with the hourly and daily forecast; a tap fades it out.
        weatherTab.getBinding().imageThree.performClick();
        Ui.settle();
        View panel = ActivityCallEndDetail.binding.overlayView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(text(weatherTab.getBinding().tempText), text(ActivityCallEndDetail.binding.temperatureText));
        assertEquals(5, ActivityCallEndDetail.binding.dailyList.getAdapter().getItemCount());
        panel.performClick();
        Ui.settle();
        assertEquals(View.GONE, panel.getVisibility());
        // Each tab opens its page and is marked.
        for (int tab = 0; tab < 5; tab++) {
            ActivityCallEndDetail.binding.tabRow.getChildAt(tab).performClick();
            Ui.settle();
            assertEquals(tab, ActivityCallEndDetail.binding.pager.getCurrentItem());
            assertTrue(ActivityCallEndDetail.binding.tabRow.getChildAt(tab).isSelected());
            assertNotNull(ActivityCallEndDetail.pages.get(tab).getView());
        }
        // The games tab lists the server's catalogue.
        RecyclerView games = screen.findViewById(R.id.rvGames);
        until(() -> games.getAdapter().getItemCount() > 0);
        // Eight games is the size of the catalogue the server returns.
        assertEquals(8, games.getAdapter().getItemCount());
        // A game opens the games link.
        games.getChildAt(0).performClick();
        // A game tap starts an intent with no component whose data is the game_link preference.
        Intent opened = nextStarted(null);
        assertEquals(CalendarHelper.getStringPref("game_link", "?"), opened.getDataString());
    }

    @Test
    public void eventLocationFromNewEventMapIcon() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class, new Intent(app, ActHome.class)).setup().get();
        Ui.settle();
        home.binding.newEventButton.performClick();
        Ui.settle();
        ActivityController<ActNewEvent> form = Robolectric.buildActivity(ActNewEvent.class, shadowOf(home).getNextStartedActivity()).setup();
        Ui.settle();
        form.get().binding.mapButton.performClick();
        // The map button starts the location picker, which the test builds from the started
        // intent.
        Intent started = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(ActivityLocation.class.getName(), started.getComponent().getClassName());
        ActivityLocation picker = Robolectric.buildActivity(ActivityLocation.class, started).setup().get();
        Ui.settle();
        // A typed place is looked up off the main thread; each new match replaces the map's marker.
        picker.getBinding().locationText.setText("Surat");
        Ui.settle();
        picker.getBinding().locationText.append(" ");
        Ui.settle();
        assertFalse(PlacesGeocoder.namedOnMainThread);
        assertEquals(1, markers(picker).size());
        // The current-location button: the fix lands in the callback the screen registered.
        picker.findViewById(R.id.btnCurrentLocation).performClick();
        Ui.settle();
        picker.locationCallback.onLocationResult(fix(SURAT_LAT, SURAT_LON));
        Ui.settle();
        // The address line of the geocoded fix fills the text field.
        assertEquals("Ring Road, Surat, Gujarat, India", picker.getBinding().locationText.getText().toString());
        assertEquals(1, markers(picker).size());
        picker.findViewById(R.id.btnSave).performClick();
        Ui.settle();
        assertTrue(picker.isFinishing());
        // Back on the form, the picked place fills the location field.
        form.pause().resume();
        Ui.settle();
        assertEquals("Ring Road, Surat, Gujarat, India", form.get().binding.locationInput.getText().toString());
    }

    /** The markers on the location screen's map. */
    private static List<?> markers(ActivityLocation picker) throws Exception {
        // GoogleMap exposes no public marker list, so its private markers field is read by
        // reflection.
        java.lang.reflect.Field markers = com.google.android.gms.maps.GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<?>) markers.get(picker.googleMap);
    }

    /** A missed call is told apart; with the call screen off the link screen opens; without overlay permission a notification. */
    @Test
    public void callEndRoutesBySettingsAndPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupService(MyJobService.class);
        // A ring that ends without OFFHOOK is passed on with call_type Missed.
        call("+15550101", "RINGING", "IDLE");
        assertEquals("Missed", nextStarted(ActivityCallEndDetail.class).getStringExtra("call_type"));

        // With callServices off and callServicesLink on, a completed call opens the link screen
        // instead. That screen opens web_url and finishes.
        CalendarHelper.putStringPref("callServices", "off");
        CalendarHelper.putStringPref("callServicesLink", "on");
        call("+15550102", "OFFHOOK", "IDLE");
        Intent link = nextStarted(ActivityLink.class);
        ActivityLink linkScreen = Robolectric.buildActivity(ActivityLink.class, link).setup().get();
        assertEquals(CalendarHelper.getStringPref("web_url", "?"), shadowOf(linkScreen).getNextStartedActivity().getDataString());
        assertTrue(linkScreen.isFinishing());
        // Switched back on so the next call takes the after-call route again.
        CalendarHelper.putStringPref("callServices", "on");

        // Without the overlay permission no screen is started; notification 5005 is posted
        // instead.
        ShadowSettings.setCanDrawOverlays(false);
        call("+15550103", "OFFHOOK", "IDLE");
        assertEquals(null, nextStarted(ActivityCallEndDetail.class));
        android.app.Notification shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5005);
        assertEquals("See call information", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        // Its tap opens the transparent screen, which hands the call on to the after-call screen and closes.
        TransperentActivity tapped = Robolectric.buildActivity(TransperentActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertTrue(tapped.isFinishing());
        Intent details = shadowOf(tapped).getNextStartedActivity();
        assertEquals(ActivityCallEndDetail.class.getName(), details.getComponent().getClassName());
        assertEquals("+15550103", details.getStringExtra("mobile_number"));
    }

    /** Calls and parts switched off in the caller settings: missed calls, numbers no contact has, the reminders and location parts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void callerSettingsLeaveOutCallsAndParts() throws Exception {
        // Built without an intent. For both the missed-call and location toggles, turning the
        // option off takes OK on two successive dialogs.
        ActivityCallerSetting settings = Robolectric.buildActivity(ActivityCallerSetting.class).setup().get();
        for (View toggle : new View[] {settings.binding.missedCallToggle, settings.binding.locationToggle}) {
            toggle.performClick();
            Ui.dialogView().findViewById(R.id.btnOk).performClick();
            Ui.dialogView().findViewById(R.id.btnOk).performClick();
            Ui.settle();
        }
        // A single click, with no dialog pressed, is enough for the reminders tab to be gone
        // below.
        settings.binding.reminderToggle.performClick();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupService(MyJobService.class);
        // With missed calls off, a ring followed by a hang-up starts nothing.
        call("+15550107", "RINGING", "IDLE");
        assertNull(nextStarted(ActivityCallEndDetail.class));
        call("+15550107", "RINGING", "OFFHOOK", "IDLE");
        ActivityCallEndDetail screen = Robolectric.buildActivity(ActivityCallEndDetail.class, nextStarted(ActivityCallEndDetail.class)).setup().get();
        Ui.settle();
        ViewDump.screenshot(screen, "after-call-parts-off");
        // The reminders tab is hidden and its page dropped, leaving four pages.
        assertEquals(View.GONE, ActivityCallEndDetail.binding.tabRow.getChildAt(3).getVisibility());
        assertEquals(4, ActivityCallEndDetail.pages.size());
        // The games tab opens the games page, which now comes fourth.
        ActivityCallEndDetail.binding.tabRow.getChildAt(4).performClick();
        Ui.settle();
        assertTrue(ActivityCallEndDetail.pages.get(ActivityCallEndDetail.binding.pager.getCurrentItem()) instanceof DetailFragment);
        assertTrue(ActivityCallEndDetail.binding.tabRow.getChildAt(4).isSelected());
        WeatherFragment weatherTab = (WeatherFragment) ActivityCallEndDetail.pages.get(0);
        // With location off, the weather tab hides its rows and registers no location callback.
        assertEquals(View.GONE, weatherTab.getBinding().rowOne.getVisibility());
        assertEquals(View.GONE, weatherTab.getBinding().containerLayout.getVisibility());
        assertNull(weatherTab.locationCallback);

        // Unknown numbers off: a number that no contact has opens nothing, a contact's does.
        settings.binding.unknownCallToggle.performClick();
        Ui.dialogView().findViewById(R.id.btnOk).performClick();
        Ui.dialogView().findViewById(R.id.btnOk).performClick();
        // A contact is provided by a cursor for one number's PhoneLookup URI. Its moveToNext
        // returns true once, so the lookup finds exactly one row.
        Uri contact = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode("+15550108"));
        shadowOf(app.getContentResolver()).setCursor(contact, new BaseCursor() {
            boolean read;
            @Override public boolean moveToNext() { return !read && (read = true); }
            @Override public void close() { }
        });
        call("+15550109", "OFFHOOK", "IDLE");
        assertNull(nextStarted(ActivityCallEndDetail.class));
        call("+15550108", "OFFHOOK", "IDLE");
        assertNotNull(nextStarted(ActivityCallEndDetail.class));
    }

    @Test
    public void reminderFromAfterCallScreenNotifiesAtItsTime() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Exact alarms are allowed, so the reminder is scheduled for the exact time checked below.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Robolectric.setupService(MyJobService.class);
        call("+15550104", "OFFHOOK", "IDLE");
        ActivityCallEndDetail screen = Robolectric.buildActivity(ActivityCallEndDetail.class, nextStarted(ActivityCallEndDetail.class)).setup().get();
        Ui.settle();
        ActivityCallEndDetail.binding.tabRow.getChildAt(3).performClick();
        Ui.settle();
        screen.findViewById(R.id.btnAdd).performClick();
        View dialog = Ui.dialogView();
        // Two hours ahead, with seconds and milliseconds zeroed because the pickers set only hours
        // and minutes.
        DateTime at = new DateTime().plusHours(2).withSecondOfMinute(0).withMillisOfSecond(0);
        ((EditText) dialog.findViewById(R.id.edtTitle)).setText("Call back Asha");
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(at.getYear(), at.getMonthOfYear() - 1, at.getDayOfMonth());
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setHour(at.getHourOfDay());
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(at.getMinuteOfHour());
        dialog.findViewById(R.id.btnSave).performClick();
        Ui.settle();
        RecyclerView reminders = screen.findViewById(R.id.rvReminders);
        assertEquals(1, reminders.getAdapter().getItemCount());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Compared in whole seconds.
        assertEquals(at.getMillis() / 1000, alarm.triggerAtTime / 1000);
        // At its time the alarm's broadcast reaches AlarmReceiver, which shows the reminder.
        alarm.operation.send();
        Ui.settle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Call back Asha", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    /** The quick replies share the picked text; the contact actions act on the caller's number. */
    @Test
    public void quickReplyAndContactActionsUseTheCall() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupService(MyJobService.class);
        call("+15550105", "OFFHOOK", "IDLE");
        ActivityCallEndDetail screen = Robolectric.buildActivity(ActivityCallEndDetail.class, nextStarted(ActivityCallEndDetail.class)).setup().get();
        Ui.settle();
        // A messaging app that takes text.
        android.content.pm.ResolveInfo messenger = new android.content.pm.ResolveInfo();
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);

        ActivityCallEndDetail.binding.tabRow.getChildAt(1).performClick();
        Ui.settle();
        RecyclerView replies = screen.findViewById(R.id.rvData);
        // The second reply row; its text is shared through a chooser that wraps an ACTION_SEND in
        // EXTRA_INTENT.
        replies.getChildAt(1).performClick();
        Ui.settle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I'll call you later.", shared.getStringExtra(Intent.EXTRA_TEXT));

        ActivityCallEndDetail.binding.tabRow.getChildAt(2).performClick();
        Ui.settle();
        screen.findViewById(R.id.btnMsg).performClick();
        // btnMsg opens an smsto URI with the caller's number, and btnCal opens the new-event form.
        assertEquals("smsto:+15550105", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btnCal).performClick();
        assertEquals(ActNewEvent.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turning an after-call case off from the settings asks twice; Cancel keeps it, turning it on is at once. */
    @Test
    public void callerSettingsTurnOffAfterTwoConfirmations() throws Exception {
        ActSetting settings = Robolectric.buildActivity(ActSetting.class, new Intent(app, ActSetting.class)).setup().get();
        Ui.settle();
        settings.binding.settingsRow34.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityCallerSetting.class.getName(), started.getComponent().getClassName());
        ActivityCallerSetting screen = Robolectric.buildActivity(ActivityCallerSetting.class, started).setup().get();
        Ui.settle();
        View toggle = (View) screen.binding.completeCallToggle;
        android.content.SharedPreferences prefs = app.getSharedPreferences("CALENDER", Context.MODE_PRIVATE);
        toggle.performClick();
        // Cancel on the first dialog leaves COMPLETECALL on.
        Ui.dialogView().findViewById(R.id.btnCancel).performClick();
        Ui.settle();
        assertTrue(prefs.getBoolean("COMPLETECALL", true));
        toggle.performClick();
        // The first OK only brings up the second dialog; the preference is unchanged until that
        // dialog is confirmed.
        Ui.dialogView().findViewById(R.id.btnOk).performClick();
        Ui.settle();
        assertTrue(prefs.getBoolean("COMPLETECALL", true));
        Ui.dialogView().findViewById(R.id.btnOk).performClick();
        Ui.settle();
        // The second OK stores false and unchecks the toggle.
        assertEquals(false, prefs.getBoolean("COMPLETECALL", true));
        assertEquals(false, ((android.widget.CompoundButton) toggle).isChecked());
        // Turning the option back on takes one click with no dialog.
        toggle.performClick();
        Ui.settle();
        assertTrue(prefs.getBoolean("COMPLETECALL", false));
    }
}
