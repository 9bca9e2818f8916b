/*
 * Bridges two asynchronous results to the app's activities. As a Play services OnSuccessListener
 * it receives a LocationSettingsResponse and starts location updates on the owning activity, and
 * as a Retrofit Callback it receives a Whether forecast. onSuccess forwards to
 * handleLocationSettings, which reads the activity's fusedLocationClient, location request and
 * locationCallback and checks location permission first. onResponse and onFailure either add to or
 * reset the shared static WeatherData.whetherList, or fill the ActivityWhether views and its
 * hourly and daily lists before calling setupRecyclerViews.
 */
package calendar.planner.meetingschedule.activities;

import weather.WeatherData;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.billing.AppUtils;
import app.ui.bindings.DialogBinding;

import calendar.planner.meetingschedule.whether.Astro;
import calendar.planner.meetingschedule.whether.Condition;
import calendar.planner.meetingschedule.whether.Current;
import calendar.planner.meetingschedule.whether.Day;
import calendar.planner.meetingschedule.whether.Forecast;
import calendar.planner.meetingschedule.whether.Forecastday;
import calendar.planner.meetingschedule.whether.Hour;
import calendar.planner.meetingschedule.whether.Whether;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback object serves several screens. Mode picks the class that owner is cast to: 0 is
 * ActHome, 1 is ActNewEvent, 2 is ActivityLocation and any other value is ActivityWhether. For
 * Retrofit results, mode 0 fills WeatherData.whetherList and every other mode drives the
 * ActivityWhether views.
 */
public final class LocationWeatherCallback implements Callback, OnSuccessListener {

    public final int mode;

    /**
     * Each branch casts owner to the activity class its mode expects, so a mismatched owner and
     * mode throw ClassCastException at the first call.
     */
    public final AppCompatActivity owner;

