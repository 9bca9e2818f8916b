/*
 * Handles the first app-open load that AppOpenAdManager.loadAd starts. On failure it makes one
 * more load with the ad unit id passed in from preferences, and the result goes to
 * AppOpenLoadCallback. On success it builds the shared welcome dialog if needed, sets the
 * application's adShowing and AppUtils.appOpenShowing, and posts ShowAppOpenAdRunnable with mode 0
 * to run 300 ms later. Both paths share the manager's welcomeDialog and these flags with the other
 * app-open classes.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import calendar.planner.meetingschedule.R;

import app.billing.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadRetryCallback extends AppOpenAd.AppOpenAdLoadCallback {
    /**
     * Holds the value of the "recentappOpen" preference that loadAd read, possibly empty; it is
     * used only for the retry load.
     */
    public final String adUnitId;
    public final Context context;
    public final AppOpenAdManager manager;
    public final BaseApplication owner;

    /**
     * The Activity is stored as a Context and passed on to AppOpenLoadCallback and
     * ShowAppOpenAdRunnable; the runnable later casts it back to Activity to show the ad.
     */
    public AppOpenLoadRetryCallback(AppOpenAdManager appOpenAdManager, Activity activity, BaseApplication baseApplication, String str) {
        this.manager = appOpenAdManager;
        this.context = activity;
        this.owner = baseApplication;
        this.adUnitId = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Retry with the ad unit id read from the preferences.
        AdRequest build = new AdRequest.Builder().build();
        // The second load reports to AppOpenLoadCallback, which does not load again on failure, so
        // each loadAd call leads to at most two loads.
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this.manager, this.context, this.owner);
        AppOpenAd.load(this.context, this.adUnitId, build, 1, appOpenLoadCallback);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // The setup matches AppOpenLoadCallback.onAdLoaded: the dialog is built only when the
        // manager holds none and gets no title, no cancel, the welcomedialog layout and a
        // full-screen transparent window.
        if (this.manager.welcomeDialog == null) {
            AppOpenAdManager appOpenAdManager = this.manager;
            appOpenAdManager.welcomeDialog = new Dialog(this.context);
            Dialog dialog = this.manager.welcomeDialog;
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            Dialog dialog2 = this.manager.welcomeDialog;
            if (dialog2 != null) {
                dialog2.setCancelable(false);
            }
            Dialog dialog3 = this.manager.welcomeDialog;
            if (dialog3 != null) {
                dialog3.setContentView(R.layout.welcomedialog);
            }
            Dialog dialog4 = this.manager.welcomeDialog;
            if (dialog4.getWindow() != null) {
                Dialog dialog5 = this.manager.welcomeDialog;
                Window window = dialog5.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Dialog dialog6 = this.manager.welcomeDialog;
                Window window1 = dialog6 != null ? dialog6.getWindow() : null;
                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog7 = this.manager.welcomeDialog;
            if (dialog7 != null && !dialog7.isShowing()) {
                dialog7.show();
            }
        }
        // The flags are raised before the delayed show; AppOpenFullScreenCallback lowers them when
        // the ad is dismissed or fails to show.
        this.owner.adShowing = true;
        AppUtils.appOpenShowing = true;
        // Mode 0 here makes the runnable attach AppOpenFullScreenCallback with mode 1; both modes
        // of that callback do the same cleanup.
        new Handler().postDelayed(new ShowAppOpenAdRunnable(appOpenAd, this.context, this.owner, this.manager, 0), 300);
    }
}
