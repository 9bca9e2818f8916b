/*
 * Handles the second app-open load, which AppOpenLoadRetryCallback starts after the first attempt
 * fails. A failure clears the showing flags and dismisses any welcome dialog, ending the attempt.
 * A success builds the full-screen welcome dialog on the manager if none exists and marks an
 * app-open ad as showing. It then posts ShowAppOpenAdRunnable with mode 1, so the ad is shown 300
 * ms later on the thread that created the Handler.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import calendar.planner.meetingschedule.R;

import app.billing.AppUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;
    public final AppOpenAdManager manager;
    public final BaseApplication owner;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager, Context context, BaseApplication baseApplication) {
        this.manager = appOpenAdManager;
        this.context = context;
        this.owner = baseApplication;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // No further load follows, so the app-open load chain stops here on failure.
        this.owner.adShowing = false;
        AppUtils.appOpenShowing = false;
        AppOpenAdManager.dismissDialog(this.manager);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // A dialog left by an earlier load is reused rather than rebuilt, so its layout and
        // settings stay as they were.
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
            // getWindow can return null; in that case the size and background are left at the
            // Dialog defaults.
            if (dialog4.getWindow() != null) {
                Dialog dialog5 = this.manager.welcomeDialog;
                Window window = dialog5.getWindow();
                // The dialog is full screen, over a transparent window background.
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
        // Set before the ad is shown, so during the 300 ms delay these flags already report an
        // app-open ad as showing.
        this.owner.adShowing = true;
        AppUtils.appOpenShowing = true;
        // Mode 1 makes the runnable attach AppOpenFullScreenCallback with mode 0 once show has
        // been called.
        new Handler().postDelayed(new ShowAppOpenAdRunnable(appOpenAd, this.context, this.owner, this.manager, 1), 300);
    }
}
