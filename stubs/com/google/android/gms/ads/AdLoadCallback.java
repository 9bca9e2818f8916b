// Stand-in for Google AdMob (not served by the registry): load callback of full-screen ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}

    /** Fails later on the main looper, as a network failure would. */
    public static void failLater(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
