/*
 * Sets up the ad SDKs when the process starts and shows an app-open ad when the whole app returns
 * to the foreground. onCreate registers this object both as the activity-lifecycle callback and as
 * a process-lifecycle observer, and creates the AppOpenAdManager. onActivityStarted records the
 * latest started activity. The ON_START handler uses that activity to read preferences, check
 * connectivity and ask the manager to load an ad. Configuration changes reapply the stored
 * language.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;
import locale.LocaleUpdater;
import helpers.CalendarHelper;

public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager adManager;

    public boolean adShowing;

    /**
     * Set only in onActivityStarted, so it is null until the first activity starts and is not
     * updated while the manager reports an ad showing.
     */
    public Activity currentActivity;
    /**
     * Both statics are assigned this object in onCreate, before any SDK is initialised.
     */
    public static BaseApplication instance = null;
    public static BaseApplication lastInstance = null;

    /**
     * Starts true, so the foreground handler does nothing until some code clears this public flag.
     */
    public static boolean skipForeground = true;

    // Shows the app-open ad when the app comes back to the foreground, unless it is switched off or offline.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        if (!skipForeground) {
            Activity activity = currentActivity;
            AppUtilsKt.checkNotNull(activity);
            CalendarHelper.initPreferences(activity);
            // A stored value of "off" disables the ad, and a missing preference counts as "on".
            if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("recentappOpenonoff", "on"), "off")) {
                return;
            }
            AppOpenAdManager adManager = this.adManager;
            AppUtilsKt.checkNotNull(adManager);
            Activity activity2 = currentActivity;
            AppUtilsKt.checkNotNull(activity2);
            try {
                // Either flag on AppUtils is enough to skip the ad without checking the network.
                if (!AppUtils.blockAppOpen && !AppUtils.pauseAppOpen) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity2.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no network, so the ad loads
                    // only with a connected network and when the owner's flag shows no ad already
                    // on screen.
                    if ((activeNetworkInfo != null && activeNetworkInfo.isConnected()) && !adManager.owner.adShowing) {
                        // The manager's flag is set before loading, so onActivityStarted keeps
                        // currentActivity on the activity that was in front rather than one
                        // started while the ad shows.
                        adManager.adShowing = true;
                        adManager.loadAd(activity2);
                    }
                }
            } catch (Exception e) {
                // Failures from the connectivity service or the ad load are only printed, so
                // returning to the foreground never crashes on them.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AppUtilsKt.checkParameterNotNull(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        try {
            // Sets the saved language again, defaulting to "en", after each configuration change.
            // Errors are printed and ignored.
            LocaleUpdater.setLocale(this, CalendarHelper.getStringPref("langkeyvalue", "en"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        lastInstance = this;
        instance = this;
        MobileAds.initialize(this, new AdsInitListener());
        AudienceNetworkAds.initialize(this);

        registerActivityLifecycleCallbacks(this);
        AdSettings.setTestMode(false);
        AdSettings.clearTestDevices();
        // Process-level ON_START reaches onMoveToForeground when the app as a whole becomes
        // visible, not once for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager(this);
        // Preferences are initialised with the application context here. The foreground handler
        // initialises them again with the current activity before reading.
        CalendarHelper.initPreferences(this);


    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
        AppOpenAdManager adManager = this.adManager;
        AppUtilsKt.checkNotNull(adManager);
        // While an ad is showing, the activity recorded before it stays current.
        if (!adManager.adShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
        AppUtilsKt.checkParameterNotNull(bundle, "bundle");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AppUtilsKt.checkParameterNotNull(activity, "activity");
    }

}
