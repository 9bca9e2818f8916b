/*
 * Sets up the event editor screen once its host activity is still alive, either from an existing
 * event (editing or duplicating) or from defaults for a new one. It writes all results straight
 * into the host activity's fields and binding views, so the activity is the only state it shares.
 * On a fresh start with no saved state, it loads fields and times first, then refreshes the labels
 * and hands follow-up work to background NewEventAction tasks. On every run it then wires the
 * click listeners, syncs the all-day checkbox and sets the initialized flag last.
 */
package calendar.planner.meetingschedule.activities;

import android.app.NotificationManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import calendar.planner.meetingschedule.model.AccountCalendarModel;
import calendar.planner.meetingschedule.model.Attachment;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import app.billing.AppUtils;
import app.calendar.loader.DateUtils;
import calendar.planner.meetingschedule.model.Attendee;
import concurrent.AppExecutor;
import app.share.SettingsHelper;
import helpers.PrefsHelper;
import preferences.PrefsWriter;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;
import kotlin.Pair;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Runnable holding the job whose host activity and saved-state bundle drive the setup, the
 * calendar chosen for the event, and the event to edit, which is null when a new event is being
 * created.
 */
public final class NewEventInitTask implements Runnable {
    public final CalendarEvent event;
    public final CaldavCalendar calendar;
    public final TaskJob holder;

    public NewEventInitTask(TaskJob holder, CaldavCalendar calendar, CalendarEvent event) {
        this.holder = holder;
        this.calendar = calendar;
        this.event = event;
    }

