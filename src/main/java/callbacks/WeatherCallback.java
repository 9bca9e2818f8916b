package callbacks;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.calendar.loader.DateUtils;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the events loaded around today for the date widget and shows how many of them take place
 * on dayCode (yyyyMMdd) in txtTotal.
 */
public final class WeatherCallback implements Function1 {
    public final RemoteViews remoteViews;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;
    public final String dayCode;

    public WeatherCallback(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int widgetId, String dayCode) {
        this.remoteViews = remoteViews;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.dayCode = dayCode;
    }

    @Override
    public Object invoke(Object events) {
        int count = 0;
        for (Object o : (List) events) {
            CalendarEvent event = (CalendarEvent) o;
            // Day codes compare as text: an event counts when today lies between its start and end days.
            if (DateUtils.formatDayKey(event.getStartTS()).compareTo(dayCode) <= 0
                    && DateUtils.formatDayKey(event.getEndTS()).compareTo(dayCode) >= 0) {
                count++;
            }
        }
        remoteViews.setTextViewText(R.id.txtTotal, String.valueOf(count));
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
        return Unit.INSTANCE;
    }
}
