// Stand-in for Google Maps (not served by the registry): told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
