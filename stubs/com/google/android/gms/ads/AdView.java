// Stand-in for Google AdMob (not served by the registry): an empty FrameLayout; every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    /** Fails later on the main looper; the listener set by then is told. */
    public void loadAd(AdRequest request) {
        AdLoadCallback.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError());
        });
    }
}
