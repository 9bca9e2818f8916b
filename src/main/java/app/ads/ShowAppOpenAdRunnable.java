/*
 * Shows a loaded app-open ad when the Handler runs it, then attaches an AppOpenFullScreenCallback
 * that does the cleanup. The load callbacks post it 300 ms after raising the showing flags and
 * putting up the welcome dialog. Mode 0 comes from AppOpenLoadRetryCallback and mode 1 from
 * AppOpenLoadCallback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ShowAppOpenAdRunnable implements Runnable {
    /**
     * Mode 0 attaches the full-screen callback with mode 1; any other value attaches it with mode
     * 0.
     */
    public final int mode;
    public final AppOpenAd ad;
    public final Context context;
    public final BaseApplication owner;
    public final AppOpenAdManager manager;

    public ShowAppOpenAdRunnable(AppOpenAd appOpenAd, Context context, BaseApplication baseApplication, AppOpenAdManager appOpenAdManager, int i) {
        this.mode = i;
        this.ad = appOpenAd;
        this.context = context;
        this.owner = baseApplication;
        this.manager = appOpenAdManager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppOpenAd appOpenAd = this.ad;
                Context context = this.context;
                // context must be an Activity or the cast throws ClassCastException; both load
                // callbacks pass on the Activity given to AppOpenAdManager.loadAd.
                appOpenAd.show((Activity) context);
                this.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this.owner, this.manager, 1));
                return;
            default:
                AppOpenAd appOpenAd2 = this.ad;
                Context context2 = this.context;
                appOpenAd2.show((Activity) context2);
                this.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this.owner, this.manager, 0));
                return;
        }
    }
}
