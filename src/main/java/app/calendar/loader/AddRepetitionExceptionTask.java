package app.calendar.loader;

import android.content.Context;
import android.provider.CalendarContract;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import calendar.planner.meetingschedule.model.CalendarEvent;
import collections.CollectionUtils;
import dao.EventDao;
import data.EventLoader;
import app.dispatch.AdsConsentHolder;
import functions.Action;
import helpers.ContextHelper;
import app.utils.AppUtilsKt;
import app.utils.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Adds the day of timestamp to an event's repetition exceptions and stores the new list. It then
 * reschedules the event's reminder and, when calendar sync is on, also writes the exception to the
 * system calendar.
 */
public final class AddRepetitionExceptionTask implements Action {
    public final EventLoader repository;

    public final long eventId;

    public final boolean syncToCalendar;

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
        // If no event has this id, nothing is changed and Unit is returned.
        CalendarEvent eventById = eventDao.getEventById(eventId);
        if (eventById != null) {
            ArrayList<String> repetitionExceptions = eventById.getRepetitionExceptions();
            long timestamp = this.timestamp;
            long msPerSecond = 1000;
            // timestamp is in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
            // 1700000000000. The day code uses the device's default time zone.
            DateTime dateTime = new DateTime(timestamp * msPerSecond, DateTimeZone.getDefault());
            String format = "YYYYMMdd";
            ArrayList arrayList = repetitionExceptions;
            dayCode = dateTime.toString(format);
            // "0" is used only if formatting yields empty text.
            dayCode = dayCode.length() > 0 ? dayCode : "0";
            arrayList.add(dayCode);
            // Sorting and deduplicating mean that adding a day already present leaves a single
            // entry. The list is stored as its toString text, bracketed and comma-separated.
            ArrayList exceptions = CollectionUtils.toArrayList(CollectionUtils.distinctStrings(CollectionUtils.sortStrings(arrayList)));
            EventDao eventDao2 = (EventDao) eventLoader.dao;
            String exceptionsText = exceptions.toString();
            ((RoomDatabase) eventDao2.db).assertNotSuspendingTransaction();
            // Placeholder 1 takes the exceptions text and placeholder 2 the event id. The
            // statement is released in finally so the shared instance can be reused.
            SupportSQLiteStatement acquire = ((SharedSQLiteStatement) eventDao2.statement).acquire();
            acquire.bindString(1, exceptionsText);
            acquire.bindLong(2, eventId);
            ((RoomDatabase) eventDao2.db).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ((RoomDatabase) eventDao2.db).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) eventDao2.db).endTransaction();
                ((SharedSQLiteStatement) eventDao2.statement).release(acquire);
            }
            ContextHelper.scheduleReminder((Context) eventLoader.context, eventById, false);
            // This constructor always sets syncToCalendar true, so only the settings flag decides.
            if (this.syncToCalendar && ((SettingsHelper) eventLoader.settings).isCalendarSyncEnabled()) {
                AdsConsentHolder calendarHelper = ContextHelper.getCalendarHelper((Context) eventLoader.context);
                try {
                    ((Context) calendarHelper.context).getContentResolver().insert(CalendarContract.Events.CONTENT_URI, AdsConsentHolder.createExceptionValues(timestamp, eventById));
                    calendarHelper.syncEvent(eventById);
                } catch (Exception e) {
                    AppUtilsKt.showException((Context) calendarHelper.context, e, 0);
                }
            }
        }
        return Unit.instance;
    }
}
