package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.bindings.SplashBinding;
import app.billing.AppUtils;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.Credentials;
import calendar.planner.meetingschedule.receive.TimeChangeBroadcastReceiver;
import helpers.CalendarHelper;
import locale.LocaleUpdater;
import prefs.AppContext;

/** The launcher screen: loads the prefs and the remote config, then routes to the next screen. */
public final class ActSplash extends BaseActivity {
    public static int state;
    public static int companionState;
    public static int REQUEST_CODE;

    public SplashBinding binding;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarHelper.initPreferences(this);
        // The saved language (ActLanguage) applies from the start, as BaseActivity reapplies it.
        LocaleUpdater.setLocale(this, CalendarHelper.getStringPref("langkeyvalue", "en"));
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView((View) binding.rootView);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The shipped defaults stand until a fetch brings others; SplashConfigListener then stores
        // the values and routes on. The IP lookup (ip_api) runs beside it and stores REGION.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SplashConfigListener(this, 1));
        new IpLookupTask(this).execute();
        // The launch marker the premium prompt on home reads: shown on the second and third start.
        String launch = CalendarHelper.getStringPref("IsUSERFIRST", "");
        CalendarHelper.putStringPref("IsUSERFIRST", launch.isEmpty() ? "FirstTime"
                : launch.equals("FirstTime") ? "SecondTime" : launch.equals("SecondTime") ? "ThirdTme" : "Other");
        TimeChangeBroadcastReceiver.armNextSummary(this);
    }

    /**
     * The route by prefs: the language screen until one is chosen, the runtime permissions while
     * one is missing, then ActivityPermission's route (overlay and listener access, intro, home).
     */
    public void openNextScreen() {
        Intent intent;
        if (!AppContext.preferences.getBoolean("isLan", false)) {
            intent = new Intent(this, ActLanguage.class);
            intent.putExtra("ACT", "no");
            // The default holidays (India's) go into the "Holidays" event type while no country's
            // import is marked, and are marked as a picked country is (CountryClickListener).
            if (!AppContext.preferences.getBoolean("sCountry", false)) {
                CalendarHelper.putIntPref(java.util.Arrays.asList(getResources().getStringArray(R.array.holiday_files)).indexOf("india1.ics"), "CountryPoss");
                CalendarHelper.putBooleanPref("sCountry", true);
                new IpLookupTask(this, 1).execute();
            }
        } else if (ActivityPermission.isPermissionMissing(this)) {
            intent = new Intent(this, ActivityPermission.class);
        } else {
            // Home gets the extras the splash was started with (the event-list widget's taps).
            intent = ActivityPermission.nextScreen(this).putExtras(getIntent());
        }
        startActivity(intent);
        finish();
    }
    // The remote-config blocks SplashConfigListener hands over (JSON arrays of objects)

    /** Stores every field of every object of the JSON array under its own name as a pref. */
    private static void storeConfig(String config) {
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    CalendarHelper.putStringPref(key, object.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Interstitial switches, ad ids and counters (splash_inter_*, whether_inter_*, ...). */
    public static void applyInterConfig(ActSplash actSplash, String config) {
        storeConfig(config);
    }

    /** App-open ad switches and ids (splashOpenonoff, splashopenadmob, recentappOpen*). */
    public static void applyOpenConfig(ActSplash actSplash, String config) {
        storeConfig(config);
    }

    /** Back-press interstitial switches, ids and counters (event_back_*, whether_back_*). */
    public static void applyBackConfig(ActSplash actSplash, String config) {
        storeConfig(config);
    }

    /** Fills AppUtils.apiKeys with the weather credentials (mail, key) of the array. */
    public static void applyWeatherApiKey(ActSplash actSplash, String config) {
        try {
            JSONArray array = new JSONArray(config);
            AppUtils.apiKeys.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AppUtils.apiKeys.add(new Credentials(object.optString("mail"), object.getString("key")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A non-"0" app status: a dialog whose button opens AppUtils.appLink and closes the app. */
    public static void handleAppStatus(ActSplash actSplash) {
        Dialog dialog = new Dialog(actSplash);
        dialog.setCancelable(false);
        Button button = new Button(actSplash);
        button.setText(R.string.update_app);
        button.setOnClickListener(new MultiActionClickListener(0, actSplash, dialog));
        dialog.setContentView(button);
        dialog.show();
    }
}
