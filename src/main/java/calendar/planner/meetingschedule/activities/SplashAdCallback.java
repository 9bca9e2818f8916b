/*
 * Full-screen callback for the splash app-open ad. Whether the ad fails to show or the user closes
 * it, the splash activity held by the outer load callback moves on through openNextScreen. The
 * show event itself does nothing.
 */
package calendar.planner.meetingschedule.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback outer;

    public SplashAdCallback(SplashAdLoadCallback splashAdLoadCallback) {
        this.outer = splashAdLoadCallback;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ActSplash actSplash = this.outer.splash;
        int state = ActSplash.state;
        actSplash.openNextScreen();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ActSplash actSplash = this.outer.splash;
        int state = ActSplash.state;
        actSplash.openNextScreen();
    }
}
