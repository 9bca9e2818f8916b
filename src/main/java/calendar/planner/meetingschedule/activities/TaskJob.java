/*
 * Runs one of three background jobs, chosen by taskType; the host activity is cast to a different
 * class in each, and payload and extra change meaning with it. Type 0, handled in invoke, imports
 * a holiday ICS file into a holidays calendar for ActAllCountries, saves the country choice,
 * dismisses the progress dialog and may open ActHome. Type 1 reads ActHome's events of the chosen
 * event types through hand-written Room queries, keeps one event per id and writes them to an
 * OutputStream, or shows a toast when there is nothing to export. Any other type loads calendars
 * and the edited event for ActNewEvent and hands them to the UI thread.
 */
package calendar.planner.meetingschedule.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;

import kotlin.jvm.functions.Function0;
import app.billing.AppUtils;
import events.EventLoader;
import app.calendar.loader.IcsImporter;
import app.calendar.loader.LogEventsTask;
import android.widget.Toast;
import androidx.room.util.StringUtil;
import concurrent.AppExecutor;
import helpers.PrefsHelper;
import androidx.room.util.CursorUtil;
import w2.EventDao;
import app.dispatch.AdsConsentHolder;
import app.export.EventExporter;
import helpers.CalendarHelper;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import kotlin.Unit;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TaskJob implements Function0 {
    /**
     * 0 is the holiday import, 1 the event export, and any other value the new-event setup; invoke
     * routes 1 and other values to runTask.
     */
    public final int taskType;
    /**
     * Cast to ActAllCountries, ActHome or ActNewEvent according to taskType; a host of the wrong
     * class throws ClassCastException when the job runs.
     */
    public final BaseActivity host;
    /**
     * Type 0 expects an ICS file name String or null, type 1 a list of Long event type ids, and
     * other types a Long event id.
     */
    public final Object payload;
    /**
     * Type 0 expects the ProgressDialog to dismiss, and type 1 the OutputStream the export is
     * written to.
     */
    public final Object extra;

    public TaskJob(BaseActivity host, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Covers every type except 0 and always returns Unit.INSTANCE. The export branch builds its
     * event list from one or two queries depending on a preference, then filters it by id before
     * exporting.
     */
    public final Unit runTask() {
        Unit unit = Unit.INSTANCE;
        int taskType = this.taskType;
        Object payload = this.payload;
        BaseActivity host = this.host;
        switch (taskType) {
            case 1: {
                ActHome home = (ActHome) host;
                AppUtilsKt.checkParameterNotNull(home, "context");
                // Read only for the export_past_events flag, which chooses between the two query
                // plans below.
                PrefsHelper prefs = SettingsHelper.getPrefs(home);
                EventDao dao = CalendarHelper.getDatabase(home.getApplicationContext()).eventDao();
                SettingsHelper.getEventTypesDB(home);
                // The payload must be an ArrayList; the parameter check rejects null before the
                // list is used.
                List eventTypes = (ArrayList) payload;
                AppUtilsKt.checkParameterNotNull(eventTypes, "eventTypes");
                // Bound against end_ts and repeat_limit in the queries below, so those columns are
                // compared in the same unit this helper returns.
                long now = AppUtilsKt.getCurrentTimeSeconds();
                ArrayList allEvents = new ArrayList<>();
                // When past events are wanted, one query takes every event of the chosen types.
                // Otherwise two queries take non-repeating events that have not ended yet and
                // repeating events whose limit is 0 or still ahead.
                if (prefs.preferences.getBoolean("export_past_events", false)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM events WHERE event_type IN (");
                    int size = eventTypes.size();
                    // Adds one "?" per event type, so 3 types give "IN (?,?,?)" and the query is
                    // acquired with exactly 3 arguments.
                    StringUtil.appendPlaceholders(builder, size);
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
                    int index = 1;
                    // Arguments are bound from index 1 in list order; a null type is bound as SQL
                    // NULL, which an IN test never matches.
                    for (Long eventType : (List<Long>) eventTypes) {
                        if (eventType == null) {
                            query.bindNull(index);
                        } else {
                            query.bindLong(index, eventType);
                        }
                        index++;
                    }
                    androidx.room.RoomDatabase roomDb = CalendarHelper.getDatabase(home.getApplicationContext());
                    // Room's guard against running this blocking query inside a suspending
                    // transaction.
                    roomDb.assertNotSuspendingTransaction();
                    Cursor cursor = androidx.room.util.DBUtil.query(CalendarHelper.getDatabase(home.getApplicationContext()), query, false, null);
                    ArrayList events1;
                    try {
                        // Column positions are looked up once, before the loop; a missing column
                        // throws instead of reading the wrong field.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_ts");
                        int endTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_ts");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int reminder1MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_1_minutes");
                        int reminder2MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_2_minutes");
                        int reminder3MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_3_minutes");
                        int reminder1TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_1_type");
                        int reminder2TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_2_type");
                        int reminder3TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_3_type");
                        int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_interval");
                        int repeatRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_rule");
                        int repeatLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_limit");
                        int repetitionExceptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repetition_exceptions");
                        int attendeesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attendees");
                        int importIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "import_id");
                        int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
                        int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                        int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                        int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                        int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                        int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                        // Sized from the row count so the list does not grow while rows are added.
                        events1 = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Only id is boxed so a NULL id stays null; the numeric columns after
                            // it are read as plain primitives.
                            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                            long startTs = cursor.getLong(startTsIndex);
                            long endTs = cursor.getLong(endTsIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            int reminder1Minutes = cursor.getInt(reminder1MinutesIndex);
                            int reminder2Minutes = cursor.getInt(reminder2MinutesIndex);
                            int reminder3Minutes = cursor.getInt(reminder3MinutesIndex);
                            int reminder1Type = cursor.getInt(reminder1TypeIndex);
                            int reminder2Type = cursor.getInt(reminder2TypeIndex);
                            int reminder3Type = cursor.getInt(reminder3TypeIndex);
                            int repeatInterval = cursor.getInt(repeatIntervalIndex);
                            int repeatRule = cursor.getInt(repeatRuleIndex);
                            long repeatLimit = cursor.getLong(repeatLimitIndex);
                            String repetitionExceptionsText;
                            if (cursor.isNull(repetitionExceptionsIndex)) {
                                repetitionExceptionsText = null;
                            } else {
                                repetitionExceptionsText = cursor.getString(repetitionExceptionsIndex);
                            }
                            // The stored exceptions text is turned into a list by the Converters
                            // helper, with a null column passed in as null.
                            ArrayList repetitionExceptions = new common.Converters().stringToList(repetitionExceptionsText);
                            String attendees;
                            if (cursor.isNull(attendeesIndex)) {
                                attendees = null;
                            } else {
                                attendees = cursor.getString(attendeesIndex);
                            }
                            String importId;
                            if (cursor.isNull(importIdIndex)) {
                                importId = null;
                            } else {
                                importId = cursor.getString(importIdIndex);
                            }
                            String timeZone;
                            if (cursor.isNull(timeZoneIndex)) {
                                timeZone = null;
                            } else {
                                timeZone = cursor.getString(timeZoneIndex);
                            }
                            int flags = cursor.getInt(flagsIndex);
                            long eventTypeId = cursor.getLong(eventTypeIndex);
                            long parentId = cursor.getLong(parentIdIndex);
                            long lastUpdated = cursor.getLong(lastUpdatedIndex);
                            String source;
                            if (cursor.isNull(sourceIndex)) {
                                source = null;
                            } else {
                                source = cursor.getString(sourceIndex);
                            }
                            CalendarEvent calendarEvent = new CalendarEvent(id,
                                    startTs, endTs, title, location, description, reminder1Minutes, reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type, reminder3Type, repeatInterval, repeatRule, repeatLimit, repetitionExceptions, attendees, importId, timeZone, flags,
                                    eventTypeId, parentId, lastUpdated, source);
                            // Color is not a constructor argument, so it is set on each event
                            // after construction.
                            calendarEvent.setColor(cursor.getInt(colorIndex));
                            events1.add(calendarEvent);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    allEvents.addAll(events1);
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Only events with repeat_interval 0 whose end is after now; with now = 1000,
                    // an event ending at 900 is skipped and one ending at 1100 is kept.
                    builder.append("SELECT * FROM events WHERE end_ts > ? AND repeat_interval = 0 AND event_type IN (");
                    int size = eventTypes.size();
                    StringUtil.appendPlaceholders(builder, size);
                    // Argument count is the type count plus one because now takes slot 1.
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 1);
                    query.bindLong(1, now);
                    // Event types start at slot 2, after the now argument.
                    int index = 2;
                    for (Long eventType : (List<Long>) eventTypes) {
                        if (eventType == null) {
                            query.bindNull(index);
                        } else {
                            query.bindLong(index, eventType);
                        }
                        index++;
                    }
                    androidx.room.RoomDatabase roomDb = CalendarHelper.getDatabase(home.getApplicationContext());
                    roomDb.assertNotSuspendingTransaction();
                    Cursor cursor = androidx.room.util.DBUtil.query(CalendarHelper.getDatabase(home.getApplicationContext()), query, false, null);
                    ArrayList events1;
                    try {
                        // Same row-to-event mapping as in the export-all branch, here for the
                        // non-repeating rows.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_ts");
                        int endTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_ts");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int reminder1MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_1_minutes");
                        int reminder2MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_2_minutes");
                        int reminder3MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_3_minutes");
                        int reminder1TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_1_type");
                        int reminder2TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_2_type");
                        int reminder3TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_3_type");
                        int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_interval");
                        int repeatRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_rule");
                        int repeatLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_limit");
                        int repetitionExceptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repetition_exceptions");
                        int attendeesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attendees");
                        int importIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "import_id");
                        int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
                        int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                        int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                        int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                        int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                        int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                        events1 = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                            long startTs = cursor.getLong(startTsIndex);
                            long endTs = cursor.getLong(endTsIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                            int reminder1Minutes = cursor.getInt(reminder1MinutesIndex);
                            int reminder2Minutes = cursor.getInt(reminder2MinutesIndex);
                            int reminder3Minutes = cursor.getInt(reminder3MinutesIndex);
                            int reminder1Type = cursor.getInt(reminder1TypeIndex);
                            int reminder2Type = cursor.getInt(reminder2TypeIndex);
                            int reminder3Type = cursor.getInt(reminder3TypeIndex);
                            int repeatInterval = cursor.getInt(repeatIntervalIndex);
                            int repeatRule = cursor.getInt(repeatRuleIndex);
                            long repeatLimit = cursor.getLong(repeatLimitIndex);
                            String repetitionExceptionsText;
                            if (cursor.isNull(repetitionExceptionsIndex)) {
                                repetitionExceptionsText = null;
                            } else {
                                repetitionExceptionsText = cursor.getString(repetitionExceptionsIndex);
                            }
                            ArrayList repetitionExceptions = new common.Converters().stringToList(repetitionExceptionsText);
                            String attendees;
                            if (cursor.isNull(attendeesIndex)) {
                                attendees = null;
                            } else {
                                attendees = cursor.getString(attendeesIndex);
                            }
                            String importId;
                            if (cursor.isNull(importIdIndex)) {
                                importId = null;
                            } else {
                                importId = cursor.getString(importIdIndex);
                            }
                            String timeZone;
                            if (cursor.isNull(timeZoneIndex)) {
                                timeZone = null;
                            } else {
                                timeZone = cursor.getString(timeZoneIndex);
                            }
                            int flags = cursor.getInt(flagsIndex);
                            long eventTypeId = cursor.getLong(eventTypeIndex);
                            long parentId = cursor.getLong(parentIdIndex);
                            long lastUpdated = cursor.getLong(lastUpdatedIndex);
                            String source;
                            if (cursor.isNull(sourceIndex)) {
                                source = null;
                            } else {
                                source = cursor.getString(sourceIndex);
                            }
                            CalendarEvent calendarEvent = new CalendarEvent(id,
                                    startTs, endTs, title, location, description, reminder1Minutes, reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type, reminder3Type, repeatInterval, repeatRule, repeatLimit, repetitionExceptions, attendees, importId, timeZone, flags,
                                    eventTypeId, parentId, lastUpdated, source);
                            calendarEvent.setColor(cursor.getInt(colorIndex));
                            events1.add(calendarEvent);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // Non-repeating results go in first, so they come ahead of the repeating
                    // results in the list that is filtered below.
                    allEvents.addAll(events1);
                    StringBuilder builder2 = new StringBuilder();
                    // Repeating events are kept when repeat_limit is 0 or later than now; with now
                    // = 1000, limits 0 and 2000 pass and 500 does not. The repeat_interval tests
                    // make this set disjoint from the first query.
                    builder2.append("SELECT * FROM events WHERE repeat_interval != 0 AND (repeat_limit == 0 OR repeat_limit > ?) AND event_type IN (");
                    int size1 = eventTypes.size();
                    StringUtil.appendPlaceholders(builder2, size1);
                    // Like the first query, this one takes the type count plus one arguments, with
                    // now in slot 1 and the types from slot 2.
                    androidx.room.RoomSQLiteQuery query1 = androidx.room.RoomSQLiteQuery.acquire(builder2.append(")").toString(), size1 + 1);
                    query1.bindLong(1, now);
                    int index1 = 2;
                    for (Long eventType : (List<Long>) eventTypes) {
                        if (eventType == null) {
                            query1.bindNull(index1);
                        } else {
                            query1.bindLong(index1, eventType);
                        }
                        index1++;
                    }
                    androidx.room.RoomDatabase roomDb1 = CalendarHelper.getDatabase(home.getApplicationContext());
                    roomDb1.assertNotSuspendingTransaction();
                    Cursor cursor1 = androidx.room.util.DBUtil.query(CalendarHelper.getDatabase(home.getApplicationContext()), query1, false, null);
                    ArrayList events2;
                    try {
                        // The same column mapping again, read from the second cursor.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "id");
                        int startTsIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "start_ts");
                        int endTsIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "end_ts");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "title");
                        int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "location");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "description");
                        int reminder1MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_1_minutes");
                        int reminder2MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_2_minutes");
                        int reminder3MinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_3_minutes");
                        int reminder1TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_1_type");
                        int reminder2TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_2_type");
                        int reminder3TypeIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "reminder_3_type");
                        int repeatIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "repeat_interval");
                        int repeatRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "repeat_rule");
                        int repeatLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "repeat_limit");
                        int repetitionExceptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "repetition_exceptions");
                        int attendeesIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "attendees");
                        int importIdIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "import_id");
                        int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "time_zone");
                        int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "flags");
                        int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "event_type");
                        int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "parent_id");
                        int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "last_updated");
                        int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "source");
                        int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "color");
                        events2 = new ArrayList<>(cursor1.getCount());
                        while (cursor1.moveToNext()) {
                            Long id = cursor1.isNull(idIndex) ? null : Long.valueOf(cursor1.getLong(idIndex));
                            long startTs = cursor1.getLong(startTsIndex);
                            long endTs = cursor1.getLong(endTsIndex);
                            String title = cursor1.isNull(titleIndex) ? null : cursor1.getString(titleIndex);
                            String location = cursor1.isNull(locationIndex) ? null : cursor1.getString(locationIndex);
                            String description = cursor1.isNull(descriptionIndex) ? null : cursor1.getString(descriptionIndex);
                            int reminder1Minutes = cursor1.getInt(reminder1MinutesIndex);
                            int reminder2Minutes = cursor1.getInt(reminder2MinutesIndex);
                            int reminder3Minutes = cursor1.getInt(reminder3MinutesIndex);
                            int reminder1Type = cursor1.getInt(reminder1TypeIndex);
                            int reminder2Type = cursor1.getInt(reminder2TypeIndex);
                            int reminder3Type = cursor1.getInt(reminder3TypeIndex);
                            int repeatInterval = cursor1.getInt(repeatIntervalIndex);
                            int repeatRule = cursor1.getInt(repeatRuleIndex);
                            long repeatLimit = cursor1.getLong(repeatLimitIndex);
                            String repetitionExceptionsText;
                            if (cursor1.isNull(repetitionExceptionsIndex)) {
                                repetitionExceptionsText = null;
                            } else {
                                repetitionExceptionsText = cursor1.getString(repetitionExceptionsIndex);
                            }
                            ArrayList repetitionExceptions = new common.Converters().stringToList(repetitionExceptionsText);
                            String attendees;
                            if (cursor1.isNull(attendeesIndex)) {
                                attendees = null;
                            } else {
                                attendees = cursor1.getString(attendeesIndex);
                            }
                            String importId;
                            if (cursor1.isNull(importIdIndex)) {
                                importId = null;
                            } else {
                                importId = cursor1.getString(importIdIndex);
                            }
                            String timeZone;
                            if (cursor1.isNull(timeZoneIndex)) {
                                timeZone = null;
                            } else {
                                timeZone = cursor1.getString(timeZoneIndex);
                            }
                            int flags = cursor1.getInt(flagsIndex);
                            long eventTypeId = cursor1.getLong(eventTypeIndex);
                            long parentId = cursor1.getLong(parentIdIndex);
                            long lastUpdated = cursor1.getLong(lastUpdatedIndex);
                            String source;
                            if (cursor1.isNull(sourceIndex)) {
                                source = null;
                            } else {
                                source = cursor1.getString(sourceIndex);
                            }
                            CalendarEvent calendarEvent = new CalendarEvent(id,
                                    startTs, endTs, title, location, description, reminder1Minutes, reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type, reminder3Type, repeatInterval, repeatRule, repeatLimit, repetitionExceptions, attendees, importId, timeZone, flags,
                                    eventTypeId, parentId, lastUpdated, source);
                            calendarEvent.setColor(cursor1.getInt(colorIndex));
                            events2.add(calendarEvent);
                        }
                    } finally {
                        // The second cursor and query are released on their own, separately from
                        // the first pair.
                        cursor1.close();
                        query1.release();
                    }
                    allEvents.addAll(events2);
                }
                // Keep only the first event for each id
                HashSet seenIds = new HashSet<>();
                ArrayList uniqueEvents = new ArrayList<>();
                for (Object item : allEvents) {
                    Object first;
                    Object second = first = item;
                    // HashSet.add returns false for an id already seen, so only the first event
                    // with each id is kept and list order is preserved; events with a null id
                    // share one key, so only the first of them survives.
                    if (seenIds.add(((CalendarEvent) first).getId())) {
                        uniqueEvents.add(second);
                    }
                }
                // With nothing left after filtering, a toast is shown and the exporter is never
                // called, so nothing is written to the output stream.
                if (uniqueEvents.isEmpty()) {
                    AppUtilsKt.showToast(R.string.export_not_exist, home, Toast.LENGTH_SHORT);
                } else {
                    // The extra must be the OutputStream to write to; completion is reported
                    // through a SettingsChangeListener built on this job with variant 0.
                    new EventExporter().exportEvents(home, (OutputStream) this.extra, uniqueEvents, true, new SettingsChangeListener(this, 0));
                }
                return unit;
            }
            default: {
                // Default type: prepares the new-event screen for the ActNewEvent host.
                ActNewEvent event = (ActNewEvent) host;
                // Replaces the activity's calendar list with a fresh list of all event types from
                // the database.
                event.calendars = new ArrayList<>(CalendarHelper.getDatabase(event.getApplicationContext()).eventTypeDao().getEventTypes());
                EventDao dao = CalendarHelper.getDatabase(event.getApplicationContext()).eventDao();
                Long eventId = (Long) payload;
                // The Long payload is passed to the DAO as it stands; 0 is treated below as a new
                // event rather than a lookup.
                CalendarEvent existing = dao.getEventById(eventId);
                // A nonzero id with no stored event closes the screen; id 0 continues with
                // existing still null, and so does a found id with its event. For example, id 42
                // with no row finishes the screen, while id 0 goes on.
                if (eventId.longValue() != 0 && existing == null) {
                    event.finish();
                    return unit;
                }
                // Look for the last used local calendar
                Iterator iterator = event.calendars.iterator();
                Object found = null;
                while (iterator.hasNext()) {
                    Object candidate;
                    found = candidate = iterator.next();
                    Long id = ((CaldavCalendar) candidate).getId();
                    // The last-used id is read from preferences on each pass, defaulting to 1 when
                    // it was never stored.
                    long lastUsedId = SettingsHelper.getPrefs(event).preferences.getLong("last_used_local_event_type_id", 1L);
                    if (id != null && id.longValue() == lastUsedId) {
                        break;
                    }
                    // found is cleared after each non-match, so after the loop it holds the
                    // matching calendar or null; with calendars 1, 3 and 5 and a stored id of 3 it
                    // ends on calendar 3, and with 7 it ends null.
                    found = null;
                }
                CaldavCalendar calendar = (CaldavCalendar) found;
                // The chosen calendar (possibly null) and the loaded event (possibly null) are
                // passed to NewEventInitTask, which runs on the UI thread.
                event.runOnUiThread(new NewEventInitTask(this, calendar, existing));
                return unit;
            }
        }
    }

    @Override
    public final Object invoke() {
        int taskType = this.taskType;
        Unit unit = Unit.INSTANCE;
        switch (taskType) {
            case 0: {
                // Holiday import for the country list screen; the payload is the ICS file name,
                // and the extra is the progress dialog shown meanwhile.
                ActAllCountries countries = (ActAllCountries) host;
                // With sync enabled, the log task deletes the earlier imported events before the
                // import below (off the main thread the executor runs it at once).
                if (countries.syncEnabled) {
                    EventLoader loader = new EventLoader(countries);
                    AppExecutor.execute(new LogEventsTask(loader, 0));
                }
                String holidays = countries.getString(R.string.holidays);
                // The calendar is found by the localized holidays title; -1 means no such calendar
                // exists yet.
                long calendarId = new EventLoader(countries).findCalendarId(holidays);
                if (calendarId == -1) {
                    // A new holidays calendar is created with a null id, the default holiday color
                    // and empty trailing fields, and its inserted id replaces -1.
                    CaldavCalendar holidayCalendar = new CaldavCalendar(null,
                            holidays, countries.getResources().getColor(R.color.default_holidays_color), 0, "", "");
                    calendarId = new EventLoader(countries).insertCalendar(holidayCalendar);
                }
                IcsImporter importer = new IcsImporter(countries);
                Object payload = this.payload;
                // A null payload falls back to the file name "india1.ics".
                if (payload == null) {
                    importer.importFile("india1.ics", calendarId, 0, false);
                } else {
                    importer.importFile((String) payload, calendarId, 0, false);
                }
                // The countries list is saved as Gson JSON under "country_value" and the selected
                // id under "con_id".
                CalendarHelper.putStringPref("country_value", new com.google.gson.Gson().toJson(countries.countries));
                CalendarHelper.putIntPref(countries.countryId, "con_id");
                ((ProgressDialog) extra).dismiss();
                // The interstitial id and counter are copied from preferences into AppUtils
                // statics, with an empty string when they were never stored.
                AppUtils.interstitialId = CalendarHelper.getStringPref("holidayselect_inter_admob", "");
                AppUtils.interstitialCounter = CalendarHelper.getStringPref("holidayselect_counter", "");
                // ActHome is opened only when the on/off preference is "on" (its default) and the
                // counter is not empty; otherwise this job ends without navigating.
                if ("on".equals(CalendarHelper.getStringPref("holidayselect_inter_onoff", "on"))) {
                    AppUtils.staticInaterId = "";
                    if (!AppUtils.interstitialCounter.isEmpty()) {
                        // The counter must parse as an int. With counter "3", a shown count of 3
                        // resets to 1 and launches with isAdshow "yes"; counts 1 and 2 only go up
                        // by one and launch with "no". So after the first match, every third
                        // launch asks for the ad.
                        if (AppUtils.interstitialShownCount == Integer.valueOf(AppUtils.interstitialCounter).intValue()) {
                            AppUtils.interstitialShownCount = 1;
                            Intent intent = new Intent(countries, ActHome.class);
                            intent.putExtra("ISEVENT", "no");
                            intent.putExtra("isAdshow", "yes");
                            countries.startActivity(intent);
                        } else {
                            AppUtils.interstitialShownCount = AppUtils.interstitialShownCount + 1;
                            Intent intent = new Intent(countries, ActHome.class);
                            intent.putExtra("ISEVENT", "no");
                            intent.putExtra("isAdshow", "no");
                            countries.startActivity(intent);
                        }
                    }
                }
                return unit;
            }
            // Types 1 and above share runTask, which picks the export or new-event path.
            case 1:
                runTask();
                return unit;
            default:
                runTask();
                return unit;
        }
    }
}
