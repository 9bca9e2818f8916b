// Stand-in for the Facebook SDK core (ad attribution and app-event analytics, not rebuilt): takes the
// app id, client token and switches it is given and does nothing with them; no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static void setApplicationId(String id) {}

    public static void setClientToken(String token) {}

    public static void sdkInitialize(Context context) {}

    public static void setAutoLogAppEventsEnabled(boolean enabled) {}
}
