package calendar.planner.meetingschedule.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.permissionx.guolindev.PermissionX;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.adapter.ScheduleAdapter;
import app.ads.AdManager;
import app.billing.AppUtils;
import app.billing.BillingManager;
import app.calendar.loader.DateUtils;
import app.dayview.BaseMonthsFragment;
import app.dayview.DaysHolderFragment;
import app.dayview.EventListFragment;
import app.dayview.MonthsDaysHolderFragment;
import app.dayview.TimestampFragment;
import app.dayview.YearsHolderFragment;
import app.ui.bindings.HomeBinding;
import app.ui.bindings.InstanceFactory;
import app.ui.bindings.ToolbarViews;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CountryItem;
import calendar.planner.meetingschedule.model.Credentials;
import calendar.planner.meetingschedule.whether.RetrofitClient;
import app.utils.AppUtilsKt;
import concurrent.AppExecutor;
import dialogs.EventTypeDialog;
import helpers.PrefsHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import app.share.SettingsHelper;

/**
 * The main screen: the drawer (menu rows handled by WeekFragment = the drawer listener), the
 * toolbar (month title opening the date jump, today, refresh, search), the new-event button and
 * the frame holding the calendar view. Views are numbered as PrefsHelper.getViewMode: 1 month,
 * 2 year, 3 list, 4 week, 5 day, 7 month with day list.
 */
