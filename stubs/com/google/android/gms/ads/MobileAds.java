// Stand-in for Google AdMob (not served by the registry): SDK start-up with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdLoadCallback.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
