// Stand-in for Google AdMob (not served by the registry): SDK start-up callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
