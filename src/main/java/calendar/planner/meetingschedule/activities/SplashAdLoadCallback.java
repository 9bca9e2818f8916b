/*
 * Handles loading of the splash app-open ad. A failed load goes straight to the next screen. A
 * loaded ad gets a SplashAdCallback for its full-screen events and is shown over the splash
 * activity.
 */
package calendar.planner.meetingschedule.activities;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
  public final ActSplash splash;
    public SplashAdLoadCallback(ActSplash splash) { this.splash = splash; }
    @Override public final void onAdFailedToLoad(LoadAdError adError) { int requestCode = ActSplash.REQUEST_CODE;
      splash.openNextScreen(); }
    @Override public final void onAdLoaded(AppOpenAd ad) {
      ActSplash splash = this.splash;
      // The content callback is set before show(), so no full-screen event is missed.
      ad.setFullScreenContentCallback(new SplashAdCallback(this));
      ad.show(splash); } }
