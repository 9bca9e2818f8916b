/*
 * Shows a weather screen. onCreate binds every view or fails naming the first one not found,
 * applies the interstitial and banner settings from stored preferences, then either renders the
 * first cached Whether entry into text fields and two lists or shows the loader and starts a
 * location settings check through startLocationUpdates. setupRecyclerViews wires the hourly and
 * daily lists filled in onCreate to their adapters, so it runs after they are filled. fetchWeather
 * sends a Retrofit request with a randomly chosen key and keeps the Call so onDestroy can cancel
 * it. Ad ids and click counters live in static AppUtils fields, so counts carry over between
 * openings of this screen within the process.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.BaseApplication;
import app.ui.bindings.DialogBinding;
import app.callbacks.DispatchingCallback;
import app.billing.AppUtils;
import weather.WeatherData;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.Credentials;
import calendar.planner.meetingschedule.whether.Astro;
import calendar.planner.meetingschedule.whether.Condition;
import calendar.planner.meetingschedule.whether.Current;
import calendar.planner.meetingschedule.whether.Day;
import calendar.planner.meetingschedule.whether.Forecast;
import calendar.planner.meetingschedule.whether.Forecastday;
import calendar.planner.meetingschedule.whether.Hour;
import calendar.planner.meetingschedule.whether.RetrofitClient;
import calendar.planner.meetingschedule.whether.Whether;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;

/**
 * Shows weather from the first cached entry in WeatherData.whetherList, or requests location settings
 * when no cache applies, and runs the interstitial and banner ad counters on open and on back.
 */
public final class ActivityWhether extends BaseActivity {
    public static final int DEFAULT_CONST = 0;
    /**
     * Set only in onCreate after every view lookup succeeds; read through getBinding, which throws
     * while it is still null.
     */
    public DialogBinding binding;

    /**
     * Location objects built by startLocationUpdates; each stays null until that method runs.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public LocationResultHandler locationCallback;
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Latest request from fetchWeather, kept so onDestroy can cancel it; null if no request was
     * sent.
     */
    public Call<Whether> call;

    /**
     * Data for the vertical daily list and the horizontal hourly list; onCreate replaces both with
     * fresh lists before filling them from the cache.
     */
    public ArrayList<Forecastday> daily = new ArrayList<>();
    public ArrayList<Hour> hourly = new ArrayList<>();



    /**
     * Picks a random key from AppUtils.apiKeys, using an index in [0, size). When the list
     * is empty, the literal assigned above is sent unchanged.
     */
    public final void fetchWeather(String cityName) {
        String apiKey = "YOUR_WEATHER_API_KEY";
        if (!AppUtils.apiKeys.isEmpty()) {
            // nextInt(size) yields an index below size; with three stored keys it returns 0, 1 or
            // 2, so successive requests may use different keys.
            apiKey = ((Credentials) AppUtils.apiKeys.get(new Random().nextInt(AppUtils.apiKeys.size()))).getKey();
        }
        // The arguments after the city are sent as fixed values; the response is handled by the
        // callback built with argument 1.
        Call<Whether> repos = RetrofitClient.INSTANCE.getInstance().getWeather(apiKey, cityName, 5, "yes", "no");
        this.call = repos;
        // The request is only queued when the client returned a Call; enqueue runs it
        // asynchronously and reports the result to LocationWeatherCallback.
        if (repos != null) {
            repos.enqueue(new LocationWeatherCallback(this, 1));
        }
    }



    /**
     * Runs after hourly and daily are filled, because each adapter is built around the list object
     * held at this moment; the first bound list gets a horizontal layout for hourly data, the
     * second a vertical one for daily data.
     */
    public final void setupRecyclerViews() {
        ((RecyclerView) getBinding().dialogHolder).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        WeatherAdapter hourlyAdapter = new WeatherAdapter(this.hourly, this, 3);
        ((RecyclerView) getBinding().dialogHolder).setAdapter(hourlyAdapter);
        ((RecyclerView) getBinding().dialogDivider3).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        WeatherAdapter dailyAdapter = new WeatherAdapter(this.daily, this, 2);
        ((RecyclerView) getBinding().dialogDivider3).setAdapter(dailyAdapter);
    }


