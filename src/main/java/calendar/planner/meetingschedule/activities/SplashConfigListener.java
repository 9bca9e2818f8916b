/*
 * Completion listener for a Play services Task. Mode 0 only reads the result of a successful task.
 * Any other mode treats the task as ActSplash's remote-config fetch. On failure it goes straight
 * to openNextScreen. On success it stores banner, app-data and native JSON arrays into preferences
 * and AppUtils statics, hands the interstitial, app-open, back and weather strings to ActSplash's
 * static helpers, sets up the Facebook SDK, and then, from app_status and splashOpenInter, shows
 * an app-open ad, opens the next screen or starts the language, permission, overlay, intro or home
 * activity directly.
 */
package calendar.planner.meetingschedule.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.BaseApplication;
import androidx.core.content.ContextCompat;
import app.billing.AppUtils;
import helpers.CalendarHelper;
import prefs.AppContext;

public final class SplashConfigListener implements OnCompleteListener {
    /**
     * 0 selects the result-only branch; every other value runs the splash configuration path.
     */
    public final int mode;
    public final ActSplash activity;

    public SplashConfigListener(ActSplash actSplash, int mode) {
        this.mode = mode;
        this.activity = actSplash;
    }

    @Override
    public final void onComplete(Task task) {
        // Set only in the splashOpenInter "2" branch, from splash_inter_onoff, and used there only
        // to choose the isAdshow extra for ActHome.
        String interOnOff;
        switch (mode) {
            case 0:
                if (task.isSuccessful()) {
                    // The result is read and dropped; a failed task in mode 0 likewise has no
                    // effect.
                    task.getResult();
                }
                return;
            default:
                ActSplash actSplash = this.activity;
                // A failed fetch skips all parsing and ad setup, so previously stored preferences
                // and AppUtils values stay as they were.
                if (!task.isSuccessful()) {
                    int state = ActSplash.state;
                    actSplash.openNextScreen();
                    return;
                }
                // All seven strings are read up front. The three parsed in this method each have
                // their own try block, so a malformed banner array does not stop the app data or
                // native values from being stored.
                String allData = actSplash.remoteConfig.getString("calendar_alldata2");
                String interConfig = actSplash.remoteConfig.getString("calender_inter2");
                String nativeConfig = actSplash.remoteConfig.getString("calender_native2");
                String openConfig = actSplash.remoteConfig.getString("calender_open2");
                String backConfig = actSplash.remoteConfig.getString("calender_back2");
                String bannerConfig = actSplash.remoteConfig.getString("calendar_banner2");
                // Passed unchanged to applyWeatherApiKey after the native section.
                String weatherApiKey = actSplash.remoteConfig.getString("whether_api_key2");
                try {
                    // Each array element writes the same keys, so with several elements the last
                    // one wins. A missing field throws JSONException and ends the loop, keeping
                    // only the keys written before it. An unparsable string stores nothing, and
                    // readers fall back to their own defaults.
                    JSONArray jSONArray = new JSONArray(bannerConfig);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // Stored keys often differ from the remote field names, e.g.
                        // searchview_banner_onoff is saved as searchViewBannerOnOff. Readers must
                        // use the stored key.
                        CalendarHelper.putStringPref("mainbanneronoff", jSONObject.getString("main_banner_onoff"));
                        CalendarHelper.putStringPref("mainbanneradmob", jSONObject.getString("main_banner_admob"));
                        CalendarHelper.putStringPref("searchViewBannerOnOff", jSONObject.getString("searchview_banner_onoff"));
                        CalendarHelper.putStringPref("searchViewBannerAdmob", jSONObject.getString("searchview_banner_admob"));
                        CalendarHelper.putStringPref("eventBannerOnOff", jSONObject.getString("event_banner_onoff"));
                        CalendarHelper.putStringPref("eventBannerAdmob", jSONObject.getString("event_banner_admob"));
                        CalendarHelper.putStringPref("managecalendarBannerOnOff", jSONObject.getString("managecalendar_banner_onoff"));
                        CalendarHelper.putStringPref("managecalendarBannerAdmob", jSONObject.getString("managecalendar_banner_admob"));
                        CalendarHelper.putStringPref("settingBannerOnOff", jSONObject.getString("setting_banner_onoff"));
                        CalendarHelper.putStringPref("settingBannerAdmob", jSONObject.getString("setting_banner_admob"));
                        CalendarHelper.putStringPref("whetherBannerOnOff", jSONObject.getString("whether_banner_onoff"));
                        CalendarHelper.putStringPref("whetherBannerAdmob", jSONObject.getString("whether_banner_admob"));
                        CalendarHelper.putStringPref("eventViewShowBannerOnOff", jSONObject.getString("eventviewshow_banner_onoff"));
                        CalendarHelper.putStringPref("eventViewShowBannerAdmob", jSONObject.getString("eventviewshow_banner_admob"));
                        CalendarHelper.putStringPref("changecalstyleBannerOnOff", jSONObject.getString("changecalstyle_banner_onoff"));
                        CalendarHelper.putStringPref("changecalstyleBannerAdmob", jSONObject.getString("changecalstyle_banner_admob"));
                        // The splash_banner values go under their own splash_banner keys, which
                        // the splash banner below reads.
                        CalendarHelper.putStringPref("splash_banner_onoff", jSONObject.getString("splash_banner_onoff"));
                        CalendarHelper.putStringPref("splash_banner_admob", jSONObject.getString("splash_banner_admob"));
                        CalendarHelper.putStringPref("permission_banner_onoff", jSONObject.getString("permission_banner_onoff"));
                        CalendarHelper.putStringPref("permission_banner_admob", jSONObject.getString("permission_banner_admob"));
                        CalendarHelper.putStringPref("overlaypermission_banner_onoff", jSONObject.getString("overlaypermission_banner_onoff"));
                        CalendarHelper.putStringPref("overlaypermission_banner_admob", jSONObject.getString("overlaypermission_banner_admob"));
                        CalendarHelper.putStringPref("recyclebin_banner_onoff", jSONObject.getString("recyclebin_banner_onoff"));
                        CalendarHelper.putStringPref("recyclebin_banner_admob", jSONObject.getString("recyclebin_banner_admob"));
                        CalendarHelper.putStringPref("alertevent_banner_onoff", jSONObject.getString("alertevent_banner_onoff"));
                        CalendarHelper.putStringPref("alertevent_banner_admob", jSONObject.getString("alertevent_banner_admob"));
                        CalendarHelper.putStringPref("alldayevent_banner_onoff", jSONObject.getString("alldayevent_banner_onoff"));
                        CalendarHelper.putStringPref("alldayevent_banner_admob", jSONObject.getString("alldayevent_banner_admob"));
                        CalendarHelper.putStringPref("alerttime_banner_onoff", jSONObject.getString("alerttime_banner_onoff"));
                        CalendarHelper.putStringPref("alerttime_banner_admob", jSONObject.getString("alerttime_banner_admob"));
                        CalendarHelper.putStringPref("alerttype_banner_onoff", jSONObject.getString("alerttype_banner_onoff"));
                        CalendarHelper.putStringPref("alerttype_banner_admob", jSONObject.getString("alerttype_banner_admob"));
                        CalendarHelper.putStringPref("contactdate_banner_onoff", jSONObject.getString("contactdate_banner_onoff"));
                        CalendarHelper.putStringPref("contactdate_banner_admob", jSONObject.getString("contactdate_banner_admob"));
                        CalendarHelper.putStringPref("gotosetting_banner_onoff", jSONObject.getString("gotosetting_banner_onoff"));
                        CalendarHelper.putStringPref("gotosetting_banner_admob", jSONObject.getString("gotosetting_banner_admob"));
                        CalendarHelper.putStringPref("text_message_banner_onoff", jSONObject.getString("text_message_banner_onoff"));
                        CalendarHelper.putStringPref("text_message_banner_admob", jSONObject.getString("text_message_banner_admob"));
                        CalendarHelper.putStringPref("social_message_banner_onoff", jSONObject.getString("social_message_banner_onoff"));
                        CalendarHelper.putStringPref("social_message_banner_admob", jSONObject.getString("social_message_banner_admob"));
                        CalendarHelper.putStringPref("callend_banner_onoff", jSONObject.getString("callend_banner_onoff"));
                        CalendarHelper.putStringPref("callend_banner_admob", jSONObject.getString("callend_banner_admob"));
                    }
                } catch (JSONException e) {
                    // The exception is only logged; execution continues to the splash banner
                    // decision and the remaining sections.
                    e.printStackTrace();
                }
                // The default "on" means that if the banner array never supplied
                // splash_banner_onoff, the banner is still loaded, with the "" default as its ad
                // unit id.
                if ("on".equals(CalendarHelper.getStringPref("splash_banner_onoff", "on"))) {
                    ((RelativeLayout) actSplash.binding.bannerLayout).setVisibility(View.VISIBLE);
                    String bannerAdId = CalendarHelper.getStringPref("splash_banner_admob", "");
                    AppUtils.staticBannerId = "YOUR_BANNER_AD_UNIT_ID";
                    AdManager.loadBanner(actSplash, (RelativeLayout) actSplash.binding.bannerFrame, (RelativeLayout) actSplash.binding.bannerLayout, bannerAdId);
                } else {
                    ((RelativeLayout) actSplash.binding.bannerLayout).setVisibility(View.GONE);
                }
                try {
                    // App-level settings. appStatus, splashOpenInter, fbAppId and fbClientToken go
                    // to AppUtils statics that this method reads later. Most others go only to
                    // preferences, and emailid, app_link and splashOpenInter go to both.
                    JSONArray jSONArray = new JSONArray(allData);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // appStatus decides the routing at the end of this method. If parsing
                        // fails before this line, the earlier value of AppUtils.appStatus is used.
                        AppUtils.appStatus = jSONObject.getString("app_status");
                        AppUtils.appLink = jSONObject.getString("app_link");
                        AppUtils.privacyPolicy = jSONObject.getString("privacy_policy");
                        AppUtils.termCondition = jSONObject.getString("term_condition");
                        // A string mode for the switch below: "0" opens the next screen, "1" loads
                        // an app-open ad, and "2" routes directly to a chosen activity.
                        AppUtils.splashOpenInter = jSONObject.getString("splashOpenInter");
                        AppUtils.fbAppId = jSONObject.getString("fbAppID");
                        AppUtils.fbClientToken = jSONObject.getString("fbClientToken");
                        AppUtils.emailId = jSONObject.getString("emailid");
                        String callServices = jSONObject.getString("callServices");
                        String status = AppUtils.appStatus;
                        CalendarHelper.putStringPref("callServices", callServices);
                        CalendarHelper.putStringPref("callendTime", jSONObject.getString("callendTime"));
                        CalendarHelper.putStringPref("countryMessageNotShow", jSONObject.getString("countryMessageNotShow"));
                        CalendarHelper.putStringPref("callServicesLink", jSONObject.getString("callServicesLink"));
                        CalendarHelper.putStringPref("game_api", jSONObject.getString("game_api"));
                        CalendarHelper.putStringPref("game_link", jSONObject.getString("game_link"));
                        CalendarHelper.putStringPref("whether_api", jSONObject.getString("whether_api"));
                        CalendarHelper.putStringPref("web_url", jSONObject.getString("web_url"));
                        CalendarHelper.putStringPref("emailid", AppUtils.emailId);
                        // Remote names are renamed here too, e.g. textMessageShowTime is stored as
                        // TEXTMESSAGECOUNTRYSHOWTIME and lifetimePrice as lifetime.
                        CalendarHelper.putStringPref("TEXTMESSAGECOUNTRYSHOWTIME", jSONObject.getString("textMessageShowTime"));
                        CalendarHelper.putStringPref("SOCIALMESSAGECOUNTRYSHOWTIME", jSONObject.getString("socialMessageShowTime"));
                        CalendarHelper.putStringPref("textMessageonoff", jSONObject.getString("textMessageonoff"));
                        CalendarHelper.putStringPref("socialMessageonoff", jSONObject.getString("socialMessageonoff"));
                        CalendarHelper.putStringPref("lifetime", jSONObject.getString("lifetimePrice"));
                        CalendarHelper.putStringPref("yearly", jSONObject.getString("yearPrice"));
                        CalendarHelper.putStringPref("monthly", jSONObject.getString("monthPrice"));
                        CalendarHelper.putStringPref("app_link", AppUtils.appLink);
                        // Also written to preferences because the switch below reads the
                        // preference copy, with "0" as its default, rather than the AppUtils
                        // field.
                        CalendarHelper.putStringPref("splashOpenInter", AppUtils.splashOpenInter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Interstitial, app-open, back and weather strings are parsed by ActSplash's
                // static helpers, not here. The splash interstitial and app-open preferences read
                // by the switch below are not set by this method itself.
                ActSplash.applyInterConfig(actSplash, interConfig);
                try {
                    // Same pattern as the banner array: the last element wins, and keys are
                    // renamed, e.g. recyclerbin_native_onoff is stored as recyclerViewNativeOnOff.
                    JSONArray jSONArray = new JSONArray(nativeConfig);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        CalendarHelper.putStringPref("callDetailServiceNativeOnOff", jSONObject.getString("callendservices_native_onoff"));
                        CalendarHelper.putStringPref("callDetailServiceNativeAdmob", jSONObject.getString("callendservices_native_admob"));
                        CalendarHelper.putStringPref("message_native_onoff", jSONObject.getString("message_native_onoff"));
                        CalendarHelper.putStringPref("message_native_admob", jSONObject.getString("message_native_admob"));
                        CalendarHelper.putStringPref("languagNativeOnOff", jSONObject.getString("language_native_onoff"));
                        CalendarHelper.putStringPref("languageNativeAdmob", jSONObject.getString("language_native_admob"));
                        CalendarHelper.putStringPref("addHolidayNativeOnOff", jSONObject.getString("addholiday_native_onoff"));
                        CalendarHelper.putStringPref("addHolidayNativeAdmob", jSONObject.getString("addholiday_native_admob"));
                        CalendarHelper.putStringPref("eventNativeOnOff", jSONObject.getString("event_native_onoff"));
                        CalendarHelper.putStringPref("eventNativeAdmob", jSONObject.getString("event_native_admob"));
                        CalendarHelper.putStringPref("widgetNativeOnOff", jSONObject.getString("widget_native_onoff"));
                        CalendarHelper.putStringPref("widgetNativeAdmob", jSONObject.getString("widget_native_admob"));
                        CalendarHelper.putStringPref("exitDialogNativeOnOff", jSONObject.getString("exitdialog_native_onoff"));
                        CalendarHelper.putStringPref("exitDialogNativeAdmob", jSONObject.getString("exitdialog_native_admob"));
                        CalendarHelper.putStringPref("dayViewNativeOnOff", jSONObject.getString("dayview_native_onoff"));
                        CalendarHelper.putStringPref("dayViewNativeAdmob", jSONObject.getString("dayview_native_admob"));
                        CalendarHelper.putStringPref("monthdayViewNativeOnOff", jSONObject.getString("monthdayview_native_onoff"));
                        CalendarHelper.putStringPref("monthdayViewNativeAdmob", jSONObject.getString("monthdayview_native_admob"));
                        // The splash routing below reads introViewNativeOnOff: "off" sends a user
                        // who has not seen the intro straight to ActHome.
                        CalendarHelper.putStringPref("introViewNativeOnOff", jSONObject.getString("introview_native_onoff"));
                        CalendarHelper.putStringPref("introViewNativeAdmob", jSONObject.getString("introview_native_admob"));
                        CalendarHelper.putStringPref("settingNativeOnOff", jSONObject.getString("setting_native_onoff"));
                        CalendarHelper.putStringPref("settingNativeAdmob", jSONObject.getString("setting_native_admob"));
                        CalendarHelper.putStringPref("recyclerViewNativeOnOff", jSONObject.getString("recyclerbin_native_onoff"));
                        CalendarHelper.putStringPref("recyclerViewNativeAdmob", jSONObject.getString("recyclerbin_native_admob"));
                        CalendarHelper.putStringPref("managecalendarNativeOnOff", jSONObject.getString("managecalendar_native_onoff"));
                        CalendarHelper.putStringPref("managecalendarNativeAdmob", jSONObject.getString("managecalendar_native_admob"));
                        CalendarHelper.putStringPref("whetherNativeOnOff", jSONObject.getString("whether_native_onoff"));
                        CalendarHelper.putStringPref("whetherNativeAdmob", jSONObject.getString("whether_native_admob"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the native section and before the splash-mode switch, which reads
                // splashOpenonoff and splashopenadmob from preferences.
                ActSplash.applyOpenConfig(actSplash, openConfig);
                ActSplash.applyBackConfig(actSplash, backConfig);
                ActSplash.applyWeatherApiKey(actSplash, weatherApiKey);
                String fbAppId = AppUtils.fbAppId;
                String fbClientToken = AppUtils.fbClientToken;
                // The SDK is configured only when both values from the app-data array are
                // non-empty and the application instance exists; otherwise this step is skipped.
                if (!(fbAppId == null || fbAppId.isEmpty() || fbClientToken == null || fbClientToken.isEmpty() || BaseApplication.instance == null)) {
                    FacebookSdk.setApplicationId(fbAppId);
                    FacebookSdk.setClientToken(fbClientToken);
                    FacebookSdk.sdkInitialize(BaseApplication.instance);
                }
                // Auto-logging and activateApp run whether or not the SDK was configured above.
                // activateApp uses BaseApplication.lastInstance, a separate field from the
                // instance passed to sdkInitialize.
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                BaseApplication baseApplication = BaseApplication.lastInstance;
                if (baseApplication != null) {
                    AppEventsLogger.activateApp(baseApplication);
                }
                // Only app_status "0" reaches the splash-mode switch. Every other value, e.g. "1",
                // goes to ActSplash.handleAppStatus instead.
                if (AppUtils.appStatus.equals("0")) {
                    // Defaults to "0" when the app-data array never stored a value, which gives
                    // the plain openNextScreen path.
                    String splashMode = CalendarHelper.getStringPref("splashOpenInter", "0");
                    Intent intent;
                    switch (splashMode) {
                        case "0":
                            actSplash.openNextScreen();
                            return;
                        case "1":
                            // splashOpenonoff defaults to "on", so a missing preference still
                            // attempts the ad, with an empty ad unit id if splashopenadmob is
                            // absent.
                            if ("on".equals(CalendarHelper.getStringPref("splashOpenonoff", "on"))) {
                                // After the load, SplashAdLoadCallback decides what happens next;
                                // this method returns without navigating.
                                AppOpenAd.load(actSplash, CalendarHelper.getStringPref("splashopenadmob", ""), new AdRequest.Builder().build(), new SplashAdLoadCallback(actSplash));
                                return;
                            }
                            actSplash.openNextScreen();
                            return;
                        case "2":
                            // Stores the splash interstitial id in AppUtils. In this branch,
                            // interOnOff only sets the isAdshow extra; no interstitial is loaded
                            // here.
                            AppUtils.interstitialId = CalendarHelper.getStringPref("splash_inter_admob", "");
                            interOnOff = CalendarHelper.getStringPref("splash_inter_onoff", "on");
                            AppUtils.staticInaterId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
                            // true when any of the required runtime permissions is not granted yet
                            boolean missingPermission = Build.VERSION.SDK_INT >= 33 ? ContextCompat.checkSelfPermission(actSplash, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSplash, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                            // Routing order: if isLan is false, ActLanguage opens. If isLan is
                            // true but any permission is missing, ActivityPermission opens.
                            // Otherwise region, overlay permission, notification access and intro
                            // state decide. missingPermission counts POST_NOTIFICATIONS only on
                            // API 33 and later.
                            if (AppContext.preferences.getBoolean("isLan", false)) {
                                if (!missingPermission) {
                                    // REGION defaults to "", which matches only an empty entry in
                                    // the list, e.g. from "IN,,US".
                                    String region = CalendarHelper.getStringPref("REGION", "");
                                    // Comma-separated country codes, trimmed and compared
                                    // case-insensitively, e.g. "IN, us" matches region "in" or
                                    // "US". An empty list skips the loop.
                                    String hiddenCountries = CalendarHelper.getStringPref("countryMessageNotShow", "");
                                    if (!hiddenCountries.isEmpty()) {
                                        for (String country : hiddenCountries.split(",")) {
                                            String code = country.trim();
                                            Locale locale = Locale.ROOT;
                                            // Locale.ROOT keeps the lowercasing independent of the
                                            // device locale, so a code such as "IN" compares the
                                            // same on a Turkish locale.
                                            if (code.toLowerCase(locale).equals(region.toLowerCase(locale))) {
                                                // For a listed region, the notification-listener
                                                // check is skipped: only overlay permission and
                                                // intro state are tested.
                                                if (!Settings.canDrawOverlays(actSplash)) {
                                                    intent = new Intent(actSplash, ActivityOverLay.class);
                                                } else if (AppContext.preferences.getBoolean("IsIntro", false)) {
                                                    // If IsIntro is true, or introViewNativeOnOff is
                                                    // "off" (also its default), ActHome opens.
                                                    // ActivityIntro opens only when IsIntro is false and
                                                    // that value is something other than "off".
                                                    intent = new Intent(actSplash, ActHome.class);
                                                    intent.putExtra("ISEVENT", "no");
                                                    // isAdshow is "yes" only when splash_inter_onoff is
                                                    // exactly "on", which is also its default.
                                                    if ("on".equals(interOnOff)) {
                                                        intent.putExtra("isAdshow", "yes");
                                                    } else {
                                                        intent.putExtra("isAdshow", "no");
                                                    }
                                                } else if ("off".equals(CalendarHelper.getStringPref("introViewNativeOnOff", "off"))) {
                                                    intent = new Intent(actSplash, ActHome.class);
                                                    intent.putExtra("ISEVENT", "no");
                                                    if ("on".equals(interOnOff)) {
                                                        intent.putExtra("isAdshow", "yes");
                                                    } else {
                                                        intent.putExtra("isAdshow", "no");
                                                    }
                                                } else {
                                                    intent = new Intent(actSplash, ActivityIntro.class);
                                                }
                                                // Returns on the first matching country, so later
                                                // list entries are not checked.
                                                actSplash.startActivity(intent);
                                                return;
                                            }
                                        }
                                    }
                                    // Regions not in the list need both overlay permission and
                                    // notification-listener access; if either is missing,
                                    // ActivityOverLay opens.
                                    if (!Settings.canDrawOverlays(actSplash)) {
                                        intent = new Intent(actSplash, ActivityOverLay.class);
                                    } else {
                                        // The setting holds the enabled listener components as one
                                        // string. A null value, or one that does not contain this
                                        // package name as a substring, counts as not granted.
                                        String listeners = Settings.Secure.getString(actSplash.getContentResolver(), "enabled_notification_listeners");
                                        if (listeners == null || !listeners.contains(actSplash.getPackageName())) {
                                            intent = new Intent(actSplash, ActivityOverLay.class);
                                        } else if (AppContext.preferences.getBoolean("IsIntro", false)) {
                                            intent = new Intent(actSplash, ActHome.class);
                                            intent.putExtra("ISEVENT", "no");
                                            if ("on".equals(interOnOff)) {
                                                intent.putExtra("isAdshow", "yes");
                                            } else {
                                                intent.putExtra("isAdshow", "no");
                                            }
                                        } else if ("off".equals(CalendarHelper.getStringPref("introViewNativeOnOff", "off"))) {
                                            intent = new Intent(actSplash, ActHome.class);
                                            intent.putExtra("ISEVENT", "no");
                                            if ("on".equals(interOnOff)) {
                                                intent.putExtra("isAdshow", "yes");
                                            } else {
                                                intent.putExtra("isAdshow", "no");
                                            }
                                        } else {
                                            intent = new Intent(actSplash, ActivityIntro.class);
                                        }
                                    }
                                    // Every branch of the unlisted-region path has assigned intent
                                    // by this point.
                                    actSplash.startActivity(intent);
                                    return;
                                }
                                // A missing runtime permission is handled before any overlay or
                                // intro check.
                                intent = new Intent(actSplash, ActivityPermission.class);
                                actSplash.startActivity(intent);
                                return;
                            }
                            // Language choice comes first: while isLan is false, no permission,
                            // region or overlay state is checked.
                            intent = new Intent(actSplash, ActLanguage.class);
                            intent.putExtra("ACT", "no");
                            actSplash.startActivity(intent);
                            return;
                        // Any splashOpenInter value other than "0", "1" or "2" returns without
                        // opening a screen.
                        default:
                            return;
                    }
                }
                // Reached for any app_status other than "0"; ActSplash picks the next step from
                // there.
                ActSplash.handleAppStatus(actSplash);
                return;
        }
    }
}
