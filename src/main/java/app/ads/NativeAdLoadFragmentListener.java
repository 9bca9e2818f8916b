/*
 * Retries a failed native ad load once for a FragmentActivity, reusing the same ad unit id. A
 * loaded ad is placed into container by NativeAdPlacer with index 11. If the retry also fails,
 * NativeAdFailListener with index 3 hides layout and no further load follows.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadFragmentListener extends AdListener {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final RelativeLayout layout;

    /**
     * container takes the first RelativeLayout, which holds the ad; layout takes the second, which
     * is hidden after the retry fails.
     */
    public NativeAdLoadFragmentListener(FragmentActivity fragmentActivity, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, String str) {
        this.activity = fragmentActivity;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.layout = relativeLayout2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Runs only on failure; success of the first load needs nothing from this listener.
        AdLoader build = new AdLoader.Builder(this.activity, this.adUnitId).forNativeAd(new NativeAdPlacer(this.container, this.activity, 11)).withAdListener(new NativeAdFailListener(this.layout, 3)).build();
        build.loadAd(new AdRequest.Builder().build());
    }
}
