/*
 * Holds app-wide mutable state as public static fields and supplies a few static helpers that read
 * the contacts provider, keep a device id, log an analytics event and schedule a background job.
 * The fields have no synchronization, so every screen in the process reads and writes the same
 * copy and sees other screens' changes in whatever order they run. getBirthdays and
 * getAnniversaries each build and return a fresh list of ContactEvent items, while getEventColors
 * rebuilds the shared eventColors list on every call. afterCallEnd forwards to scheduleSyncJob,
 * which does nothing without a context and the READ_PHONE_STATE permission.
 */
package app.billing;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import helpers.CalendarHelper;

import calendar.planner.meetingschedule.model.ContactEvent;
import calendar.planner.meetingschedule.service.MyJobService;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Declared abstract and holding only static members, so it is used through the class name rather
 * than instantiated.
 */
public abstract class AppUtils {
    public static boolean blockAppOpen = false;
    public static boolean pauseAppOpen = false;
    public static boolean appOpenShowing = false;
    // Ad unit ids: a static id, when set, is tried before the remote-config id (interstitialId)
    public static String staticBannerId = "";
    public static String staticNativeId = "";
    public static String staticInaterId = "";
    public static String interstitialId = "";
    public static boolean isInterstitialLoading = false;
    public static boolean interstitialShowing = false;
    // Per-screen interstitial counters: the counter read from prefs, the clicks counted toward it
    public static String adCounter = "";
    public static String backCounter = "";
    public static String interstitialCounter = "";
    /**
     * These counts start at 1 while the limits above are held as Strings, so any comparison
     * between them has to parse the string first.
     */
    public static int adShowCounter = 1;
    public static int backClickCount = 1;
    public static int interClickCount = 1;
    public static int interstitialShownCount = 1;
    public static boolean showBackInter = false;
    // Remote config
    public static String appStatus = "";
    public static String appLink = "";
    public static String splashOpenInter = "";
    public static String fbAppId = "";
    public static String fbClientToken = "";
    public static String emailId = "";
    public static String defaultValue = "";
    public static String gameApi = "";
    // Weather: fetched forecasts, API credentials, city
    public static ArrayList apiKeys = new ArrayList();
    public static String whetherCity = "";
    public static String currentLocation = "";
    public static String selectedLocation = "";
    public static boolean isLocationSelected = false;
    // Calendar pages: selected page (-1 none), title of the page shown, date picked on home
    public static int selectedIndex = -1;
    public static String currentTitle = "";
    public static String selectedDate = "";
    public static boolean timeZoneSelected = false;
    public static String timeZoneId = "";
    public static String timeZoneName = "";
    // Event handed between screens
    public static String eventTitle = "";
    public static String eventDescription = "";
    public static String eventLocation = "";
    public static String eventStart = "";
    public static String eventEnd = "";
    public static String eventSource = "";
    public static String eventTimeZone = "";
    public static boolean eventFlag = false;
    /**
     * The text, flag, setting and list fields from here to the end of the block are plain static
     * holders whose defaults are an empty string, false, an empty list, or 1 (settinge alone
     * starts at -1).
     */
    public static String textX1 = "";
    public static int settinge = -1;
    public static String textj2 = "";
    public static String textH1 = "";
    public static String textQ1 = "";
    public static String textG1 = "";
    public static String textd2 = "";
    public static String texto0 = "";
    public static ArrayList listT = new ArrayList();
    public static String texti2 = "";
    public static String textu0 = "";
    public static String textS1 = "";
    public static String textl1 = "";
    public static boolean flagJ0 = false;
    public static String textR1 = "";
    public static String textZ1 = "";
    public static String textW1 = "";
    public static String textC1 = "";
    public static String textr0 = "";
    public static int settingH = 1;
    public static String textL1 = "";
    public static String textn0 = "";
    public static String textf2 = "";
    public static String textW = "";
    public static int settingn = 1;
    public static boolean flagK0 = false;
    public static String textQ = "";
    public static String textv0 = "";
    public static String textJ1 = "";
    public static ArrayList listV = new ArrayList();
    public static String textE1 = "";
    public static String textX = "";
    public static String textp0 = "";
    public static String textR = "";
    public static String privacyPolicy = "https://www.google.com/";
    public static String textq0 = "";
    public static String textU = "";
    /**
     * Empty until getEventColors fills it, so reading this field before that call gives an empty
     * list.
     */
    public static ArrayList eventColors = new ArrayList();
    public static int settingF = 1;
    public static String textk2 = "";
    public static String textT1 = "";
    public static String textV1 = "";
    public static String textm1 = "";
    public static String textw0 = "";
    public static String textl0 = "";
    public static String textB0 = "";
    public static String textN1 = "";
    public static String textt0 = "";
    public static String termCondition = "https://www.google.com/";
    public static String textA0 = "";
    public static int settingj = 1;
    public static String texte2 = "";
    public static int settingJ = 1;
    public static String textf = "";
    public static String textb2 = "";
    public static String textU1 = "";
    public static String textg0 = "";
    public static int settingM = 1;
    public static boolean flagC0 = false;
    public static String texth0 = "";
    public static int settingx = 1;
    public static String textZ = "";
    public static String texta2 = "";
    public static String textz0 = "";
    public static int settings = 1;
    public static int settingN = 1;
    public static boolean flagE0 = false;
    public static int settingi = 1;
    public static String textA1 = "";
    public static int settingO = 1;
    public static String textY = "";
    public static String textI1 = "";
    public static String textO1 = "";
    public static String texts0 = "";
    public static String textB1 = "";
    public static String textm0 = "";
    public static String textl2 = "";
    public static boolean flagI0 = false;
    public static String textv1 = "";
    public static String texta = "";
    public static String textD1 = "";
    public static String textP1 = "";
    public static int settingI = 1;
    public static String textn2 = "";
    public static String textY1 = "";
    public static String textg2 = "";
    public static int settingA = 1;
    public static boolean flagS = false;
    public static String textP = "";
    public static String textx0 = "";
    public static String textK1 = "";
    public static int settingw = 1;
    public static String texty0 = "";
    public static String textD0Alt = "";
    public static String texth2 = "";
    public static String textM1 = "";
    public static int settingu = 1;
    public static int settingt = 1;
    public static int settingr = 1;
    public static String textm2 = "";
    public static String textc2 = "";
    public static int settingB = 1;
    public static int settingC = 1;
    public static int settingD = 1;
    public static int settingE = 1;
    public static int settingG = 1;
    public static int settingK = 1;
    public static int settingL = 1;
    public static String textb = "";
    public static String textg = "";
    public static int settingh = 1;
    public static int settingk = 1;
    public static int settingl = 1;
    public static int settingm = 1;
    public static int settingo = 1;
    public static int settingp = 1;
    public static int settingq = 1;
    public static int settingv = 1;
    public static int settingy = 1;
    public static int settingz = 1;
    public static String texta0 = "";
    public static String textb0 = "";
    public static String textf0 = "";
    public static String textC0 = "";
    public static String textD0 = "";
    public static String textE0 = "";
    public static String textF0 = "";
    public static String textG0 = "";
    public static String textH0 = "";
    public static String textI0 = "";
    public static String textJ0 = "";
    public static String textK0 = "";
    public static String textL0 = "";
    public static String textM0 = "";
    public static String textN0 = "";
    public static String textO0 = "";
    public static String textP0 = "";
    public static String textQ0 = "";
    public static String textR0 = "";
    public static String textS0 = "";
    public static String textT0 = "";
    public static String textU0 = "";
    public static String textV0 = "";
    public static String textW0 = "";
    public static String textX0 = "";
    public static String textY0 = "";
    public static String textZ0 = "";
    public static String texta1 = "";
    public static String textb1 = "";
    public static String textc1 = "";
    public static String textd1 = "";
    public static String texte1 = "";
    public static String textf1 = "";
    public static String textg1 = "";
    public static String texth1 = "";
    public static String texti1 = "";
    public static String textj1 = "";
    public static String textk1 = "";
    public static String textn1 = "";
    public static String texto1 = "";
    public static String textp1 = "";
    public static String textq1 = "";
    public static String textr1 = "";
    public static String texts1 = "";
    public static String textt1 = "";
    public static String textu1 = "";
    public static String textw1 = "";
    public static String textx1 = "";
    public static String texty1 = "";
    public static String textz1 = "";
    public static String textF1 = "";

