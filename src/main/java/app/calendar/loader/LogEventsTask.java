/*
 * Runs a pass over every stored event, read through the loader's DAO, when invoked as a Function0.
 * invoke delegates to execute and returns Unit.
 */
package app.calendar.loader;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import calendar.planner.meetingschedule.model.CalendarEvent;
import w2.EventDao;
import events.EventLoader;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LogEventsTask implements Function0<Object> {
    public final EventLoader repository;

    public final int kind;

    public LogEventsTask(EventLoader repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    // Kind 0 deletes every event imported from an ICS file; any other kind only logs the stored events.
    public final void execute() {
        EventLoader eventLoader = this.repository;
        if (this.kind != 0) {
            List all = ((EventDao) eventLoader.dao).getAll();
            // Logs the total number of events, then one line per event title.
            Log.e("kkkkkkkkkk", "invoke11: ..not....event...." + all.size());
            Iterator it = all.iterator();
            while (it.hasNext()) {
                Log.e("kkkkkkkkkk", "invoke11: ..not....getTitle...." + ((CalendarEvent) it.next()).getTitle());
            }
        } else {
            List all2 = ((EventDao) eventLoader.dao).getAll();
            for (int index = 0; index < all2.size(); index++) {
                // component24 returns the 24th constructor value, which in the row mapping of
                // EventSearchTask comes from the source column.
                if (((CalendarEvent) all2.get(index)).component24().equals("imported-ics")) {
                    ArrayList arrayList = new ArrayList();
                    // Each matching event is deleted on its own with a one-element id list, so n
                    // imported events lead to n deleteEvents calls.
                    arrayList.add(((CalendarEvent) all2.get(index)).getId());
                    eventLoader.deleteEvents(arrayList, true);
                } else {
                    // One log line is written for each event that is not from an ICS import.
                    Log.e("kkkkkkkkkk", "invoke11: ..not........deleteevent..........");
                }
            }
        }
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
