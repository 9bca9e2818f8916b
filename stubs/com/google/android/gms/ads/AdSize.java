// Stand-in for Google AdMob (not served by the registry): banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
