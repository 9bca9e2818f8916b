/*
 * Handles an interstitial load and, once the ad is loaded, puts up the owner's full-screen dialog
 * and schedules the ad's display. It shares AdManager.dialog and the static AppUtils flags with
 * InterstitialLoadHandler. isInterstitialLoading is cleared on every load result, and
 * interstitialShowing is set before the dialog goes up and cleared on failure. On failure the
 * dialog is dismissed and the caller's AdCallback gets onComplete. On success, showInterstitialAd
 * posts an InterstitialRunnable after 400 ms, with a runnable mode chosen from this object's mode.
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

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Only zero and non-zero are told apart: mode 0 posts InterstitialRunnable mode 0, and any
     * other value posts mode 2. InterstitialLoadHandler's retry creates this object with mode 1.
     */
    public final int mode;
    public final Activity activity;
    /**
     * May be null; onComplete is called only when it is set.
     */
    public final AdCallback callback;
    public final AdManager owner;

    public InterstitialLoadCallback(int i, Activity activity, AdManager adManager, AdCallback adCallback) {
        this.mode = i;
        this.owner = adManager;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared before the mode switch, so it is reset whatever the mode is.
        AppUtils.isInterstitialLoading = false;
        switch (this.mode) {
            case 0:
                AppUtils.interstitialShowing = false;
                // The reference is set to null only when the dialog was showing; a hidden dialog
                // stays on the owner and the next showInterstitialAd reuses it.
                Dialog dialog = this.owner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    this.owner.dialog = null;
                }
                // Failure ends with onComplete, so the caller is notified even though no ad was
                // shown.
                AdCallback adCallback2 = this.callback;
                if (adCallback2 != null) {
                    adCallback2.onComplete();
                    return;
                }
                return;
            // Same steps as case 0.
            default:
                AppUtils.interstitialShowing = false;
                Dialog dialog2 = this.owner.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                    this.owner.dialog = null;
                }
                AdCallback adCallback3 = this.callback;
                if (adCallback3 != null) {
                    adCallback3.onComplete();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Both modes delegate to showInterstitialAd; the mode only makes a difference there.
        int i = this.mode;
        AppUtils.isInterstitialLoading = false;
        switch (i) {
            case 0:
                showInterstitialAd(interstitialAd);
                return;
            default:
                showInterstitialAd(interstitialAd);
                return;
        }
    }

    public final void showInterstitialAd(InterstitialAd interstitialAd) {
        // No dialog or ad is shown once the activity is finishing or gone.
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            // This early return leaves interstitialShowing unchanged and calls no AdCallback
            // method.
            return;
        }
        switch (this.mode) {
            case 0:
                // Set to true here; nothing in this class clears it after a successful load.
                AppUtils.interstitialShowing = true;
                // An existing owner dialog, for example one built by InterstitialLoadHandler, is
                // reused without changes.
                if (this.owner.dialog == null) {
                    this.owner.dialog = new Dialog(this.activity);
                    Dialog dialog = this.owner.dialog;
                    if (dialog != null) {
                        // It has to be requested before setContentView, or Android throws.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    }
                    Dialog dialog2 = this.owner.dialog;
                    if (dialog2 != null) {
                        dialog2.setCancelable(false);
                    }
                    Dialog dialog3 = this.owner.dialog;
                    if (dialog3 != null) {
                        // Uses the dialog layout, not the welcomedialog layout of the app-open
                        // classes.
                        dialog3.setContentView(R.layout.dialog);
                    }
                    Dialog dialog4 = this.owner.dialog;
                    // If getWindow returns null, the dialog keeps its default size and background.
                    if (dialog4.getWindow() != null) {
                        Dialog dialog5 = this.owner.dialog;
                        Window window = dialog5.getWindow();
                        // The dialog covers the screen over a transparent window background, so
                        // only the layout shows.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Dialog dialog6 = this.owner.dialog;
                        Window window1 = dialog6 != null ? dialog6.getWindow() : null;
                        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    Dialog dialog7 = this.owner.dialog;
                    if (dialog7 != null && !dialog7.isShowing()) {
                        dialog7.show();
                    }
                }
                // The ad is handed to InterstitialRunnable 400 ms after the dialog is shown, on
                // the thread that created this Handler; mode 0 passes runnable mode 0.
                new Handler().postDelayed(new InterstitialRunnable(interstitialAd, this.activity, this.owner, this.callback, 0), 400);
                return;
            // Repeats the dialog setup and differs only in posting runnable mode 2. The retry from
            // InterstitialLoadHandler uses mode 1, so it lands here.
            default:
                AppUtils.interstitialShowing = true;
                if (this.owner.dialog == null) {
                    this.owner.dialog = new Dialog(this.activity);
                    Dialog dialog8 = this.owner.dialog;
                    if (dialog8 != null) {
                        dialog8.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    }
                    Dialog dialog9 = this.owner.dialog;
                    if (dialog9 != null) {
                        dialog9.setCancelable(false);
                    }
                    Dialog dialog10 = this.owner.dialog;
                    if (dialog10 != null) {
                        dialog10.setContentView(R.layout.dialog);
                    }
                    Dialog dialog11 = this.owner.dialog;
                    if (dialog11.getWindow() != null) {
                        Dialog dialog12 = this.owner.dialog;
                        Window window2 = dialog12.getWindow();
                        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Dialog dialog13 = this.owner.dialog;
                        Window window3 = dialog13 != null ? dialog13.getWindow() : null;
                        window3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    Dialog dialog14 = this.owner.dialog;
                    // The dialog was just created above, so it cannot be null here.
                    if (!dialog14.isShowing()) {
                        Dialog dialog15 = this.owner.dialog;
                        dialog15.show();
                    }
                }
                new Handler().postDelayed(new InterstitialRunnable(interstitialAd, this.activity, this.owner, this.callback, 2), 400);
                return;
        }
    }
}
