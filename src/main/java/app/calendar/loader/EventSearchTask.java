/*
 * Runs one of two jobs through the loader, chosen by kind, and sends the result back on the
 * activity's UI thread. With kind 0 the argument is a CaldavCalendar, and its event count is
 * posted through CalendarIdReceiver. With any other kind the argument is search text. It runs a
 * LIKE query over title, location and description and maps each row to a CalendarEvent. It keeps
 * only events whose type is in the enabled set, colors them by calendar and posts them through
 * SearchResultsRunnable. The database and cursor work runs on the thread that calls invoke; only
 * the final handoff uses runOnUiThread.
 */
package app.calendar.loader;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import w2.ActionDialog;
import w2.EventDao;
import events.EventLoader;
import androidx.room.util.CursorUtil;
import common.Converters;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import search.SearchResultsRunnable;
import helpers.PrefsHelper;
import kotlin.Unit;
import helpers.CalendarHelper;

public final class EventSearchTask implements Function0 {
    public final EventLoader repository;

    /**
     * Chooses the branch in invoke and therefore the type the argument is cast to: 0 counts
     * events, any other value searches.
     */
    public final int kind;

    /**
     * A CaldavCalendar when kind is 0, otherwise the search string; a mismatch fails at the cast
     * in invoke.
     */
    public final Object argument;

    public final Activity activity;

    /**
     * Passed to the result runnable, so it is called on the UI thread rather than on the worker
     * thread.
     */
    public final kotlin.Function callback;

