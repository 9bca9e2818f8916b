/*
 * Ends an app-open ad's full-screen phase. Whether the ad is dismissed or fails to show, it clears
 * the application's adShowing flag and AppUtils.appOpenShowing, then dismisses the manager's
 * welcome dialog through AppOpenAdManager.dismissDialog. ShowAppOpenAdRunnable attaches it with
 * mode 0 or 1.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.billing.AppUtils;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    /**
     * Chosen by ShowAppOpenAdRunnable; in both overridden callbacks, mode 0 and every other value
     * run the same three steps.
     */
    public final int mode;
    public final AppOpenAdManager manager;
    public final BaseApplication owner;

    public AppOpenFullScreenCallback(BaseApplication baseApplication, AppOpenAdManager appOpenAdManager, int i) {
        this.mode = i;
        this.owner = baseApplication;
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                this.owner.adShowing = false;
                AppUtils.appOpenShowing = false;
                AppOpenAdManager.dismissDialog(this.manager);
                return;
            default:
                this.owner.adShowing = false;
                AppUtils.appOpenShowing = false;
                AppOpenAdManager.dismissDialog(this.manager);
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                this.owner.adShowing = false;
                AppUtils.appOpenShowing = false;
                AppOpenAdManager.dismissDialog(this.manager);
                return;
            default:
                this.owner.adShowing = false;
                AppUtils.appOpenShowing = false;
                AppOpenAdManager.dismissDialog(this.manager);
                return;
        }
    }

    /**
     * Nothing happens when the ad appears; the welcome dialog is left as it is until one of the
     * other two callbacks dismisses it.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