    @Override
    public final void run() {
        TaskJob job = this.holder;
        // Nothing runs if the host is destroyed or finishing, so views and preferences are never
        // touched on a dead activity.
        if (!((ActNewEvent) job.host).isDestroyed()) {
            BaseActivity baseActivity = job.host;
            if (!((ActNewEvent) baseActivity).isFinishing()) {
                ActNewEvent eventAct = (ActNewEvent) baseActivity;
                // The job's extra carries the saved-instance bundle; null means a fresh start, and
                // most view filling below runs only in that case so restored view state is not
                // overwritten.
                Bundle savedInstanceState = (Bundle) job.extra;

                boolean hasCalendarEvent = (event != null);
                int i = ActNewEvent.REQUEST_CODE;
                CaldavCalendar caldavCalendar = this.calendar;
                // A null calendar, or one whose CalDAV id is not 0, resets the last-used id to 1
                // before it is read below.
                if (caldavCalendar == null || caldavCalendar.getCaldavCalendarId() != 0) {
                    SettingsHelper.getInstance(eventAct).setLastUsedId(1L);
                }
                // Maps the last-used id to 1 when it is above -1, 0 when it is exactly -1, and -1
                // below that; only the 0 case changes the next line.
                int lastId = SettingsHelper.getInstance(eventAct).getLastUsedId() > -1L ? 1 : SettingsHelper.getInstance(eventAct).getLastUsedId() == -1L ? 0 : -1;
                // When the last-used id is -1, the event type comes from the stored local event
                // type (default 1); otherwise the last-used id itself is the event type.
                eventAct.eventType = lastId == 0 ? SettingsHelper.getInstance(eventAct).prefs.getLong("last_used_local_event_type_id", 1L) : SettingsHelper.getInstance(eventAct).getLastUsedId();
                if (hasCalendarEvent) {
                    eventAct.event = event;
                    // The occurrence timestamp stays 0 when the intent has no extra; it is
                    // replaced by the event start further down.
                    eventAct.occurrenceTs = eventAct.getIntent().getLongExtra("event_occurrence_ts", 0L);
                    if (savedInstanceState == null) {
                        eventAct.binding.headerText.setText("Edit Event");
                        SQLiteOpenHelper sQLiteOpenHelper = eventAct.dbHelper;
                        if (sQLiteOpenHelper != null) {
                            SQLiteDatabase db = sQLiteOpenHelper.getReadableDatabase();

                            // Reads every attachment row with no filter; column 1 becomes the url
                            // and column 2 the second constructor value, each null turned into an
                            // empty string.
                            Cursor cursor = db.rawQuery("SELECT * FROM attachmentdata", null);
                            ArrayList<Attachment> attachments = new ArrayList<>();
                            if (cursor.moveToFirst()) {
                                do {
                                    String url = null;
                                    String url2 = cursor.getString(1);
                                    if (url2 == null) {
                                        url2 = "";
                                    }
                                    url = url2;
                                    url2 = cursor.getString(2);
                                    if (url2 == null) {
                                        url2 = "";
                                    }
                                    attachments.add(new Attachment(url, url2));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            // Show the stored attachment preview for this event
                            int i2 = 0;
                            // Scans all attachments and shows a preview for each whose unique id
                            // equals the event id; if several match, the last one loaded sets
                            // attachmentUri and the preview image.
                            while (i2 < attachments.size()) {
                                if (eventAct.event.getId() != null && eventAct.event.getId().equals(Long.valueOf(attachments.get(i2).getUniqId()))) {

                                    eventAct.binding.addImageLayout.setVisibility(View.GONE);
                                    eventAct.binding.imageLayout.setVisibility(View.VISIBLE);

                                    eventAct.attachmentUri = Uri.parse(attachments.get(i2).getUrl());

                                    Glide.with(eventAct).load(Uri.parse(attachments.get(i2).getUrl())).centerCrop().listener(new GlideImageListener(eventAct, 1)).into(eventAct.binding.imgPreview);
                                }
                                i2++;
                            }
                        }
                        // With no stored time zone, the label is built from the device default.
                        // For a raw offset of 19800000 ms, hours = 5 and minutes = 30, giving
                        // "(GMT+5:30)" followed by the zone's display name. For -19800000 ms,
                        // hours = -5 and minutes = abs(-330 % 60) = 30, giving "GMT-5:30".
                        if (eventAct.event.getTimeZone().isEmpty()) {
                            TimeZone timeZone = TimeZone.getDefault();
                            int rawOffset = timeZone.getRawOffset();
                            int i3 = rawOffset / 3600000;
                            // The hour part already carries the sign
                            rawOffset = Math.abs((rawOffset / 60000) % 60);
                            Object[] objArr = new Object[]{i3 < 0 ? "" : "+", Integer.valueOf(i3), Integer.valueOf(rawOffset)};
                            String format = String.format("GMT%s%d:%02d", Arrays.copyOf(objArr, objArr.length));
                            eventAct.binding.timeZoneText.setText(new StringBuilder("(").append(format).append(")").append(timeZone.getDisplayName()).toString());
                        } else {
                            eventAct.binding.timeZoneText.setText(eventAct.event.getTimeZone());
                        }
                        if (eventAct.occurrenceTs == 0L) {
                            eventAct.occurrenceTs = eventAct.event.getStartTS();
                        }
                        // The end keeps the event's duration but moves it to the occurrence. For
                        // example, start 1000, end 4600 and occurrence 90000 give an end of 93600
                        // seconds.
                        long longValue = (eventAct.event.getEndTS() - eventAct.event.getStartTS()) + eventAct.occurrenceTs;
                        // Mode 3 is the always-hidden soft-input state, so the keyboard does not
                        // pop up over the edit form.
                        eventAct.getWindow().setSoftInputMode(3);
                        eventAct.timeZoneId = eventAct.event.getTimeZone();
                        // Only when time-zone changes are allowed are the instants shown in the
                        // event's own zone. An unknown zone id throws, and the code then reports
                        // it and falls back to the device zone.
                        if (SettingsHelper.getInstance(eventAct).prefs.getBoolean("allow_changing_time_zones", false)) {
                            try {
                                // Timestamps are in seconds, so they are multiplied by 1000 for
                                // DateTime milliseconds.
                                eventAct.startDateTime = new DateTime(eventAct.occurrenceTs * 1000, DateTimeZone.getDefault()).withZone(DateTimeZone.forID(eventAct.timeZoneId));
                                eventAct.endDateTime = new DateTime(longValue * 1000, DateTimeZone.getDefault()).withZone(DateTimeZone.forID(eventAct.timeZoneId));
                            } catch (Exception e) {
                                AppUtilsKt.showException(eventAct, e, 0);
                                eventAct.startDateTime = new DateTime(eventAct.occurrenceTs * 1000, DateTimeZone.getDefault());
                                eventAct.endDateTime = new DateTime(longValue * 1000, DateTimeZone.getDefault());
                            }
                        } else {
                            eventAct.startDateTime = new DateTime(eventAct.occurrenceTs * 1000, DateTimeZone.getDefault());
                            eventAct.endDateTime = new DateTime(longValue * 1000, DateTimeZone.getDefault());
                        }
                        eventAct.binding.colorCard.setCardBackgroundColor(eventAct.event.getColor());
                        eventAct.binding.titleInput.setText(eventAct.event.getTitle());
                        eventAct.binding.locationInput.setText(eventAct.event.getLocation());
                        eventAct.binding.descriptionInput.setText(eventAct.event.getDescription());
                        // Copies the reminder, repeat, type and calendar settings into the
                        // activity so its later updates read these values rather than the event.
                        eventAct.reminder1Minutes = eventAct.event.getReminder1Minutes();
                        eventAct.reminder2Minutes = eventAct.event.getReminder2Minutes();
                        eventAct.reminder3Minutes = eventAct.event.getReminder3Minutes();
                        eventAct.reminder1Type = eventAct.event.getReminder1Type();
                        eventAct.reminder2Type = eventAct.event.getReminder2Type();
                        eventAct.reminder3Type = eventAct.event.getReminder3Type();

                        eventAct.repeatInterval = eventAct.event.getRepeatInterval();
                        eventAct.repeatLimit = eventAct.event.getRepeatLimit();
                        eventAct.repeatRule = eventAct.event.getRepeatRule();
                        eventAct.eventType = eventAct.event.getEventType();
                        eventAct.calendarId = eventAct.event.getCalDAVCalendarId();
                        // The attendees are stored as JSON text and parsed into a list of
                        // Attendee.
                        Type itemsListType = new TypeToken<ArrayList<Attendee>>() {}.getType();

                        ArrayList attendees = new Gson().fromJson(eventAct.event.getAttendees(), itemsListType);
                        // Gson yields null for null or empty JSON, so the attendee list falls back
                        // to an empty list.
                        eventAct.attendees = attendees != null ? attendees : new ArrayList<>();
                        // Runs after every field above is set, because it refreshes the views from
                        // those activity fields.
                        eventAct.updateViews();
                        AppExecutor.execute(new NewEventAction(eventAct, 0));
                    }
                    // For a duplicate request the id is cleared, so the edited copy no longer
                    // carries the source event's id.
                    if (eventAct.getIntent().getBooleanExtra("is_duplicate_intent", false)) {
                        eventAct.event.setId(null);
                    } else {
                        // Otherwise the event id, narrowed to int, is used as the notification id
                        // to cancel. The id is unboxed here, so a null id would throw.
                        long longValue2 = eventAct.event.getId();
                        ((NotificationManager) eventAct.getSystemService("notification")).cancel((int) longValue2);
                    }
                } else {
                    // New event path: reminder minutes come from custom preferences when enabled
                    // and the stored value is -1 or more, else from the default reminders.
                    eventAct.event = new CalendarEvent(null);
                    PrefsHelper settingsHelper2 = SettingsHelper.getInstance(eventAct);
                    eventAct.reminder1Minutes = settingsHelper2.hasCustomReminders() && settingsHelper2.prefs.getInt("reminder_minutes", 0) >= -1 ? settingsHelper2.prefs.getInt("reminder_minutes", 0) : settingsHelper2.getDefaultReminder1();
                    eventAct.reminder2Minutes = settingsHelper2.hasCustomReminders() && settingsHelper2.prefs.getInt("reminder_minutes_2", -1) >= -1 ? settingsHelper2.prefs.getInt("reminder_minutes_2", -1) : settingsHelper2.getDefaultReminder2();
                    eventAct.reminder3Minutes = settingsHelper2.hasCustomReminders() && settingsHelper2.prefs.getInt("reminder_minutes_3", -1) >= -1 ? settingsHelper2.prefs.getInt("reminder_minutes_3", -1) : settingsHelper2.getDefaultReminder3();
                    // Applies the three reminder values to the activity before anything below
                    // reads them.
                    eventAct.updateReminders();
                    if (savedInstanceState == null) {
                        TimeZone timeZone2 = TimeZone.getDefault();
                        int rawOffset = timeZone2.getRawOffset();
                        int i5 = rawOffset / 3600000;
                        // The hour part already carries the sign
                        rawOffset = Math.abs((rawOffset / 60000) % 60);
                        Object[] objArr2 = new Object[]{i5 < 0 ? "" : "+", Integer.valueOf(i5), Integer.valueOf(rawOffset)};
                        String format2 = String.format("GMT%s%d:%02d", Arrays.copyOf(objArr2, objArr2.length));
                        eventAct.binding.timeZoneText.setText(new StringBuilder("(").append(format2).append(")").append(timeZone2.getDisplayName()).toString());
                        // When a last-used id is set, looks for the first listed calendar whose id
                        // matches it and stores its CalDAV calendar id, or 0 when none matches.
                        if (SettingsHelper.getInstance(eventAct).getLastUsedId() != -1L) {
                            PrefsHelper settingsHelper3 = SettingsHelper.getInstance(eventAct);
                            CaldavCalendar firstOrNull = null;
                            for (CaldavCalendar c : eventAct.calendars) {
                                Long id = c.getId();
                                long j = SettingsHelper.getInstance(eventAct).getLastUsedId();
                                if (id != null && id.longValue() == j) {
                                    firstOrNull = c;
                                    break;
                                }
                            }
                            int caldavCalendarId = firstOrNull != null ? firstOrNull.getCaldavCalendarId() : 0;
                            PrefsWriter.putInt(settingsHelper3.prefs, "last_used_caldav_calendar", caldavCalendarId);
                        }
                        // The default calendar is used only if CalDAV calendars are enabled and
                        // its id is among the selected ones; otherwise the calendar id is 0.
                        eventAct.calendarId = SettingsHelper.getInstance(eventAct).hasCalDavCalendars() && SettingsHelper.getInstance(eventAct).getCalDavCalendarIds().contains(Integer.valueOf(SettingsHelper.getInstance(eventAct).getDefaultCalendarId())) ? SettingsHelper.getInstance(eventAct).getDefaultCalendarId() : 0;
                        // EDIT and INSERT intents supply times in milliseconds under
                        // "beginTime"/"endTime", defaulting to now. Dividing by 1000 and
                        // multiplying back drops sub-second digits, e.g. 1700000000123 becomes
                        // 1700000000000.
                        if (AppUtilsKt.areEqual(eventAct.getIntent().getAction(), "android.intent.action.EDIT") || AppUtilsKt.areEqual(eventAct.getIntent().getAction(), "android.intent.action.INSERT")) {
                            long longExtra = eventAct.getIntent().getLongExtra("beginTime", System.currentTimeMillis()) / 1000;
                            eventAct.startDateTime = new DateTime(longExtra * 1000L, DateTimeZone.getDefault());
                            longExtra = eventAct.getIntent().getLongExtra("endTime", System.currentTimeMillis()) / 1000;
                            eventAct.endDateTime = new DateTime(longExtra * 1000L, DateTimeZone.getDefault());
                            // The all-day extra sets flag bit 1 on the event and switches the form
                            // into all-day mode.
                            if (eventAct.getIntent().getBooleanExtra("allDay", false)) {
                                CalendarEvent calendarEvent2 = eventAct.event;
                                calendarEvent2.setFlags(calendarEvent2.getFlags() | 1);
                                eventAct.binding.allDayCheckBox.setChecked(true);
                                eventAct.setAllDayMode(true);
                            }
                            eventAct.binding.titleInput.setText(eventAct.getIntent().getStringExtra("title"));
                            eventAct.binding.locationInput.setText(eventAct.getIntent().getStringExtra("eventLocation"));
                            eventAct.binding.descriptionInput.setText(eventAct.getIntent().getStringExtra("description"));
                            // Links in the description are made clickable only when the trimmed
                            // text is non-empty.
                            if (AppUtilsKt.getTrimmedText(eventAct.binding.descriptionInput).length() > 0) {
                                eventAct.binding.descriptionInput.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        } else {
                            // Other launches read a start in seconds. Any past value, including
                            // the 0 default, is replaced by the stored event start or, if that is
                            // empty, by now. A start exactly equal to now is reset to now, and a
                            // future start is kept.
                            long longValue = eventAct.getIntent().getLongExtra("new_event_start_ts", 0L);
                            long currentTimeMillis = System.currentTimeMillis() / 1000;
                            if (longValue < currentTimeMillis) {
                                longValue = AppUtils.eventStart.isEmpty() ? Calendar.getInstance().getTimeInMillis() / 1000 : Long.valueOf(AppUtils.eventStart);
                            } else if (longValue <= currentTimeMillis) {
                                longValue = Calendar.getInstance().getTimeInMillis() / 1000;
                            }
                            eventAct.startDateTime = new DateTime(longValue * 1000, DateTimeZone.getDefault());
                            // The duration in minutes is 60 for the hour-duration flag, or 59 when
                            // the start hour is 23; without the flag it is the stored default
                            // duration (0 if unset). For example, a 23:00 start with the flag
                            // gives a 23:59 end.
                            int i6 = eventAct.getIntent().getBooleanExtra("new_event_set_hour_duration", false) ? eventAct.startDateTime.getHourOfDay() == 23 ? 59 : 60 : SettingsHelper.getInstance(eventAct).prefs.getInt("default_duration", 0);
                            // The end base is the stored event end in seconds if present, else the
                            // start, and the duration minutes are then added to that base.
                            eventAct.endDateTime = (AppUtils.eventEnd.isEmpty()) ? eventAct.startDateTime : new DateTime(Long.valueOf(AppUtils.eventEnd) * 1000, DateTimeZone.getDefault());
                            eventAct.endDateTime = eventAct.endDateTime.plusMinutes(i6);
                        }
                        // Stored title, location and description each override the text fields
                        // when they are non-empty.
                        if (!AppUtils.eventTitle.isEmpty()) {
                            eventAct.binding.titleInput.setText(AppUtils.eventTitle);
                        }
                        if (!AppUtils.eventLocation.isEmpty()) {
                            eventAct.binding.locationInput.setText(AppUtils.eventLocation);
                        }
                        if (!AppUtils.eventDescription.isEmpty()) {
                            eventAct.binding.descriptionInput.setText(AppUtils.eventDescription);
                        }

                        eventAct.binding.colorCard.setCardBackgroundColor(Color.parseColor("#BBE5DE"));
                        // The start and end from the activity's time range are written into the
                        // new event along with the reminders and type, so it matches the form
                        // before the background action runs.
                        Pair timeRange = eventAct.getTimeRange();
                        long longValue3 = (Long) timeRange.getFirst();
                        long longValue = (Long) timeRange.getSecond();
                        eventAct.event.setStartTS(longValue3);
                        eventAct.event.setEndTS(longValue);
                        eventAct.event.setReminder1Minutes(eventAct.reminder1Minutes);
                        eventAct.event.setReminder1Type(eventAct.reminder1Type);
                        eventAct.event.setReminder2Minutes(eventAct.reminder2Minutes);
                        eventAct.event.setReminder2Type(eventAct.reminder2Type);
                        eventAct.event.setReminder3Minutes(eventAct.reminder3Minutes);
                        eventAct.event.setReminder3Type(eventAct.reminder3Type);
                        eventAct.event.setEventType(eventAct.eventType);
                        AppExecutor.execute(new NewEventAction(eventAct, 0));
                    }
                }
                // Organizer, repeat and date/time labels are filled only on a fresh start. An
                // empty stored organizer name falls back to the first account calendar's name, and
                // an empty list leaves the label blank.
                if (savedInstanceState == null) {
                    String stringPref = CalendarHelper.getStringPref("organizernameid", "");
                    if (stringPref.isEmpty()) {
                        ArrayList<AccountCalendarModel> arrayList2 = ActNewEvent.getAccountCalendars(SettingsHelper.getCalDAVHelper(eventAct).getCalDAVCalendars("", true));
                        if (arrayList2.isEmpty()) {
                            eventAct.binding.organizerText.setText("");
                        } else {
                            AccountCalendarModel accountCalendarModel = arrayList2.get(0);
                            eventAct.binding.organizerText.setText(accountCalendarModel.getAccountName());
                            CalendarHelper.getStringPref("organizernameid", accountCalendarModel.getAccountName());
                        }
                    } else {
                        eventAct.binding.organizerText.setText(stringPref);
                    }
                    eventAct.binding.repeatText.setText(SettingsHelper.getRepetitionText(eventAct, eventAct.repeatInterval));
                    // Each date label is set between the start update and the time update, using
                    // the day-code format of the start or end DateTime.
                    eventAct.updateStartDate();
                    eventAct.binding.startDateText.setText(DateUtils.formatDateLabel(eventAct.getApplicationContext(), eventAct.startDateTime.toString(DateUtils.DAY_CODE)));
                    eventAct.updateStartTime();
                    eventAct.binding.endDateText.setText(DateUtils.formatDateLabel(eventAct.getApplicationContext(), eventAct.endDateTime.toString(DateUtils.DAY_CODE)));
                    eventAct.updateEndTime();
                    AppExecutor.execute(new NewEventAction(eventAct, 1));
                    eventAct.updateRepeat();
                }
                // Listeners are attached on every run, restored or not, and each view gets its own
                // NewEventClickListener code from 11 to 21.
                eventAct.binding.startDateText.setOnClickListener(new NewEventClickListener(eventAct, 11));
                eventAct.binding.startTimeText.setOnClickListener(new NewEventClickListener(eventAct, 12));
                eventAct.binding.endDateText.setOnClickListener(new NewEventClickListener(eventAct, 13));
                eventAct.binding.endTimeText.setOnClickListener(new NewEventClickListener(eventAct, 14));
                eventAct.binding.allDayRow.setOnClickListener(new NewEventClickListener(eventAct, 15));
                eventAct.binding.repeatText.setOnClickListener(new NewEventClickListener(eventAct, 16));
                eventAct.binding.repeatRuleText.setOnClickListener(new NewEventClickListener(eventAct, 17));
                eventAct.binding.repeatLimitText.setOnClickListener(new NewEventClickListener(eventAct, 18));
                eventAct.binding.reminder1Text.setOnClickListener(new NewEventClickListener(eventAct, 19));
                eventAct.binding.reminder2Text.setOnClickListener(new NewEventClickListener(eventAct, 20));

                eventAct.binding.reminder3Text.setOnClickListener(new NewEventClickListener(eventAct, 21));
                // Flag bit 1 marks all-day. Jumping the drawable state right after setChecked
                // shows the checkbox in its final state at once.
                boolean isAllDay = (eventAct.event.getFlags() & 1) != 0;
                eventAct.binding.allDayCheckBox.setChecked(isAllDay);
                eventAct.binding.allDayCheckBox.jumpDrawablesToCurrentState();
                // Set only after the fields, views and listeners above are in place.
                eventAct.initialized = true;

                // Events whose source value is "imported-ics" have the source banner hidden.
                if (eventAct.event.component24().equals("imported-ics")) {
                    eventAct.binding.sourceBanner.setVisibility(View.GONE);
                }
            }
        }
    }
}
