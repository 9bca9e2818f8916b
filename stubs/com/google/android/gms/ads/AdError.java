// Stand-in for Google AdMob (not served by the registry): the error handed to ad callbacks.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
