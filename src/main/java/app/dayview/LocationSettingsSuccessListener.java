/*
 * Runs when the location settings check started in WeatherFragment.onCreateView succeeds. It then
 * starts location updates on the owner's client, with the owner's request and callback, provided
 * the owner has a callback and fine or coarse location permission is granted.
 */
package app.dayview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.activities.LocationResultHandler;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.core.content.ContextCompat;

public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    /**
     * The owner's fields are read when onSuccess runs, not when this listener is built.
     */
    public final WeatherFragment owner;
    public final Context context;

    public LocationSettingsSuccessListener(WeatherFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        AppUtilsKt.checkParameterNotNull(locationSettingsResponse, "locationSettingsResponse");
        FusedLocationProviderClient locationClient = this.owner.fusedLocationClient;
        // If throwUninitialized returns, throw null still ends the branch by raising a
        // NullPointerException.
        if (locationClient == null) {
            AppUtilsKt.throwUninitialized("fusedLocationClient");
            throw null;
        }
        // A null callback skips the request entirely.
        if (this.owner.locationCallback != null) {

            // Either permission is enough; with neither, the method returns without requesting
            // updates.
            if (ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                            this.context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            FusedLocationProviderClient client = this.owner.fusedLocationClient;
            if (client == null) {
                AppUtilsKt.throwUninitialized("fusedLocationClient");
                throw null;
            }
            LocationRequest request = this.owner.locationRequest;
            if (request == null) {
                AppUtilsKt.throwUninitialized("mLocationRequest");
                throw null;
            }
            LocationResultHandler callback = this.owner.locationCallback;
            AppUtilsKt.checkNotNull(callback);
            // The listener was added with an activity, so onSuccess runs on the main thread, and
            // Looper.myLooper() delivers the updates there.
            client.requestLocationUpdates(
                    request,
                    callback,
                    Looper.myLooper()
            );
        }
    }
}
