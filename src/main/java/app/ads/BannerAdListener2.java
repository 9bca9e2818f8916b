/*
 * Ends the banner retry chain. When its ad loads, it replaces the container's children with its
 * AdView. When the load fails, it hides the given layout. The mode value only chooses a switch
 * branch. In both callbacks every branch does the same thing, so modes 0 to 3 and any other value
 * behave the same. AdaptiveBannerListener creates it with mode 3 and BannerFallbackListener with
 * mode 1.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.utils.AppUtilsKt;

public final class BannerAdListener2 extends AdListener {
    /**
     * Selects a switch branch only. No branch differs from the others in effect.
     */
    public final int mode;
    public final RelativeLayout layout;
    public final ViewGroup container;
    public final AdView adView;

    /**
     * The layout is what gets hidden on failure, the view group is what receives the banner, and
     * the AdView is the view inserted on success.
     */
    public BannerAdListener2(RelativeLayout relativeLayout, ViewGroup viewGroup, AdView adView, int i) {
        this.mode = i;
        this.layout = relativeLayout;
        this.container = viewGroup;
        this.adView = adView;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Each branch null-checks the error, calls the base handler, then hides the layout so a
        // failed banner leaves no empty space.
        switch (this.mode) {
            case 0:
                AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                this.layout.setVisibility(View.GONE);
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                this.layout.setVisibility(View.GONE);
                return;
            case 2:
                AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                this.layout.setVisibility(View.GONE);
                return;
            default:
                AppUtilsKt.checkParameterNotNull(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                this.layout.setVisibility(View.GONE);
                return;
        }
    }

    public final void onAdLoaded() {
        // Each branch calls the base handler, then swaps the container's contents for this AdView.
        switch (this.mode) {
            case 0:
                super.onAdLoaded();
                // Removing the old children first means repeated loads never stack banners.
                // Android's addView throws if the child still has a parent.
                this.container.removeAllViews();
                this.container.addView(this.adView);
                return;
            case 1:
                super.onAdLoaded();
                this.container.removeAllViews();
                this.container.addView(this.adView);
                return;
            case 2:
                super.onAdLoaded();
                this.container.removeAllViews();
                this.container.addView(this.adView);
                return;
            default:
                super.onAdLoaded();
                this.container.removeAllViews();
                this.container.addView(this.adView);
                return;
        }
    }
}
