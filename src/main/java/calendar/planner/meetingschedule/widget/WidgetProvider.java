package calendar.planner.meetingschedule.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActSplash;
import calendar.planner.meetingschedule.servicebackground.EmptyService;
import calendar.planner.meetingschedule.servicebackground.EventService;

import androidx.core.content.ContextCompat;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import app.calendar.loader.DateUtils;

import app.share.SettingsHelper;

/**
 * List widget. Its three custom click actions are handled here, and every other broadcast goes to
 * the default provider handling.
 */
public class WidgetProvider extends AppWidgetProvider {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppUtilsKt.areEqual(action, "new_event")) {
            SettingsHelper.launchNewEvent(context);
        } else if (AppUtilsKt.areEqual(action, "launch_cal")) {
                Intent launchIntent = AppUtilsKt.getLaunchIntent(context);
                if (launchIntent == null) {
                    launchIntent = new Intent(context, ActSplash.class);
                }
            launchIntent.putExtra("day_code", new DateTime().toString("YYYYMMdd"));
            // When the preference is unset, view 5 is opened.
            launchIntent.putExtra("view_to_open", SettingsHelper.getConfig(context).prefs.getInt("list_widget_view_to_open", 5));
            // A new task is required when a receiver starts an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(launchIntent);
        } else if (AppUtilsKt.areEqual(action, "go_to_today")) {
                AppWidgetManager ff = AppWidgetManager.getInstance(context);
                ComponentName cc = new ComponentName(context,
                        WidgetProvider.class);
                int[] appIDs = ff.getAppWidgetIds(cc);
                // Swap in an empty adapter first so the list is rebuilt
                for (int appID : appIDs) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event_list);
                    Intent intent1 = new Intent(context, EmptyService.class);
                    // The intent's own URI is embedded as its data. Intent matching ignores extras
                    // but compares data.
                    intent1.setData(Uri.parse(intent1.toUri(Intent.URI_INTENT_SCHEME)));
                    views.setRemoteAdapter(R.id.widget_event_list, intent1);
                    ff.updateAppWidget(appID, views);
                }

                // The real adapter replaces the empty one afterwards, which forces the list to
                // reload.
                WidgetProvider.updateAllWidgets(context);
        } else {
            // The standard widget broadcasts, such as updates, still reach onUpdate through this
            // call.
            super.onReceive(context, intent);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateAllWidgets(context);
    }

    /**
     * All clicks share request code 0. They stay separate PendingIntents only because each uses a
     * different action string.
     */
    public static void setClickAction(int where, Context context, RemoteViews views, String what) {
        Intent intent = new Intent(context, WidgetProvider.class);
        intent.setAction(what);
        views.setOnClickPendingIntent(where, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        AppUtilsKt.checkValueNotNull(widgetIds, "appWidgetManager.getAppW\u2026etComponentName(context))");
        for (int widgetID : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event_list);
            // Tints the new-event icon with the text colour.
            views.setInt(R.id.widget_event_new_event, "setColorFilter",
                            ContextCompat.getColor(context, R.color.txtblack));
            AbstractDateTime dateTimeToday = DateUtils.getLocalDateTimeFromCode(DateUtils.getTodayCode());
            String monthName = DateUtils.getMonthName(context, dateTimeToday.getMonthOfYear());
            String dateThisYear = dateTimeToday.toString("YYYY");
            // Show the year only when it differs from the current one
            if (!AppUtilsKt.areEqual(dateThisYear, new DateTime().toString("YYYY"))) {
                monthName = monthName + " " + dateThisYear;
            }
            AppUtilsKt.checkParameterNotNull(monthName, "text");
            views.setTextViewText(R.id.widget_event_list_today, monthName);

            setClickAction(R.id.widget_event_new_event, context, views, "new_event");
            setClickAction(R.id.widget_event_list_today, context, views, "launch_cal");
            setClickAction(R.id.widget_event_go_to_today, context, views, "go_to_today");

            Intent intent = new Intent(context, EventService.class);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            views.setRemoteAdapter(R.id.widget_event_list, intent);
            Intent launchIntent = AppUtilsKt.getLaunchIntent(context);
            if (launchIntent == null) {
                launchIntent = new Intent(context, ActSplash.class);
            }
            // Mutable: a row's tap fills in its event_id and event_occurrence_ts (EventWidgetFactory).
            views.setPendingIntentTemplate(R.id.widget_event_list, PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_MUTABLE));
            // Shown in place of the list when the adapter has no rows.
            views.setEmptyView(R.id.widget_event_list, R.id.widget_event_list_empty);

            appWidgetManager.updateAppWidget(widgetID, views);
            // Makes the EventService factory reload its rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetID, R.id.widget_event_list);

        }
    }
}
