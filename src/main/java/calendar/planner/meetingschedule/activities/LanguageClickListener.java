package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import collect.EmptyLists;
import collect.ListOps;
import app.billing.AppUtils;
import compat.ContextCompatHelper;
import localization.LocaleUpdater;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;
import prefs.AppContext;
import strings.PatternSplitter;
import strings.StringHelper;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Handles clicks on the language screen. actionId 0 goes back. Any other value saves the chosen
 * language, applies it and opens the next screen.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActLanguage activity;

    public LanguageClickListener(ActLanguage actLanguage, int actionId) {
        this.actionId = actionId;
        this.activity = actLanguage;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ActLanguage actLanguage = this.activity;
        switch (actionId) {
            case 0: {
                int requestCode = ActLanguage.requestCode;
                AppUtilsKt.checkParameterNotNull(actLanguage, "this$0");
                actLanguage.onBackPressed();
                return;
            }
            default: {
                int requestCode = ActLanguage.requestCode;
                AppUtilsKt.checkParameterNotNull(actLanguage, "this$0");
                // The flag and the list position are saved before the locale is applied and the
                // screen finishes, so the choice outlives this activity.
                CalendarHelper.putBooleanPref("isLan", true);
                CalendarHelper.putIntPref(actLanguage.selectedIndex, "LanPosition");
                // languageCode and selectedIndex are both set by the list-selection callback, so
                // they refer to the same row unless the position had no code.
                LocaleUpdater.updateLocale(actLanguage, actLanguage.languageCode);
                // When launchMode is "YES", the region, permission and overlay checks below are
                // skipped and only ActHome can be opened.
                if (AppUtilsKt.areEqual(actLanguage.launchMode, "YES")) {
                    // Both values are refreshed before the on/off check, so they update even while
                    // interstitials are switched off.
                    AppUtils.interstitialId = CalendarHelper.getStringPref("languageselect_inter_admob", "");
                    AppUtils.interstitialCounter = CalendarHelper.getStringPref("languageselect_counter", "");
                    if (AppUtilsKt.areEqual("on", CalendarHelper.getStringPref("languageselect_inter_onoff", "on"))) {
                        AppUtils.staticInaterId = "";
                        // An empty counter starts nothing here, and the screen still finishes at
                        // the end of this method.
                        if (AppUtils.interstitialCounter.length() > 0) {
                            // parseInt throws NumberFormatException if the stored counter is not a
                            // whole number. For example, after a reset to 1 with a counter of "3",
                            // the next two clicks pass "no" and the third passes "yes".
                            if (AppUtils.adShowCounter == Integer.parseInt(AppUtils.interstitialCounter)) {
                                AppUtils.adShowCounter = 1;
                                Intent intent = new Intent(actLanguage.getApplicationContext(), ActHome.class);
                                intent.putExtra("ISEVENT", "no");
                                intent.putExtra("isAdshow", "yes");
                                actLanguage.startActivity(intent);
                            } else {
                                AppUtils.adShowCounter++;
                                Intent intent = new Intent(actLanguage.getApplicationContext(), ActHome.class);
                                intent.putExtra("ISEVENT", "no");
                                intent.putExtra("isAdshow", "no");
                                actLanguage.startActivity(intent);
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33, POST_NOTIFICATIONS is a runtime permission, so it is checked
                    // too. If any listed permission is missing, ActivityPermission opens instead.
                    if (ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.POST_NOTIFICATIONS") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_PHONE_STATE") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.WRITE_CALENDAR") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_CALENDAR") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_CONTACTS") == 0) {
                        AppUtils.interstitialId = CalendarHelper.getStringPref("splash_inter_admob", "");
                        String splashInterOnOff = CalendarHelper.getStringPref("splash_inter_onoff", "on");
                        AppUtils.staticInaterId = "ca-app-pub-0000000000000000/0000000000";
                        String region = CalendarHelper.getStringPref("REGION", "");
                        // This holds comma-separated region codes. If the stored REGION matches
                        // one of them, the notification-listener check further down is not
                        // required.
                        String hiddenCountries = CalendarHelper.getStringPref("countryMessageNotShow", "");
                        if (hiddenCountries.length() > 0) {
                            List parts = new PatternSplitter(",").split(0, hiddenCountries);
                            // drop trailing empty entries
                            List countries = EmptyLists.INSTANCE;
                            if (!parts.isEmpty()) {
                                // This walks backwards to the last non-empty entry. If every entry
                                // is empty, countries stays empty and no region can match.
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        // After previous(), nextIndex() is the index of the
                                        // element just returned, so +1 is how many to keep. For
                                        // example, [a, b, "", ""] keeps 2 entries. Empty entries
                                        // in the middle are kept.
                                        countries = ListOps.take(parts, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] countryCodes = (String[]) ((Collection) countries).toArray(new String[0]);
                            int length = countryCodes.length;
                            int index = 0;
                            boolean matched = false;
                            // Every entry is compared, with no early exit, so a match anywhere in
                            // the list sets matched.
                            while (index < length) {
                                String country = countryCodes[index];
                                Locale locale = Locale.ROOT;
                                AppUtilsKt.checkNotNullExpressionValue(locale, "ROOT");
                                // Lowercasing with Locale.ROOT does not depend on the device
                                // language, which this click may just have changed.
                                String countryLowerCase = country.toLowerCase(locale);
                                AppUtilsKt.checkNotNullExpressionValue(countryLowerCase, "this as java.lang.String).toLowerCase(locale)");
                                String regionLowerCase = region.toLowerCase(locale);
                                AppUtilsKt.checkNotNullExpressionValue(regionLowerCase, "this as java.lang.String).toLowerCase(locale)");
                                if (AppUtilsKt.areEqual(countryLowerCase, regionLowerCase)) {
                                    matched = true;
                                }
                                index++;
                            }
                            // A matched region only needs overlay permission. Without it, the
                            // overlay screen opens, and this screen still finishes.
                            if (matched) {
                                if (!Settings.canDrawOverlays(actLanguage)) {
                                    actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                                } else {
                                    // AppContext.preferences must be initialised before this
                                    // click, or checkNotNull fails.
                                    SharedPreferences sharedPreferences = AppContext.preferences;
                                    AppUtilsKt.checkNotNull(sharedPreferences);
                                    // If IsIntro is set, or the intro native flag is "off",
                                    // ActHome opens. Otherwise ActivityIntro opens first.
                                    if (sharedPreferences.getBoolean("IsIntro", false)) {
                                        Intent intent = new Intent(actLanguage, ActHome.class);
                                        intent.putExtra("ISEVENT", "no");
                                        // splash_inter_onoff only decides the isAdshow extra
                                        // passed to ActHome.
                                        if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                            intent.putExtra("isAdshow", "yes");
                                        } else {
                                            intent.putExtra("isAdshow", "no");
                                        }
                                        actLanguage.startActivity(intent);
                                    } else if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("introViewNativeOnOff", "on"), "off")) {
                                        Intent intent = new Intent(actLanguage, ActHome.class);
                                        intent.putExtra("ISEVENT", "no");
                                        if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                            intent.putExtra("isAdshow", "yes");
                                        } else {
                                            intent.putExtra("isAdshow", "no");
                                        }
                                        actLanguage.startActivity(intent);
                                    } else {
                                        actLanguage.startActivity(new Intent(actLanguage, ActivityIntro.class));
                                    }
                                }
                                actLanguage.finish();
                                return;
                            }
                        }
                        // With no region match, both overlay permission and notification-listener
                        // access are needed. If either is missing, the overlay screen opens.
                        if (Settings.canDrawOverlays(actLanguage)) {
                            // The setting can be null. That case, like a list without this
                            // package, falls through to the overlay screen.
                            String string = Settings.Secure.getString(actLanguage.getContentResolver(), "enabled_notification_listeners");
                            if (string != null) {
                                String packageName = actLanguage.getPackageName();
                                AppUtilsKt.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                                if (StringHelper.contains(string, packageName, false)) {
                                    SharedPreferences sharedPreferences = AppContext.preferences;
                                    AppUtilsKt.checkNotNull(sharedPreferences);
                                    if (sharedPreferences.getBoolean("IsIntro", false)) {
                                        Intent intent = new Intent(actLanguage, ActHome.class);
                                        intent.putExtra("ISEVENT", "no");
                                        if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                            intent.putExtra("isAdshow", "yes");
                                        } else {
                                            intent.putExtra("isAdshow", "no");
                                        }
                                        actLanguage.startActivity(intent);
                                    } else if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("introViewNativeOnOff", "on"), "off")) {
                                        Intent intent = new Intent(actLanguage, ActHome.class);
                                        intent.putExtra("ISEVENT", "no");
                                        if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                            intent.putExtra("isAdshow", "yes");
                                        } else {
                                            intent.putExtra("isAdshow", "no");
                                        }
                                        actLanguage.startActivity(intent);
                                    } else {
                                        actLanguage.startActivity(new Intent(actLanguage, ActivityIntro.class));
                                    }
                                    // This path finishes and returns itself, so the shared finish
                                    // at the end of the method is not reached.
                                    actLanguage.finish();
                                    return;
                                }
                            }
                            actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                        } else {
                            actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                        }
                    } else {
                        actLanguage.startActivity(new Intent(actLanguage, ActivityPermission.class));
                    }
                } else if (ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_PHONE_STATE") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.WRITE_CALENDAR") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_CALENDAR") == 0 && ContextCompatHelper.checkSelfPermission(actLanguage, "android.permission.READ_CONTACTS") == 0) {
                    AppUtils.interstitialId = CalendarHelper.getStringPref("splash_inter_admob", "");
                    String splashInterOnOff = CalendarHelper.getStringPref("splash_inter_onoff", "on");
                    AppUtils.staticInaterId = "ca-app-pub-0000000000000000/0000000000";
                    String region = CalendarHelper.getStringPref("REGION", "");
                    String hiddenCountries = CalendarHelper.getStringPref("countryMessageNotShow", "");
                    if (hiddenCountries.length() > 0) {
                        List parts = new PatternSplitter(",").split(0, hiddenCountries);
                        // drop trailing empty entries
                        List countries = EmptyLists.INSTANCE;
                        if (!parts.isEmpty()) {
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    countries = ListOps.take(parts, iterator.nextIndex() + 1);
                                    break;
                                }
                            }
                        }
                        String[] countryCodes = (String[]) ((Collection) countries).toArray(new String[0]);
                        int length = countryCodes.length;
                        int index = 0;
                        boolean matched = false;
                        while (index < length) {
                            String country = countryCodes[index];
                            Locale locale = Locale.ROOT;
                            AppUtilsKt.checkNotNullExpressionValue(locale, "ROOT");
                            String countryLowerCase = country.toLowerCase(locale);
                            AppUtilsKt.checkNotNullExpressionValue(countryLowerCase, "this as java.lang.String).toLowerCase(locale)");
                            String regionLowerCase = region.toLowerCase(locale);
                            AppUtilsKt.checkNotNullExpressionValue(regionLowerCase, "this as java.lang.String).toLowerCase(locale)");
                            if (AppUtilsKt.areEqual(countryLowerCase, regionLowerCase)) {
                                matched = true;
                            }
                            index++;
                        }
                        if (matched) {
                            if (!Settings.canDrawOverlays(actLanguage)) {
                                actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                            } else {
                                SharedPreferences sharedPreferences = AppContext.preferences;
                                AppUtilsKt.checkNotNull(sharedPreferences);
                                if (sharedPreferences.getBoolean("IsIntro", false)) {
                                    Intent intent = new Intent(actLanguage, ActHome.class);
                                    intent.putExtra("ISEVENT", "no");
                                    if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                        intent.putExtra("isAdshow", "yes");
                                    } else {
                                        intent.putExtra("isAdshow", "no");
                                    }
                                    actLanguage.startActivity(intent);
                                } else if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("introViewNativeOnOff", "on"), "off")) {
                                    Intent intent = new Intent(actLanguage, ActHome.class);
                                    intent.putExtra("ISEVENT", "no");
                                    if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                        intent.putExtra("isAdshow", "yes");
                                    } else {
                                        intent.putExtra("isAdshow", "no");
                                    }
                                    actLanguage.startActivity(intent);
                                } else {
                                    actLanguage.startActivity(new Intent(actLanguage, ActivityIntro.class));
                                }
                            }
                            actLanguage.finish();
                            return;
                        }
                    }
                    if (Settings.canDrawOverlays(actLanguage)) {
                        String string = Settings.Secure.getString(actLanguage.getContentResolver(), "enabled_notification_listeners");
                        if (string != null) {
                            String packageName = actLanguage.getPackageName();
                            AppUtilsKt.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                            if (StringHelper.contains(string, packageName, false)) {
                                SharedPreferences sharedPreferences = AppContext.preferences;
                                AppUtilsKt.checkNotNull(sharedPreferences);
                                if (sharedPreferences.getBoolean("IsIntro", false)) {
                                    Intent intent = new Intent(actLanguage, ActHome.class);
                                    intent.putExtra("ISEVENT", "no");
                                    if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                        intent.putExtra("isAdshow", "yes");
                                    } else {
                                        intent.putExtra("isAdshow", "no");
                                    }
                                    actLanguage.startActivity(intent);
                                } else if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("introViewNativeOnOff", "on"), "off")) {
                                    Intent intent = new Intent(actLanguage, ActHome.class);
                                    intent.putExtra("ISEVENT", "no");
                                    if (AppUtilsKt.areEqual("on", splashInterOnOff)) {
                                        intent.putExtra("isAdshow", "yes");
                                    } else {
                                        intent.putExtra("isAdshow", "no");
                                    }
                                    actLanguage.startActivity(intent);
                                } else {
                                    actLanguage.startActivity(new Intent(actLanguage, ActivityIntro.class));
                                }
                                actLanguage.finish();
                                return;
                            }
                        }
                        actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                    } else {
                        actLanguage.startActivity(new Intent(actLanguage, ActivityOverLay.class));
                    }
                } else {
                    actLanguage.startActivity(new Intent(actLanguage, ActivityPermission.class));
                }
                // Every path in this branch that did not return earlier closes the language screen
                // here.
                actLanguage.finish();
                return;
            }
        }
    }
}
