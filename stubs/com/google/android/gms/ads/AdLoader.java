// Stand-in for Google AdMob (not served by the registry): native ad loader; every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) { this.listener = listener; }

    /** Fails later on the main looper, as a network failure would. */
    public void loadAd(AdRequest request) {
        AdLoadCallback.post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError());
        });
    }

    public static final class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}

        /** No native ad is ever loaded, so the listener is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(listener); }
    }
}
