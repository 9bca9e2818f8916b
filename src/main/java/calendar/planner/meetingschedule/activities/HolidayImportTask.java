/*
 * Copies a holiday entry into the calendar as a new single event off the UI thread, then passes a
 * result string to a callback. doInBackground builds a CalendarEvent from holidayEvent: it starts
 * and ends at the holiday's end time, has one reminder at zero minutes and no repetition, uses the
 * holiday's colour or a fixed fallback, and takes the event type of calendar 1 when it exists. The
 * event is inserted through EventLoader with a callback that holds this task and the new event.
 * onPostExecute then hands the returned string to onResult on the UI thread. doInBackground
 * returns an empty string on every path.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import calendar.planner.meetingschedule.model.Attendee;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import com.google.gson.Gson;
import app.database.RecyclerDatabaseHelper;
import events.EventLoader;
import kotlin.jvm.functions.Function1;
import app.events2.SettingsCallback;
import app.utils.AppUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

public final class HolidayImportTask extends AsyncTask {
    public final Context context;
    public final RecyclerDatabaseHelper dataSource;
    public final CalendarEvent holidayEvent;
    public final Function1 onResult;
    /**
     * Attendees copied into the JSON in order; buildAttendeesJson drops later entries that repeat
     * an email.
     */
    public final ArrayList attendees = new ArrayList();
    public final ArrayList emails = new ArrayList();

    public HolidayImportTask(ActivityRecyclerBin context, RecyclerDatabaseHelper dataSource, CalendarEvent calHolidayModel, SettingsCallback onResult) {
        AppUtilsKt.checkParameterNotNull(calHolidayModel, "calHolidayModel");
        this.dataSource = dataSource;
        this.holidayEvent = calHolidayModel;
        this.onResult = onResult;
        this.context = context;
    }

    /**
     * Merges the attendee list with attendees built from non-empty email strings, keeps only the
     * first attendee for each email, and serialises the result with Gson. For example, two
     * attendees sharing one email and a third with another email give a two-element array.
     */
    public final String buildAttendeesJson() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.attendees);
        ArrayList arrayList2 = new ArrayList();
        Iterator it = this.emails.iterator();
        if (it.hasNext()) {
            it.next();
            AppUtilsKt.checkNotNull(null);
            throw null;
        }
        ArrayList arrayList3 = new ArrayList();
        // Empty strings are filtered out; each remaining string becomes an Attendee carrying only
        // that email.
        for (Object obj : arrayList2) {
            if (((String) obj).length() > 0) {
                arrayList3.add(obj);
            }
        }
        ArrayList merged = new ArrayList(arrayList);
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            merged.add(new Attendee(0, "", (String) it2.next(), 3, "", false, 0));
        }
        // HashSet.add returns false for an email already seen, so that attendee is skipped; a null
        // email also counts as one key.
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        Iterator it3 = merged.iterator();
        while (it3.hasNext()) {
            Attendee attendee = (Attendee) it3.next();
            if (hashSet.add(attendee.getEmail())) {
                arrayList4.add(attendee);
            }
        }
        String json = new Gson().toJson(arrayList4);
        AppUtilsKt.checkValueNotNull(json, "toJson(...)");
        return json;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        Object[] params = objArr;
        Context context = this.context;
        // params is only null-checked; everything the task needs comes from the constructor.
        AppUtilsKt.checkParameterNotNull(params, "params");
        CalendarEvent event = this.holidayEvent;
        String title = event.getTitle();
        AppUtilsKt.checkValueNotNull(title, "getTitle(...)");
        // An empty title skips the import entirely, and the callback still receives "".
        if (title.length() > 0) {
            try {
                CalendarEvent event2 = new CalendarEvent(null);
                String importId;
                if (event2.getId() != null) {
                    importId = event2.getImportId();
                    AppUtilsKt.checkValueNotNull(importId, "getImportId(...)");
                } else {
                    String uuid = UUID.randomUUID().toString();
                    AppUtilsKt.checkValueNotNull(uuid, "toString(...)");
                    // The import id is the UUID with its dashes removed, followed by the current
                    // time in milliseconds.
                    importId = uuid.replace("-", "") + String.valueOf(System.currentTimeMillis());
                    AppUtilsKt.checkValueNotNull(importId, "toString(...)");
                }
                // Start and end both take the holiday's end time, so the new event has zero
                // length.
                event2.setStartTS(event.getEndTS());
                event2.setEndTS(event.getEndTS());
                event2.setTitle(event.getTitle());
                event2.setDescription("");
                event2.setReminder1Minutes(0);
                event2.setReminder2Minutes(-1);
                event2.setReminder3Minutes(-1);
                event2.setReminder1Type(0);
                event2.setReminder2Type(0);
                event2.setReminder3Type(0);
                event2.setRepeatInterval(0);
                event2.setImportId(importId);
                // A colour of 0 is treated as unset and replaced by a fixed parsed colour.
                if (event.getColor() == 0) {
                    event2.setColor(Color.parseColor("#BBE5DE"));
                } else {
                    event2.setColor(event.getColor());
                }
                event2.setTimeZone(event.getTimeZone());
                event2.setFlags(0);
                event2.setRepeatLimit(0L);
                event2.setRepeatRule(0);
                event2.setAttendees(buildAttendeesJson());
                // Looks up the calendar with id 1; if it is missing or has a null id, the event
                // type stays 0.
                CaldavCalendar calendar = new EventLoader(context).getCalendarWithId(1);
                long eventTypeId = 0;
                if (calendar != null) {
                    Long id2 = calendar.getId();
                    if (id2 != null) {
                        eventTypeId = id2.longValue();
                    }
                }
                event2.setEventType(eventTypeId);
                event2.setLastUpdated(System.currentTimeMillis());
                event2.setSource("Caldav-1");
                event2.setLocation("");
                if (event2.getId() != null) {
                    EventLoader eventLoader = new EventLoader(context);
                    Long id3 = event2.getId();
                    AppUtilsKt.checkNotNull(id3);
                    eventLoader.deleteEvent(id3);
                    event2.setId(null);
                }
                // The insert's outcome goes to the BranchCallback; the string returned here does
                // not depend on it.
                new EventLoader(context).insertEvent(event2, true, false, new androidx.lifecycle.BranchCallback(2, this, event2));
                return "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        AppUtilsKt.checkParameterNotNull(str, "result");
        // Runs on the UI thread after doInBackground and forwards its string to onResult.
        onResult.invoke(str);
    }
}