    public LocationWeatherCallback(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Reached only through onSuccess. The response is read only by the null checks of modes other
     * than 0 and 1; its arrival is the trigger for requesting updates.
     */
    public void handleLocationSettings(LocationSettingsResponse response) {
        switch (mode) {
            case 0: {
                // Modes 0 and 1 skip without error when the client or callback is not set yet, or
                // when neither fine nor coarse location permission is granted, so an early
                // settings result requests nothing.
                ActHome mActivity = (ActHome) owner;

                if (mActivity.fusedLocationClient != null) {
                    if (mActivity.locationCallback != null) {
                        // Either permission is enough; requestLocationUpdates throws
                        // SecurityException when neither is granted at call time.
                        if (ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            // Looper.myLooper() is the looper of the thread running this callback,
                            // so location results are delivered on that same thread.
                            mActivity.fusedLocationClient.requestLocationUpdates(
                                    mActivity.locationRequest,
                                    mActivity.locationCallback,
                                    Looper.myLooper()
                            );
                        }
                    }
                }
                return;
            }
            case 1: {
                ActNewEvent mActivity = (ActNewEvent) owner;

                if (mActivity.fusedLocationClient != null) {
                    if (mActivity.locationCallback != null) {
                        // Mode 1 repeats mode 0 against ActNewEvent's fields.
                        if (ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            mActivity.fusedLocationClient.requestLocationUpdates(
                                    mActivity.locationRequest,
                                    mActivity.locationCallback,
                                    Looper.myLooper()
                            );
                        }
                    }
                }
                return;
            }
            case 2: {
                // Throws NullPointerException if the response is null; modes 0 and 1 have no such
                // check.
                Intrinsics.checkNotNullParameter(response, "locationSettingsResponse");

                ActivityLocation mActivity = (ActivityLocation) owner;
                // Unlike modes 0 and 1, a missing client here throws Kotlin's
                // UninitializedPropertyAccessException rather than skipping, and it does so before
                // the permission check.
                if (mActivity.fusedLocationClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    throw null;
                }

                // A null locationCallback still means no request and no error.
                if (mActivity.locationCallback != null) {
                    if (ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        FusedLocationProviderClient mFusedLocationClient = mActivity.fusedLocationClient;
                        if (mFusedLocationClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                            throw null;
                        }
                        // Mode 2 reads ActivityLocation.mLocationRequest, while the last branch
                        // reads ActivityWhether.locationRequest; a null request throws before
                        // updates are requested.
                        LocationRequest mLocationRequest = mActivity.mLocationRequest;
                        if (mLocationRequest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                            throw null;
                        }
                        LocationResultHandler locationCallback = mActivity.locationCallback;
                        Intrinsics.checkNotNull(locationCallback);
                        // Registers the activity's LocationResultHandler with the client, so
                        // location results go to it.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
                    }
                }
                return;
            }
            default: {
                // The same flow as mode 2 against ActivityWhether; it also handles every mode
                // value other than 0, 1 and 2.
                Intrinsics.checkNotNullParameter(response, "locationSettingsResponse");
                ActivityWhether mActivity = (ActivityWhether) owner;
                if (mActivity.fusedLocationClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    throw null;
                }

                if (mActivity.locationCallback != null) {
                    if (ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        FusedLocationProviderClient mFusedLocationClient = mActivity.fusedLocationClient;
                        if (mFusedLocationClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                            throw null;
                        }
                        LocationRequest mLocationRequest = mActivity.locationRequest;
                        if (mLocationRequest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLocationRequest");
                            throw null;
                        }
                        LocationResultHandler locationCallback = mActivity.locationCallback;
                        Intrinsics.checkNotNull(locationCallback);
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (mode) {
            // Mode 0 replaces the shared list with an empty one, so forecasts added by earlier
            // responses are dropped when any single request fails.
            case 0: {
                WeatherData.whetherList = new ArrayList<>();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                // Every mode except 0 lands here and treats owner as ActivityWhether.
                ActivityWhether mActivity = (ActivityWhether) owner;
                // A request can finish after the screen is destroyed, and returning early avoids
                // touching its bindings then; otherwise dialogDivider1 is hidden and
                // dialogDivider2 shown, the same pair of changes as an unsuccessful response.
                if (mActivity.isDestroyed()) {
                    return;
                }
                ((LinearLayout) mActivity.getBinding().dialogDivider1).setVisibility(View.GONE);
                ((LinearLayout) mActivity.getBinding().dialogDivider2).setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * In mode 0 each successful body is appended to WeatherData.whetherList, so results accumulate
     * across calls, while a failed or empty response clears all of them. Other modes render the
     * forecast into ActivityWhether.
     */
    @Override 
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                // A 2xx status with no body is handled like a failure, so null never enters
                // whetherList.
                if (!response.isSuccessful() || response.body() == null) {
                    WeatherData.whetherList = new ArrayList<>();
                    return;
                }

                Whether data = (Whether) response.body();
                // Appends to whichever list is current, which is the new empty one after any
                // earlier failure.
                WeatherData.whetherList.add(data);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                ActivityWhether mActivity = (ActivityWhether) owner;
                // The same destroyed-activity guard as onFailure.
                if (mActivity.isDestroyed()) {
                    return;
                }
                // isSuccessful() is true for HTTP 2xx codes, and anything else falls through to
                // the error views; data may still be null here, which every read below guards
                // against.
                if (response.isSuccessful()) {
                    // New lists on each successful response keep data from an earlier request out
                    // of this one; setupRecyclerViews below reads them.
                    mActivity.hourly = new ArrayList<>();
                    mActivity.daily = new ArrayList<>();
                    Whether data = (Whether) response.body();
                    ((LinearLayout) mActivity.getBinding().dialogDivider2).setVisibility(View.GONE);

                    TextView textView = (TextView) mActivity.getBinding().dialogDivider9;
                    StringBuilder sb = new StringBuilder();
                    // Each value walks the chain with null checks, and a missing link makes
                    // StringBuilder append the text "null", so a tempC of 21.5 shows "21.5  °C"
                    // and a missing current shows "null  °C".
                    Current current = data == null ? null : data.getCurrent();
                    textView.setText(sb.append(current == null ? null : current.getTempC()).append("  °C").toString());
                    DialogBinding binding = mActivity.getBinding();
                    Current current2 = data == null ? null : data.getCurrent();
                    Condition condition = current2 == null ? null : current2.getCondition();
                    // TextView.setText(null) shows empty text, so a missing condition leaves this
                    // label blank instead of showing "null".
                    binding.dialogLabel2.setText(condition == null ? null : condition.getText());

                    TextView textView2 = (TextView) mActivity.getBinding().dialogDivider6;
                    StringBuilder sb2 = new StringBuilder();
                    Current current3 = data == null ? null : data.getCurrent();
                    textView2.setText(sb2.append(current3 == null ? null : current3.getFeelslikeC()).append("  °C").toString());
                    DialogBinding binding2 = mActivity.getBinding();
                    StringBuilder sb3 = new StringBuilder("Sunrise ");
                    Forecast forecast = data == null ? null : data.getForecast();
                    ArrayList<Forecastday> forecastDays = forecast == null ? null : forecast.getForecastday();
                    // The first forecast day stands for today; sunrise, sunset and chance of rain
                    // all read it, and an empty forecastday list makes get(0) throw
                    // IndexOutOfBoundsException.
                    Forecastday forecastday = forecastDays == null ? null : forecastDays.get(0);
                    Astro astro = forecastday == null ? null : forecastday.getAstro();
                    binding2.dialogLabel3.setText(sb3.append(astro == null ? null : astro.getSunrise()).toString());

                    DialogBinding binding3 = mActivity.getBinding();
                    StringBuilder sb4 = new StringBuilder("Sunset ");
                    Forecast forecast2 = data == null ? null : data.getForecast();
                    ArrayList<Forecastday> forecastDays2 = forecast2 == null ? null : forecast2.getForecastday();
                    Forecastday forecastday2 = forecastDays2 == null ? null : forecastDays2.get(0);
                    Astro astro2 = forecastday2 == null ? null : forecastday2.getAstro();
                    binding3.dialogLabel4.setText(sb4.append(astro2 == null ? null : astro2.getSunset()).toString());

                    TextView textView3 = (TextView) mActivity.getBinding().dialogDivider7;
                    StringBuilder sb5 = new StringBuilder("Humidity ");
                    Current current4 = data == null ? null : data.getCurrent();
                    // Humidity and chance of rain are shown as the raw value followed by a percent
                    // sign.
                    textView3.setText(sb5.append(current4 == null ? null : current4.getHumidity()).append('%').toString());

                    TextView textView4 = (TextView) mActivity.getBinding().dialogDivider5;
                    StringBuilder sb6 = new StringBuilder("Chance of rain  ");
                    Forecast forecast3 = data == null ? null : data.getForecast();
                    ArrayList<Forecastday> forecastDays3 = forecast3 == null ? null : forecast3.getForecastday();
                    Forecastday forecastday3 = forecastDays3 == null ? null : forecastDays3.get(0);
                    Day day2 = forecastday3 == null ? null : forecastday3.getDay();
                    textView4.setText(sb6.append(day2 == null ? null : day2.getDailyChanceOfRain()).append('%').toString());

                    DialogBinding binding4 = mActivity.getBinding();
                    StringBuilder sb7 = new StringBuilder("Wind ");
                    Current current5 = data == null ? null : data.getCurrent();
                    // Speed and direction share one label, with " km/h " between them.
                    StringBuilder sb8 = sb7.append(current5 == null ? null : current5.getWindKph()).append(" km/h ");
                    Current current6 = data == null ? null : data.getCurrent();
                    binding4.dialogLabel5.setText(sb8.append(current6 == null ? null : current6.getWindDir()).toString());

                    TextView textView5 = (TextView) mActivity.getBinding().dialogDivider8;
                    StringBuilder sb9 = new StringBuilder("Pressure ");
                    Current current7 = data == null ? null : data.getCurrent();
                    // Pressure has "hPa" appended directly, with no space.
                    textView5.setText(sb9.append(current7 == null ? null : current7.getPressureMb()).append("hPa").toString());
                    // Glide.with(mActivity) ties the image load to the activity lifecycle, so the
                    // load is cancelled if the activity is destroyed.
                    RequestManager requestManager = Glide.with(mActivity);
                    // The icon value is appended to "https:" and Glide loads that URL into
                    // dialogIcon2.
                    StringBuilder sb10 = new StringBuilder("https:");
                    Current current8 = data == null ? null : data.getCurrent();
                    Condition condition2 = current8 == null ? null : current8.getCondition();
                    requestManager.load(sb10.append(condition2 == null ? null : condition2.getIcon()).toString()).into(mActivity.getBinding().dialogIcon2);

                    Forecast forecast4 = data == null ? null : data.getForecast();
                    ArrayList<Forecastday> forecastDays4 = forecast4 == null ? null : forecast4.getForecastday();
                    Forecastday forecastday4 = forecastDays4 == null ? null : forecastDays4.get(0);
                    // Hourly rows come from the first day only, while daily rows take every
                    // forecast day; a null list adds nothing.
                    ArrayList<Hour> hours = forecastday4 == null ? null : forecastday4.getHour();
                    if (hours != null) {
                        mActivity.hourly.addAll(hours);
                    }

                    Forecast forecast5 = data == null ? null : data.getForecast();
                    ArrayList<Forecastday> forecastDays5 = forecast5 == null ? null : forecast5.getForecastday();
                    if (forecastDays5 != null) {
                        mActivity.daily.addAll(forecastDays5);
                    }
                    ((LinearLayout) mActivity.getBinding().dialogDivider1).setVisibility(View.GONE);
                    // Called last, after both lists are filled and dialogDivider1 is hidden, so
                    // the recycler views are built from the new data.
                    mActivity.setupRecyclerViews();
                    return;
                }
                ((LinearLayout) mActivity.getBinding().dialogDivider1).setVisibility(View.GONE);
                ((LinearLayout) mActivity.getBinding().dialogDivider2).setVisibility(View.VISIBLE);
                // An unsuccessful status ends here, with the same view changes as onFailure.
                return;
            }
        }
    }

    /**
     * Every mode makes the same call, so the mode matters only inside handleLocationSettings; a
     * task result that is not a LocationSettingsResponse throws ClassCastException.
     */
    @Override
    public void onSuccess(Object o) {
        switch (mode) {
            case 0:
                handleLocationSettings((LocationSettingsResponse) o);
                return;
            case 1:
                handleLocationSettings((LocationSettingsResponse) o);
                return;
            case 2:
                handleLocationSettings((LocationSettingsResponse) o);
                return;
            default:
                handleLocationSettings((LocationSettingsResponse) o);
                return;
        }
    }
}
