// Stand-in for Google Maps (not served by the registry): builds camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom); }
}
