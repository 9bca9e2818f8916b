/*
 * Lets the user type an event location or fill in the device's current one, shown both in the text
 * field and on a map. The map arrives asynchronously into googleMap. The current-location path
 * starts with handleLocationClick, which asks for permission and then checks location settings
 * against mLocationRequest. On success it hands off to LocationWeatherCallback 2. updateLocation
 * expects currentLocation to be set before it runs. It and onDestroy both stop the updates
 * registered with locationCallback.
 */
package calendar.planner.meetingschedule.activities;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.permissionx.guolindev.PermissionX;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.callbacks.DispatchingCallback;
import calendar.planner.meetingschedule.R;

/**
 * The event location: typed text is found on the map (SearchTextWatcher 2), the button fills in
 * the current location, save hands the text to the new event (LocationClickListener).
 */
public final class ActivityLocation extends BaseActivity {
    public static int classInitTrigger;
    public static int DEFAULT_CONST;

    public static final class Binding {
        public EditText locationText;
    }

    private final Binding binding = new Binding();
    /**
     * This stays null until getMapAsync delivers the map, so updateLocation checks it before
     * drawing.
     */
    public GoogleMap googleMap;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest mLocationRequest;
    /**
     * Removing updates matches the exact callback object, so this one instance has to serve both
     * requesting and removing.
     */
    public LocationResultHandler locationCallback;
    public Location currentLocation;

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        binding.locationText = findViewById(R.id.etLocation);
        binding.locationText.addTextChangedListener(new SearchTextWatcher(this, 2));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> googleMap = map);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationResultHandler(this, 2);
        // Asks for high-accuracy fixes every 10 seconds. The same request is passed to the
        // settings check in handleLocationClick, so that check tests these demands.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(10000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        findViewById(R.id.btnCurrentLocation).setOnClickListener(new LocationClickListener(this, 0));
        findViewById(R.id.ivBack).setOnClickListener(new LocationClickListener(this, 1));
        findViewById(R.id.btnSave).setOnClickListener(new LocationClickListener(this, 2));
    }

    @Override
    protected void onDestroy() {
        // Stops updates before the screen is destroyed, so no further results reach it.
        fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    /** With location permission and the location settings on, asks for location updates (LocationWeatherCallback 2). */
    public void handleLocationClick() {
        // Failure of the settings check goes to DispatchingCallback 7.
        PermissionX.init(this).permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .request((allGranted, granted, denied) -> LocationServices.getSettingsClient(this)
                        .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build())
                        .addOnSuccessListener(this, new LocationWeatherCallback(this, 2))
                        .addOnFailureListener(this, new DispatchingCallback(this, 7)));
    }

    /** Shows currentLocation: its address (or coordinates) in the field and a marker on the map. */
    public void updateLocation() {
        // Updates are removed first, so each button press shows only one fix.
        fusedLocationClient.removeLocationUpdates(locationCallback);
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        // The coordinates are the fallback text, for example "48.85, 2.35", used when the geocoder
        // finds nothing or fails.
        String text = latLng.latitude + ", " + latLng.longitude;
        try {
            // Asks for at most one result and uses only its first address line. Geocoder blocks
            // the calling thread while it looks up the address.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) text = addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            // An IOException, such as no network or no geocoder service, leaves the coordinate
            // text in place.
            e.printStackTrace();
        }
        binding.locationText.setText(text);
        if (googleMap != null) {
            // Clearing first keeps a single marker. Zoom 15 shows street level around the point.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng).title(text));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        }
    }
}