    public EventSearchTask(EventLoader repository, Object argument, Activity activity, kotlin.Function callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.argument = argument;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Activity activity = this.activity;
        EventLoader eventLoader = this.repository;
        Object argument = this.argument;
        Unit unit = Unit.INSTANCE;
        if (kind == 0) {
            // The count is computed on the calling thread, and only the number is handed to the UI
            // thread.
            activity.runOnUiThread(new CalendarIdReceiver(this, eventLoader.countEvents((CaldavCalendar) argument)));
            return unit;
        } else {
            // Wrapping the text in % makes LIKE a substring match: "lunch" becomes "%lunch%" and
            // matches a title such as "Team lunch".
            String pattern = new StringBuilder("%").append((String) argument).append('%').toString();
            EventDao eventDao = (EventDao) eventLoader.dao;
            Converters converters = new Converters();
            // All three placeholders receive the same pattern, so a match in any one of the three
            // columns returns the row.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE title LIKE ? OR location LIKE ? OR description LIKE ?", 3);
            if (pattern == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, pattern);
            }
            if (pattern == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, pattern);
            }
            if (pattern == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, pattern);
            }
            RoomDatabase roomDatabase = CalendarHelper.getDatabase(eventLoader.context);
            // Room requires this check before a blocking query, which then runs synchronously on
            // the current thread.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor queryWithCopiedWindow = roomDatabase.query(query);
            ArrayList events;
            try {
                // Column positions are looked up once before the loop so each row is read by
                // index.
                int columnIndex = CursorUtil.getColumnIndex(queryWithCopiedWindow, "id");
                int columnIndex2 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "start_ts");
                int columnIndex3 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "end_ts");
                int columnIndex4 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "title");
                int columnIndex5 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "location");
                int columnIndex6 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "description");
                int columnIndex7 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_1_minutes");
                int columnIndex8 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_2_minutes");
                int columnIndex9 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_3_minutes");
                int columnIndex10 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_1_type");
                int columnIndex11 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_2_type");
                int columnIndex12 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "reminder_3_type");
                int columnIndex13 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "repeat_interval");
                int columnIndex14 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "repeat_rule");
                int columnIndex15 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "repeat_limit");
                int columnIndex16 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "repetition_exceptions");
                int columnIndex17 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "attendees");
                int columnIndex18 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "import_id");
                int columnIndex19 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "time_zone");
                int columnIndex20 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "flags");
                int columnIndex21 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "event_type");
                int columnIndex22 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "parent_id");
                int columnIndex23 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "last_updated");
                int columnIndex24 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "source");
                int columnIndex25 = CursorUtil.getColumnIndex(queryWithCopiedWindow, "color");
                // The list is sized to the cursor's row count so adding rows does not force it to
                // grow.
                events = new ArrayList(queryWithCopiedWindow.getCount());
                while (queryWithCopiedWindow.moveToNext()) {
                    // Only id and the text columns are read as nullable; the numeric columns are
                    // read as primitives.
                    Long id = queryWithCopiedWindow.isNull(columnIndex) ? null : Long.valueOf(queryWithCopiedWindow.getLong(columnIndex));
                    long startTs = queryWithCopiedWindow.getLong(columnIndex2);
                    long endTs = queryWithCopiedWindow.getLong(columnIndex3);
                    String title = queryWithCopiedWindow.isNull(columnIndex4) ? null : queryWithCopiedWindow.getString(columnIndex4);
                    String location = queryWithCopiedWindow.isNull(columnIndex5) ? null : queryWithCopiedWindow.getString(columnIndex5);
                    String description = queryWithCopiedWindow.isNull(columnIndex6) ? null : queryWithCopiedWindow.getString(columnIndex6);
                    int reminder1Minutes = queryWithCopiedWindow.getInt(columnIndex7);
                    int reminder2Minutes = queryWithCopiedWindow.getInt(columnIndex8);
                    int reminder3Minutes = queryWithCopiedWindow.getInt(columnIndex9);
                    int reminder1Type = queryWithCopiedWindow.getInt(columnIndex10);
                    int reminder2Type = queryWithCopiedWindow.getInt(columnIndex11);
                    int reminder3Type = queryWithCopiedWindow.getInt(columnIndex12);
                    int repeatInterval = queryWithCopiedWindow.getInt(columnIndex13);
                    int repeatRule = queryWithCopiedWindow.getInt(columnIndex14);
                    long repeatLimit = queryWithCopiedWindow.getLong(columnIndex15);
                    String exceptionsText = queryWithCopiedWindow.isNull(columnIndex16) ? null : queryWithCopiedWindow.getString(columnIndex16);
                    // The stored exception text is turned back into a list by the same Converters
                    // type that handles the events table.
                    ArrayList exceptionList = converters.stringToList(exceptionsText);
                    // The argument order must match the CalendarEvent constructor exactly;
                    // event_type, parent_id and last_updated are read as longs.
                    CalendarEvent calendarEvent = new CalendarEvent(id, startTs, endTs, title, location, description, reminder1Minutes, reminder2Minutes, reminder3Minutes, reminder1Type, reminder2Type, reminder3Type, repeatInterval, repeatRule, repeatLimit, exceptionList, queryWithCopiedWindow.isNull(columnIndex17) ? null : queryWithCopiedWindow.getString(columnIndex17), queryWithCopiedWindow.isNull(columnIndex18) ? null : queryWithCopiedWindow.getString(columnIndex18), queryWithCopiedWindow.isNull(columnIndex19) ? null : queryWithCopiedWindow.getString(columnIndex19), queryWithCopiedWindow.getInt(columnIndex20), queryWithCopiedWindow.getLong(columnIndex21), queryWithCopiedWindow.getLong(columnIndex22), queryWithCopiedWindow.getLong(columnIndex23), queryWithCopiedWindow.isNull(columnIndex24) ? null : queryWithCopiedWindow.getString(columnIndex24));
                    // Color is not a constructor argument, so it is set afterwards; events kept by
                    // the filter below get a new color later.
                    calendarEvent.setColor(queryWithCopiedWindow.getInt(columnIndex25));
                    events.add(calendarEvent);
                }
            } catch (Throwable th) {
                queryWithCopiedWindow.close();
                query.release();
                throw th;
            }
            queryWithCopiedWindow.close();
            query.release();
            // The enabled types are strings, so each event's numeric type is compared in decimal
            // form, e.g. type 3 matches the entry "3".
            Set eventTypes = new PrefsHelper(eventLoader.context).getEventTypes();
            ArrayList matchingEvents = new ArrayList();
            Iterator it = events.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Events whose type is not enabled are dropped here, before any coloring.
                if (eventTypes.contains(String.valueOf(((CalendarEvent) next).getEventType()))) {
                    matchingEvents.add(next);
                }
            }
            // Maps calendar id to color from the loader's calendar source; calendars without an id
            // are skipped.
            ArrayMap colors = new ArrayMap();
            Iterator it2 = ((ArrayList) ((ActionDialog) eventLoader.calendarSource).getEventTypes()).iterator();
            while (it2.hasNext()) {
                CaldavCalendar caldavCalendar = (CaldavCalendar) it2.next();
                Long id = caldavCalendar.getId();
                if (id != null) {
                    colors.put(id, caldavCalendar.getColor());
                }
            }
            Iterator it3 = matchingEvents.iterator();
            while (it3.hasNext()) {
                CalendarEvent calendarEvent = (CalendarEvent) it3.next();
                // The past-event flag is refreshed before the results are shown.
                calendarEvent.updateIsPastEvent();
                // The event type is used as the key into the calendar-id map, so the type value
                // doubles as the calendar id here.
                Integer calendarColor = (Integer) colors.getOrDefault(calendarEvent.getEventType(), null);
                // Search results take their calendar's color, or the same highlight color if none is known.
                calendarEvent.setColor(calendarColor != null ? calendarColor.intValue() : Color.parseColor("#BBE5DE"));
            }
            // The callback receives the original query text together with only the filtered,
            // recolored events.
            activity.runOnUiThread(new SearchResultsRunnable(this.callback, (String) argument, matchingEvents, 2));
            return unit;
        }
    }
}
