/*
 * Gives a failed native ad load on a plain Activity one more attempt with the same ad unit id. The
 * retry's ad is placed into container by NativeAdPlacer with index 10. Its failure reaches
 * NativeAdFailListener with index 1, which hides layout.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadListener extends AdListener {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final RelativeLayout layout;

    /**
     * The first RelativeLayout is the ad container, and the second is the view hidden when the
     * retry fails.
     */
    public NativeAdLoadListener(Activity activity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, String str) {
        this.activity = activity;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.layout = relativeLayout2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only this failure callback is overridden, so this listener never triggers a third load.
        AdLoader build = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdPlacer(this.container, this.activity, 10)).withAdListener(new NativeAdFailListener(this.layout, 1)).build();
        build.loadAd(new AdRequest.Builder().build());
    }
}
