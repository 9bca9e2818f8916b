package calendar.planner.meetingschedule.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActivityWhether;

import callbacks.WeatherCallback;

import events.EventLoader;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import app.calendar.loader.DateUtils;

/**
 * Date widget that shows the day, month and weekday. Its taps open the weather screen or the home
 * screen.
 */
public class WidgetDateProvider extends AppWidgetProvider {

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        // Every instance of this provider is redrawn, not only the ids passed in.
        for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetDateProvider.class))) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_date);
            String currentDate = DateUtils.getTodayCode();
            try {
                EventLoader eventLoader = new EventLoader(context);
                // The window starts one week before today and spans six weeks. Load errors are
                // only printed, so the date below is always drawn.
                DateTime minusWeeks = DateUtils.getDateTimeFromCode(currentDate).minusWeeks(1);
                EventLoader.getEvents(eventLoader, minusWeeks.getMillis() / 1000, AppUtilsKt.toEpochSeconds(minusWeeks.plusWeeks(6)), new WeatherCallback(remoteViews, appWidgetManager, i, currentDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AbstractDateTime dateTime = DateUtils.getLocalDateTimeFromCode(currentDate);
            // "dd" is always two digits, for example "05".
            String day = dateTime.toString("dd");
            String strMonth = dateTime.toString("MMM");
            String strDay = dateTime.toString("E");
            // Case is normalised to an upper first letter and lower rest. For example, "MAR" or
            // "mar" becomes "Mar", and the weekday is handled the same way.
            StringBuilder upperCase = new StringBuilder().append(strMonth.substring(0, 1).toUpperCase());
            String substring = strMonth.substring(1);
            strMonth = upperCase.append(substring.toLowerCase()).toString();
            String upperCase1 = new StringBuilder().append(strDay.substring(0, 1).toUpperCase()).toString();
            String substring1 = strDay.substring(1);
            strDay = upperCase1 + substring1.toLowerCase();

            remoteViews.setTextViewText(R.id.txtDate, day);
            remoteViews.setTextViewText(R.id.txtMonth, strMonth);
            remoteViews.setTextViewText(R.id.txtDay, strDay);

            Intent intent3 = new Intent(context, ActivityWhether.class);
            intent3.putExtra("isAdshow", "no");
            intent3.putExtra("KYATHI", "bar");
            // Request codes 1, 100 and 101 keep these PendingIntents apart. The two ActHome
            // intents differ only in extras, which intent matching ignores, so with the same code
            // they would collapse into one.
            PendingIntent mainPendingIntent3 = PendingIntent.getActivity(context, 1,
                    intent3, PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.imgWhether, mainPendingIntent3);


            Intent intent = new Intent(context, ActHome.class);
            intent.putExtra("ISEVENT", "yes");
            intent.putExtra("isAdshow", "no");
            PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 100,
                    intent, PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.txtTotal, mainPendingIntent);
            Intent intent1 = new Intent(context, ActHome.class);
            intent1.putExtra("ISEVENT", "no");
            intent1.putExtra("isAdshow", "no");
            PendingIntent mainPendingIntent1 = PendingIntent.getActivity(context, 101,
                    intent1, PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.rlMain, mainPendingIntent1);


            // The collection is told its data changed so its rows reload after the new views are
            // applied.
            appWidgetManager.updateAppWidget(i, remoteViews);
            appWidgetManager.notifyAppWidgetViewDataChanged(i, R.id.widget_date_holder);
        }
    }
}