    /**
     * Points eventColors at a new list of twelve colors parsed from hex strings on each call, so a
     * reference taken from an earlier call keeps the old list while the field moves on. The
     * returned list is the shared field itself, so a caller that adds to or changes it alters what
     * every other reader of eventColors sees. Elements are boxed Integers from Color.parseColor,
     * in the order written.
     */
    public static ArrayList getEventColors() {
        AppUtils.eventColors = new ArrayList();
        AppUtils.eventColors.add(Color.parseColor("#039BE6"));
        AppUtils.eventColors.add(Color.parseColor("#D64145"));
        AppUtils.eventColors.add(Color.parseColor("#F27198"));
        AppUtils.eventColors.add(Color.parseColor("#EC9F5B"));
        AppUtils.eventColors.add(Color.parseColor("#FBCB05"));
        AppUtils.eventColors.add(Color.parseColor("#60C59D"));
        AppUtils.eventColors.add(Color.parseColor("#69AF56"));
        AppUtils.eventColors.add(Color.parseColor("#65D1D3"));
        AppUtils.eventColors.add(Color.parseColor("#81AAEA"));
        AppUtils.eventColors.add(Color.parseColor("#4D7ADF"));
        AppUtils.eventColors.add(Color.parseColor("#B292E7"));
        AppUtils.eventColors.add(Color.parseColor("#A9A9A9"));
        return AppUtils.eventColors;
    }

