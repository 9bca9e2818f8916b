// Stand-in for Facebook Audience Network (not served by the registry): test settings of an ad SDK that serves nothing; they change nothing.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {}

    public static void setTestMode(boolean on) {}

    public static void clearTestDevices() {}
}
