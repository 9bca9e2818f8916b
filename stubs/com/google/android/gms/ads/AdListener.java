// Stand-in for Google AdMob (not served by the registry): callbacks of a banner or native ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