    /**
     * Returns the binding or throws through AppUtilsKt.throwUninitialized; the throw null after it
     * only runs if that helper returns, so no caller ever receives null.
     */
    public final DialogBinding getBinding() {
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            return dialogBinding;
        }
        AppUtilsKt.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight request kept by fetchWeather; when no request was made the field is
        // null and this step is skipped.
        Call<Whether> call2 = this.call;
        if (call2 != null) {
            call2.cancel();
        }
    }

    /**
     * Builds a request whose normal and fastest intervals are both 10000 ms, or 10 seconds, wraps
     * it in a LocationSettingsRequest, and asks the SettingsClient whether the device settings
     * satisfy it.
     */
    public final void startLocationUpdates() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        AppUtilsKt.checkValueNotNull(fusedLocationProviderClient, "getFusedLocationProviderClient(...)");
        this.fusedLocationClient = fusedLocationProviderClient;
        // A fresh handler replaces any from an earlier call.
        this.locationCallback = new LocationResultHandler(this, 3);
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(10000L);
        LocationRequest locationRequest2 = this.locationRequest;
        // The field was assigned just above on this same thread, so these null checks only guard
        // the read.
        if (locationRequest2 == null) {
            AppUtilsKt.throwUninitialized("mLocationRequest");
            throw null;
        }
        locationRequest2.setFastestInterval(10000L);
        LocationRequest locationRequest3 = this.locationRequest;
        if (locationRequest3 == null) {
            AppUtilsKt.throwUninitialized("mLocationRequest");
            throw null;
        }
        locationRequest3.setPriority(100);
        SettingsClient settingsClient2 = LocationServices.getSettingsClient(this);
        AppUtilsKt.checkValueNotNull(settingsClient2, "getSettingsClient(...)");
        this.settingsClient = settingsClient2;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest4 = this.locationRequest;
        if (locationRequest4 == null) {
            AppUtilsKt.throwUninitialized("mLocationRequest");
            throw null;
        }
        builder.addLocationRequest(locationRequest4);
        LocationSettingsRequest builtRequest = builder.build();
        AppUtilsKt.checkValueNotNull(builtRequest, "build(...)");
        this.locationSettingsRequest = builtRequest;
        // This second client lookup replaces the one stored at the start of the method.
        FusedLocationProviderClient fusedLocationProviderClient2 = LocationServices.getFusedLocationProviderClient(this);
        AppUtilsKt.checkValueNotNull(fusedLocationProviderClient2, "getFusedLocationProviderClient(...)");
        this.fusedLocationClient = fusedLocationProviderClient2;
        SettingsClient settingsClient3 = this.settingsClient;
        if (settingsClient3 == null) {
            AppUtilsKt.throwUninitialized("mSettingsClient");
            throw null;
        }
        LocationSettingsRequest locationSettingsRequest2 = this.locationSettingsRequest;
        if (locationSettingsRequest2 == null) {
            AppUtilsKt.throwUninitialized("mLocationSettingsRequest");
            throw null;
        }
        // Success goes to LocationWeatherCallback built with argument 3 and failure to
        // DispatchingCallback built with argument 8; both listeners are registered with this
        // activity, so they are removed when it stops.
        settingsClient3.checkLocationSettings(locationSettingsRequest2).addOnSuccessListener(this, new LocationWeatherCallback(this, 3)).addOnFailureListener(this, new DispatchingCallback(this, 8));
    }


    @Override
    public final void onBackPressed() {
        // Reads the back-navigation ad settings into shared static fields; the empty defaults
        // leave both blank when a preference is unset.
        AppUtils.interstitialId = CalendarHelper.getStringPref("whether_back_inter_admob", "");
        AppUtils.adCounter = CalendarHelper.getStringPref("whether_back_counter", "");
        // With the switch on and a counter of "2", a backClickCount of 1 becomes 2 and
        // showBackInter keeps its previous value; the next back press finds 2 equal to 2, resets
        // the count to 1 and sets the flag. A blank counter clears the flag, and a non-numeric one
        // makes parseInt throw NumberFormatException.
        if (AppUtilsKt.areEqual("on", CalendarHelper.getStringPref("whether_back_inter_onoff", "on"))) {
            AppUtils.staticInaterId = "";
            if (!(AppUtils.adCounter.length() > 0)) {
                AppUtils.showBackInter = false;
            } else if (AppUtils.backClickCount == Integer.parseInt(AppUtils.adCounter)) {
                AppUtils.backClickCount = 1;
                AppUtils.showBackInter = true;
            } else {
                AppUtils.backClickCount++;
            }
        } else {
            AppUtils.showBackInter = false;
        }
        // The activity closes in every branch; only the static flag records the ad decision.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent and not attached; setContentView attaches it once every
        // required view is found.
        View view = layoutInflater.inflate(R.layout.activity_whether, null, false);
        // missingId always names the view about to be looked up, so a break leaves it pointing at
        // the first view that was not found.
        int missingId = R.id.btnBack;
        // Every required view must be present; otherwise fail with the missing view's resource name
        bindViews:
        {
            ImageView btnBack = (ImageView) AppUtilsKt.findChildView(view, R.id.btnBack);
            if (btnBack == null) break bindViews;
            missingId = R.id.btnRetry;
            AppCompatButton btnRetry = (AppCompatButton) AppUtilsKt.findChildView(view, R.id.btnRetry);
            if (btnRetry == null) break bindViews;
            missingId = R.id.imgCurrentLoca;
            ImageView imgCurrentLoca = (ImageView) AppUtilsKt.findChildView(view, R.id.imgCurrentLoca);
            if (imgCurrentLoca == null) break bindViews;
            missingId = R.id.llData;
            // Checked for presence only; this view is not passed to the binding.
            if ((LinearLayout) AppUtilsKt.findChildView(view, R.id.llData) == null) break bindViews;
            missingId = R.id.llLoader;
            LinearLayout llLoader = (LinearLayout) AppUtilsKt.findChildView(view, R.id.llLoader);
            if (llLoader == null) break bindViews;
            missingId = R.id.llNodata;
            LinearLayout llNodata = (LinearLayout) AppUtilsKt.findChildView(view, R.id.llNodata);
            if (llNodata == null) break bindViews;
            // The inflated root itself is the ConstraintLayout stored as the binding's root view.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.mainADLay;
            RelativeLayout mainADLay = (RelativeLayout) AppUtilsKt.findChildView(view, R.id.mainADLay);
            if (mainADLay == null) break bindViews;
            missingId = R.id.mainADLaySmall;
            RelativeLayout mainADLaySmall = (RelativeLayout) AppUtilsKt.findChildView(view, R.id.mainADLaySmall);
            if (mainADLaySmall == null) break bindViews;
            missingId = R.id.rlBanner;
            RelativeLayout rlBanner = (RelativeLayout) AppUtilsKt.findChildView(view, R.id.rlBanner);
            if (rlBanner == null) break bindViews;
            missingId = R.id.rlNativeSmall;
            RelativeLayout rlNativeSmall = (RelativeLayout) AppUtilsKt.findChildView(view, R.id.rlNativeSmall);
            if (rlNativeSmall == null) break bindViews;
            missingId = R.id.rvDaily;
            RecyclerView rvDaily = (RecyclerView) AppUtilsKt.findChildView(view, R.id.rvDaily);
            if (rvDaily == null) break bindViews;
            missingId = R.id.rvHourly;
            RecyclerView rvHourly = (RecyclerView) AppUtilsKt.findChildView(view, R.id.rvHourly);
            if (rvHourly == null) break bindViews;
            missingId = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) AppUtilsKt.findChildView(view, R.id.toolbar);
            if (toolbar == null) break bindViews;
            missingId = R.id.toolbarTitle;
            // Presence check only, like the llData lookup.
            if ((TextView) AppUtilsKt.findChildView(view, R.id.toolbarTitle) == null) break bindViews;
            missingId = R.id.txtAdd;
            TextView txtAdd = (TextView) AppUtilsKt.findChildView(view, R.id.txtAdd);
            if (txtAdd == null) break bindViews;
            missingId = R.id.txtChance;
            TextView txtChance = (TextView) AppUtilsKt.findChildView(view, R.id.txtChance);
            if (txtChance == null) break bindViews;
            missingId = R.id.txtEnviroment;
            TextView txtEnviroment = (TextView) AppUtilsKt.findChildView(view, R.id.txtEnviroment);
            if (txtEnviroment == null) break bindViews;
            missingId = R.id.txtFeel;
            TextView txtFeel = (TextView) AppUtilsKt.findChildView(view, R.id.txtFeel);
            if (txtFeel == null) break bindViews;
            missingId = R.id.txtHumidity;
            TextView txtHumidity = (TextView) AppUtilsKt.findChildView(view, R.id.txtHumidity);
            if (txtHumidity == null) break bindViews;
            missingId = R.id.txtPressure;
            TextView txtPressure = (TextView) AppUtilsKt.findChildView(view, R.id.txtPressure);
            if (txtPressure == null) break bindViews;
            missingId = R.id.txtSunrie;
            TextView txtSunrie = (TextView) AppUtilsKt.findChildView(view, R.id.txtSunrie);
            if (txtSunrie == null) break bindViews;
            missingId = R.id.txtSunset;
            TextView txtSunset = (TextView) AppUtilsKt.findChildView(view, R.id.txtSunset);
            if (txtSunset == null) break bindViews;
            missingId = R.id.txtTemp;
            TextView txtTemp = (TextView) AppUtilsKt.findChildView(view, R.id.txtTemp);
            if (txtTemp == null) break bindViews;
            missingId = R.id.txtWind;
            TextView txtWind = (TextView) AppUtilsKt.findChildView(view, R.id.txtWind);
            if (txtWind == null) break bindViews;

            // Built only after every lookup passes, so getBinding never returns a partly bound
            // screen.
            this.binding = new DialogBinding(rootLayout, btnBack, btnRetry, imgCurrentLoca, llLoader, llNodata,
                    mainADLay, mainADLaySmall, rlBanner, rlNativeSmall, rvDaily, rvHourly, toolbar, txtAdd,
                    txtChance, txtEnviroment, txtFeel, txtHumidity, txtPressure, txtSunrie, txtSunset, txtTemp,
                    txtWind);
            setContentView((ConstraintLayout) getBinding().rootView);
            // Extra window setup on newer Android versions
            if (Build.VERSION.SDK_INT > 34) {
                // On API level 35 and above, content may extend into display cutout areas and is
                // not inset for the system bars.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                getWindow().setAttributes(attributes);
                getWindow().setDecorFitsSystemWindows(false);
            }
            getWindow().getDecorView().setSystemUiVisibility(14082);
            getWindow().setStatusBarColor(-1);
            getWindow().setNavigationBarColor(0);
            BaseApplication.skipForeground = false;
            // Preferences are initialised here, before any getStringPref read that follows.
            CalendarHelper.initPreferences(this);
            AppUtils.interstitialId = CalendarHelper.getStringPref("whether_inter_admob", "");
            AppUtils.adCounter = CalendarHelper.getStringPref("whether_counter", "");
            // Same counter scheme as on back, using interClickCount: with a counter of "3" and a
            // count starting at 1, two openings raise it to 3 and the third shows the interstitial
            // and resets it to 1. A blank counter skips the ad without touching the count.
            if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("whether_inter_onoff", "on"), "on")) {
                AppUtils.staticInaterId = "";
                if (AppUtils.adCounter.length() > 0) {
                    if (AppUtils.interClickCount == Integer.parseInt(AppUtils.adCounter)) {
                        AppUtils.interClickCount = 1;
                        new AdManager().showInterstitial(this, new NoOpActionListener());
                    } else {
                        AppUtils.interClickCount++;
                    }
                }
            }
            // With the banner switch on, the ad container is shown and a banner with the stored id
            // is loaded into the two layouts checked below; otherwise the container is hidden.
            if (AppUtilsKt.areEqual(CalendarHelper.getStringPref("whetherBannerOnOff", "on"), "on")) {
                getBinding().dialogRow1.setVisibility(View.VISIBLE);
                String bannerId = CalendarHelper.getStringPref("whetherBannerAdmob", "");
                AppUtils.staticBannerId = "";
                RelativeLayout relativeLayout = getBinding().dialogRow3;
                AppUtilsKt.checkValueNotNull(relativeLayout, "rlBanner");
                RelativeLayout relativeLayout2 = getBinding().dialogRow1;
                AppUtilsKt.checkValueNotNull(relativeLayout2, "mainADLay");
                AdManager.loadBanner(this, relativeLayout, relativeLayout2, bannerId);
            } else {
                getBinding().dialogRow1.setVisibility(View.GONE);
            }
            // This container is hidden in both branches.
            getBinding().dialogRow2.setVisibility(View.GONE);
            (new Handler()).postDelayed(new androidx.activity.TaskRunnable(this, 13), 300L);

            // String.valueOf turns a missing extra into the text "null", which the check below
            // compares against.
            String kyathi = String.valueOf(getIntent().getStringExtra("KYATHI"));

            // Cached weather is shown unless the extra is missing or "bar"; otherwise the location is requested
            if (!AppUtilsKt.areEqual(kyathi, "null") && !AppUtilsKt.areEqual(kyathi, "bar")) {

                // An empty cache falls back to the same loader-and-location path as a missing or
                // "bar" extra.
                if (WeatherData.whetherList.isEmpty()) {
                    ((LinearLayout) getBinding().dialogDivider1).setVisibility(View.VISIBLE);
                    startLocationUpdates();

                } else {
                    ((LinearLayout) getBinding().dialogDivider1).setVisibility(View.GONE);
                    ((TextView) getBinding().dialogDivider4).setText(AppUtils.whetherCity);


                    // Fresh lists each time, so cached data is never appended to lists from an
                    // earlier pass.
                    hourly = new ArrayList<>();
                    daily = new ArrayList<>();
                    // Only the first cached entry is shown; any later entries are not read here.
                    Whether whether = (Whether) WeatherData.whetherList.get(0);

                    ((LinearLayout) getBinding().dialogDivider2).setVisibility(View.GONE);

                    // Each value is reached through null-safe steps; string concatenation renders
                    // a missing value as null, so a missing temperature shows as "null  °C".
                    Current current = whether != null ? whether.getCurrent() : null;
                    ((TextView) getBinding().dialogDivider9).setText((current != null ? current.getTempC() : null) + "  °C");
                    Condition condition = current != null ? current.getCondition() : null;
                    getBinding().dialogLabel2.setText(condition != null ? condition.getText() : null);

                    ((TextView) getBinding().dialogDivider6).setText((current != null ? current.getFeelslikeC() : null) + "  °C");
                    Forecast currentForecast = whether != null ? whether.getForecast() : null;
                    ArrayList<Forecastday> forecastDays = currentForecast != null ? currentForecast.getForecastday() : null;
                    // get(0) requires at least one forecast day; an empty list throws
                    // IndexOutOfBoundsException here.
                    Forecastday today = forecastDays != null ? forecastDays.get(0) : null;
                    Astro astro = today != null ? today.getAstro() : null;
                    getBinding().dialogLabel3.setText("Sunrise " + (astro != null ? astro.getSunrise() : null));
                    getBinding().dialogLabel4.setText("Sunset " + (astro != null ? astro.getSunset() : null));

                    ((TextView) getBinding().dialogDivider7).setText("Humidity " + (current != null ? current.getHumidity() : null) + '%');


                    // Chance of rain comes from today's daily summary, not from the current
                    // conditions.
                    Day day = today != null ? today.getDay() : null;
                    ((TextView) getBinding().dialogDivider5).setText("Chance of rain " + " " + (day != null ? day.getDailyChanceOfRain() : null) + '%');

                    getBinding().dialogLabel5.setText("Wind " + (current != null ? current.getWindKph() : null) + " km/h " + (current != null ? current.getWindDir() : null));
                    ((TextView) getBinding().dialogDivider8).setText("Pressure " + (current != null ? current.getPressureMb() : null) + "hPa");

                    // Glide loads the icon asynchronously into the bound image view; the https:
                    // scheme is prepended to the icon value as returned.
                    RequestManager with = Glide.with(this);
                    StringBuilder sb = new StringBuilder();
                    sb.append("https:");
                    sb.append(condition != null ? condition.getIcon() : null);

                    with.load(sb.toString()).into(getBinding().dialogIcon2);


                    // Hourly data comes from the first forecast day only, so the horizontal list
                    // shows that day's hours.
                    Forecast forecast = whether != null ? whether.getForecast() : null;
                    if (forecast != null) {
                        ArrayList<Forecastday> forecastday = forecast.getForecastday();
                        if (forecastday != null) {
                            Forecastday forecastoday = forecastday.get(0);
                            if (forecastoday != null) {
                                ArrayList<Hour> hour = forecastoday.getHour();
                                if (hour != null) {
                                    this.hourly.addAll(hour);
                                }
                            }
                        }
                    }

                    // Every forecast day goes into the daily list, the first one included.
                    Forecast forecast2 = whether != null ? whether.getForecast() : null;
                    if (forecast2 != null) {
                        ArrayList<Forecastday> forecastday2 = forecast2.getForecastday();
                        if (forecastday2 != null) {
                            this.daily.addAll(forecastday2);
                        }
                    }


                    // Called after both lists are filled, so the adapters are built around the
                    // loaded data.
                    setupRecyclerViews();
                }
            } else {
                ((LinearLayout) getBinding().dialogDivider1).setVisibility(View.VISIBLE);
                // Shows the loader and starts the settings check for a missing or "bar" extra.
                startLocationUpdates();
            }

            ((AppCompatButton) getBinding().dialogLabel1).setOnClickListener(new ActivityClickHandler(this, 0));

            // Both click handlers are attached on every successful bind, whichever branch ran
            // above.
            DialogBinding binding2 = getBinding();
            binding2.dialogIcon1.setOnClickListener(new ActivityClickHandler(this, 1));
            // Returning here skips the error path that follows the labelled block.
            return;
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
