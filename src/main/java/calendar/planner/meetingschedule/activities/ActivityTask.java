/*
 * Runs one of several calendar jobs chosen by the int kind, with two untyped arguments, first and
 * second, whose meaning and cast depend on that kind. invoke handles kinds 0, 3 and 4 itself and
 * passes every other kind to runTask, which switches on kind again. The jobs open an event found
 * by its import id, sync CalDAV calendars into event types and remove deselected ones, import from
 * a file, refresh calendars and widgets, or export chosen events to events.ics in the cache
 * directory. Database work goes through Room via CalendarHelper.getDatabase and ContextExtensions,
 * so these jobs are meant to run off the UI thread.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import android.widget.Toast;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalDAVCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import common.Converters;
import app.dispatch.TaggedRunnable;

import concurrent.AppExecutor;

import w2.EventDao;

import dialogs.EventTypeDialog;

import extensions.ContextExtensions;
import extensions.ExportEventsCallback;

import events.EventLoader;
import helpers.CalendarHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances never change after construction. Each kind expects a fixed pairing of first and
 * second, and a wrong pairing fails with a ClassCastException at the cast inside that kind's case.
 */
public final class ActivityTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActivityTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Puts the Context in second and the other value in first, matching kind 6 and the export
     * case, which both read their context or activity from second.
     */
    public ActivityTask(int kind, Context context, Object first) {
        this.kind = kind;
        this.second = context;
        this.first = first;
    }

    /**
     * Handles kinds 1, 2, 5, 6 and any kind invoke does not handle itself. It returns
     * Unit.INSTANCE, except that it returns null after opening a found event and after the export
     * error toast.
     */
    public final Unit runTask() {
        try {
            Unit result = Unit.INSTANCE;
            int kind = this.kind;
            // SQLite bind positions start at 1, so the export loop binds its first id at position
            // 1 and moves up by one for each id.
            int argIndex = 1;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 1: {
                    Context context = (ActHome) first;
                    EventDao eventDao = ContextExtensions.getEventsDB(context);
                    // Matches any import_id that ends in a dash followed by the URI's last path
                    // segment. For a segment abc, the pattern %-abc matches x-abc but not xabc,
                    // because % matches any prefix and the dash is a literal.
                    String pattern = "%-" + ((Uri) second).getLastPathSegment();
                    // The acquired query has one bind slot. It must be released in the finally
                    // block below so Room can reuse it.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM events WHERE import_id LIKE ?", 1);
                    if (pattern == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, pattern);
                    }
                    // This Room check fails fast if this blocking query is issued from inside a
                    // coroutine-suspending transaction.
                    CalendarHelper.getDatabase(context).assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(CalendarHelper.getDatabase(context), query, false, null);
                    Long eventId;
                    try {
                        // Only the first row is read, so when several imports share the suffix,
                        // the first row returned decides which event opens. A NULL id counts as
                        // not found.
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            eventId = cursor.getLong(0);
                        } else {
                            eventId = null;
                        }
                    } finally {
                        // Closing the cursor and releasing the query happen even if reading the
                        // row throws.
                        cursor.close();
                        query.release();
                    }
                    // A found id opens ActNewEvent with the id under the event_id extra. Otherwise
                    // the user gets a long toast and nothing opens.
                    if (eventId != null) {
                        Intent intent = new Intent(context, ActNewEvent.class);
                        intent.putExtra("event_id", eventId.longValue());
                        context.startActivity(intent);
                        result = null;
                    } else {
                        AppUtilsKt.showToast(R.string.not_found_event, context, Toast.LENGTH_LONG);
                    }
                    return result;
                }
                // Looks up the event type mapped to this CalDAV calendar's id through EventLoader.
                // It reads that type's color when a mapping exists, and the calendar's own color
                // otherwise.
                case 2: {
                    ActNewEvent activity = (ActNewEvent) first;
                    EventLoader loader = new EventLoader(activity);
                    CalDAVCalendar calendar = (CalDAVCalendar) second;
                    CaldavCalendar eventType = loader.getEventTypeByCalendarId(calendar.getId());
                    if (eventType != null) {
                        eventType.getColor();
                    } else {
                        calendar.getColor();
                    }
                    return result;
                }
                case 5: {
                    EventTypeDialog typeDialog = (EventTypeDialog) first;
                    // The event type is fetched on the current thread. It is then handed, together
                    // with this task, to a TaggedRunnable with tag 11 that runs on the dialog's
                    // activity UI thread.
                    CaldavCalendar eventType = ContextExtensions.getEventTypesDB(typeDialog.activity).getEventTypeByCalendarId(typeDialog.calendarId);
                    TaggedRunnable runnable = new TaggedRunnable(11, this, eventType);
                    typeDialog.activity.runOnUiThread(runnable);
                    return result;
                }
                case 6: {
                    Context context = (Context) second;
                    // Refreshes CalDAV calendars with the Function0 in first as its argument, then
                    // refreshes widgets once that call returns.
                    ContextExtensions.getCalDAVHelper(context).refreshCalendars(false, (Function0) first);
                    ContextExtensions.refreshWidgets(context);
                    return result;
                }
                default: {
                    BaseActivity activity = (BaseActivity) second;
                    // Writes to a fixed cache file name, so each export replaces the previous
                    // events.ics content when the output stream opens.
                    File file = new File(activity.getCacheDir(), "events.ics");
                    if (file != null) {
                        EventDao eventDao = CalendarHelper.getDatabase(activity.getApplicationContext()).eventDao();
                        List ids = (List) first;
                        StringBuilder builder = new StringBuilder();
                        // For three ids, this builds SELECT * FROM events WHERE id IN (?,?,?). The
                        // size is used both as the placeholder count and as the bind-argument
                        // count, so the two always match.
                        builder.append("SELECT * FROM events WHERE id IN (");
                        int size = ids.size();
                        StringUtil.appendPlaceholders(builder, size);
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
                        // Binds ids in list order at positions 1 to size. A null element is bound
                        // as NULL, which matches no row in an IN list.
                        for (Long id : (List<Long>) ids) {
                            if (id == null) {
                                query.bindNull(argIndex);
                            } else {
                                query.bindLong(argIndex, id);
                            }
                            argIndex++;
                        }
                        CalendarHelper.getDatabase(activity).assertNotSuspendingTransaction();
                        Cursor cursor = DBUtil.query(CalendarHelper.getDatabase(activity), query, false, null);
                        ArrayList events;
                        try {
                            // Column positions are resolved once before the loop.
                            // getColumnIndexOrThrow throws IllegalArgumentException if the table
                            // lacks any of these columns.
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
                            // The list is presized to the cursor's row count, so adding one event
                            // per row does not regrow it.
                            events = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Only id and the text columns are checked for NULL. The numeric
                                // columns below are read directly into primitives.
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
                                // Converters turns the stored repetition-exceptions text, which
                                // may be null, into the list the CalendarEvent constructor
                                // expects.
                                ArrayList repetitionExceptions = new Converters().stringToList(repetitionExceptionsJson);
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
                                // Color is not a constructor parameter, so it is set on each event
                                // after construction and before the event is added.
                                event.setColor(cursor.getInt(colorIndex));
                                events.add(event);
                            }
                        } finally {
                            cursor.close();
                            query.release();
                        }
                        // ExportEventsCallback gets this task, the loaded events and the target
                        // file. It is invoked with a fresh FileOutputStream, which truncates the
                        // file before writing.
                        new ExportEventsCallback(this, events, file).invoke(new FileOutputStream(file));
                        return result;
                    }
                    AppUtilsKt.showToast(R.string.error_occurred, activity, Toast.LENGTH_SHORT);
                    return null;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as those from opening the output stream escape unwrapped,
            // even though runTask declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * This is the Function0 entry point. Kinds 0, 3 and 4 run here, and kinds 1, 2, 5, 6 and any
     * other kind run through runTask.
     */
    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Adds an event type for each synced CalDAV calendar not yet known, skipping calendars
            // whose display name contains Holidays in. It then removes calendars whose ids are
            // missing from the selection list in second.
            case 0: {
                ActHome home = (ActHome) first;
                AppUtilsKt.checkParameterNotNull(home, "context");
                ContextExtensions.getConfig(home);
                ContextExtensions.getEventsDB(home);
                ArrayList eventTypes = (ArrayList) CollectionsKt.toMutableList(CalendarHelper.getDatabase(home.getApplicationContext()).eventTypeDao().getEventTypes());
                // Known titles are lowercased so the check is case-insensitive. For example, a
                // calendar titled Work is skipped when an event type titled work exists.
                ArrayList<String> knownTitles = new ArrayList<>(eventTypes.size());
                for (CaldavCalendar eventType : (ArrayList<CaldavCalendar>) eventTypes) {
                    knownTitles.add(eventType.getDisplayTitle().toLowerCase());
                }
                for (CalDAVCalendar calendar : (ArrayList<CalDAVCalendar>) ContextExtensions.getCalDAVHelper(home)
                        .getCalDAVCalendars(ContextExtensions.getConfig(home).getSyncedCalendars(), false)) {
                    if (!calendar.getDisplayName().contains("Holidays in")) {
                        String fullTitle = calendar.getFullTitle();
                        if (!knownTitles.contains(fullTitle.toLowerCase())) {
                            // The new event type has a null id and the display name passed twice,
                            // together with the calendar's color, id and account name.
                            CaldavCalendar eventType = new CaldavCalendar(null, calendar.getDisplayName(), calendar.getColor(),
                                    calendar.getId(), calendar.getDisplayName(), calendar.getAccountName());
                            // The new title is recorded right away, so a second calendar with the
                            // same full title in this pass is not inserted again.
                            knownTitles.add(fullTitle.toLowerCase());
                            new EventLoader(home).insertCalendar(eventType);
                        }
                    }
                }
                // home.helper is set to a DispatchAction with tag 2 before EventActionInvoker kind
                // 1 is queued on AppExecutor for the same activity.
                home.helper = new DispatchAction(this, 2);
                AppExecutor.execute(new EventActionInvoker(1, home, home));
                ArrayList removedIds = new ArrayList<>();
                // Collects synced ids that are missing from second. For example, synced 3, 5, 8
                // with selected 3, 8 gives removed 5. The check uses an int, so second must hold
                // Integer values for a match.
                for (Object id : ContextExtensions.getConfig(home).getSyncedCalendarIdList()) {
                    if (!((ArrayList) second).contains(((Number) id).intValue())) {
                        removedIds.add(id);
                    }
                }
                // For each removed calendar, its CalDAV events are deleted first, and then its
                // event type when one is mapped.
                for (Number number : (ArrayList<Number>) removedIds) {
                    int calendarId = number.intValue();
                    ContextExtensions.getCalDAVHelper(home).deleteCalDAVCalendarEvents(calendarId);
                    CaldavCalendar eventType = new EventLoader(home).getEventTypeByCalendarId(calendarId);
                    if (eventType != null) {
                        new EventLoader(home).deleteEventTypes(CollectionsKt.arrayListOf(eventType));
                    }
                }
                // After the loop, any event-type rows still tied to the removed calendar ids are
                // deleted in one call.
                CalendarHelper.getDatabase(home.getApplicationContext()).eventTypeDao().deleteByCalendarIds(removedIds);
                return result;
            }
            case 1:
                return runTask();
            case 2:
                return runTask();
            // Works like kind 0 for the settings screen, with three differences. It runs the sync
            // only when the selection is non-empty, it has no Holidays in filter, and it uses
            // DispatchAction tag 8.
            case 3: {
                ArrayList selectedIds = (ArrayList) second;
                if (!selectedIds.isEmpty()) {
                    SettingsSyncAction syncAction = (SettingsSyncAction) first;
                    Context context = syncAction.activity;
                    AppUtilsKt.checkParameterNotNull(context, "context");
                    ContextExtensions.getConfig(context);
                    ContextExtensions.getEventsDB(context);
                    ArrayList eventTypes = (ArrayList) CollectionsKt.toMutableList(CalendarHelper.getDatabase(context.getApplicationContext()).eventTypeDao().getEventTypes());
                    ArrayList<String> knownTitles = new ArrayList<>(eventTypes.size());
                    for (CaldavCalendar eventType : (ArrayList<CaldavCalendar>) eventTypes) {
                        knownTitles.add(eventType.getDisplayTitle().toLowerCase());
                    }
                    BaseActivity baseActivity = syncAction.activity;
                    for (CalDAVCalendar calendar : (ArrayList<CalDAVCalendar>) ContextExtensions.getCalDAVHelper(baseActivity)
                            .getCalDAVCalendars(ContextExtensions.getConfig(baseActivity).getSyncedCalendars(), false)) {
                        String fullTitle = calendar.getFullTitle();
                        if (!knownTitles.contains(fullTitle.toLowerCase())) {
                            CaldavCalendar eventType = new CaldavCalendar(null, calendar.getDisplayName(), calendar.getColor(),
                                    calendar.getId(), calendar.getDisplayName(), calendar.getAccountName());
                            knownTitles.add(fullTitle.toLowerCase());
                            new EventLoader(baseActivity).insertCalendar(eventType);
                        }
                    }
                    baseActivity.helper = new DispatchAction(this, 8);
                    AppExecutor.execute(new EventActionInvoker(1, baseActivity, baseActivity));
                }
                // Removal runs even with an empty selection. In that case every synced calendar id
                // is treated as removed and its events and event type are deleted.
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
                    CaldavCalendar eventType = new EventLoader(activity).getEventTypeByCalendarId(calendarId);
                    if (eventType != null) {
                        new EventLoader(activity).deleteEventTypes(CollectionsKt.arrayListOf(eventType));
                    }
                }
                ContextExtensions.getEventTypesDB(activity).deleteByCalendarIds(removedIds);
                return result;
            }
            case 4:
                // Unwraps two nested SettingsChangeListener targets to reach a
                // SettingClickListener3's activity, then imports from the file path held in
                // second.
                try {
                    ((SettingClickListener3) ((SettingsChangeListener) ((SettingsChangeListener) first).target).target).activity.importFromStream(new FileInputStream(new File((String) second)));
                } catch (java.io.IOException e) {
                    // A missing file prints the stack trace and shows an error toast, and result is still returned.
                    e.printStackTrace();
                    AppUtilsKt.showToast(R.string.error_occurred, ((SettingClickListener3) ((SettingsChangeListener) ((SettingsChangeListener) first).target).target).activity, Toast.LENGTH_SHORT);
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
        // The cast to T is erased, so the throwable is thrown as it is. The declared
        // RuntimeException is never returned, which lets callers write throw rethrow(...).
        throw (T) th;
    }
}
