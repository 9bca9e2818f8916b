/*
 * Loads the events in a time range, merges stored rows with recurring occurrences and passes only
 * the meeting events to the callback. It queries the DAO by calendar, adds the loader's recurring
 * occurrences and removes duplicates. ExceptionDayFilter then drops matching occurrences, and each
 * event is colored from the event-type database. It then keeps events whose title contains
 * "(meeting)". The callback runs on the thread that calls invoke.
 */
package app.calendar.loader;

import android.content.Context;
import android.graphics.Color;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;

import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import w2.EventDao;
import events.EventLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.share.SettingsHelper;
import kotlin.sequences.SequencesKt;
import app.utils.AppUtilsKt;
import kotlin.Unit;

public final class LoadMeetingsTask implements Function0 {
    public final EventLoader repository;

    public final long calendarId;

    public final Function1 callback;

    public final long from;

    public final long to;

    public final boolean useSystem;

    public LoadMeetingsTask(EventLoader repository, long from, long to, long calendarId, Function1 callback) {
        this.repository = repository;
        this.from = from;
        this.to = to;
        this.calendarId = calendarId;
        // Fixed to false, so invoke chooses its DAO query by calendarId alone.
        this.useSystem = false;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        long from = this.from;
        long to = this.to;
        long calendarId = this.calendarId;
        boolean useSystem = this.useSystem;
        EventLoader eventLoader = this.repository;
        eventLoader.getClass();
        Function1 callback2 = this.callback;
        ArrayList arrayList;
        if (useSystem) {
            // With no event types configured, the callback gets an empty list at once and no query
            // runs.
            if (SettingsHelper.getConfig((Context) eventLoader.context).getEventTypes().isEmpty()) {
                callback2.invoke(new ArrayList());
                return Unit.INSTANCE;
            }
            try {
                arrayList = new ArrayList(((EventDao) eventLoader.dao).queryRange(SettingsHelper.getConfig((Context) eventLoader.context).getSyncSource(), to, from));
            } catch (Exception e) {
                arrayList = new ArrayList();
            }
        } else if (calendarId == -1) {
            arrayList = new ArrayList(((EventDao) eventLoader.dao).getAllInRange(to, from));
        } else {
            arrayList = new ArrayList(((EventDao) eventLoader.dao).getForCalendar(calendarId, to, from));
        }
        // Recurring occurrences are added after the stored rows, so the same event can appear
        // twice before the duplicate removal below.
        arrayList.addAll(eventLoader.getRecurringEvents(from, to, calendarId, useSystem));
        Sequence source = CollectionsKt.asSequence(arrayList);
        // Because the key is the event itself, distinctBy removes duplicates using CalendarEvent
        // equality.
        Function1 seqIdentity = event -> event;
        Sequence mappedSequence = SequencesKt.distinctBy(source, seqIdentity);
        ExceptionDayFilter exceptionDayFilter = new ExceptionDayFilter();
        // filterNot removes every event that ExceptionDayFilter matches and collects the rest into
        // a new list.
        ArrayList list = SequencesKt.toCollection(SequencesKt.filterNot(mappedSequence, exceptionDayFilter), new ArrayList());
        ArrayMap colors = new ArrayMap();
        Iterator iterator2 = ((ArrayList) SettingsHelper.getEventTypesDB((Context) eventLoader.context).getEventTypes()).iterator();
        while (iterator2.hasNext()) {
            CaldavCalendar caldavCalendar = (CaldavCalendar) iterator2.next();
            Long id = caldavCalendar.getId();
            // Each event type's id is passed to checkNotNull before it is used as a map key.
            AppUtilsKt.checkNotNull(id);
            colors.put(id, caldavCalendar.getColor());
        }
        Iterator iterator3 = list.iterator();
        while (iterator3.hasNext()) {
            CalendarEvent calendarEvent = (CalendarEvent) iterator3.next();
            calendarEvent.updateIsPastEvent();
            Integer num = (Integer) colors.getOrDefault(calendarEvent.getEventType(), null);
            // Events whose type has no known color get this default.
            int color = num != null ? num.intValue() : Color.parseColor("#7A85CD");
            // Two specific calendar colors are replaced with the same highlight color that search
            // results use for unknown calendars.
            if (color == -13070788 || color == -14457768) {
                calendarEvent.setColor(Color.parseColor("#BBE5DE"));
            } else {
                calendarEvent.setColor(color);
            }
        }
        ArrayList meetings = new ArrayList();
        Iterator iterator4 = list.iterator();
        while (iterator4.hasNext()) {
            CalendarEvent calendarEvent = (CalendarEvent) iterator4.next();
            // The match is case-sensitive: "Sync (meeting)" is kept and "Sync (Meeting)" is
            // dropped; events without a title are skipped.
            if (calendarEvent.getTitle() != null && calendarEvent.getTitle().contains("(meeting)")) {
                meetings.add(calendarEvent);
            }
        }
        // Only the meetings reach the callback; the full colored list is not returned.
        callback2.invoke(meetings);
        return Unit.INSTANCE;
    }
}
