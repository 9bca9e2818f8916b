// Stand-in for Google Maps (not served by the registry): no tiles are drawn; the map keeps its markers and camera in fields.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng cameraTarget;
    float cameraZoom;

    GoogleMap() {}

    public void addMarker(MarkerOptions options) { markers.add(options); }

    public void clear() { markers.clear(); }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }
}
