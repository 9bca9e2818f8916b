/*
 * Handles the full-screen lifecycle of a shown interstitial by updating the shared
 * AppUtils.interstitialShowing flag and the owner AdManager's dialog. When the ad shows, modes 0
 * and 1 set the flag, and every mode dismisses a dialog that is still visible. When the ad is
 * dismissed, it logs a close event to Firebase Analytics, clears the flag, dismisses the dialog
 * and calls the AdCallback. When the ad fails to show, it does the same steps without the
 * analytics event. InterstitialRunnable creates instances with modes 0, 1 and 2.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * May be null. Every branch checks it before calling onComplete.
     */
    public final AdCallback callback;
    public final Activity activity;
    /**
     * Its dialog field is read here, and it is set to null only when a showing dialog was
     * dismissed.
     */
    public final AdManager owner;
    /**
     * Only onAdShowedFullScreenContent treats modes differently. The default branch there does not
     * set interstitialShowing.
     */
    public final int mode;

    public FullScreenAdCallback(int i, Activity fullAdActivity, AdManager adManager, AdCallback adCallback) {
        super();
        this.mode = i;
        this.activity = fullAdActivity;
        this.owner = adManager;
        this.callback = adCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                // The Analytics instance is fetched from the activity each time the ad is
                // dismissed.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.activity);
                AppUtilsKt.checkValueNotNull(analytics, "getInstance(...)");
                AppUtils.logInterstitialClose(analytics);
                // Cleared here so other code reading the shared flag sees that no interstitial is
                // on screen.
                AppUtils.interstitialShowing = false;
                Dialog dialog = this.owner.dialog;
                // The dialog is dismissed only if it is still showing. A non-showing dialog
                // reference stays in owner.dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    this.owner.dialog = null;
                }
                // The continuation runs last, after the flag and the dialog have been reset.
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
            case 1:
                FirebaseAnalytics analytics2 = FirebaseAnalytics.getInstance(this.activity);
                AppUtilsKt.checkValueNotNull(analytics2, "getInstance(...)");
                AppUtils.logInterstitialClose(analytics2);
                AppUtils.interstitialShowing = false;
                Dialog dialog2 = this.owner.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                    this.owner.dialog = null;
                }
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
            default:
                FirebaseAnalytics analytics3 = FirebaseAnalytics.getInstance(this.activity);
                AppUtilsKt.checkValueNotNull(analytics3, "getInstance(...)");
                AppUtils.logInterstitialClose(analytics3);
                AppUtils.interstitialShowing = false;
                Dialog dialog3 = this.owner.dialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    dialog3.dismiss();
                    this.owner.dialog = null;
                }
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                AppUtilsKt.checkParameterNotNull(adError, "adError");
                // Failure to show logs no analytics event, but still resets the flag so later
                // checks do not treat the ad as on screen.
                AppUtils.interstitialShowing = false;
                Dialog dialog = this.owner.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    this.owner.dialog = null;
                }
                // The caller continues in the same way whether the ad closed normally or never
                // appeared.
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(adError, "adError");
                AppUtils.interstitialShowing = false;
                Dialog dialog2 = this.owner.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                    this.owner.dialog = null;
                }
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
            default:
                AppUtilsKt.checkParameterNotNull(adError, "adError");
                AppUtils.interstitialShowing = false;
                Dialog dialog3 = this.owner.dialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    dialog3.dismiss();
                    this.owner.dialog = null;
                }
                if (this.callback != null) {
                    this.callback.onComplete();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 0:
                // Set when the ad covers the screen. The dismiss and failure paths clear it again.
                AppUtils.interstitialShowing = true;
                Dialog dialog = this.owner.dialog;
                // Any dialog still showing while the ad appears is closed and its reference
                // dropped.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    this.owner.dialog = null;
                    return;
                }
                return;
            case 1:
                AppUtils.interstitialShowing = true;
                Dialog dialog2 = this.owner.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                    this.owner.dialog = null;
                    return;
                }
                return;
            default:
                // Mode 2 reaches this branch. It only closes the dialog and leaves
                // interstitialShowing unchanged.
                Dialog dialog3 = this.owner.dialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    dialog3.dismiss();
                    this.owner.dialog = null;
                    return;
                }
                return;
        }
    }
}
