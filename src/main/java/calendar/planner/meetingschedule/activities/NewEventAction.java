/*
 * Runs one of several event-editor jobs against an ActNewEvent, picked by the action code given at
 * construction. invoke is the Function0 entry point: it handles code 3 itself and forwards 0, 1,
 * 2, 4 and any unknown code to execute. In execute, code 0 merges device contact names into
 * attendee data and sorts the attendees, code 1 checks that the event's calendar exists, code 2
 * validates the form and fills activity.event, and other codes finish the activity. Code 3
 * replaces the stored attachment row, updates the shared back-interstitial counters in AppUtils
 * and returns to ActHome. Results go into the activity's fields, and UI work is posted with
 * runOnUiThread.
 */
package calendar.planner.meetingschedule.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.widget.Toast;

import app.billing.AppUtils;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.Attendee;
import calendar.planner.meetingschedule.model.CalDAVCalendar;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.Reminder;
import events.EventLoader;
import app.share.SettingsHelper;
import helpers.CalendarHelper;
import helpers.PrefsHelper;
import preferences.PrefsWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NewEventAction implements Function0 {
    /**
     * Read by both invoke and execute; code 4 therefore ends in execute's default branch, which
     * finishes the activity.
     */
    public final int action;
    /**
     * Editor whose fields, binding and event the branches read and write.
     */
    public final ActNewEvent activity;

    public NewEventAction(ActNewEvent activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Always returns Unit.INSTANCE; problems are reported through toasts or UI-thread runnables,
     * not through the return value.
     */
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        ActNewEvent activity = this.activity;
        switch (action) {
            case 0: {
                activity.getClass();
                ArrayList contacts = new ArrayList();
                // Queries email data rows for contact_id and data1, the address column, handing
                // each row to ContactCursorCallback along with the new list; that list then
                // replaces activity.contacts.
                AppUtilsKt.queryCursor(activity, ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[]{"contact_id", "data1"}, null, null, false, new ContactCursorCallback(activity, contacts));
                activity.contacts = contacts;
                ArrayList nameContacts = new ArrayList();
                // Reads only structured-name rows: data4, data2, data5, data3 and data6 are the
                // prefix, given, middle, family and suffix name columns, plus the photo thumbnail
                // URI.
                AppUtilsKt.queryCursor(activity, ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "data4", "data2", "data5", "data3", "data6", "photo_thumb_uri"}, "mimetype = ?", new String[]{"vnd.android.cursor.item/name"}, false, new EventActionHandler(activity, 11, nameContacts));
                // For each email attendee, searches the name rows in order for the first one with
                // the same contact id, so the cost is contacts × names comparisons. A name or
                // photo URI is copied only when it is non-null, so values already on the attendee
                // survive a missing match.
                Iterator it = activity.contacts.iterator();
                while (it.hasNext()) {
                    Attendee attendee = (Attendee) it.next();
                    int contactId = attendee.getContactId();
                    Iterator it2 = nameContacts.iterator();
                    Object found;
                    while (true) {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it2.next();
                        if (((Attendee) found).getContactId() == contactId) {
                            break;
                        }
                    }
                    Attendee contactName = (Attendee) found;
                    String name = contactName != null ? contactName.getName() : null;
                    if (name != null) attendee.setName(name);
                    String photoUri = contactName != null ? contactName.getPhotoUri() : null;
                    if (photoUri != null) attendee.setPhotoUri(photoUri);
                }
                // Scans the CalDAV calendars for the one whose id equals activity.calendarId; the
                // do-while leaves match null once the list runs out.
                Iterator<CalDAVCalendar> iterator = SettingsHelper.getCalDAVHelper(activity).getCalDAVCalendars("", true).iterator();
                Object match;
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (((CalDAVCalendar) match).getId() != activity.calendarId);

                CalDAVCalendar calDAVCalendar = (CalDAVCalendar) match;
                for (Attendee attendee2 : (ArrayList<Attendee>) activity.attendees) {
                    // Marks an attendee as the user when its email equals the selected calendar's
                    // account name.
                    attendee2.setMe(Intrinsics.areEqual(attendee2.getEmail(), calDAVCalendar != null ? calDAVCalendar.getAccountName() : null));
                }
                // Sorts with a four-level comparator chain built on SortComparator(1); the reverse
                // that follows leaves the list in the opposite of that order.
                CollectionsKt.sortWith(activity.attendees, new ChainedComparator(new ChainedComparator(new ChainedComparator(new ChainedComparator(new SortComparator(1), 0), 1), 2), 3));
                ArrayList attendees = activity.attendees;
                Intrinsics.checkNotNullParameter(attendees, "<this>");
                Collections.reverse(attendees);
                // The attendee view update is posted to the UI thread instead of being done here.
                activity.runOnUiThread(new EventActionRunnable(activity, 4));
                return unit;
            }
            case 1:
                // DelayedActionRunnable is posted only when the loader finds a calendar for
                // activity.eventType; otherwise nothing happens.
                if (new EventLoader(activity).getCalendarWithId(activity.eventType) != null) {
                    activity.runOnUiThread(new DelayedActionRunnable(this, 4));
                }
                return unit;
            case 2: {
                boolean calDAVSync;
                Reminder[] reminders;
                String name2;
                long eventTypeId;
                CalDAVCalendar calDAVCalendar2;
                PrefsHelper settingsHelper;
                String stringBuilder;
                Reminder reminder;
                Reminder reminder2;
                Reminder reminder3;
                // A title that is empty after trimming stops the save with a toast, before
                // anything on the event has changed.
                String title = activity.binding.titleInput.getText().toString().trim();
                if (title.length() == 0) {
                    AppUtilsKt.showToast(R.string.title_empty, activity, Toast.LENGTH_SHORT);
                    return unit;
                }

                Pair timeRange = activity.getTimeRange();
                long startTs = ((Number) timeRange.getFirst()).longValue();
                long endTs = ((Number) timeRange.getSecond()).longValue();
                // Equal start and end pass, so a zero-length event is accepted; an end before the
                // start falls through to the toast in the else branch.
                if (startTs <= endTs) {
                    // Passed to ReminderDialogTask at the end; it is true only for a positive
                    // repeat interval.
                    if (activity.event.getRepeatInterval() > 0) {
                        calDAVSync = true;
                    } else {
                        calDAVSync = false;
                    }
                    // The source is read before it is overwritten further down, so the check near
                    // the end can tell whether the event changes source.
                    String source = activity.event.getSource();
                    // Existing events keep their import id. New ones get a random UUID with its
                    // hyphens removed, which is 32 hex digits, followed by the current epoch
                    // milliseconds.
                    if (activity.event.getId() != null) {
                        stringBuilder = activity.event.getImportId();
                    } else {
                        stringBuilder = StringsKt.replace(UUID.randomUUID().toString(), "-", "", false) + String.valueOf(System.currentTimeMillis());
                    }
                    // The CalDAV path needs three things: the feature turned on, a stored CalDAV
                    // calendar id and a nonzero calendar on this event. Without all three, the
                    // activity's own eventType is used.
                    if (SettingsHelper.getInstance(activity).isCaldavEnabled() && SettingsHelper.getInstance(activity).getCaldavCalendarId() != 0 && activity.calendarId != 0) {
                        Iterator<CalDAVCalendar> iterator = SettingsHelper.getCalDAVHelper(activity).getCalDAVCalendars("", true).iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                calDAVCalendar2 = null;
                                break;
                            }
                            calDAVCalendar2 = iterator.next();
                            if (calDAVCalendar2.getId() == activity.calendarId) {
                                break;
                            }
                        }

                        CalDAVCalendar calDAVCalendar3 = calDAVCalendar2;
                        // A found calendar without write access stops the save through
                        // EventActionRunnable 2; a calendar id with no matching calendar goes on.
                        if (calDAVCalendar3 != null && !calDAVCalendar3.canWrite()) {
                            activity.runOnUiThread(new EventActionRunnable(activity, 2));
                            return unit;
                        }
                        // The event type comes from the calendar's mapping, or else from the
                        // last_used_local_event_type_id preference, which defaults to 1.
                        CaldavCalendar eventType = new EventLoader(activity).getEventTypeByCalendarId(activity.calendarId);
                        Long eventTypeIdValue;
                        if (eventType != null && (eventTypeIdValue = eventType.getId()) != null) {
                            eventTypeId = eventTypeIdValue;
                        } else {
                            eventTypeId = SettingsHelper.getInstance(activity).prefs.getLong("last_used_local_event_type_id", 1L);
                        }
                    } else {
                        eventTypeId = activity.eventType;
                    }
                    // Unlike the check above, this one ignores the stored CalDAV calendar id; a
                    // calendarId of 7 gives the source "Caldav-7".
                    if (SettingsHelper.getInstance(activity).isCaldavEnabled() && activity.calendarId != 0) {
                        name2 = "Caldav-" + activity.calendarId;
                    } else {
                        SettingsHelper.getInstance(activity).setLastUsedEventType(eventTypeId);
                        name2 = "simple-calendar";
                    }

                    reminders = new Reminder[]{new Reminder(activity.reminder1Minutes, activity.reminder1Type), new Reminder(activity.reminder2Minutes, activity.reminder2Type), new Reminder(activity.reminder3Minutes, activity.reminder3Type)};

                    // Reminders set to -1 minutes are unused
                    ArrayList reminderList = new ArrayList();
                    Iterator it4 = CollectionsKt.arrayListOf(reminders).iterator();
                    while (it4.hasNext()) {
                        Object item = it4.next();
                        if (((Reminder) item).getMinutes() != -1) {
                            reminderList.add(item);
                        }
                    }
                    // Sorted with SortComparator(0) and copied into a mutable list so that entries
                    // can be removed below.
                    ArrayList mutRem = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.sortedWith(reminderList, new SortComparator(0)));

                    // For timed events, drops entries whose minutes are below -1, testing index 2,
                    // then 1, then 0, so a removal never shifts an index still to be tested.
                    // All-day events keep such entries.
                    if (!activity.binding.allDayCheckBox.isChecked()) {
                        if (((Reminder) CollectionsKt.getOrNull(mutRem, 2)) != null && (((Reminder) CollectionsKt.getOrNull(mutRem, 2)).getMinutes() < -1)) {
                            mutRem.remove(2);
                        }
                        if (((Reminder) CollectionsKt.getOrNull(mutRem, 1)) != null && (((Reminder) CollectionsKt.getOrNull(mutRem, 1)).getMinutes() < -1)) {
                            mutRem.remove(1);
                        }
                        if (((Reminder) CollectionsKt.getOrNull(mutRem, 0)) != null && (((Reminder) CollectionsKt.getOrNull(mutRem, 0)).getMinutes() < -1)) {
                            mutRem.remove(0);
                        }
                    }

                    // Pads back to three reminders, using Reminder(-1, 0) for each missing slot,
                    // so the event always gets three values; if only [10] is left, the result is
                    // 10, -1, -1.
                    if (((Reminder) CollectionsKt.getOrNull(mutRem, 0)) == null) {
                        reminder = new Reminder(-1, 0);
                    } else {
                        reminder = ((Reminder) CollectionsKt.getOrNull(mutRem, 0));
                    }

                    if (((Reminder) CollectionsKt.getOrNull(mutRem, 1)) == null) {
                        reminder2 = new Reminder(-1, 0);
                    } else {
                        reminder2 = ((Reminder) CollectionsKt.getOrNull(mutRem, 1));
                    }

                    if (((Reminder) CollectionsKt.getOrNull(mutRem, 2)) == null) {
                        reminder3 = new Reminder(-1, 0);
                    } else {
                        reminder3 = ((Reminder) CollectionsKt.getOrNull(mutRem, 2));
                    }

                    int i = 0;
                    // Local events, with calendarId 0, store type 0 for all three reminders;
                    // CalDAV events keep each reminder's own type.
                    activity.reminder1Type = activity.calendarId == 0 ? 0 : reminder.getType();
                    activity.reminder2Type = activity.calendarId == 0 ? 0 : reminder2.getType();
                    if (activity.calendarId != 0) i = reminder3.getType();
                    activity.reminder3Type = i;

                    settingsHelper = SettingsHelper.getInstance(activity);
                    // When the save-reminders setting is on, the three final minute values are
                    // stored under reminder_minutes, reminder_minutes_2 and reminder_minutes_3.
                    if (settingsHelper.isSaveReminders()) {
                        int reminderMinutes = reminder.getMinutes();
                        SharedPreferences reminderPref = settingsHelper.prefs;
                        reminderPref.edit().putInt("reminder_minutes", reminderMinutes).apply();
                        int reminder2Min = reminder2.getMinutes();
                        reminderPref.edit().putInt("reminder_minutes_2", reminder2Min).apply();
                        PrefsWriter.putInt(reminderPref, "reminder_minutes_3", reminder3.getMinutes());
                    }

                    activity.event.setStartTS(startTs);
                    activity.event.setEndTS(endTs);
                    activity.event.setTitle(title);
                    activity.event.setDescription(activity.binding.descriptionInput.getText().toString().trim());
                    activity.event.setReminder1Minutes(reminder.getMinutes());
                    activity.event.setReminder2Minutes(reminder2.getMinutes());
                    activity.event.setReminder3Minutes(reminder3.getMinutes());
                    activity.event.setReminder1Type(activity.reminder1Type);
                    activity.event.setReminder2Type(activity.reminder2Type);
                    activity.event.setReminder3Type(activity.reminder3Type);
                    activity.event.setRepeatInterval(activity.repeatInterval);
                    activity.event.setImportId(stringBuilder);

                    String timeZone;
                    // An empty time zone is replaced by the device's default zone id; a zone that
                    // is already set is kept.
                    if (activity.event.getTimeZone().length() == 0) {
                        TimeZone aTimeZone = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(aTimeZone, "TimeZone.getDefault()");
                        timeZone = aTimeZone.getID();
                        Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault().id");
                    } else {
                        timeZone = activity.event.getTimeZone();
                    }

                    activity.event.setTimeZone(timeZone);

                    // Bit 1 of the flags marks an all-day event
                    int flags = activity.event.getFlags();
                    // With flags 6, checked gives 6 | 1 = 7 and unchecked gives (6 | 1) - 1 = 6;
                    // with flags 7, unchecked gives 6. Only the lowest bit changes.
                    activity.event.setFlags(activity.binding.allDayCheckBox.isChecked() ? flags | 1 : (flags | 1) - 1);

                    long repeatLimit;
                    // The repeat limit is kept only for repeating events; a one-off event stores
                    // 0.
                    if (activity.event.getRepeatInterval() != 0) {
                        repeatLimit = activity.repeatLimit;
                    } else {
                        repeatLimit = 0L;
                    }
                    activity.event.setRepeatLimit(repeatLimit);

                    activity.event.setRepeatRule(activity.repeatRule);

                    String attendees;
                    // Attendees are serialized only for CalDAV calendars; local events store an
                    // empty string.
                    if (activity.calendarId != 0) {
                        attendees = activity.buildAttendees(true);
                    } else {
                        attendees = "";
                    }
                    activity.event.setAttendees(attendees);

                    activity.event.setEventType(eventTypeId);
                    activity.event.setLastUpdated(System.currentTimeMillis());

                    // When AppUtils.eventFlag is set, AppUtils.eventSource replaces the source,
                    // but the move check below still compares against name2.
                    if (AppUtils.eventFlag) {
                        activity.event.setSource(AppUtils.eventSource);
                    } else {
                        activity.event.setSource(name2);
                    }
                    activity.event.setLocation(activity.binding.locationInput.getText().toString().trim());
                    // A color of 0 counts as unset and is replaced by a fixed default parsed from
                    // hex.
                    if (activity.color == 0) {
                        activity.event.setColor(Color.parseColor("#BBE5DE"));
                    } else {
                        activity.event.setColor(activity.color);
                    }
                    // Moving the event to another source: drop the old copy and save it as new
                    if (activity.event.getId() != null && !Intrinsics.areEqual(source, name2)) {
                        new EventLoader(activity).deleteEvent(activity.event.getId());
                        activity.event.setId(null);
                    }

                    // The filled-in event stays on the activity; ReminderDialogTask continues on
                    // the UI thread with the repeat flag.
                    activity.runOnUiThread(new ReminderDialogTask(0, activity, calDAVSync));
                    return unit;
                } else {
                    AppUtilsKt.showToast(R.string.end_before_start, activity, Toast.LENGTH_SHORT);
                }
                return unit;
            }

            default:
                // Reached for code 4 and any unknown code; it closes the editor without saving.
                activity.finish();
                return unit;
        }
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 4:
                execute();
                return unit;
            case 3:
                ActNewEvent activity = this.activity;
                // Replace the stored attachment of this event
                if (activity.attachmentUri != null) {
                    SQLiteOpenHelper sQLiteOpenHelper = activity.dbHelper;
                    String[] strArr = {String.valueOf(activity.event.getId())};
                    sQLiteOpenHelper.getClass();
                    SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                    writableDatabase.delete("attachmentdata", "uniqid=?", strArr);
                    writableDatabase.close();

                    SQLiteOpenHelper sQLiteOpenHelper2 = activity.dbHelper;
                    String valueOf = String.valueOf(activity.event.getId());
                    String uri = activity.attachmentUri.toString();
                    SQLiteDatabase writableDatabase2 = sQLiteOpenHelper2.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uniqid", valueOf);
                    contentValues.put("url", uri);
                    writableDatabase2.insert("attachmentdata", null, contentValues);
                    writableDatabase2.close();
                }

                // Show the back interstitial every N returns, N taken from the remote counter
                AppUtils.interstitialId = CalendarHelper.getStringPref("event_back_inter_admob", "");
                AppUtils.backCounter = CalendarHelper.getStringPref("event_back_counter", "");
                // The switch defaults to "on" when the preference is missing; any other value, or
                // an empty counter, clears showBackInter.
                if ("on".equals(CalendarHelper.getStringPref("event_back_inter_onoff", "on"))) {
                    AppUtils.staticInaterId = "";
                    if (!AppUtils.backCounter.isEmpty()) {
                        if (AppUtils.backClickCount == Integer.parseInt(AppUtils.backCounter)) {
                            AppUtils.backClickCount = 1;
                            AppUtils.showBackInter = true;
                        } else {
                            // On this branch showBackInter keeps whatever value it had before.
                            AppUtils.backClickCount++;
                        }
                    } else {
                        AppUtils.showBackInter = false;
                    }
                } else {
                    AppUtils.showBackInter = false;
                }

                // Both extras are set to "no" before going home, and finish removes the editor
                // from the back stack.
                Intent intent = new Intent(activity.getApplicationContext(), ActHome.class);
                intent.putExtra("ISEVENT", "no");
                intent.putExtra("isAdshow", "no");
                activity.startActivity(intent);
                activity.finish();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
