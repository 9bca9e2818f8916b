package events;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calendar.planner.meetingschedule.database.Cal_EventsDatabase;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import concurrent.AppExecutor;
import helpers.CalendarHelper;
import helpers.ContextHelper;
import app.share.SettingsHelper;
import helpers.PrefsHelper;
import calendar.planner.meetingschedule.helperclass.ContactHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import w2.ActionDialog;
import w2.EventDao;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The events repository: events between two timestamps (seconds) with repeating events expanded
 * into occurrences, inserts, updates and deletes that keep the reminders scheduled, and the event
 * types. Methods run on the caller's thread unless they take a callback.
 */
public final class EventLoader {

    public final Context context;
    public final EventDao dao;
    public final ActionDialog calendarSource;

    public EventLoader(Context context) {
        this.context = context;
        Cal_EventsDatabase database = CalendarHelper.getDatabase(context);
        this.dao = database.eventDao();
        this.calendarSource = database.eventTypeDao();
    }

    /** The event types DAO. */
    public final ActionDialog getDialog() {
        return calendarSource;
    }

    /** Loads the events of fromTS..toTS on a background thread and hands them to callback there. */
    public static void getEvents(EventLoader loader, long fromTS, long toTS, Function1 callback) {
        loader.getEvents(fromTS, toTS, -1L, true, callback);
    }

    public final void getEvents(long fromTS, long toTS, long eventId, boolean applyTypeFilter, Function1 callback) {
        AppExecutor.execute(() -> callback.invoke(getEventsBetween(fromTS, toTS, eventId, applyTypeFilter)));
    }

    /**
     * The stored single events and the occurrences of repeating ones overlapping fromTS..toTS,
     * sorted by start; eventId -1 means every event, else only that event's occurrences.
     */
    public final ArrayList<CalendarEvent> getEventsBetween(long fromTS, long toTS, Long eventId, boolean applyTypeFilter) {
        ArrayList<CalendarEvent> events = new ArrayList<>();
        long id = eventId == null ? -1L : eventId;
        for (CalendarEvent event : dao.getAllInRange(toTS, fromTS)) {
            if (id == -1L || id == event.getId()) events.add(event);
        }
        for (CalendarEvent event : dao.getRepeatableEventsUntil(toTS)) {
            if (id == -1L || id == event.getId()) events.addAll(getOccurrences(event, fromTS, toTS));
        }
        for (CalendarEvent event : events) event.updateIsPastEvent();
        Collections.sort(events, (a, b) -> Long.compare(a.getStartTS(), b.getStartTS()));
        return events;
    }

    /** The occurrences in fromTS..toTS of the repeating events, of one event type unless calendarId is -1. */
    public final ArrayList<CalendarEvent> getRecurringEvents(long fromTS, long toTS, long calendarId, boolean useSystem) {
        ArrayList<CalendarEvent> events = new ArrayList<>();
        for (CalendarEvent event : dao.getRepeatableEventsUntil(toTS)) {
            if (calendarId == -1L || calendarId == event.getEventType()) events.addAll(getOccurrences(event, fromTS, toTS));
        }
        return events;
    }

    /**
     * Expands a repeating event: each occurrence is a copy moved to its own start, keeping the
     * duration. Days listed in the repetition exceptions are skipped; a positive repeat limit is the
     * last allowed start, a negative one the number of occurrences.
     */
    public static ArrayList<CalendarEvent> getOccurrences(CalendarEvent event, long fromTS, long toTS) {
        ArrayList<CalendarEvent> occurrences = new ArrayList<>();
        int interval = event.getRepeatInterval();
        long duration = event.getEndTS() - event.getStartTS();
        long limit = event.getRepeatLimit();
        DateTime first = new DateTime(event.getStartTS() * 1000L, DateTimeZone.getDefault());
        int count = 0;
        for (int step = 0; count < 100000; step++) {
            DateTime start;
            if (interval % 31536000 == 0) {
                start = first.plusYears(step * (interval / 31536000));
                if (start.getDayOfMonth() != first.getDayOfMonth()) continue;
            } else if (interval % 2592001 == 0) {
                start = first.plusMonths(step * (interval / 2592001));
                // rule 2: the last day of every month; else the same day, skipping shorter months
                if (event.getRepeatRule() == 2) start = start.dayOfMonth().withMaximumValue();
                else if (start.getDayOfMonth() != first.getDayOfMonth()) continue;
            } else if (interval % 604800 == 0 && event.getRepeatRule() != 0) {
                // the rule is a weekday mask, Monday 1 ... Sunday 64
                DateTime day = first.plusWeeks(step * (interval / 604800));
                int weekday = first.getDayOfWeek();
                int day0 = (step == 0) ? 0 : 1 - weekday;
                for (int d = day0; d < 8 - weekday; d++) {
                    DateTime candidate = day.plusDays(d);
                    if ((event.getRepeatRule() & (1 << (candidate.getDayOfWeek() - 1))) == 0) continue;
                    long ts = candidate.getMillis() / 1000L;
                    if ((limit > 0 && ts > limit) || (limit < 0 && count >= -limit) || ts > toTS) return occurrences;
                    count++;
                    addOccurrence(occurrences, event, candidate, duration, fromTS);
                }
                continue;
            } else if (interval % 86400 == 0) {
                start = first.plusDays(step * (interval / 86400));
            } else {
                start = first.plusSeconds(step * interval);
            }
            long ts = start.getMillis() / 1000L;
            if ((limit > 0 && ts > limit) || (limit < 0 && count >= -limit) || ts > toTS) break;
            count++;
            addOccurrence(occurrences, event, start, duration, fromTS);
        }
        return occurrences;
    }

