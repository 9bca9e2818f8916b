/*
 * Swaps a loaded banner AdView into its container, or hides a separate layout when the banner
 * fails to load. The constructor stores both layouts and the view, and the ad SDK then calls one
 * of the two callbacks.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.utils.AppUtilsKt;

public final class BannerAdListener3 extends AdListener {

    /**
     * Stored by the constructor; neither callback here reads it.
     */
    public final int type;
    public final RelativeLayout hiddenLayout;
    public final RelativeLayout adContainer;
    public final AdView adView;


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        hiddenLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Clears earlier children so that the container holds only this banner after each
        // successful load.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public BannerAdListener3(RelativeLayout hiddenLayout, RelativeLayout adContainer, AdView adView, int type) {
        this.type = type;
        this.hiddenLayout = hiddenLayout;
        this.adContainer = adContainer;
        this.adView = adView;


    }

}
