// Stand-in for Google AdMob (not served by the registry): an ad request carries nothing; no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
