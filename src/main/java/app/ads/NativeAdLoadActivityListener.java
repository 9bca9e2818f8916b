/*
 * After a native ad load fails on a BaseActivity screen, makes one more attempt with the same ad
 * unit id. The retry places a loaded ad into container through NativeAdPlacer with index 13. A
 * failure of the retry goes to NativeAdFailListener with index 7, which hides layout instead of
 * loading again.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import calendar.planner.meetingschedule.activities.BaseActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadActivityListener extends AdListener {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final RelativeLayout layout;

    /**
     * The first RelativeLayout becomes container, where the ad is placed; the second becomes
     * layout, the view hidden if the retry fails.
     */
    public NativeAdLoadActivityListener(BaseActivity baseActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, String str) {
        this.activity = baseActivity;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.layout = relativeLayout2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only failure is handled, so a successful first load leaves this listener idle.
        AdLoader build = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdPlacer(this.container, this.activity, 13)).withAdListener(new NativeAdFailListener(this.layout, 7)).build();
        build.loadAd(new AdRequest.Builder().build());
    }
}
