/*
 * Listens for a loaded native ad, makes the container visible and fills it with one of the
 * NativeAdViews layouts, chosen by mode. Modes 0, 1 and 10 use the AdMob layout. Modes 2, 3 and 12
 * use the small layout. Modes 4, 5 and 11 use the full layout. Modes 8, 9 and 13 use the nano
 * layout. Modes 6 and 7 and every other value use the banner layout. Each branch passes the
 * container, the activity and the ad to checkParameterNotNull before touching any view.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import app.utils.AppUtilsKt;

public final class NativeAdPlacer implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final ViewGroup nativeAdContainer;
    /**
     * Fixed at construction, so one placer always renders the same layout for every ad it
     * receives.
     */
    public final int mode;

    /**
     * The container comes first and the activity second, the reverse of the field declarations.
     */
    public NativeAdPlacer(ViewGroup viewGroup, Activity activity, int i) {
        this.mode = i;
        this.nativeAdContainer = viewGroup;
        this.activity = activity;
    }

    /**
     * Every branch has the same shape: the three null checks, then visibility, then one populate
     * call. Only the populate method differs.
     */
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.mode) {
            case 0:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                // The container is made visible only when an ad has arrived, just before it is
                // filled.
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 0 uses the AdMob layout, as do modes 1 and 10.
                NativeAdViews.populateAdmobAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 1:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateAdmobAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 2:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 2 uses the small layout, as do modes 3 and 12.
                NativeAdViews.populateSmallAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 3:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateSmallAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 4:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 4 uses the full layout, as do modes 5 and 11.
                NativeAdViews.populateFullAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 5:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateFullAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 6:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 6 uses the banner layout, as do mode 7 and the default branch.
                NativeAdViews.populateBannerAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 7:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateBannerAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 8:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 8 uses the nano layout, as do modes 9 and 13.
                NativeAdViews.populateNanoAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 9:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateNanoAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 10:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 10 repeats the AdMob layout of modes 0 and 1.
                NativeAdViews.populateAdmobAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 11:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 11 repeats the full layout of modes 4 and 5.
                NativeAdViews.populateFullAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 12:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 12 repeats the small layout of modes 2 and 3.
                NativeAdViews.populateSmallAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            case 13:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                // Mode 13 repeats the nano layout of modes 8 and 9.
                NativeAdViews.populateNanoAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
            // Negative modes and modes above 13 land here and render the banner layout.
            default:
                AppUtilsKt.checkParameterNotNull(this.nativeAdContainer, "$nativeAdContainer");
                AppUtilsKt.checkParameterNotNull(this.activity, "$activity");
                AppUtilsKt.checkParameterNotNull(nativeAd, "nativeAd");
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                NativeAdViews.populateBannerAdView(this.activity, this.nativeAdContainer, nativeAd);
                return;
        }
    }
}
