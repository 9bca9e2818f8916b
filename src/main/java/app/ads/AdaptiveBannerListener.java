/*
 * Handles the outcome of a first banner load. On success it puts the preloaded AdView into the
 * container. On failure it builds a second AdView sized as an inline adaptive banner for the
 * current orientation and loads it with a new, empty request. That second view gets a
 * BannerAdListener2 with mode 3, which shows the banner if it loads and hides the layout if it
 * fails. All six fields are set once in the constructor and never reassigned.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.utils.AppUtilsKt;

public final class AdaptiveBannerListener extends AdListener {
    public final AdView adView;
    public final Activity activity;
    public final String adUnitId;
    public final RelativeLayout layout;
    public final ViewGroup container;
    public final AdManager helper;

    /**
     * The parameter order differs from the field order. The first argument is the view that
     * receives a loaded banner, the fourth is the layout hidden if the retry fails, and the last
     * is the view inserted on first success.
     */
    public AdaptiveBannerListener(RelativeLayout container, Activity activity, AdManager bannerAdHelper, String str, RelativeLayout fallbackLayout, AdView adview) {
        super();
        this.container = container;
        this.activity = activity;
        this.helper = bannerAdHelper;
        this.adUnitId = str;
        this.layout = fallbackLayout;
        this.adView = adview;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        try {
            // The container is made visible before the retry, so the replacement banner appears as
            // soon as its listener adds it.
            this.container.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this.activity);
            int adWidth = AdManager.getAdWidth(this.activity);
            AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this.activity, adWidth);
            adView.setAdSize(adSize);
            adView.setAdUnitId(this.adUnitId);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            AppUtilsKt.checkValueNotNull(request, "build(...)");
            adView.loadAd(request);
            // Mode 3 reaches BannerAdListener2's default branches, which act the same as every
            // other mode.
            adView.setAdListener(new BannerAdListener2(this.layout, this.container, adView, 3));
        } catch (Exception e) {
            this.layout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first leaves the container holding only this banner, even if it had earlier
        // children.
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
