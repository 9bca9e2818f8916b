// Stand-in for Facebook Audience Network (not served by the registry): test settings of an ad SDK that serves nothing.
package com.facebook.ads;

public final class AdSettings {
    private static boolean testMode;

    private AdSettings() {}

    public static void setTestMode(boolean on) { testMode = on; }

    /** There are no test devices to clear: none can be added. */
    public static void clearTestDevices() {}
}
