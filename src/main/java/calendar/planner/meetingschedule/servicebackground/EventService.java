package calendar.planner.meetingschedule.servicebackground;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.adapter.EventWidgetFactory;

/**
 * Supplies the event rows for the list adapter set in WidgetProvider.
 */
public class EventService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EventWidgetFactory(getApplicationContext());
    }
}
