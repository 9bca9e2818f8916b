package app.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.dispatch.TaggedRunnable;

import androidx.sqlite.db.SupportSQLiteDatabase;

import calendar.planner.meetingschedule.database.Cal_EventsDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import helpers.CalendarHelper;

public final class EventsDatabaseCallback extends RoomDatabase.Callback {

    public final Context context;

    public EventsDatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase sqliteDatabase) {
        super.onCreate(sqliteDatabase);
        CalendarHelper calendarHelper = Cal_EventsDatabase.autoMigrationTo13;
        // The task runs on a separate thread so onCreate returns without waiting for it; the task
        // keeps the context passed in here.
        ExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.execute(new TaggedRunnable(10, calendarHelper, context));

    }
}
