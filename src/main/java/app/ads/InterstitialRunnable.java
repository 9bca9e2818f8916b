/*
 * Shows a prepared interstitial on the given activity, then attaches a FullScreenAdCallback built
 * from the same activity, owner and callback. Its mode maps to the callback's mode as follows: 0
 * gives 0, 1 gives 2, and any other value gives 1. So only mode 1 produces a callback that leaves
 * interstitialShowing unset when the ad appears.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.utils.AppUtilsKt;

public final class InterstitialRunnable implements Runnable {
    public final InterstitialAd interstitialAd;
    public final Activity activity;
    public final AdManager owner;
    public final AdCallback callback;
    /**
     * Chooses which FullScreenAdCallback mode is attached after showing.
     */
    public final int mode;

    public InterstitialRunnable(InterstitialAd prepareInterstitialAd, Activity fullAdActivity, AdManager adManager, AdCallback adCallback, int i) {
        this.mode = i;
        this.interstitialAd = prepareInterstitialAd;
        this.activity = fullAdActivity;
        this.owner = adManager;
        this.callback = adCallback;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                // All four captured values are passed to checkParameterNotNull before show,
                // including the callback that FullScreenAdCallback itself tests for null.
                AppUtilsKt.checkParameterNotNull(this.interstitialAd, "$interstitialAd");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(this.owner, "this$0");
                AppUtilsKt.checkParameterNotNull(this.callback, "$callback");
                this.interstitialAd.show(this.activity);
                // The content callback is attached after show is called on the same ad.
                this.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(0, this.activity, this.owner, this.callback));
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(this.interstitialAd, "$interstitialAd");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(this.owner, "this$0");
                AppUtilsKt.checkParameterNotNull(this.callback, "$callback");
                this.interstitialAd.show(this.activity);
                // Runnable mode 1 attaches callback mode 2, whose onAdShowedFullScreenContent only
                // closes the dialog.
                this.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(2, this.activity, this.owner, this.callback));
                return;
            default:
                AppUtilsKt.checkParameterNotNull(this.interstitialAd, "$interstitialAd");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(this.owner, "this$0");
                AppUtilsKt.checkParameterNotNull(this.callback, "$callback");
                this.interstitialAd.show(this.activity);
                // Any mode other than 0 or 1 attaches callback mode 1, which sets the showing flag
                // like mode 0.
                this.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(1, this.activity, this.owner, this.callback));
                return;
        }
    }
}
