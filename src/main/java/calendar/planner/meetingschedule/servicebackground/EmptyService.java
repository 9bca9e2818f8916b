package calendar.planner.meetingschedule.servicebackground;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.adapter.EmptyWidgetFactory;

/**
 * Used to clear the list widget before WidgetProvider rebuilds it.
 */
public class EmptyService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EmptyWidgetFactory( getApplicationContext());
    }
}
