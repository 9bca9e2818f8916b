/*
 * Builds a screen with a time-of-day greeting, a region line, three navigation buttons and a
 * weather card. onCreateView binds every view into a WeatherBinding and makes the card visible
 * only when the BTNLOCATION preference is on and fine or coarse location permission is granted.
 * When WeatherData.whetherList is empty, it stores location objects in its fields and starts a
 * settings check; the LocationSettingsSuccessListener reads those fields later to request updates.
 * Otherwise it calls CalendarHelper.showWeather. fetchWeather, separately, picks an API key and
 * enqueues a Retrofit weather call that ResponseCallback answers.
 */
package app.dayview;

import weather.WeatherData;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.billing.AppUtils;
import app.ui.bindings.WeatherBinding;
import app.utils.AppUtilsKt;
import kotlin.Unit;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityCallEndDetail;
import calendar.planner.meetingschedule.activities.LocationResultHandler;
import calendar.planner.meetingschedule.model.Credentials;
import calendar.planner.meetingschedule.whether.RetrofitClient;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;

import helpers.CalendarHelper;
import prefs.AppContext;

public final class WeatherFragment extends Fragment {
    public static final int initialValue = 0;
    /**
     * Set once by onCreateView after every view is found; read through getBinding, which throws
     * while it is still null.
     */
    public WeatherBinding binding;

    /**
     * locationRequest, settingsClient, locationSettingsRequest and fusedLocationClient are
     * assigned only in onCreateView, on the path where whetherList is empty and location is on and
     * permitted; on other paths they stay null. LocationSettingsSuccessListener reads
     * locationRequest and fusedLocationClient when the settings check succeeds, so they must be
     * set before that check is started.
     */
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public FusedLocationProviderClient fusedLocationClient;

    /**
     * Created with code 4 before the settings check starts; the success listener requests updates
     * only while this is non-null.
     */
    public LocationResultHandler locationCallback;
    /**
     * Holds the most recent call made by fetchWeather; each fetch replaces it.
     */
    public Call weatherCall;

    /**
     * Builds and enqueues one weather request; str goes through unchanged as the second argument
     * of getWeather, together with 5, yes and no.
     */
    public final void fetchWeather(String str) {
        String apiKey = "";
        // When no credentials are loaded, the fixed string below is sent as the key.
        if(AppUtils.apiKeys.isEmpty()){
            apiKey = "YOUR_WEATHER_API_KEY";
        }else{
            // Picks one credential uniformly at random on each call; with three keys, nextInt(3)
            // returns 0, 1 or 2, so repeated fetches spread across the keys. The emptiness check
            // above keeps nextInt away from 0, where it would throw IllegalArgumentException.
            Random random = new Random();
            int index = random.nextInt(AppUtils.apiKeys.size());
            Credentials credentials = (Credentials) AppUtils.apiKeys.get(index);
            apiKey = credentials.getKey();
        }
        // RetrofitClient.INSTANCE.getInstance() is asked for the service on every fetch, and the
        // call is stored before it is enqueued, so weatherCall refers to the request just sent.
        this.weatherCall = RetrofitClient.INSTANCE.getInstance().getWeather(apiKey,str,5,"yes","no");
        // enqueue runs the request asynchronously and delivers the outcome to ResponseCallback
        // with code 1; a null call from getWeather means nothing is sent.
        if(this.weatherCall != null)
            this.weatherCall.enqueue(new ResponseCallback(this,1));
    }

