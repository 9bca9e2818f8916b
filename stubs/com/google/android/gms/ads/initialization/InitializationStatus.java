// Stand-in for Google AdMob (not served by the registry): SDK start-up status (no adapters).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
