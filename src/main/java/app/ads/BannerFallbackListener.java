/*
 * Does the same job as AdaptiveBannerListener, but the retry uses an anchored adaptive banner size
 * whose width comes from the display metrics. On first success it swaps the preloaded AdView into
 * the container. On failure it loads a new AdView whose BannerAdListener2 (mode 1) inserts it or
 * hides the fallback layout. If anything throws while building the retry, the fallback layout is
 * hidden.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.utils.AppUtilsKt;

public final class BannerFallbackListener extends AdListener {
    public final ViewGroup container;
    public final Activity activity;
    public final String adUnitId;
    public final RelativeLayout fallbackLayout;
    public final AdView adView;

    public BannerFallbackListener(RelativeLayout bannerContainer, Activity bannerActivity, String str, RelativeLayout relativeLayout, AdView adview) {
        super();
        this.container = bannerContainer;
        this.activity = bannerActivity;
        this.adUnitId = str;
        this.fallbackLayout = relativeLayout;
        this.adView = adview;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        try {
            // The container is made visible first so the retry banner can appear once its listener
            // inserts it.
            this.container.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this.activity);
            // Reads the default display's metrics to get the screen width in pixels and the
            // density.
            Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
            AppUtilsKt.checkValueNotNull(defaultDisplay, "getDefaultDisplay(...)");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Converts pixels to density-independent units and truncates the result. For example,
            // 1080 pixels at density 2.75 gives 392.7, which becomes 392.
            int adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
            // The anchored adaptive size for the current orientation keeps this width, and the SDK
            // picks the height.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth);
            AppUtilsKt.checkValueNotNull(adSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
            adView.setAdSize(adSize);
            adView.setAdUnitId(this.adUnitId);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            AppUtilsKt.checkValueNotNull(request, "build(...)");
            adView.loadAd(request);
            // Mode 1 gives the same behavior as every other BannerAdListener2 mode.
            adView.setAdListener(new BannerAdListener2(this.fallbackLayout, this.container, adView, 1));
        } catch (Exception e) {
            this.fallbackLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        // Clearing the container before adding keeps exactly one banner in it.
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
