// Stand-in for Google AdMob (not served by the registry): a native ad; none is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
