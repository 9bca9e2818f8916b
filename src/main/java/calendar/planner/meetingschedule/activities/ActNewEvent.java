package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.billing.AppUtils;
import app.calendar.loader.DateUtils;
import app.database.AttachmentDatabaseHelper;
import app.share.SettingsHelper;
import helpers.PrefsHelper;
import app.ui.bindings.NewEventBinding;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.AccountCalendarModel;
import calendar.planner.meetingschedule.model.Attendee;
import calendar.planner.meetingschedule.model.CalDAVCalendar;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import concurrent.AppExecutor;
import dialogs.RepeatingEventDialog;
import extensions.RepeatExtensionsKt;
import kotlin.Pair;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The new/edit event form. TaskJob (any type but 0 and 1) loads the event and the event types off
 * the main thread and NewEventInitTask fills the form; NewEventClickListener serves the controls,
 * NewEventAction saves. Times are epoch seconds, reminders minutes (-1 off), the repeat interval
 * seconds and a negative repeat limit a number of occurrences.
 */
public final class ActNewEvent extends BaseActivity {
    public static int REQUEST_CODE;
    public NewEventBinding binding;
    public CalendarEvent event;
    public long occurrenceTs;
    public ArrayList attendees = new ArrayList();
    public ArrayList otherAttendees = new ArrayList();
    public ArrayList contacts = new ArrayList();
    public ArrayList<CaldavCalendar> calendars = new ArrayList<>();
    public Uri attachmentUri;
    public SQLiteOpenHelper dbHelper;
    public int calendarId;
    public long eventType = 1L;
    public int color;
    public final GradientDrawable colorPreview = new GradientDrawable();
    public int reminder1Minutes = -1, reminder2Minutes = -1, reminder3Minutes = -1;
    public int reminder1Type, reminder2Type, reminder3Type;
    public int repeatInterval, repeatRule;
    public long repeatLimit;
    public DateTime startDateTime, endDateTime;
    public String timeZoneId = "";
    public boolean initialized;
    public boolean showSecondsOption;
    public int dialogTheme;
    public final EventDateSetListener startDateSetListener = new EventDateSetListener(this, 0);
    public final EventDateSetListener endDateSetListener = new EventDateSetListener(this, 1);
    public final TimeSetListener startTimeSetListener = new TimeSetListener(this, 0);
    public final TimeSetListener endTimeSetListener = new TimeSetListener(this, 1);
    public FusedLocationProviderClient fusedLocationClient;
    public LocationResultHandler locationCallback;
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public Location lastLocation;
    public double lastLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewEventBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        dbHelper = new AttachmentDatabaseHelper(this, "attachmentdata", null, 1);
        colorPreview.setShape(GradientDrawable.OVAL);
        colorPreview.setColor(Color.parseColor("#BBE5DE"));
        binding.colorButton.setBackground(colorPreview);
        // Codes 11 to 21 are wired by NewEventInitTask once the event is loaded.
        View[] views = {binding.inputOverlay, binding.backButton, binding.saveButton, null, binding.mapButton,
                binding.currentLocationButton, binding.addImageLayout, binding.organizerText, binding.timeZoneText,
                binding.removeImageButton, binding.colorButton};
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) views[i].setOnClickListener(new NewEventClickListener(this, i));
        }
        binding.colorDoneButton.setOnClickListener(new NewEventClickListener(this, 22));
        // A repeating event asks which occurrences go (EventActionInvoker 0: 0 this one, 1 this and
        // the following, 2 all); a single event is deleted.
        binding.deleteButton.setOnClickListener(v -> {
            if (event.getRepeatInterval() > 0) {
                new RepeatingEventDialog(this, new NewEventChoiceListener(this, 1));
            } else {
                AppExecutor.execute(new EventActionInvoker(0, this, 2));
            }
        });
        binding.clearButton.setOnClickListener(v -> binding.locationInput.setText(""));
        binding.locationInput.addTextChangedListener(new SearchTextWatcher(this, 1));
        binding.locationInput.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.descriptionInput.setOnFocusChangeListener((v, hasFocus) -> binding.inputOverlay.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        runOnUiThread(new EventActionRunnable(this, 0));
        AppExecutor.execute(new TaskJob(this, getIntent().getLongExtra("event_id", 0L), savedInstanceState, 2));
    }

    // A time zone picked in ActivityTimeZone or a place picked in ActivityLocation comes back
    // through the shared AppUtils fields; each is taken once.
    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.timeZoneSelected && event != null) {
            AppUtils.timeZoneSelected = false;
            // SelectionListener keeps the row's label in timeZoneId and the zone id in timeZoneName.
            timeZoneId = AppUtils.timeZoneName;
            event.setTimeZone(timeZoneId);
            binding.timeZoneText.setText(AppUtils.timeZoneId);
            // With time zones allowed the event shows in its own zone (NewEventInitTask): the form's
            // times are taken in the picked one.
            if (SettingsHelper.getInstance(this).prefs.getBoolean("allow_changing_time_zones", false)) {
                startDateTime = startDateTime.withZoneRetainFields(DateTimeZone.forID(timeZoneId));
                endDateTime = endDateTime.withZoneRetainFields(DateTimeZone.forID(timeZoneId));
            }
        }
        if (AppUtils.isLocationSelected) {
            AppUtils.isLocationSelected = false;
            binding.locationInput.setText(AppUtils.selectedLocation);
        }
    }

    // 1002: the picked image is attached; 100: location settings were fixed, so updates start.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1002 && data != null && data.getData() != null) {
            attachmentUri = data.getData();
            binding.addImageLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(attachmentUri).centerCrop().listener(new GlideImageListener(this, 0)).into(binding.imgPreview);
        } else if (requestCode == 100) {
            new LocationWeatherCallback(this, 1).handleLocationSettings(null);
        }
    }

    // Once the form is filled, leaving it asks whether to discard the draft or save it.
    @Override
    public void onBackPressed() {
        if (!initialized) {
            super.onBackPressed();
            return;
        }
        Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_discard_event, null, false);
        dialog.setContentView(view);
        view.findViewById(R.id.btnDiscard).setOnClickListener(new EventDialogClickListener(this, dialog, 0));
        view.findViewById(R.id.btnSave).setOnClickListener(new EventDialogClickListener(this, dialog, 1));
        dialog.show();
    }

    /** Opens this app's settings page after a permission was refused (DialogClickListener 1). */
    public static void onPermissionDenied(ActNewEvent activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.permission_needed)
                .setPositiveButton(R.string.open_settings, new DialogClickListener(activity, 1))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The device calendars grouped by account, in first-seen order. */
    public static ArrayList<AccountCalendarModel> getAccountCalendars(ArrayList calendars) {
        LinkedHashMap<String, AccountCalendarModel> accounts = new LinkedHashMap<>();
        for (Object item : calendars) {
            CalDAVCalendar calendar = (CalDAVCalendar) item;
            AccountCalendarModel account = accounts.get(calendar.getAccountName());
            if (account == null) {
                account = new AccountCalendarModel(calendar.getId(), calendar.getAccountName(), calendar.getAccountType(),
                        calendar.getColor(), calendar.getAccountType(), calendar.getOwnerName(), new ArrayList<>());
                accounts.put(calendar.getAccountName(), account);
            }
            account.getDisplayNames().add(calendar);
        }
        return new ArrayList<>(accounts.values());
    }

    /** Start and end in epoch seconds; an all-day event runs from the start of its first day. */
    public Pair getTimeRange() {
        boolean allDay = binding.allDayCheckBox.isChecked();
        DateTime start = allDay ? startDateTime.withTimeAtStartOfDay() : startDateTime;
        DateTime end = allDay ? endDateTime.withTimeAtStartOfDay() : endDateTime;
        return new Pair(start.getMillis() / 1000L, end.getMillis() / 1000L);
    }

    /** The attendees as stored in the event (JSON). */
    public String buildAttendees(boolean includeAll) {
        ArrayList list = new ArrayList();
        for (Object attendee : attendees) {
            if (includeAll || !((Attendee) attendee).isMe()) list.add(attendee);
        }
        return new Gson().toJson(list);
    }

    /** A picked date (month 0-11); moving the start keeps the event's duration. */
    public void setPickedDate(boolean isStart, int year, int month, int day) {
        if (isStart) {
            long duration = endDateTime.getMillis() - startDateTime.getMillis();
            startDateTime = startDateTime.withDate(year, month + 1, day);
            endDateTime = startDateTime.plus(duration);
        } else {
            endDateTime = endDateTime.withDate(year, month + 1, day);
        }
        updateStartDate();
        updateStartTime();
        updateEndTime();
        updateRepeat();
    }

    /** A picked time; moving the start keeps the event's duration. */
    public void setEventTime(int hour, int minute, boolean isStart) {
        if (isStart) {
            long duration = endDateTime.getMillis() - startDateTime.getMillis();
            startDateTime = startDateTime.withTime(hour, minute, 0, 0);
            endDateTime = startDateTime.plus(duration);
        } else {
            endDateTime = endDateTime.withTime(hour, minute, 0, 0);
        }
        updateStartDate();
        updateStartTime();
        updateEndTime();
    }

    public void onSwitchChanged(boolean allDay) {
        AppUtilsKt.hideKeyboard(this);
        setAllDayMode(allDay);
    }

    /** All-day events show no times. */
    public void setAllDayMode(boolean allDay) {
        int visibility = allDay ? View.GONE : View.VISIBLE;
        binding.startTimeText.setVisibility(visibility);
        binding.endTimeText.setVisibility(visibility);
    }

    /** An existing event: its reminders, colour and source, and the delete button. */
    public void updateViews() {
        updateReminders();
        binding.deleteButton.setVisibility(View.VISIBLE);
        color = event.getColor();
        if (color != 0) colorPreview.setColor(color);
        binding.sourceBanner.setText(event.getSource());
        binding.sourceBanner.setVisibility(View.VISIBLE);
    }

    public void updateStartDate() {
        binding.startDateText.setText(formatDate(startDateTime));
        binding.endDateText.setText(formatDate(endDateTime));
    }

    public void updateStartTime() {
        binding.startTimeText.setText(formatTime(startDateTime));
    }

    public void updateEndTime() {
        binding.endTimeText.setText(formatTime(endDateTime));
    }

    private String formatDate(DateTime dateTime) {
        return DateUtils.formatDateLabel(this, dateTime.toString(DateUtils.DAY_CODE));
    }

    private String formatTime(DateTime dateTime) {
        return dateTime.toString(new PrefsHelper(this).getUse24HourFormat() ? "HH:mm" : "hh:mm a");
    }

    public void updateReminders() {
        binding.reminder1Text.setText(AppUtilsKt.getReminderText(this, reminder1Minutes));
        binding.reminder2Text.setText(AppUtilsKt.getReminderText(this, reminder2Minutes));
        binding.reminder3Text.setText(AppUtilsKt.getReminderText(this, reminder3Minutes));
    }

    /** A new interval resets the rule to the start's weekday (weekly) or same day (monthly, yearly). */
    public void setRepeatInterval(Integer interval) {
        repeatInterval = interval;
        if (RepeatExtensionsKt.isWeeklyRepeat(interval)) {
            repeatRule = 1 << (startDateTime.getDayOfWeek() - 1);
        } else {
            repeatRule = RepeatExtensionsKt.isMonthlyRepeat(interval) || RepeatExtensionsKt.isYearlyRepeat(interval) ? 1 : 0;
        }
        updateRepeat();
    }

    public void setRepeatRule(Integer rule) {
        repeatRule = rule;
        updateRepeat();
    }

    /** The interval, rule and limit rows; rule and limit show only for repeating events. */
    public void updateRepeat() {
        binding.repeatText.setText(SettingsHelper.getRepetitionText(this, repeatInterval));
        binding.repeatLimitText.setVisibility(repeatInterval > 0 ? View.VISIBLE : View.GONE);
        String rule = null;
        if (RepeatExtensionsKt.isWeeklyRepeat(repeatInterval)) {
            String[] days = getResources().getStringArray(R.array.week_days);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if ((repeatRule & (1 << i)) != 0) text.append(text.length() > 0 ? ", " : "").append(days[i]);
            }
            rule = text.toString();
        } else if (RepeatExtensionsKt.isMonthlyRepeat(repeatInterval)) {
            rule = getMonthlyRepetitionText(repeatRule, false);
        } else if (RepeatExtensionsKt.isYearlyRepeat(repeatInterval)) {
            rule = getYearlyRepetitionText(repeatRule, false);
        }
        binding.repeatRuleText.setText(rule);
        binding.repeatRuleText.setVisibility(rule == null ? View.GONE : View.VISIBLE);
        updateRepeatLimit();
    }

    /** 0 repeats forever, a positive limit until that day, a negative one that many times. */
    public void updateRepeatLimit() {
        if (repeatLimit == 0) {
            binding.repeatLimitText.setText(R.string.repeat_forever);
        } else if (repeatLimit > 0) {
            binding.repeatLimitText.setText(getString(R.string.repeat_until, DateUtils.formatDateLabel(this, DateUtils.toDateKey(repeatLimit))));
        } else {
            binding.repeatLimitText.setText(getString(R.string.repeat_times, -repeatLimit));
        }
    }

    /**
     * Rule 1 is the same day, 3 the last day of the month, 2 the last and 4 the nth such weekday
     * of the start; withPrefix gives the picker's "Repeat on ..." form.
     */
    public String getMonthlyRepetitionText(int rule, boolean withPrefix) {
        String text = rule == 1 ? getString(R.string.repeat_same_day_in_month)
                : rule == 3 ? getString(R.string.repeat_last_day_of_month) : weekdayText(rule);
        return withPrefix && (rule == 2 || rule == 4) ? getString(R.string.repeat_on, text) : text;
    }

    public String getYearlyRepetitionText(int rule, boolean withPrefix) {
        String text = rule == 1 ? getString(R.string.repeat_same_day_in_yr)
                : weekdayText(rule) + " " + startDateTime.monthOfYear().getAsText();
        return withPrefix && rule != 1 ? getString(R.string.repeat_on, text) : text;
    }

    private String weekdayText(int rule) {
        String[] order = getResources().getStringArray(R.array.weekday_order);
        return order[rule == 2 ? 4 : (startDateTime.getDayOfMonth() - 1) / 7] + " " + startDateTime.dayOfWeek().getAsText();
    }

    /** The start is the last such weekday of its month. */
    public boolean hasLastWeekdayOption() {
        return startDateTime.plusWeeks(1).getMonthOfYear() != startDateTime.getMonthOfYear();
    }
}
