/*
 * Starts an app-open ad load and holds the welcome dialog that is shown while the ad is prepared.
 * loadAd loads only when a preference switch is on. It passes an ad unit id read from another
 * preference to AppOpenLoadRetryCallback for a second attempt. The load callbacks later create
 * welcomeDialog, and they call dismissDialog to take it down.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import helpers.CalendarHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager {
    /**
     * Cleared by dismissDialog; the callbacks in this package set and clear
     * BaseApplication.adShowing, which is a separate field.
     */
    public boolean adShowing;
    /**
     * Built by a load callback on success and set back to null by dismissDialog once it has been
     * dismissed.
     */
    public Dialog welcomeDialog;
    public final BaseApplication owner;

    public AppOpenAdManager(BaseApplication baseApplication) {
        this.owner = baseApplication;
    }

    /**
     * The reference is dropped only when the dialog was showing, so a hidden dialog stays on the
     * manager and the load callbacks reuse it, since they build one only when the field is null.
     * An exception from dismiss is printed, and adShowing is still cleared.
     */
    public static final void dismissDialog(AppOpenAdManager appOpenAdManager) {
        try {
            Dialog dialog = appOpenAdManager.welcomeDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                appOpenAdManager.welcomeDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        appOpenAdManager.adShowing = false;
    }

    public final void loadAd(Activity activity) {
        // Read before the switch check so it can be handed to the retry callback; it comes back
        // empty when the preference is unset.
        String recentAppOpen = CalendarHelper.getStringPref("recentappOpen", "");
        // Only the exact value "on" starts a load; any other value, including the empty default,
        // makes loadAd return without loading.
        if ("on".equals(CalendarHelper.getStringPref("recentappOpenonoff", ""))) {
            AdRequest build = new AdRequest.Builder().build();
            AppOpenAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", build, new AppOpenLoadRetryCallback(this, activity, this.owner, recentAppOpen));
        }
    }
}