    /**
     * Returns the binding, or fails through throwUninitialized, backed by throw null, when
     * onCreateView has not completed.
     */
    public final WeatherBinding getBinding() {
        WeatherBinding viewBinding = this.binding;
        if (viewBinding == null) {
            AppUtilsKt.throwUninitialized("binding");
            throw null;
        }
        return viewBinding;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");

        // attachToRoot is false because the fragment manager attaches a fragment's view after
        // onCreateView returns. The layout must contain every id looked up below, or this method
        // throws.
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Each lookup first stores its id in i, and each success nests the next lookup. The first
        // missing view drops out of the chain to the exception at the end, which names the id
        // still held in i; for example, if btnScale is absent, i is R.id.btnScale when the chain
        // stops.
        int i = R.id.btnAll;
        ImageView imageOne = (ImageView)AppUtilsKt.findViewByIdRecursive(view, i);
        if (imageOne != null) {
            i = R.id.btnCreate;
            ImageView imageView2 = (ImageView)AppUtilsKt.findViewByIdRecursive(view, i);
            if (imageView2  != null) {
                i = R.id.btnLocation;
                CardView containerLayout = (CardView) AppUtilsKt.findViewByIdRecursive(view, i);
                if (containerLayout != null) {
                    i = R.id.btnScale;
                    ImageView imageThree = (ImageView)AppUtilsKt.findViewByIdRecursive(view, i);
                    if (imageThree  != null) {
                        i = R.id.imgCurrentLoca;
                        ImageView layoutOne = (ImageView)AppUtilsKt.findViewByIdRecursive(view, i);
                        if (layoutOne != null) {
                            i = R.id.llLoader;
                            LinearLayout linearLayout = (LinearLayout)AppUtilsKt.findViewByIdRecursive(view, i);
                            if (linearLayout != null) {
                                i = R.id.llWhether;
                                // Local names do not follow the IDs they hold; for example
                                // rlWhether holds R.id.llWhether and txtEnviroment holds
                                // R.id.txtAdd. Only their position in the WeatherBinding call
                                // matters.
                                LinearLayout rlWhether = (LinearLayout) AppUtilsKt.findViewByIdRecursive(view, i);
                                if (rlWhether != null) {
                                    i = R.id.rlWhether;
                                    RelativeLayout llWhether = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view, i);
                                    if (llWhether != null) {
                                        i = R.id.txtAdd;
                                        TextView txtEnviroment = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                        if (txtEnviroment != null) {
                                            i = R.id.txtChance;
                                            TextView txtHowsDay = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                            if (txtHowsDay != null) {
                                                i = R.id.txtEnviroment;
                                                TextView txtFeel = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                if (txtFeel != null) {
                                                    i = R.id.txtFeel;
                                                    TextView txtChance = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                    if (txtChance != null) {
                                                        i = R.id.txtHowsDay;
                                                        TextView txtAdd = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                        if (txtAdd != null) {
                                                            i = R.id.txtSunRiseSet;
                                                            TextView txtSunRiseSet = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                            if (txtSunRiseSet != null) {
                                                                i = R.id.txtTemp;
                                                                TextView txtTemp = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                                if (txtTemp != null) {
                                                                    i = R.id.txtWind;
                                                                    TextView txtWind = (TextView)AppUtilsKt.findViewByIdRecursive(view, i);
                                                                    if (txtWind != null) {
                                                                        i = R.id.view;
                                                                        View view2 = AppUtilsKt.findViewByIdRecursive(view, i);
                                                                        if (view2 != null) {
                                                                            // WeatherBinding matches the views to its fields by
                                                                            // argument position, so reordering these arguments
                                                                            // changes which view each field read below holds.
                                                                            // The root is passed as the inflated view cast to
                                                                            // FrameLayout.
                                                                            this.binding = new WeatherBinding((FrameLayout) view,
                                                                                    imageOne,imageView2,(CardView) containerLayout, imageThree, layoutOne, linearLayout, rlWhether, llWhether, txtEnviroment, txtHowsDay, txtFeel, txtChance, txtAdd,
                                                                                    txtSunRiseSet, txtTemp, txtWind, view2);
                                                                            // The greeting is written into the view stored as
                                                                            // seekBar, cast to TextView.
                                                                            TextView greetingsView = (TextView) this.getBinding().seekBar;
                                                                            Calendar calendar = Calendar.getInstance();
                                                                            // Field 11 of java.util.Calendar is HOUR_OF_DAY, a
                                                                            // value from 0 to 23 in the default time zone.
                                                                            int hour = calendar.get(11);
                                                                            String greetingMessage = "";
                                                                            // The ranges are half-open: 5-11 gives Morning,
                                                                            // 12-16 Afternoon, 17-20 Evening, and 21-23 plus 0-4
                                                                            // Night. For example, hour 16 gives Good Afternoon,
                                                                            // hour 17 Good Evening and hour 4 Good Night.
                                                                            if (5 <= hour && hour < 12) {
                                                                                greetingMessage = "Good Morning";
                                                                            } else if (12 <= hour && hour < 17) {
                                                                                greetingMessage = "Good Afternoon";
                                                                            } else if (17 <= hour && hour < 21) {
                                                                                greetingMessage = "Good Evening";
                                                                            } else {
                                                                                greetingMessage = "Good Night";
                                                                            }

                                                                            // After the greeting, the rowOne view shows the
                                                                            // REGION preference, which is an empty string when
                                                                            // unset.
                                                                            greetingsView.setText(greetingMessage);

                                                                            ((TextView) this.getBinding().rowOne).setText(CalendarHelper.getStringPref("REGION",""));
                                                                            // The location part (the place, and the weather card of the location) shows while the
                                                                            // caller settings switch it on.
                                                                            boolean showLocation = AppContext.preferences.getBoolean("BTNLOCATION", true);
                                                                            ((TextView) this.getBinding().rowOne).setVisibility(showLocation ? View.VISIBLE : View.GONE);
                                                                            // result records whether the context branch ran; it
                                                                            // stays null only when getContext returns null, and
                                                                            // the card is then hidden further down.
                                                                            Unit result = null;
                                                                            Context context = this.getContext();
                                                                            // Without a context, neither the permission check
                                                                            // nor the location setup can run.
                                                                            if (context != null) {
                                                                                // With it on, fine or coarse permission makes the weather
                                                                                // card visible.
                                                                                if (showLocation && (ContextCompat.checkSelfPermission(
                                                                                        context,
                                                                                        Manifest.permission.ACCESS_FINE_LOCATION
                                                                                )
                                                                                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                                                                        context,
                                                                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                                                                )
                                                                                        == PackageManager.PERMISSION_GRANTED)){
                                                                                    ((CardView) this.getBinding().containerLayout).setVisibility(View.VISIBLE);
                                                                                    // With no cached weather, the loader view in
                                                                                    // layoutOne is shown and location setup begins; the
                                                                                    // setup continues asynchronously, and nothing in
                                                                                    // this method hides the loader again.
                                                                                    if(WeatherData.whetherList.isEmpty()){
                                                                                        this.getBinding().layoutOne.setVisibility(View.VISIBLE);
                                                                                        // ActivityCallEndDetail.instance is a static
                                                                                        // reference, and checkNotNull fails when it is null,
                                                                                        // so this path needs that activity to exist.
                                                                                        ActivityCallEndDetail activity = ActivityCallEndDetail.instance;
                                                                                        AppUtilsKt.checkNotNull(activity);
                                                                                        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
                                                                                        AppUtilsKt.checkValueNotNull(client, "getFusedLocationProviderClient(...)");
                                                                                        // A few lines below, this client is replaced by one
                                                                                        // built from the fragment's context; the success
                                                                                        // listener uses that later value.
                                                                                        this.fusedLocationClient = client;
                                                                                        // Assigned before the settings check starts, so the
                                                                                        // success listener finds a non-null callback when it
                                                                                        // checks.
                                                                                        this.locationCallback = new LocationResultHandler(this,4);
                                                                                        this.locationRequest = new LocationRequest();
                                                                                        // The interval is in milliseconds: 10000L asks for
                                                                                        // updates about every 10 seconds.
                                                                                        this.locationRequest.setInterval(10000L);
                                                                                        LocationRequest request = this.locationRequest;
                                                                                        if (request != null) {
                                                                                            // The fastest interval equals the normal one, so
                                                                                            // updates are not accepted more often than every 10
                                                                                            // seconds.
                                                                                            request.setFastestInterval(10000L);
                                                                                            request = this.locationRequest;
                                                                                            if (request != null) {
                                                                                                // 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
                                                                                                request.setPriority(100);
                                                                                                // The SettingsClient comes from the fragment's
                                                                                                // context, while the first fused client came from
                                                                                                // the activity.
                                                                                                SettingsClient settings = LocationServices.getSettingsClient(context);
                                                                                                AppUtilsKt.checkValueNotNull(settings, "getSettingsClient(...)");
                                                                                                this.settingsClient = settings;
                                                                                                // The settings request carries only this location
                                                                                                // request, so the check asks whether the device
                                                                                                // settings can serve a 10-second, high-accuracy
                                                                                                // request.
                                                                                                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                                                                                                request = this.locationRequest;
                                                                                                if (request != null) {
                                                                                                    builder.addLocationRequest(request);
                                                                                                    LocationSettingsRequest settingsRequest = builder.build();
                                                                                                    AppUtilsKt.checkValueNotNull(settingsRequest, "build(...)");
                                                                                                    this.locationSettingsRequest = settingsRequest;
                                                                                                    FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
                                                                                                    AppUtilsKt.checkValueNotNull(locationClient, "getFusedLocationProviderClient(...)");
                                                                                                    this.fusedLocationClient = locationClient;
                                                                                                    SettingsClient currentSettingsClient = this.settingsClient;
                                                                                                    if (currentSettingsClient != null) {
                                                                                                        LocationSettingsRequest currentSettingsRequest = this.locationSettingsRequest;
                                                                                                        if (currentSettingsRequest != null) {
                                                                                                            // checkLocationSettings is asynchronous, so
                                                                                                            // onCreateView returns before either listener runs.
                                                                                                            // The success listener is tied to the activity, and
                                                                                                            // Play services removes it when that activity stops.
                                                                                                            // The failure listener, SettingsFailureListener with
                                                                                                            // the context, is not tied to any lifecycle.
                                                                                                            Task<LocationSettingsResponse> task = currentSettingsClient.checkLocationSettings(currentSettingsRequest);
                                                                                                            activity = ActivityCallEndDetail.instance;
                                                                                                            AppUtilsKt.checkNotNull(activity);
                                                                                                            task.addOnSuccessListener(activity, new LocationSettingsSuccessListener(this, context))
                                                                                                                    .addOnFailureListener(new SettingsFailureListener(context));
                                                                                                        } else {
                                                                                                            AppUtilsKt.throwUninitialized("mLocationSettingsRequest");
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        AppUtilsKt.throwUninitialized("mSettingsClient");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    AppUtilsKt.throwUninitialized("mLocationRequest");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                AppUtilsKt.throwUninitialized("mLocationRequest");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                        else {
                                                                                            AppUtilsKt.throwUninitialized("mLocationRequest");
                                                                                            throw null;
                                                                                        }
                                                                                    }else{
                                                                                        // Weather is already cached, so no location request
                                                                                        // is made and CalendarHelper.showWeather runs
                                                                                        // instead.
                                                                                        ArrayList cachedList = ActivityCallEndDetail.pages;
                                                                                        CalendarHelper.showWeather();
                                                                                    }
                                                                                }else{
                                                                                    ((CardView) this.getBinding().containerLayout).setVisibility(View.GONE);
                                                                                }
                                                                                // Reached on every path where a context exists,
                                                                                // whether the card was shown or hidden.
                                                                                result = Unit.INSTANCE;
                                                                            }

                                                                            // Only a null context arrives here with result null;
                                                                            // the card is hidden because the permissions could
                                                                            // not be checked.
                                                                            if(result == null){
                                                                                ((CardView) this.getBinding().containerLayout).setVisibility(View.GONE);
                                                                            }
                                                                            WeatherBinding viewBinding = this.getBinding();
                                                                            // imageThree gets code 0 for the weather overlay,
                                                                            // imageOne code 1 for ActHome and imageTwo code 2
                                                                            // for ActNewEvent; these listeners are set whatever
                                                                            // the location state.
                                                                            NavigationClickListener weatherListener = new NavigationClickListener(this,0);
                                                                            viewBinding.imageThree.setOnClickListener(weatherListener);
                                                                            viewBinding.imageOne.setOnClickListener(new NavigationClickListener(this,1));
                                                                            viewBinding.imageTwo.setOnClickListener(new NavigationClickListener(this,2));


                                                                            return (FrameLayout) this.getBinding().rootLayout;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id left in i into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
