// Stand-in for Google AdMob (not served by the registry): callbacks of a shown full-screen ad (never shown here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
