// Stand-in for Google Maps (not served by the registry): a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
