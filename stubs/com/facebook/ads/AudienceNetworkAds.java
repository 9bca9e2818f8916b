// Stand-in for Facebook Audience Network (not served by the registry): no ads; start-up does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {}
}