    /**
     * Queries the contacts Data table for contact_event rows whose data2 column is 1 and returns
     * one ContactEvent per row built from its display_name and data1 strings. Rows with either
     * value null are skipped, and a null cursor yields an empty list rather than null. Without
     * contacts read permission the provider query throws SecurityException, which is not caught
     * here.
     */
    public static ArrayList getAnniversaries(Context context) {
        ContentResolver cr = context.getContentResolver();
        ArrayList list = new ArrayList();
        String[] proj = new String[]{"display_name", "data1"};
        // The two selection placeholders are bound in order, so the mimetype takes the first entry
        // and data2 the second; String.valueOf gives the type as the text the selection argument
        // needs.
        String[] selectionArgs = {"vnd.android.cursor.item/contact_event", String.valueOf(1)};
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, proj, "mimetype = ? AND data2 = ?", selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent;
                // both columns come from the fixed projection, so the indexes are the same on
                // every row.
                int nameIndex = cursor.getColumnIndexOrThrow("display_name");
                int dateIndex = cursor.getColumnIndexOrThrow("data1");
                String name = cursor.getString(nameIndex);
                String date = cursor.getString(dateIndex);
                if (name != null && date != null) {
                    list.add(new ContactEvent(name, date));
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same query and row handling as getAnniversaries except that it matches data2 value 3, so
     * since a row holds one data2 value the two methods never return the same row.
     */
    public static ArrayList getBirthdays(Context context) {
        ContentResolver cr = context.getContentResolver();
        ArrayList list = new ArrayList();
        String[] proj = new String[]{"display_name", "data1"};
        String[] selectionArgs = {"vnd.android.cursor.item/contact_event", String.valueOf(3)};
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, proj, "mimetype = ? AND data2 = ?", selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int nameIndex = cursor.getColumnIndexOrThrow("display_name");
                int dateIndex = cursor.getColumnIndexOrThrow("data1");
                String name = cursor.getString(nameIndex);
                String date = cursor.getString(dateIndex);
                if (name != null && date != null) {
                    list.add(new ContactEvent(name, date));
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the id stored under the DEVICEID preference, and the first time it finds that value
     * empty it generates a random UUID and saves it, so later calls return the same string until
     * the preference is cleared. For example, the first call stores a 36-character UUID string and
     * each later call reads that string back.
     */
    public static String getDeviceId() {
        String deviceId = CalendarHelper.getStringPref("DEVICEID", "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            CalendarHelper.putStringPref("DEVICEID", deviceId);
        }
        return deviceId;
    }

    /**
     * Logs the analytics event inter_close with a single string parameter event_name; a new Bundle
     * per call keeps parameters from earlier events from carrying over.
     */
    public static void logInterstitialClose(FirebaseAnalytics firebaseAnalytics) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", "Interstitial Close");
        firebaseAnalytics.logEvent("inter_close", bundle);
    }

    /**
     * Schedules MyJobService as job 1001 to run as soon as possible once the battery is not low,
     * persisted across reboots. It returns without scheduling when the context is null or
     * READ_PHONE_STATE is not granted. setPersisted(true) makes schedule throw unless the app
     * holds the RECEIVE_BOOT_COMPLETED permission.
     */
    public static void scheduleSyncJob(Context context) {
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A null scheduler skips both the cleanup and the schedule below.
        JobScheduler jobScheduler2 = (JobScheduler) context.getSystemService("jobscheduler");
        PersistableBundle persistableBundle = new PersistableBundle();
        JobInfo.Builder builderSetPersisted = new JobInfo.Builder(1001, new ComponentName(context, MyJobService.class)).setExtras(persistableBundle).setPersisted(true);
        // Zero latency lets the job start as soon as its battery constraint is met.
        builderSetPersisted.setMinimumLatency(0L);

        builderSetPersisted.setRequiresBatteryNotLow(true);

        // getAllPendingJobs lists only this app's jobs, so from 51 pending jobs upward cancelAll
        // removes all of them, whatever id they have, before job 1001 is scheduled.
        if (jobScheduler2 != null && jobScheduler2.getAllPendingJobs().size() > 50) {
            jobScheduler2.cancelAll();
        }
        if (jobScheduler2 != null) {
            // Cancel followed by schedule leaves exactly one pending job with id 1001 after each
            // call, with its start timing counted from this call.
            jobScheduler2.cancel(1001);
            jobScheduler2.schedule(builderSetPersisted.build());
        }
    }

    // After a call ends the call-detection job is scheduled again.
    public static void afterCallEnd(Context context) {
        scheduleSyncJob(context);
    }

    /**
     * Shows codes as a short toast; Toast needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String codes) {
        Toast.makeText(context, codes, Toast.LENGTH_SHORT).show();
    }

    // Weather screen state and ad counters (the screen's interstitial and back-press
    // interstitial count clicks from 1 up to the remote counter)
    public static String bannerAdId = "";
}
