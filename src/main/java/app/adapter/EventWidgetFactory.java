/*
 * A widget collection factory. onDataSetChanged loads events from a configurable span in the past
 * up to one year ahead and passes the result to a BranchCallback built with this factory. getCount
 * and getViewAt then read the events list. Each event row shows the month, day and weekday, title
 * and start time, and carries a fill-in intent naming the event.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.lifecycle.BranchCallback;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.model.ListItem;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractDateTime;

import app.calendar.loader.DateUtils;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import kotlin.collections.CollectionsKt;
import events.EventLoader;

/**
 * Builds widget rows from events. EventItem entries get a detailed row; other items get the
 * section layout.
 */
public final class EventWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * Starts empty, so getCount reports 0 until the list is filled.
     */
    public ArrayList<ListItem> events;
    public final String allDayLabel;


    public EventWidgetFactory(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        // Resolved once; all-day rows show this label in place of a start time.
        this.allDayLabel = resources.getString(R.string.is_all_day);
        events = new ArrayList<>();
    }

    public int getCount() {
        return events.size();
    }

    public long getItemId(int i) {
        // The position serves as the id, which agrees with hasStableIds returning false.
        return i;
    }

    public RemoteViews getLoadingView() {
        return null;
    }

    public RemoteViews getViewAt(int position) {
        RemoteViews row;
        ListItem obj = events.get(position);
        // Only EventItem entries get an event row. An out-of-range position has already thrown on
        // the line above.
        EventItem eventItem = CollectionsKt.getOrNull(events, position) instanceof EventItem ? (EventItem) obj : null;
        Context context = this.context;
        if (eventItem != null) {
            // Start timestamps here are epoch seconds, as the later multiplication by 1000 shows.
            // When this conversion gives null, no row is built and the method returns null for the
            // position.
            AbstractDateTime timestampToDateTime = DateUtils.timestampToDateTime(eventItem.getStartTS());
            // Events in any month of the loaded window get a row.
            if (timestampToDateTime != null) {
                row = new RemoteViews(context.getPackageName(), R.layout.event_list_item_widget_simple);
                long startTS = eventItem.getStartTS();
                DateTimeZone dateTimeZone = DateTimeZone.getDefault();
                // Seconds are converted to milliseconds for Joda and read in the device's default
                // zone. For example, 1,000 seconds becomes 1,000,000 ms.
                AbstractDateTime component1 = new DateTime(startTS * 1000, dateTimeZone);
                // EEEE gives the full weekday name, MMMM the full month name and dd a two-digit
                // day, so the date line reads as the day then a comma and the weekday.
                String dayName = component1.toString("EEEE");
                String month = component1.toString("MMMM");
                String dayOfMonth = component1.toString("dd");
                AppUtilsKt.checkParameterNotNull(month, "text");
                row.setTextViewText(R.id.event_section_title, month);
                String dayAndDaysName = dayOfMonth + ", " + dayName;
                AppUtilsKt.checkParameterNotNull(dayAndDaysName, "text");
                row.setTextViewText(R.id.datDayWidget, dayAndDaysName);
                String title = eventItem.getTitle();
                AppUtilsKt.checkParameterNotNull(title, "text");
                row.setTextViewText(R.id.txt_event_name, title);
                // dayName is reused for the start-time text. All-day events get the label. Other
                // events first get a pattern chosen by the 24-hour setting, which is then replaced
                // by the time formatted with it.
                if (eventItem.isAllDay()) {
                    dayName = this.allDayLabel;
                } else {
                    long startTS2 = eventItem.getStartTS();
                    DateTimeZone dateTimeZone2 = DateTimeZone.getDefault();
                    AbstractDateTime component12 = new DateTime(startTS2 * 1000, dateTimeZone2);
                    if (SettingsHelper.getInstance(context).is24HourFormat()) {
                        dayName = "HH:mm";
                    } else {
                        dayName = "hh:mm a";
                    }
                    dayName = component12.toString(dayName);
                }
                AppUtilsKt.checkParameterNotNull(dayName, "text");
                row.setTextViewText(R.id.event_item_start, dayName);
                // By the platform's widget rules, this fill-in intent is merged into the
                // collection's pending intent template when the row holder is tapped. The event id
                // and this occurrence's start identify which row was clicked.
                Intent intent = new Intent();
                intent.putExtra("event_id", eventItem.getId());
                intent.putExtra("event_occurrence_ts", eventItem.getStartTS());
                row.setOnClickFillInIntent(R.id.event_item_holder, intent);
            } else {
                row = null;
            }
        } else {
            row = new RemoteViews(context.getPackageName(), R.layout.event_list_section_widget);
        }
        return row;
    }

    public int getViewTypeCount() {
        // Reports three view types.
        return 3;
    }

    public boolean hasStableIds() {
        return false;
    }

    public void onCreate() {
    }

    public void onDataSetChanged() {
        // The result is in seconds despite its name. Current epoch seconds minus
        // display_past_events minutes times 60. With the default of 1440 that is 86,400 seconds,
        // so one day back. Both factors are cast to long before multiplying.
        long millis = (new DateTime().getMillis() / 1000) - (((long) SettingsHelper.getInstance(context).prefs.getInt("display_past_events", 1440)) * ((long) 60));
        // The upper bound is one year from now, in epoch seconds.
        new BranchCallback(this, this, 3).invoke(new EventLoader(context).getEventsBetween(millis, AppUtilsKt.toEpochSeconds(new DateTime().plusYears(1)), -1L, true));
    }

    public void onDestroy() {
    }
}
