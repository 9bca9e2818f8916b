/*
 * Handles a failed native ad load for an Activity by trying once more with the same ad unit id. On
 * success, NativeAdPlacer with index 12 fills container. On a second failure, NativeAdFailListener
 * with index 5 hides layout.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadSecondListener extends AdListener {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final RelativeLayout layout;

    /**
     * The two RelativeLayouts are taken in order: container for the ad first, then layout, the
     * view hidden after a failed retry.
     */
    public NativeAdLoadSecondListener(Activity activity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, String str) {
        this.activity = activity;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.layout = relativeLayout2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The retry's own listener is NativeAdFailListener, which only hides the view, so loading
        // stops after this attempt.
        AdLoader build = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdPlacer(this.container, this.activity, 12)).withAdListener(new NativeAdFailListener(this.layout, 5)).build();
        build.loadAd(new AdRequest.Builder().build());
    }
}
