/*
 * Receives fused location results for five kinds of owner, with kind choosing the owner in target
 * and what happens to each non-null location. Kinds 0, 3 and the default reverse-geocode the first
 * address into a city, state and country line, using fixed fallbacks for missing parts, and then
 * remove the owner's location callback. Kind 1 fills a new event's location field and does not
 * stop updates, while kind 2 only hands each location to its screen. Geocoder failures are printed
 * and swallowed. Kinds 0 and 1 ignore a null result, while kinds 2 and above reject one through
 * checkParameterNotNull.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.billing.AppUtils;
import app.dayview.WeatherFragment;
import app.utils.AppUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationResultHandler extends LocationCallback {
    /**
     * Selects the branch in onLocationResult: 0 to 3 each have their own owner, and every other
     * value is treated as a WeatherFragment owner.
     */
    public final int kind;
    /**
     * The owning screen or fragment, cast in each branch; it must match kind or the cast throws.
     */
    public final Object target;

    public LocationResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        Unit unit;
        Address address2;
        String locality2;
        String adminArea2;
        String countryName2;
        String locality3;
        Address address3;
        String locality4;
        String adminArea3;
        // Substituted for a null geocoder result in kind 3 and the default branch, so a single
        // isEmpty test covers both a null and an empty answer.
        List emptyList = CollectionsKt.emptyList();
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.onLocationResult(locationResult);
                // A null result is ignored here, unlike kinds 2 and above, which reject it.
                if (locationResult != null) {
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            ActHome actHome = (ActHome) obj;
                            TextView textView = ActHome.titleView;
                            actHome.getClass();
                            // A new Geocoder is made for each location, using the device's default
                            // locale for the returned names.
                            Geocoder geocoder = new Geocoder(actHome, Locale.getDefault());
                            try {
                                // At most one address is requested and only element 0 is used; a
                                // null or empty list skips the text update but not the removal
                                // below.
                                List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                                if (fromLocation != null && !fromLocation.isEmpty()) {
                                    Address address4 = fromLocation.get(0);
                                    if (address4.getLocality() != null) {
                                        locality3 = address4.getLocality();
                                    } else {
                                        locality3 = "Unknown City";
                                    }
                                    if (address4.getAdminArea() != null) {
                                        adminArea2 = address4.getAdminArea();
                                    } else {
                                        adminArea2 = "Unknown State";
                                    }
                                    if (address4.getCountryName() != null) {
                                        countryName2 = address4.getCountryName();
                                    } else {
                                        countryName2 = "Unknown Country";
                                    }
                                    actHome.setLocation(locality3);
                                    // Parts are joined with commas and no spaces; for example
                                    // locality Lyon, no admin area and country France give
                                    // Lyon,Unknown State,France, while setLocation receives only
                                    // Lyon.
                                    AppUtils.currentLocation = locality3 + "," + adminArea2 + "," + countryName2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // continue skips the removal below, so the next location in this
                                // result, or a later result, is tried.
                                continue;
                            }
                            // Updates are removed after the first non-null location whose lookup
                            // does not throw, so this screen gets one location per request.
                            LocationResultHandler locationResultHandler = actHome.locationCallback;
                            if (locationResultHandler != null) {
                                // The loop does not stop after removal, so any further locations
                                // in the same result are still geocoded and overwrite the shown
                                // city.
                                actHome.fusedLocationClient.removeLocationUpdates(locationResultHandler);
                            }
                        }
                    }
                }
                return;
            case 1:
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    for (Location location2 : locationResult.getLocations()) {
                        if (location2 != null) {
                            ActNewEvent actNewEvent = (ActNewEvent) obj;
                            // Each location replaces lastLocation and lastLatitude; longitude is
                            // read back from the stored location instead of being kept in a field.
                            actNewEvent.lastLocation = location2;
                            actNewEvent.lastLatitude = location2.getLatitude();
                            double d2 = actNewEvent.lastLocation.getLongitude();
                            double d = actNewEvent.lastLatitude;
                            new ArrayList();
                            Geocoder geocoder2 = new Geocoder(actNewEvent, Locale.getDefault());
                            try {
                                List<Address> fromLocation2 = geocoder2.getFromLocation(d, d2, 1);
                                if (fromLocation2 != null && !fromLocation2.isEmpty()) {
                                    // Only the first address line is used, and each later location
                                    // replaces the text; this branch makes no
                                    // removeLocationUpdates call.
                                    actNewEvent.binding.locationInput.setText(fromLocation2.get(0).getAddressLine(0));
                                    // The container is shown only once an
                                    // address line exists and is left as it was when the lookup
                                    // fails or is empty.
                                    actNewEvent.binding.locationContainer.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                return;
            case 2:
                // Unlike kinds 0 and 1, a null result fails this check instead of being ignored.
                AppUtilsKt.checkParameterNotNull(locationResult, "locationResult");
                super.onLocationResult(locationResult);
                for (Location location3 : locationResult.getLocations()) {
                    if (location3 != null) {
                        ActivityLocation activityLocation = (ActivityLocation) obj;
                        // Every non-null location in the batch is stored and passed on in order,
                        // so the last one is left in currentLocation.
                        activityLocation.currentLocation = location3;
                        activityLocation.updateLocation();
                    }
                }
                return;
            case 3:
                AppUtilsKt.checkParameterNotNull(locationResult, "locationResult");
                super.onLocationResult(locationResult);
                for (Location location4 : locationResult.getLocations()) {
                    if (location4 != null) {
                        double latitude2 = location4.getLatitude();
                        double longitude2 = location4.getLongitude();
                        ActivityWhether activityWhether = (ActivityWhether) obj;
                        int i2 = ActivityWhether.DEFAULT_CONST;
                        activityWhether.getClass();
                        Geocoder geocoder3 = new Geocoder(activityWhether, Locale.getDefault());
                        try {
                            // At most one address is requested; an empty answer leaves the weather
                            // and the text untouched, but updates are still removed below.
                            List fromLocation3 = geocoder3.getFromLocation(latitude2, longitude2, 1);
                            if (fromLocation3 == null) {
                                fromLocation3 = emptyList;
                            }
                            if (!fromLocation3.isEmpty()) {
                                Address address5 = (Address) fromLocation3.get(0);
                                String locality5 = address5.getLocality();
                                if (locality5 == null) {
                                    locality5 = "Unknown City";
                                }
                                String adminArea4 = address5.getAdminArea();
                                if (adminArea4 == null) {
                                    address3 = address5;
                                    adminArea4 = "Unknown State";
                                } else {
                                    address3 = address5;
                                }
                                String countryName4 = address3.getCountryName();
                                if (countryName4 == null) {
                                    countryName4 = "Unknown Country";
                                    adminArea3 = adminArea4;
                                    locality4 = locality5;
                                } else {
                                    adminArea3 = adminArea4;
                                    locality4 = locality5;
                                }
                                // Weather is fetched by locality alone, which may be the Unknown
                                // City fallback, while the text shows all three parts.
                                activityWhether.fetchWeather(locality4);
                                ((TextView) activityWhether.getBinding().dialogDivider4).setText(locality4 + "," + adminArea3 + "," + countryName4);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // Removal follows even when geocoding threw, because this catch has no
                        // continue, so one lookup attempt ends updates whatever its outcome.
                        LocationResultHandler locationResultHandler2 = activityWhether.locationCallback;
                        if (locationResultHandler2 != null) {
                            FusedLocationProviderClient fusedLocationProviderClient = activityWhether.fusedLocationClient;
                            if (fusedLocationProviderClient == null) {
                                // A null client ends the call through throwUninitialized, and the
                                // throw null behind it means removeLocationUpdates is never
                                // reached with a null client.
                                AppUtilsKt.throwUninitialized("fusedLocationClient");
                                throw null;
                            }
                            fusedLocationProviderClient.removeLocationUpdates(locationResultHandler2);
                        }
                    }
                }
                return;
            // Reached by kind 4 and by any other value outside 0 to 3.
            default:
                AppUtilsKt.checkParameterNotNull(locationResult, "locationResult");
                super.onLocationResult(locationResult);
                for (Location location5 : locationResult.getLocations()) {
                    if (location5 != null) {
                        double latitude3 = location5.getLatitude();
                        double longitude3 = location5.getLongitude();
                        WeatherFragment weatherFragment = (WeatherFragment) obj;
                        int i3 = WeatherFragment.initialValue;
                        // A fragment that is not attached has no context; then no lookup happens
                        // and unit stays null.
                        Context context2 = weatherFragment.getContext();
                        if (context2 != null) {
                            Geocoder geocoder4 = new Geocoder(context2, Locale.getDefault());
                            try {
                                List fromLocation4 = geocoder4.getFromLocation(latitude3, longitude3, 1);
                                if (fromLocation4 == null) {
                                    fromLocation4 = emptyList;
                                }
                                if (!fromLocation4.isEmpty()) {
                                    Address address6 = (Address) fromLocation4.get(0);
                                    String locality6 = address6.getLocality();
                                    if (locality6 == null) {
                                        locality6 = "Unknown City";
                                    }
                                    String adminArea5 = address6.getAdminArea();
                                    if (adminArea5 == null) {
                                        address2 = address6;
                                        adminArea5 = "Unknown State";
                                    } else {
                                        address2 = address6;
                                    }
                                    String countryName5 = address2.getCountryName();
                                    if (countryName5 == null) {
                                        countryName5 = "Unknown Country";
                                        adminArea2 = adminArea5;
                                        locality2 = locality6;
                                    } else {
                                        adminArea2 = adminArea5;
                                        locality2 = locality6;
                                    }
                                    // Same fallbacks as kind 3: for example locality null, admin
                                    // area Bavaria and country Germany make Unknown City the
                                    // weather query and Unknown City,Bavaria,Germany the shown
                                    // text.
                                    weatherFragment.fetchWeather(locality2);
                                    ((TextView) weatherFragment.getBinding().locationText).setText(locality2 + "," + adminArea2 + "," + countryName5);
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                // continue also bypasses the card check below, so a failed lookup
                                // leaves the card's visibility unchanged.
                                continue;
                            }
                            // unit records only whether a context existed. An empty lookup still
                            // counts as handled and keeps the card visible; a failed one keeps
                            // updates so a later location is looked up again.
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                        // The card is hidden only when there was no context.
                        if (unit == null) {
                            ((CardView) weatherFragment.getBinding().weatherCard).setVisibility(View.GONE);
                        }
                        // Removal happens for a non-null location whether or not a context
                        // existed, so a fragment without one also stops receiving updates.
                        LocationResultHandler locationResultHandler3 = weatherFragment.locationCallback;
                        if (locationResultHandler3 != null) {
                            FusedLocationProviderClient fusedLocationProviderClient2 = weatherFragment.fusedLocationClient;
                            if (fusedLocationProviderClient2 == null) {
                                // Same null-client guard as in kind 3.
                                AppUtilsKt.throwUninitialized("fusedLocationClient");
                                throw null;
                            }
                            fusedLocationProviderClient2.removeLocationUpdates(locationResultHandler3);
                        }
                    }
                }
                return;
        }
    }
}
