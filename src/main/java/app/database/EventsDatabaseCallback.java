package app.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.dispatch.TaggedRunnable;

import androidx.sqlite.db.SupportSQLiteDatabase;

import calendar.planner.meetingschedule.database.Cal_EventsDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.share.SettingsHelper;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

public final class EventsDatabaseCallback extends RoomDatabase.Callback {

    public final Context context;

    public EventsDatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase sqliteDatabase) {
        super.onCreate(sqliteDatabase);
        // The default type takes id 1 at once, so that a type stored before the task below runs
        // (the first start's holiday import) gets another id; the task then stores it again.
        sqliteDatabase.execSQL("INSERT INTO event_types (id, title, color, caldav_calendar_id, caldav_display_name, caldav_email) VALUES (1, ?, ?, 0, '', '')",
                new Object[]{context.getResources().getString(R.string.daily_event), SettingsHelper.getConfig(context).getPrimaryColor()});
        CalendarHelper calendarHelper = Cal_EventsDatabase.autoMigrationTo13;
        // The task runs on a separate thread so onCreate returns without waiting for it; the task
        // keeps the context passed in here.
        ExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.execute(new TaggedRunnable(10, calendarHelper, context));
        executorService.shutdown();

    }
}
