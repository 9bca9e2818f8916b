package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.utils.AppUtilsKt;

import base.SimpleActivity;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalDAVCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.EventType;

import common.Converters;
import app.dispatch.TaggedRunnable;

import concurrent.AppExecutor;

import dao.EventDao;

import database.EventsDatabase;

import dialogs.EventTypeDialog;

import extensions.ContextExtensions;
import extensions.ExportEventsCallback;

import helpers.EventLoader;

import storage.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * One task type for several actions, chosen by kind. What first and second hold depends on the
 * kind. invoke handles kinds 0, 3 and 4 itself and hands every other kind to runTask.
 */
public final class ActivityTask implements m7.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActivityTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * In this constructor the context goes into second and the other argument into first, the
     * reverse of their parameter order.
     */
    public ActivityTask(int kind, Context context, Object first) {
        this.kind = kind;
        this.second = context;
        this.first = first;
    }

    /**
     * Runs kinds 1, 2, 5, 6 and any unlisted kind. Any throwable is rethrown through rethrow, so
     * checked exceptions leave without being declared.
     */
    public final b7.k_2 runTask() {
        try {
            b7.k_2 result = b7.k_2.a;
            int kind = this.kind;
            int argIndex = 1;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 1: {
                    Context context = (ActHome) first;
                    EventDao eventDao = ContextExtensions.getEventsDB(context);
                    // Matches import ids that end in "-" plus the URI's last path segment. For
                    // example, a segment "abc" gives "%-abc", which matches "x-abc". A "%" or "_"
                    // in the segment acts as a LIKE wildcard.
                    String pattern = "%-" + ((Uri) second).getLastPathSegment();
                    RoomSQLiteQuery query = RoomSQLiteQuery.e(1, "SELECT id FROM events WHERE import_id LIKE ?");
                    if (pattern == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, pattern);
                    }
                    ((RoomDatabase) eventDao.database).assertNotSuspendingTransaction();
                    Cursor cursor = AppUtilsKt.queryDatabase((RoomDatabase) eventDao.database, query, false);
                    Long eventId;
                    try {
                        // Only the first matching row is used. A NULL id counts as not found.
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            eventId = cursor.getLong(0);
                        } else {
                            eventId = null;
                        }
                    } finally {
                        // The cursor is closed and the query released even if reading throws.
                        cursor.close();
                        query.release();
                    }
                    if (eventId != null) {
                        Intent intent = new Intent(context, ActNewEvent.class);
                        intent.putExtra("event_id", eventId.longValue());
                        context.startActivity(intent);
                        // A found event returns null after opening ActNewEvent. The not-found path
                        // returns result.
                        result = null;
                    } else {
                        AppUtilsKt.showToast(R.string.not_found_event, context, 1);
                    }
                    return result;
                }
                case 2: {
                    ActNewEvent activity = (ActNewEvent) first;
                    EventLoader loader = new EventLoader(activity);
                    CalDAVCalendar calendar = (CalDAVCalendar) second;
                    EventType eventType = loader.getEventTypeByCalendarId(calendar.getId());
                    if (eventType != null) {
                        eventType.getColor();
                    } else {
                        calendar.getColor();
                    }
                    return result;
                }
                case 5: {
                    EventTypeDialog typeDialog = (EventTypeDialog) first;
                    // The lookup runs on the calling thread. Only the handoff to the dialog goes
                    // to the UI thread.
                    EventType eventType = ContextExtensions.getEventTypesDB(typeDialog.activity).getEventTypeByCalendarId(typeDialog.calendarId);
                    TaggedRunnable runnable = new TaggedRunnable(11, this, eventType);
                    typeDialog.activity.runOnUiThread(runnable);
                    return result;
                }
                case 6: {
                    Context context = (Context) second;
                    // first is the callback given to the CalDAV refresh. Widgets are refreshed
                    // after the calendars.
                    ContextExtensions.getCalDAVHelper(context).refreshCalendars(false, (m7.a_2) first);
                    ContextExtensions.refreshWidgets(context);
                    return result;
                }
                default: {
                    SimpleActivity activity = (SimpleActivity) second;
                    File file = AppUtilsKt.getExportFile(activity);
                    // With no export file, nothing is queried: an error toast is shown and null
                    // returned.
                    if (file != null) {
                        EventDao eventDao = EventsDatabase.getInstance(activity.getApplicationContext()).getEventsDao();
                        List ids = (List) first;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT * FROM events WHERE id IN (");
                        int size = ids.size();
                        // The IN list must get exactly size placeholders, because the query is
                        // sized to size and the loop below binds that many.
                        c7.k_2.b(size, builder);
                        RoomSQLiteQuery query = RoomSQLiteQuery.e(size, builder.append(")").toString());
                        // Binding starts at index 1 because SQLite parameters are 1-based. A null
                        // id is bound as NULL, which matches no row in an IN list.
                        for (Long id : (List<Long>) ids) {
                            if (id == null) {
                                query.bindNull(argIndex);
                            } else {
                                query.bindLong(argIndex, id);
                            }
                            argIndex++;
                        }
                        ((RoomDatabase) eventDao.database).assertNotSuspendingTransaction();
                        Cursor cursor = AppUtilsKt.queryDatabase((RoomDatabase) eventDao.database, query, false);
                        ArrayList events;
                        try {
                            // Column indexes are looked up by name once, before the row loop.
                            int idIndex = m0.d_2.l(cursor, "id");
                            int startTsIndex = m0.d_2.l(cursor, "start_ts");
                            int endTsIndex = m0.d_2.l(cursor, "end_ts");
                            int titleIndex = m0.d_2.l(cursor, "title");
                            int locationIndex = m0.d_2.l(cursor, "location");
                            int descriptionIndex = m0.d_2.l(cursor, "description");
                            int reminder1MinutesIndex = m0.d_2.l(cursor, "reminder_1_minutes");
                            int reminder2MinutesIndex = m0.d_2.l(cursor, "reminder_2_minutes");
                            int reminder3MinutesIndex = m0.d_2.l(cursor, "reminder_3_minutes");
                            int reminder1TypeIndex = m0.d_2.l(cursor, "reminder_1_type");
                            int reminder2TypeIndex = m0.d_2.l(cursor, "reminder_2_type");
                            int reminder3TypeIndex = m0.d_2.l(cursor, "reminder_3_type");
                            int repeatIntervalIndex = m0.d_2.l(cursor, "repeat_interval");
                            int repeatRuleIndex = m0.d_2.l(cursor, "repeat_rule");
                            int repeatLimitIndex = m0.d_2.l(cursor, "repeat_limit");
                            int repetitionExceptionsIndex = m0.d_2.l(cursor, "repetition_exceptions");
                            int attendeesIndex = m0.d_2.l(cursor, "attendees");
                            int importIdIndex = m0.d_2.l(cursor, "import_id");
                            int timeZoneIndex = m0.d_2.l(cursor, "time_zone");
                            int flagsIndex = m0.d_2.l(cursor, "flags");
                            int eventTypeIndex = m0.d_2.l(cursor, "event_type");
                            int parentIdIndex = m0.d_2.l(cursor, "parent_id");
                            int lastUpdatedIndex = m0.d_2.l(cursor, "last_updated");
                            int sourceIndex = m0.d_2.l(cursor, "source");
                            int colorIndex = m0.d_2.l(cursor, "color");
                            events = new ArrayList<>(cursor.getCount());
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
                                String repetitionExceptionsJson;
                                if (cursor.isNull(repetitionExceptionsIndex)) {
                                    repetitionExceptionsJson = null;
                                } else {
                                    repetitionExceptionsJson = cursor.getString(repetitionExceptionsIndex);
                                }
                                // repetition_exceptions is stored as a string and turned into a
                                // list by the DAO's converters. A NULL column is passed through as
                                // null.
                                ArrayList repetitionExceptions = ((Converters) eventDao.converters).stringToList(repetitionExceptionsJson);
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
                                long eventType = cursor.getLong(eventTypeIndex);
                                long parentId = cursor.getLong(parentIdIndex);
                                long lastUpdated = cursor.getLong(lastUpdatedIndex);
                                String source;
                                if (cursor.isNull(sourceIndex)) {
                                    source = null;
                                } else {
                                    source = cursor.getString(sourceIndex);
                                }
                                CalendarEvent event = new CalendarEvent(id, startTs, endTs, title, location, description,
                                        reminder1Minutes, reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type,
                                        reminder3Type, repeatInterval, repeatRule, repeatLimit, repetitionExceptions, attendees,
                                        importId, timeZone, flags, eventType, parentId, lastUpdated, source);
                                // The color is not a constructor argument, so it is set after
                                // construction.
                                event.setColor(cursor.getInt(colorIndex));
                                events.add(event);
                            }
                        } finally {
                            cursor.close();
                            query.release();
                        }
                        // The events and the file go to the export callback along with a stream
                        // opened on that file.
                        AppUtilsKt.exportToStream(activity, AppContext.openOutputStream(activity, file), new ExportEventsCallback(this, events, file));
                        return result;
                    }
                    AppUtilsKt.showToast(R.string.error_occurred, activity, 0);
                    return null;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Kinds 0 and 3 sync CalDAV calendars with event types and remove deselected calendars. Kind 4
     * imports from a file path.
     */
    @Override
    public final Object invoke() {
        b7.k_2 result = b7.k_2.a;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ActHome home = (ActHome) first;
                AppUtilsKt.checkParameterNotNull(home, "context");
                ContextExtensions.getConfig(home);
                ContextExtensions.getEventsDB(home);
                // Existing event type titles are lowercased so matching against calendar titles
                // ignores case.
                ArrayList eventTypes = c7.p_2.o0(EventsDatabase.getInstance(home.getApplicationContext()).getEventTypesDao().getEventTypes());
                ArrayList<String> knownTitles = new ArrayList<>(c7.l_2.U(eventTypes, 10));
                for (EventType eventType : (ArrayList<EventType>) eventTypes) {
                    knownTitles.add(eventType.getDisplayTitle().toLowerCase());
                }
                for (CalDAVCalendar calendar : (ArrayList<CalDAVCalendar>) ContextExtensions.getCalDAVHelper(home)
                        .getCalDAVCalendars(ContextExtensions.getConfig(home).getSyncedCalendarIds(), false)) {
                    // Calendars whose display name contains "Holidays in" get no event type here.
                    // Kind 3 has no such filter.
                    if (!calendar.getDisplayName().contains("Holidays in")) {
                        String fullTitle = calendar.getFullTitle();
                        if (!knownTitles.contains(fullTitle.toLowerCase())) {
                            EventType eventType = new EventType(null, calendar.getDisplayName(), calendar.getColor(),
                                    calendar.getId(), calendar.getDisplayName(), calendar.getAccountName());
                            // The new title is recorded at once, so two calendars with the same
                            // full title create only one event type.
                            knownTitles.add(fullTitle.toLowerCase());
                            EventLoader.insertEventType(new EventLoader(home), home, eventType);
                        }
                    }
                }
                // The callback is set before the background sync starts, so the sync sees it.
                home.calendarSyncCallback = new SyncFinishedCallback(this, 2);
                AppExecutor.execute(new BackgroundAction(1, home, home));
                ArrayList removedIds = new ArrayList<>();
                for (Object id : ContextExtensions.getConfig(home).getSyncedCalendarIdList()) {
                    // second holds the selected calendar ids. The lookup uses an int, so a match
                    // needs Integer entries: a Long is never equal to an Integer. Ids that are
                    // synced but not selected are removed.
                    if (!((ArrayList) second).contains(((Number) id).intValue())) {
                        removedIds.add(id);
                    }
                }
                for (Number number : (ArrayList<Number>) removedIds) {
                    int calendarId = number.intValue();
                    // For each removed calendar, its events are deleted first and then its event
                    // type. After the loop, remaining event types are deleted by calendar id in
                    // one call. With no removed ids, that call gets an empty list.
                    ContextExtensions.getCalDAVHelper(home).deleteCalDAVCalendarEvents(calendarId);
                    EventType eventType = new EventLoader(home).getEventTypeByCalendarId(calendarId);
                    if (eventType != null) {
                        new EventLoader(home).deleteEventTypes(c7.k_2.c(new EventType[]{eventType}));
                    }
                }
                EventsDatabase.getInstance(home.getApplicationContext()).getEventTypesDao().deleteByCalendarIds(removedIds);
                return result;
            }
            case 1:
                return runTask();
            case 2:
                return runTask();
            case 3: {
                ArrayList selectedIds = (ArrayList) second;
                // Event types are created and a sync started only when something is selected. The
                // removal below always runs, so an empty selection removes every synced calendar.
                if (!selectedIds.isEmpty()) {
                    SettingsSyncAction syncAction = (SettingsSyncAction) first;
                    Context context = syncAction.activity;
                    AppUtilsKt.checkParameterNotNull(context, "context");
                    ContextExtensions.getConfig(context);
                    ContextExtensions.getEventsDB(context);
                    ArrayList eventTypes = c7.p_2.o0(EventsDatabase.getInstance(context.getApplicationContext()).getEventTypesDao().getEventTypes());
                    ArrayList<String> knownTitles = new ArrayList<>(c7.l_2.U(eventTypes, 10));
                    for (EventType eventType : (ArrayList<EventType>) eventTypes) {
                        knownTitles.add(eventType.getDisplayTitle().toLowerCase());
                    }
                    ActBase baseActivity = syncAction.activity;
                    for (CalDAVCalendar calendar : (ArrayList<CalDAVCalendar>) ContextExtensions.getCalDAVHelper(baseActivity)
                            .getCalDAVCalendars(ContextExtensions.getConfig(baseActivity).getSyncedCalendarIds(), false)) {
                        String fullTitle = calendar.getFullTitle();
                        if (!knownTitles.contains(fullTitle.toLowerCase())) {
                            EventType eventType = new EventType(null, calendar.getDisplayName(), calendar.getColor(),
                                    calendar.getId(), calendar.getDisplayName(), calendar.getAccountName());
                            knownTitles.add(fullTitle.toLowerCase());
                            EventLoader.insertEventType(new EventLoader(baseActivity), baseActivity, eventType);
                        }
                    }
                    baseActivity.calendarSyncCallback = new SyncFinishedCallback(this, 8);
                    AppExecutor.execute(new BackgroundAction(1, baseActivity, baseActivity));
                }
                ArrayList removedIds = new ArrayList<>();
                SettingsSyncAction syncAction = (SettingsSyncAction) first;
                for (Object id : ContextExtensions.getConfig(syncAction.activity).getSyncedCalendarIdList()) {
                    if (!selectedIds.contains(((Number) id).intValue())) {
                        removedIds.add(id);
                    }
                }
                ActSetting activity = syncAction.activity;
                for (Object id : removedIds) {
                    int calendarId = ((Number) id).intValue();
                    ContextExtensions.getCalDAVHelper(activity).deleteCalDAVCalendarEvents(calendarId);
                    EventType eventType = new EventLoader(activity).getEventTypeByCalendarId(calendarId);
                    if (eventType != null) {
                        new EventLoader(activity).deleteEventTypes(c7.k_2.c(new EventType[]{eventType}));
                    }
                }
                ContextExtensions.getEventTypesDB(activity).deleteByCalendarIds(removedIds);
                return result;
            }
            case 4:
                try {
                    ((ImportHelper) ((ChainedCallback) ((ChainedCallback) first).parent).parent).importer.importFromStream(new FileInputStream(new File((String) second)));
                } catch (FileNotFoundException e) {
                    // A missing file only prints the stack trace, and result is still returned.
                    e.printStackTrace();
                }
                return result;
            case 5:
                return runTask();
            case 6:
                return runTask();
            default:
                return runTask();
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)". This method
        // never returns.
        throw (T) th;
    }
}
