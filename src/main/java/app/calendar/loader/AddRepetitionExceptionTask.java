/*
 * Marks one day of a repeating event as skipped, then passes that change on to reminders and,
 * optionally, to the system calendar. invoke loads the event through the loader's DAO and turns
 * the stored timestamp into a YYYYMMdd day code in the device's default time zone. It adds that
 * code to the event's exception list, sorts the list, removes duplicates and writes it back as
 * text. After that it reschedules the event's reminder and, if calendar sync is on, inserts an
 * exception row into the calendar provider and syncs the event. If no event has the id, nothing
 * happens.
 */
package app.calendar.loader;

import android.content.Context;
import android.provider.CalendarContract;


import java.util.ArrayList;

import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.collections.CollectionsKt;
import w2.EventDao;
import events.EventLoader;
import app.share.SettingsHelper;
import calendar.planner.meetingschedule.helperclass.ContactHelper;
import kotlin.jvm.functions.Function0;
import helpers.ContextHelper;
import app.utils.AppUtilsKt;
import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class AddRepetitionExceptionTask implements Function0<Object> {
    public final EventLoader repository;

    public final long eventId;

    /**
     * The only constructor sets this to true, so the calendar-sync setting alone decides whether
     * the provider is written.
     */
    public final boolean syncToCalendar;

    /**
     * Seconds since the epoch: it is multiplied by 1000 before Joda uses it, and passed unchanged
     * to createExceptionValues.
     */
    public final long timestamp;

    public AddRepetitionExceptionTask(EventLoader repository, long eventId, long timestamp) {
        this.repository = repository;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.syncToCalendar = true;
    }

    @Override
    public Object invoke() {
        String dayCode;
        EventLoader eventLoader = this.repository;
        EventDao eventDao = (EventDao) eventLoader.dao;
        long eventId = this.eventId;
        CalendarEvent eventById = eventDao.getEventById(eventId);
        if (eventById != null) {
            ArrayList<String> repetitionExceptions = eventById.getRepetitionExceptions();
            long timestamp = this.timestamp;
            long msPerSecond = 1000;
            DateTime dateTime = new DateTime(timestamp * msPerSecond, DateTimeZone.getDefault());
            String format = "YYYYMMdd";
            ArrayList arrayList = repetitionExceptions;
            dayCode = dateTime.toString(format);
            // An empty formatted string is stored as "0" instead of an empty entry.
            dayCode = dayCode.length() > 0 ? dayCode : "0";
            arrayList.add(dayCode);
            // Sorting then dropping duplicates keeps the list ordered and free of repeats, e.g.
            // ["b", "a", "b"] becomes ["a", "b"], so marking the same day twice stores it once.
            ArrayList exceptions = new ArrayList(CollectionsKt.distinct(CollectionsKt.sorted(arrayList)));
            EventDao eventDao2 = (EventDao) eventLoader.dao;
            // ArrayList.toString gives the bracketed, comma-separated form, for example "[a, b]",
            // and that string is what the DAO stores.
            String exceptionsText = exceptions.toString();
            eventDao2.updateRepetitionExceptions(exceptionsText, eventId);
            // Reminders are rescheduled only after the new exception list has been saved.
            ContextHelper.scheduleReminder((Context) eventLoader.context, eventById, false);
            if (this.syncToCalendar && SettingsHelper.getConfig((Context) eventLoader.context).isCalendarSyncEnabled()) {
                ContactHelper calendarHelper = SettingsHelper.getCalDAVHelper((Context) eventLoader.context);
                // A failure in the provider insert or the sync is shown through showException and
                // not rethrown, so the locally saved exception stays in place.
                try {
                    ((Context) calendarHelper.context).getContentResolver().insert(CalendarContract.Events.CONTENT_URI, ContactHelper.createExceptionValues(timestamp, eventById));
                    calendarHelper.syncEvent(eventById);
                } catch (Exception e) {
                    AppUtilsKt.showException((Context) calendarHelper.context, e, 0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
