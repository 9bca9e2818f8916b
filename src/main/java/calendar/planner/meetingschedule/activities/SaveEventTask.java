package calendar.planner.meetingschedule.activities;

import android.content.Context;
import android.os.AsyncTask;

import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.model.CalendarEvent;
import kotlin.jvm.functions.Function1;
import events.EventLoader;

/**
 * Runs EventLoader.processEvent for one event off the main thread, then hands "" to the callback.
 */
public final class SaveEventTask extends AsyncTask {
    public final Context context;
    public final CalendarEvent event;
    public final Function1 callback;

    public SaveEventTask(ActivityEventView context2, CalendarEvent calendarEvent, AlertSelectionCallback callback) {
        this.context = context2;
        this.event = calendarEvent;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        AppUtilsKt.checkNotNullParameter((Void[]) objArr, "params");
        EventLoader helper = new EventLoader(this.context);
        Long id = this.event.getId();
        // The event id must be non-null, or this check fails before any processing starts.
        AppUtilsKt.checkNotNull(id);
        helper.processEvent(id);
        return "";
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        AppUtilsKt.checkNotNullParameter(str, "result");
        this.callback.invoke(str);
    }
}
