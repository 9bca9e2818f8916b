/*
 * First-stage callback for an interstitial load. A failure triggers one retry with
 * AppUtils.interstitialId, and its result goes to InterstitialLoadCallback in mode 1. A success
 * clears the loading flag, marks an interstitial as showing and puts up the owner's full-screen
 * dialog if none exists. It then posts InterstitialRunnable with mode 1 to show the ad 300 ms
 * later. The dialog and flags are the same AdManager and AppUtils state that
 * InterstitialLoadCallback uses.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import app.billing.AppUtils;

import calendar.planner.meetingschedule.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadHandler extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager owner;

    public InterstitialLoadHandler(AdManager adManager, Activity activity, AdCallback adCallback) {
        this.owner = adManager;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Retry with the interstitial ad unit id kept in AppUtils.
        AdRequest build = new AdRequest.Builder().build();
        // isInterstitialLoading is not touched here; the retry callback clears it when the second
        // load finishes. For example, a failure here followed by a success there runs
        // showInterstitialAd's non-zero branch and posts InterstitialRunnable mode 2 after 400 ms.
        InterstitialAd.load(this.activity, AppUtils.interstitialId, build, new InterstitialLoadCallback(1, this.activity, this.owner, this.callback));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AppUtils.isInterstitialLoading = false;
        AppUtils.interstitialShowing = true;
        // Builds the same dialog as InterstitialLoadCallback: no title, not cancelable, the dialog
        // layout and a full-screen transparent window. An existing dialog is reused.
        if (this.owner.dialog == null) {
            this.owner.dialog = new Dialog(this.activity);
            Dialog dialog = this.owner.dialog;
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            Dialog dialog2 = this.owner.dialog;
            if (dialog2 != null) {
                dialog2.setCancelable(false);
            }
            Dialog dialog3 = this.owner.dialog;
            if (dialog3 != null) {
                dialog3.setContentView(R.layout.dialog);
            }
            Dialog dialog4 = this.owner.dialog;
            if ((dialog4 != null ? dialog4.getWindow() : null) != null) {
                Dialog dialog5 = this.owner.dialog;
                (dialog5 != null ? dialog5.getWindow() : null).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Dialog dialog6 = this.owner.dialog;
                Window window = dialog6 != null ? dialog6.getWindow() : null;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog7 = this.owner.dialog;
            if (dialog7 != null && !dialog7.isShowing()) {
                dialog7.show();
            }
        }
        // Runnable mode 1 and a 300 ms delay differ from InterstitialLoadCallback, which uses
        // modes 0 and 2 and a 400 ms delay.
        new Handler().postDelayed(new InterstitialRunnable(interstitialAd, this.activity, this.owner, this.callback, 1), 300);
    }
}
