/*
 * Handles clicks on the new-event screen of ActNewEvent. One class serves many buttons, and the
 * action code given at construction picks the branch of onClick that runs. Most branches read or
 * change shared fields of the activity, such as its binding, the start and end date-times, the
 * repeat settings and the attachment. Some branches open pickers whose callbacks are
 * EventActionHandler objects tagged with a code. The image and location branches request
 * permissions through PermissionX. handlePermissionResult holds the follow-up for a permission
 * answer and is keyed on the same action code: 5 starts a location lookup, and any other code
 * opens an image chooser.
 */
package calendar.planner.meetingschedule.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScheduleAdapter;
import app.callbacks.DispatchingCallback;
import kotlin.collections.CollectionsKt;
import r4.ViewsKt;
import app.billing.AppUtils;
import app.dialogs.PickerDialogState;
import app.share.SettingsHelper;
import concurrent.AppExecutor;
import app.dispatch.TaggedClickListener;
import app.dispatch.AdsConsentHolder;
import calendar.planner.meetingschedule.model.RadioItem;
import app.accounts.RepeatDialogState;
import app.accounts.WeekdayPickerDialog;
import extensions.RepeatExtensionsKt;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;

public final class NewEventClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in both onClick and handlePermissionResult. It is fixed at construction,
     * so each button needs its own instance.
     */
    public final int action;

    /**
     * The screen whose views and fields every branch reads or changes.
     */
    public final ActNewEvent activity;

    public NewEventClickListener(ActNewEvent act, int i) {
        this.action = i;
        this.activity = act;
    }

    /**
     * Continues after a permission request, with permissionGranted holding the answer. Action 5
     * handles location and every other action handles the image picker. A denial goes to
     * ActNewEvent.onPermissionDenied in both branches.
     */
    public final void handlePermissionResult(boolean permissionGranted) {
        int action = this.action;
        ActNewEvent activity = this.activity;
        switch (action)
        {
            case 5:
                if (!permissionGranted)
                {
                    // When location is denied, the current-location button is shown again.
                    activity.binding.currentLocationButton.setVisibility(View.VISIBLE);
                    ActNewEvent.onPermissionDenied(activity);
                    return;
                }
                else
                {
                    // When location is granted, the hint shows a loading text while a location
                    // request is built and the device settings are checked against it.
                    activity.binding.locationInput.setHint("Loading...");
                    activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                    activity.locationCallback = new LocationResultHandler(activity, 1);
                    // Priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY. Updates are asked
                    // for every 5000 ms, and never faster than every 2000 ms.
                    activity.locationRequest = new LocationRequest();
                    activity.locationRequest.setInterval(5000);
                    activity.locationRequest.setFastestInterval(2000);
                    activity.locationRequest.setPriority(100);
                    activity.settingsClient = LocationServices.getSettingsClient(activity);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                    builder.addLocationRequest(activity.locationRequest);
                    activity.locationSettingsRequest = builder.build();
                    activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                    // The settings check is asynchronous. Success goes to LocationWeatherCallback
                    // and failure to ResolutionFailureListener, and both listeners are registered
                    // against the activity.
                    activity.settingsClient.checkLocationSettings(activity.locationSettingsRequest).addOnSuccessListener(activity, new LocationWeatherCallback(activity, 1)).addOnFailureListener(activity, new ResolutionFailureListener(activity));
                    // While the check runs, the button is replaced by the progress indicator.
                    activity.binding.currentLocationButton.setVisibility(View.GONE);
                    activity.binding.locationProgress.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                if (!permissionGranted)
                {
                    ActNewEvent.onPermissionDenied(activity);
                    return;
                } else {
                    // When media access is granted, this opens a chooser for an openable image
                    // limited to JPEG and PNG. The picked item comes back to the activity's
                    // onActivityResult under request code 1002.
                    final Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[] {
                            "image/jpeg",
                            "image/png" });
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.app_name)), 1002);
                    return;
                }
        }
    }

    @Override
    public final void onClick(final View view) {
        int action = this.action;
        final ActNewEvent activity = this.activity;
        switch (action)
        {
            default:
                // Any action code not listed below hides the color picker panel.
                activity.binding.colorPickerLayout.setVisibility(View.GONE);
                break;
            case 19:
                // Action 19: when notifications are enabled, the DispatchAction with code 5 runs
                // at once. Otherwise a dialog is shown, and DispatchAction is not invoked here.
                final DispatchAction pendingAction = new DispatchAction(this, 5);
                final Context applicationContext = activity.getApplicationContext();
                if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                    pendingAction.invoke();
                } else {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);
                    alertDialogBuilder.setTitle("Enable Notification");
                    alertDialogBuilder.setMessage(activity.getText(R.string.disable_noti));
                    // Because the dialog is not cancelable, back and outside taps do not close it,
                    // so the user must press Yes or No.
                    alertDialogBuilder.setCancelable(false);
                    final DialogCancelListener dialogCancelListener = new DialogCancelListener();
                    alertDialogBuilder.setPositiveButton("Yes", dialogCancelListener);
                    final AlertDialogClickListener alertDialogClickListener = new AlertDialogClickListener(activity, 2);
                    alertDialogBuilder.setNegativeButton("No", alertDialogClickListener);
                    alertDialogBuilder.create().show();
                    break;
                }
                break;
            case 18:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                // Action 18 opens the repeat-limit dialog with the current limit, the start time
                // in epoch seconds, and EventActionHandler code 4 as its callback.
                long lng = activity.repeatLimit;
                long epochSeconds = AppUtilsKt.toEpochSeconds(activity.startDateTime);
                final EventActionHandler handler = new EventActionHandler
                        (activity, 4);
                // Only the constructor is called, and no reference to the dialog is kept here.
                new RepeatDialogState(activity, lng, epochSeconds, handler);


                break;
            case 17:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                // Action 17 chooses the repeat rule, and the dialog depends on the interval. A
                // weekly interval opens a weekday picker, while monthly and yearly intervals open
                // a radio list. Any other interval opens nothing.
                if (RepeatExtensionsKt.isWeeklyRepeat(activity.repeatInterval))
                {
                    int l = activity.repeatRule;
                    // The current repeatRule goes to the weekday picker with callback code 5.
                    new WeekdayPickerDialog(activity, l, new EventActionHandler(activity, 5));
                }
                else if (RepeatExtensionsKt.isMonthlyRepeat(activity.repeatInterval))
                {
                    // Item ids: 1 is same day, 4 and 2 are weekday-based texts, and 3 is last day. Each value is
                    // its id (RadioItem takes no null value).
                    final ArrayList<RadioItem> listOf = CollectionsKt.arrayListOf(new RadioItem[] {
                            new RadioItem(1, activity.getString(R.string.repeat_same_day_in_month), 1) });
                    final String a = activity.getMonthlyRepetitionText(4, true);
                    listOf.add(new RadioItem(4, a, 4));
                    // Option 2 is added only when hasLastWeekdayOption() returns true.
                    if (activity.hasLastWeekdayOption())
                    {
                        final String a2 = activity.getMonthlyRepetitionText(2, true);
                        listOf.add(new RadioItem(2, a2, 2));
                    }
                    // Option 3 appears only when the start day equals the month's maximum day. A
                    // start on the 31st of a 31-day month qualifies, but the 28th of a 29-day
                    // February does not.
                    if (activity.startDateTime.getDayOfMonth() == activity.startDateTime.dayOfMonth().withMaximumValue().getDayOfMonth())
                    {
                        final String string = activity.getString(R.string.repeat_last_day_of_month);
                        listOf.add(new RadioItem(3, string, 3));
                    }

                    int l2 = activity.repeatRule;
                    final EventActionHandler eventActionHandler = new EventActionHandler(activity, 6);
                    // The current repeatRule is passed as the selected value, and callback code 6
                    // receives the choice.
                    new PickerDialogState(activity, listOf, l2, 0, false, null, eventActionHandler);
                }
                else if (RepeatExtensionsKt.isYearlyRepeat(activity.repeatInterval))
                {
                    // The yearly list follows the monthly one but never offers a last-day option;
                    // its callback code is 7.
                    final ArrayList<RadioItem> listOf3 = CollectionsKt.arrayListOf(new RadioItem[] {
                            new RadioItem(1, activity.getString(R.string.repeat_same_day_in_yr), 1) });
                    final String z = activity.getYearlyRepetitionText(4, true);
                    listOf3.add(new RadioItem(4, z, 4));
                    if (activity.hasLastWeekdayOption())
                    {
                        final String z2 = activity.getYearlyRepetitionText(2, true);
                        listOf3.add(new RadioItem(2, z2, 2));
                    }

                    int l3 = activity.repeatRule;
                    final EventActionHandler eventActionHandler2 = new EventActionHandler(activity, 7);
                    new PickerDialogState(activity, listOf3, l3, 0, false, null, eventActionHandler2);
                }



                break;
            case 16:
                // Action 16 picks the repeat interval from the presets, the current value and a
                // trailing custom row. Callback code 3 is wrapped by ContactCursorCallback.
                final int l4 = activity.repeatInterval;
                final EventActionHandler eventActionHandler3 = new EventActionHandler(activity, 3);
                AppUtilsKt.hideKeyboard(activity);
                // Preset intervals in seconds (none, day, week, month, year) plus the current one
                final TreeSet<Integer> set = new TreeSet<Integer>();
                // The TreeSet sorts in ascending order and drops duplicates. A current interval of
                // 604800 therefore leaves five rows, while 1209600 adds a sixth row between 604800
                // and 2592001.
                set.add(0);
                set.add(86400);
                set.add(604800);
                set.add(2592001);
                set.add(31536000);
                set.add(l4);
                // The extra capacity slot is for the custom row added after the loop.
                final ArrayList list2 = new ArrayList(set.size() + 1);
                final Iterator<Integer> iterator2 = set.iterator();
                int n = 0;
                // Row ids are list positions starting at 0, and row values are the interval in
                // seconds.
                while (iterator2.hasNext()) {
                    final int intValue = iterator2.next();
                    // n can only be negative after int overflow, and in that case the Kotlin
                    // helper throws.
                    if (n < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    list2.add(new RadioItem(n, SettingsHelper.getRepetitionText(activity, intValue), intValue));
                    ++n;
                }
                // A second pass finds the position of the current interval. A match always exists
                // because l4 was added to the set, so the default of 0 is always replaced.
                final Iterator<Integer> iterator3 = set.iterator();
                int n3 = 0;
                int selectedIndex = 0;
                while (iterator3.hasNext()) {
                    final int intValue2 = iterator3.next();
                    if (n3 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (intValue2 == l4) {
                        selectedIndex = n3;
                    }
                    ++n3;
                }
                final String string2 = activity.getString(R.string.custom);
                // The custom row uses -1 as its id, which can never clash with a position id.
                list2.add(new RadioItem(-1, string2, -1));

                final ContactCursorCallback cursorCallback = new ContactCursorCallback(activity, eventActionHandler3);
                // The dialog gets a list position as its selected value, which matches the
                // position-based row ids.
                new PickerDialogState(activity, list2, selectedIndex, 0, false, null, cursorCallback);


                break;
            case 15:
                // Action 15 toggles the all-day box and passes the new checked state to
                // onSwitchChanged.
                activity.binding.allDayCheckBox.toggle();
                activity.onSwitchChanged(activity.binding.allDayCheckBox.isChecked());
                break;
            case 14:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                // Action 14 opens a time picker seeded with the end time, in 24-hour mode when the
                // setting is on; endTimeSetListener receives the result.
                new TimePickerDialog(activity, activity.dialogTheme, activity.endTimeSetListener, activity.endDateTime.getHourOfDay(), activity.endDateTime.getMinuteOfHour(), SettingsHelper.getConfig(activity).getUse24HourFormat()).show();
                break;
            case 13:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                final int n4 = activity.dialogTheme;
                final int year = activity.endDateTime.getYear();
                // DatePickerDialog months run from 0 to 11 while Joda months run from 1 to 12, so
                // March (3) becomes 2.
                final int n5 = activity.endDateTime.getMonthOfYear() - 1;
                final int dayOfMonth = activity.endDateTime.getDayOfMonth();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, n4, activity.endDateSetListener, year, n5, dayOfMonth);
                // 1 is Calendar.SUNDAY and 2 is Calendar.MONDAY, chosen by the Sunday-first
                // setting.
                datePickerDialog.getDatePicker().setFirstDayOfWeek(SettingsHelper.getConfig(activity).getIsSundayFirst() ? 1 : 2);
                datePickerDialog.show();
                break;
            case 12:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                final int n8 = activity.dialogTheme;
                // Action 12 mirrors action 14 for the start time and uses startTimeSetListener.
                final TimeSetListener s = activity.startTimeSetListener;
                final int hourOfDay = activity.startDateTime.getHourOfDay();
                final int minuteOfHour = activity.startDateTime.getMinuteOfHour();
                new TimePickerDialog(activity, n8, s, hourOfDay, minuteOfHour, SettingsHelper.getConfig(activity).getUse24HourFormat()).show();
                break;
            case 11:
                activity.getClass();
                AppUtilsKt.hideKeyboard(activity);
                ViewsKt.getContrastColor(SettingsHelper.getConfig(activity).getBackgroundColor());
                final int n6 = activity.dialogTheme;
                final EventDateSetListener r = activity.startDateSetListener;
                // Action 11 mirrors action 13 for the start date and applies the same one-month
                // offset.
                final int year2 = activity.startDateTime.getYear();
                final int n7 = activity.startDateTime.getMonthOfYear() - 1;
                final int dayOfMonth2 = activity.startDateTime.getDayOfMonth();
                final DatePickerDialog datePickerDialog2 = new DatePickerDialog(activity, n6, r, year2, n7, dayOfMonth2);
                datePickerDialog2.getDatePicker().setFirstDayOfWeek(SettingsHelper.getConfig(activity).getIsSundayFirst() ? 1 : 2);
                datePickerDialog2.show();
                break;
            case 10:
                // Action 10 shows the color panel and fills a six-column grid. The same
                // eventColors list goes both to AdsConsentHolder code 14 and to the adapter.
                activity.binding.colorPickerLayout.setVisibility(View.VISIBLE);
                final ArrayList<Integer> eventColors = AppUtils.getEventColors();
                activity.binding.colorRecycler.setLayoutManager(new GridLayoutManager(activity, 6));

                final OptionListAdapter mAdapter = new OptionListAdapter(activity, new AdsConsentHolder(activity, eventColors, 14), eventColors);
                activity.binding.colorRecycler.setAdapter(mAdapter);
                break;
            case 9:
                // Action 9 removes the attached image: it hides the preview, shows the add control
                // and clears attachmentUri.
                activity.binding.imageLayout.setVisibility(View.GONE);
                activity.binding.addImageLayout.setVisibility(View.VISIBLE);
                activity.attachmentUri = null;
                break;
            case 8:
                activity.startActivity(new Intent(activity, ActivityTimeZone.class));
                break;
            case 7:
                // Action 7 shows a centered calendar-choice dialog built from item_origanizer.
                final Dialog dialog3 = new Dialog(activity);
                final View rootView = ((LayoutInflater)
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_origanizer,
                        null, false);
                // id tracks the view currently being looked up, so the exception below names the
                // first missing child.
                int id = R.id.btnCancel;
                final TextView textView = (TextView) AppUtilsKt.findChildViewById(rootView, R.id.btnCancel);
                if (textView != null) {
                    id = R.id.rvCalendars;
                    final RecyclerView recyclerView = (RecyclerView) AppUtilsKt.findChildViewById(rootView, R.id.rvCalendars);
                    if (recyclerView != null) {
                        dialog3.setContentView((RelativeLayout) rootView);
                        dialog3.setCancelable(true);
                        dialog3.setCanceledOnTouchOutside(true);
                        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                        final Window window = dialog3.getWindow();
                        Objects.requireNonNull(window);
                        attributes.copyFrom(window.getAttributes());
                        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 17 is Gravity.CENTER, giving
                        // a full-width dialog of content height in the middle of the screen.
                        attributes.width = -1;
                        attributes.height = -2;
                        attributes.gravity = 17;
                        dialog3.getWindow().setAttributes(attributes);
                        // The transparent window background leaves only the inflated layout
                        // visible.
                        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog3.show();
                        new ArrayList<>();
                        new ArrayList<>();
                        // Calendars are loaded after show() on the calling thread, then passed
                        // through ActNewEvent.getAccountCalendars before they reach the adapter.
                        final ArrayList calendars = SettingsHelper.getCalDAVHelper(activity).getCalDAVCalendars("", true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                        final ArrayList calendarItems = ActNewEvent.getAccountCalendars(calendars);
                        recyclerView.setAdapter(new ScheduleAdapter(activity, new AdsConsentHolder(this, dialog3, 13), calendarItems));
                        // The cancel text gets a TaggedClickListener with code 2 that holds the
                        // dialog.
                        textView.setOnClickListener(new TaggedClickListener(2, this, dialog3));
                        break;
                    }
                }
                // Reached only when btnCancel or rvCalendars is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            case 6:
                // On API 33 and above the app asks for READ_MEDIA_IMAGES, and on older versions
                // for external storage read and write. Both paths use DispatchingCallback code 6.
                if (Build.VERSION.SDK_INT >= 33) {
                    final PermissionBuilder imagesRequest = PermissionX.init(activity).permissions("android.permission.READ_MEDIA_IMAGES");
                    imagesRequest.request(new DispatchingCallback(this, 6));
                    break;
                }
                final PermissionBuilder storageRequest = PermissionX.init(activity).permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                storageRequest.request(new DispatchingCallback(this, 6));
                break;
            case 5:
                // Action 5 asks for coarse and fine location and also uses DispatchingCallback
                // code 6.
                final PermissionBuilder locationRequest = PermissionX.init(activity).permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                locationRequest.request(new DispatchingCallback(this, 6));



                break;
            case 4:
                activity.startActivity(new Intent(activity, ActivityLocation.class));
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 2:
                activity.getClass();
                // Action 2 hands NewEventAction code 2 to AppExecutor.execute instead of running
                // it inside the click.
                final NewEventAction backgroundTask = new NewEventAction(activity, 2);
                AppExecutor.execute(backgroundTask);
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 0:
                activity.getClass();
                // Action 0 closes the description editor: it hides the keyboard, clears the
                // input's focus and hides the overlay.
                final View currentFocus = activity.getCurrentFocus();
                // getCurrentFocus returns null when no view has focus, and in that case the
                // keyboard step is skipped.
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                activity.binding.descriptionInput.clearFocus();
                activity.binding.inputOverlay.setVisibility(View.GONE);
                break;
            case 21:
                // Actions 21 and 20 open the seconds picker seeded with reminder 3 and reminder 2,
                // with handler codes 2 and 1 respectively.
                AppUtilsKt.showPickSecondsDialog(activity, activity.reminder3Minutes, false, activity.showSecondsOption, null, new EventActionHandler(activity, 2));
                break;
            case 20:
                AppUtilsKt.showPickSecondsDialog(activity, activity.reminder2Minutes, false, activity.showSecondsOption, null, new EventActionHandler(activity, 1));
        }
    }
}