public final class ActHome extends BaseActivity {
    /** The toolbar title; the calendar pagers write the month they show into it. */
    public static TextView titleView;
    public HomeBinding binding;
    /** The views in the frame, bottom first: a month opened from the year view goes on top. */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public boolean hasItems = true;
    /** Whether the calendar refresh (DispatchAction 4, then 3) ends with a toast. */
    public boolean showRefreshToast;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationResultHandler locationCallback;
    public LocationRequest locationRequest;
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        titleView = binding.titleView;
        PrefsHelper config = SettingsHelper.getConfig(this);
        binding.menuButton.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.titleView.setOnClickListener(new HomeClickListener(this, 5));
        binding.todayButton.setOnClickListener(v -> {
            ((BaseMonthsFragment) CollectionsKt.last(fragments)).goToToday();
            setTodayVisible(false);
        });
        binding.refreshButton.setOnClickListener(v -> {
            new HomeClickListener(this, 9).onClick(v);
            // Synced device calendars are read again too.
            if (config.isCaldavSyncEnabled()) {
                showRefreshToast = true;
                AppExecutor.execute(new DispatchAction(this, 4));
            }
        });
        binding.searchButton.setOnClickListener(new HomeClickListener(this, 6));
        binding.newEventButton.setOnClickListener(new HomeClickListener(this, 11));
        // Any kind HomeClickListener has no case for: the location permission, then the weather.
        binding.weatherButton.setOnClickListener(new HomeClickListener(this, 12));
        binding.closeDrawerButton.setOnClickListener(new HomeClickListener(this, 10));
        // The system pickers: an .ics file to import, a file to export the events into (onActivityResult).
        binding.importRow.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1005));
        binding.exportRow.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("text/calendar").putExtra(Intent.EXTRA_TITLE, "events.ics"), 1006));
        ToolbarViews drawer = binding.toolbar;
        drawer.firstRow.setOnClickListener(new HomeClickListener(this, 0));
        drawer.premium.setOnClickListener(new HomeClickListener(this, 1));
        drawer.platinum.setOnClickListener(new HomeClickListener(this, 2));
        drawer.iconContainer.setOnClickListener(new HomeClickListener(this, 3));
        drawer.rootView.setOnClickListener(new HomeClickListener(this, 4));
        // Menu rows in the order the drawer listener numbers them.
        ArrayList<Object> menu = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.home_menu)) {
            menu.add(new CountryItem(name, R.drawable.ic_home_menu));
        }
        RecyclerView menuList = (RecyclerView) drawer.title;
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(new ScheduleAdapter(this, menu, new WeekFragment(this)));
        if (config.isPremium()) {
            drawer.premium.setVisibility(View.GONE);
        } else {
            binding.root.post(new HomeDelayedRunnable(this, 0));
        }
        // ISEVENT "yes" (widget event count, after-call screen) opens the event list. The event-list
        // widget's header opens view_to_open (6: the last view) on day_code, its row that occurrence in the event form.
        int widgetView = getIntent().getIntExtra("view_to_open", 6);
        if (getIntent().hasExtra("day_code")) {
            AppUtils.selectedDate = getIntent().getStringExtra("day_code");
        }
        openTab("yes".equals(getIntent().getStringExtra("ISEVENT")) ? 3 : widgetView != 6 ? widgetView : config.getViewMode());
        if (getIntent().hasExtra("event_id")) {
            startActivity(new Intent(this, ActNewEvent.class).putExtra("event_id", getIntent().getLongExtra("event_id", 0L))
                    .putExtra("event_occurrence_ts", getIntent().getLongExtra("event_occurrence_ts", 0L)));
        }
        // An event link from another app: the event whose import id ends in the link's last segment.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            AppExecutor.execute(new ActivityTask(1, (Object) this, (Object) getIntent().getData()));
        }
        PremiumPromptCallback prompt = new PremiumPromptCallback(this, 0);
        if ("yes".equals(getIntent().getStringExtra("isAdshow"))) {
            new AdManager().showInterstitial(this, prompt);
        } else {
            prompt.onComplete();
        }
        HomeCallbackListener listener = new HomeCallbackListener(this, 0);
        if (config.isCaldavSyncEnabled()) {
            PermissionX.init(this).permissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    .onExplainRequestReason(listener).request(listener);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            // The listener's grant path schedules the call-detection job (AppUtils.scheduleSyncJob).
            PermissionX.init(this).permissions("android.permission.READ_PHONE_STATE").request(listener);
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            startLocationUpdates();
        }
    }

    /** One location fix (LocationResultHandler 0) names the city whose weather is fetched. */
    public void startLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationResultHandler(this, 0);
        locationRequest = new LocationRequest.Builder(100, 10000L).build();
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                .addOnSuccessListener(new LocationWeatherCallback(this, 0))
                .addOnFailureListener(new HomeCallbackListener(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: the location settings resolution started by HomeCallbackListener.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            startLocationUpdates();
        } else if (requestCode == 1005 && resultCode == RESULT_OK && data != null) {
            // The import dialog reads a path: the picked file is copied into the cache first.
            File file = new File(getCacheDir(), "import.ics");
            try (InputStream input = getContentResolver().openInputStream(data.getData()); OutputStream output = new FileOutputStream(file)) {
                ByteStreamsKt.copyTo(input, output, 8192);
                new EventTypeDialog(this, file.getAbsolutePath(), done -> {
                    refreshView(this, "");
                    return Unit.INSTANCE;
                });
            } catch (IOException e) {
                AppUtilsKt.showToast(R.string.error_occurred, this, Toast.LENGTH_SHORT);
            }
        } else if (requestCode == 1006 && resultCode == RESULT_OK && data != null) {
            // The event types home shows (display_event_types) go into the picked file.
            ArrayList<Long> eventTypes = new ArrayList<>();
            for (String id : SettingsHelper.getConfig(this).getEventTypes()) {
                eventTypes.add(Long.valueOf(id));
            }
            try {
                AppExecutor.execute(new TaskJob(this, eventTypes, getContentResolver().openOutputStream(data.getData()), 1));
            } catch (IOException e) {
                AppUtilsKt.showToast(R.string.exporting_failed, this, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /** Shows view (numbered as getViewMode) in the frame, on AppUtils.selectedDate if one was picked. */
    public void openTab(int view) {
        SettingsHelper.getConfig(this).setViewMode(view);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Also what the fragment manager restored into the frame after a configuration change.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame) {
                transaction.remove(fragment);
            }
        }
        fragments.clear();
        BaseMonthsFragment fragment = view == 5 ? new DaysHolderFragment() : view == 7 ? new MonthsDaysHolderFragment()
                : view == 1 ? new app.dayview.WeekFragment() : view == 4 ? new TimestampFragment()
                : view == 2 ? new YearsHolderFragment() : new EventListFragment();
        // The date jump stores a day code, or only the year for the year view.
        String dayCode = AppUtils.selectedDate.isEmpty() ? DateUtils.getTodayCode() : (AppUtils.selectedDate + "0101").substring(0, 8);
        AppUtils.selectedDate = "";
        Bundle args = new Bundle();
        args.putString("day_code", dayCode);
        fragment.setArguments(args);
        fragments.add(fragment);
        transaction.add(R.id.frame, fragment).commitNow();
        DateTime day = DateUtils.getDateTimeFromCode(dayCode).withDayOfMonth(1);
        if (view == 2) {
            day = day.withMonthOfYear(1);
        }
        AppUtils.currentTitle = DateTimeFormat.forPattern("MMMM yyyy").withLocale(Locale.US).print(day);
        titleView.setText(view == 2 ? day.toString("yyyy") : AppUtils.currentTitle);
        setTodayVisible(fragment.isNotToday());
    }

    /** Opens the current view again, on the date just picked ("date") if any. */
    public static void refreshView(ActHome home, String reason) {
        AppUtils.selectedIndex = -1;
        home.openTab(SettingsHelper.getConfig(home).getViewMode());
    }

    public void setTodayVisible(boolean visible) {
        binding.todayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Pulses the upgrade icon a few times (HomeDelayedRunnable 0 set it). */
    public void runUpgradeAnimation() {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(binding.toolbar.silver,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f));
        pulse.setDuration(600L);
        pulse.setRepeatCount(5);
        pulse.setRepeatMode(ObjectAnimator.REVERSE);
        pulse.start();
    }

    /** The city of the last location fix: its forecast goes to WeatherData (LocationWeatherCallback 0). */
    public void setLocation(String city) {
        AppUtils.whetherCity = city;
        String apiKey = AppUtils.apiKeys.isEmpty() ? "YOUR_WEATHER_API_KEY"
                : ((Credentials) AppUtils.apiKeys.get(new Random().nextInt(AppUtils.apiKeys.size()))).getKey();
        RetrofitClient.INSTANCE.getInstance().getWeather(apiKey, city, 5, "yes", "no").enqueue(new LocationWeatherCallback(this, 0));
    }

    public void onPermissionRationale() {
        onPermissionDenied();
    }

    /** Offers the app's system settings page (DialogClickListener 0) to grant the permission there. */
    public void onPermissionDenied() {
        new AlertDialog.Builder(this).setMessage(R.string.home_permission_needed)
                .setPositiveButton(R.string.home_settings, new DialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public void showRateDialog() {
        showRateDialog(null);
    }

    /**
     * Stars 1 to 3 enable the feedback button, 4 and 5 open the store page; with an owner
     * (leaving the app) the app closes afterwards.
     */
    public void showRateDialog(ResolutionFailureListener owner) {
        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);
        InstanceFactory views = new InstanceFactory((RelativeLayout) view, view.findViewById(R.id.imgRatingResult),
                view.findViewById(R.id.btnRate), (ImageView) view.findViewById(R.id.imgClose), view.findViewById(R.id.star1),
                view.findViewById(R.id.star2), view.findViewById(R.id.star3), view.findViewById(R.id.star4), view.findViewById(R.id.star5));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        ((View) views.settingsProvider).setOnClickListener(new RatingClickListener(views, 0));
        ((View) views.executorProvider).setOnClickListener(new RatingClickListener(views, 1));
        ((View) views.preferenceProvider).setOnClickListener(new RatingClickListener(views, 2));
        ((View) views.readerProvider).setOnClickListener(new RatingDialogClickListener(this, views, owner, dialog, 0));
        ((View) views.clockProvider).setOnClickListener(new RatingDialogClickListener(this, views, owner, dialog, 1));
        ((View) views.storeProvider).setOnClickListener(new ActionClickListener(this, owner, dialog, 1));
        ((View) views.contextProvider).setOnClickListener(new ActionClickListener(this, owner, dialog, 0));
        dialog.show();
    }

    /** Four or five stars: the app's store page. */
    public void onRatingGiven() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /** The monthly subscription offer with its price and trial (BillingSetupListener). */
    public void showPremiumPrompt() {
        View view = getLayoutInflater().inflate(R.layout.dialog_premium_prompt, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        billingClient = BillingClient.newBuilder(this).setListener(BillingManager.instance).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this, billingClient,
                new Pair<>(view.findViewById(R.id.txtPrice), view.findViewById(R.id.txtTrial))));
        view.findViewById(R.id.btnSubscribe).setOnClickListener(new ActionClickListener(this, billingClient, dialog, 2));
        view.findViewById(R.id.imgClose).setOnClickListener(new ActionClickListener(this, null, dialog, 0));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (fragments.size() > 1) {
            // Back from a month opened in the year view.
            getSupportFragmentManager().beginTransaction().remove(fragments.remove(fragments.size() - 1)).commitNow();
            setTodayVisible(((BaseMonthsFragment) CollectionsKt.last(fragments)).isNotToday());
            if (CollectionsKt.last(fragments) instanceof YearsHolderFragment) {
                titleView.setText(String.format("%04d", ((YearsHolderFragment) CollectionsKt.last(fragments)).currentYear));
            }
        } else if (SettingsHelper.getConfig(this).prefs.getBoolean("ISRATING", false)) {
            showExitDialog(new ResolutionFailureListener(this));
        } else {
            showRateDialog(new ResolutionFailureListener(this));
        }
    }

    /** Exit, feedback mail then exit, or stay. */
    public void showExitDialog(ResolutionFailureListener owner) {
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        view.findViewById(R.id.btnExit).setOnClickListener(new ActionClickListener(this, owner, dialog, 0));
        view.findViewById(R.id.btnFeedback).setOnClickListener(new ActionClickListener(this, owner, dialog, 1));
        view.findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(this, null, dialog, 0));
        dialog.show();
    }
}
