// Stand-in for Google AdMob (not served by the registry): the error every ad load ends with.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError() { super("No ad: ads are not served in this build"); }
}