    private static void addOccurrence(ArrayList<CalendarEvent> occurrences, CalendarEvent event, DateTime start, long duration, long fromTS) {
        long ts = start.getMillis() / 1000L;
        if (ts + duration < fromTS || event.getRepetitionExceptions().contains(start.toString("YYYYMMdd"))) return;
        CalendarEvent occurrence = event.copy(event.getId(), ts, ts + duration, event.getTitle(), event.getLocation(), event.getDescription(),
                event.getReminder1Minutes(), event.getReminder2Minutes(), event.getReminder3Minutes(), event.getReminder1Type(),
                event.getReminder2Type(), event.getReminder3Type(), event.getRepeatInterval(), event.getRepeatRule(), event.getRepeatLimit(),
                event.getRepetitionExceptions(), event.getAttendees(), event.getImportId(), event.getTimeZone(), event.getFlags(),
                event.getEventType(), event.getParentId(), event.getLastUpdated(), event.getSource());
        occurrence.setColor(event.getColor());
        occurrences.add(occurrence);
    }

    /** Stores a new event, schedules its reminder, redraws the widgets and hands its id to callback. */
    public final void insertEvent(CalendarEvent event, boolean addToCalDAV, boolean showToasts, Function1 callback) {
        event.setLastUpdated(System.currentTimeMillis());
        event.setId(dao.insertOrUpdate(event));
        ContextHelper.scheduleReminder(context, event, showToasts);
        SettingsHelper.updateWidgets(context);
        if (addToCalDAV) syncToCalDAV(event);
        if (callback != null) callback.invoke(event.getId());
    }

    public final void updateEvent(CalendarEvent event, boolean updateAtCalDAV, boolean showToasts, Function1 callback) {
        event.setLastUpdated(System.currentTimeMillis());
        dao.updateEvent(event);
        ContextHelper.scheduleReminder(context, event, showToasts);
        SettingsHelper.updateWidgets(context);
        if (updateAtCalDAV) syncToCalDAV(event);
        if (callback != null) callback.invoke(Unit.INSTANCE);
    }

    public final void deleteEvent(Long id) {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(id);
        deleteEvents(ids, true);
    }

    /** Deletes the events and the events made from them (parent_id), cancelling their reminders. */
    public final void deleteEvents(List<Long> ids, boolean deleteFromCalDAV) {
        if (ids.isEmpty()) return;
        ArrayList<Long> all = new ArrayList<>(ids);
        all.addAll(dao.getChildIds(ids));
        for (Long id : all) ContextHelper.cancelReminder(context, id);
        if (deleteFromCalDAV && new PrefsHelper(context).isCaldavSyncEnabled()) {
            for (CalendarEvent event : dao.getEventsWithIds(all)) {
                if (event.getCalDAVCalendarId() != 0) new ContactHelper(context).deleteCalDAVEvent(event);
            }
        }
        dao.deleteEvents(all);
        SettingsHelper.updateWidgets(context);
    }

    /** Deletes the occurrence at ts and all later ones: the event now repeats until just before ts. */
    public final void deleteOccurrence(Long id, long ts) {
        CalendarEvent event = dao.getEventById(id);
        if (event == null) return;
        if (ts <= event.getStartTS()) {
            deleteEvent(id);
            return;
        }
        dao.updateRepeatLimit(ts - 1, id);
        event.setRepeatLimit(ts - 1);
        ContextHelper.scheduleReminder(context, event, false);
    }

    public final CaldavCalendar getCalendarWithId(long id) {
        return calendarSource.getEventTypeWithId(id);
    }

    public final CaldavCalendar getEventTypeByCalendarId(int calendarId) {
        return calendarSource.getEventTypeByCalendarId(calendarId);
    }

    /** The id of the event type with this title (any case), or -1. */
    public final long findCalendarId(String title) {
        Long id = calendarSource.getEventTypeIdWithTitle(title);
        return id == null ? -1L : id;
    }

    /** Stores the event type; a new one is also shown (display_event_types, which search filters by). */
    public final long insertCalendar(CaldavCalendar calendar) {
        long id = calendarSource.insertOrUpdate(calendar);
        if (calendar.getId() == null) new PrefsHelper(context).addEventType(String.valueOf(id));
        return id;
    }

    /** Deletes the event types (never the default one, id 1) with their events. */
    public final void deleteEventTypes(ArrayList<CaldavCalendar> calendars) {
        ArrayList<Long> typeIds = new ArrayList<>();
        for (CaldavCalendar calendar : calendars) {
            if (calendar.getId() != null && calendar.getId() != 1L) typeIds.add(calendar.getId());
        }
        if (typeIds.isEmpty()) return;
        ArrayList<Long> eventIds = new ArrayList<>();
        for (CalendarEvent event : dao.getEventsOfTypes(typeIds)) eventIds.add(event.getId());
        deleteEvents(eventIds, true);
        calendarSource.deleteEventTypes(typeIds);
    }

    // Ends a repeating event just before the occurrence at ts (edit "this and following").
    public final void addRepeatLimit(Long id, long ts) {
        dao.updateRepeatLimit(ts - 1, id);
        CalendarEvent event = dao.getEventById(id);
        if (event != null) ContextHelper.scheduleReminder(context, event, false);
    }

    // Events of a synced device calendar ("Caldav-<id>") go to the device too
    private void syncToCalDAV(CalendarEvent event) {
        if (event.getCalDAVCalendarId() != 0 && new PrefsHelper(context).isCaldavSyncEnabled()) new ContactHelper(context).syncEvent(event);
    }

    // The number of stored events of an event type (EventSearchTask)
    public final int countEvents(CaldavCalendar calendar) {
        return dao.getEventsOfTypes(Collections.singletonList(calendar.getId())).size();
    }
}
