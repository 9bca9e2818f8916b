/*
 * Declares the Room database over two entity tables, events and calendars, with shared type
 * converters. It also holds static migration objects for the schema steps from 1 to 2 and 2 to 3,
 * a static instance slot, and abstract DAO getters that the generated subclass implements.
 */
package calendar.planner.meetingschedule.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.database.EventsMigration;

import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;

import common.Converters;

import helpers.CalendarHelper;

import w2.ActionDialog;
import w2.EventDao;

@Database(entities = {CalendarEvent.class, CaldavCalendar.class}, version = 3)
@TypeConverters(Converters.class)
public abstract class Cal_EventsDatabase extends RoomDatabase {

    public static final CalendarHelper autoMigrationTo13 = new CalendarHelper(13);

    // The third constructor argument differs between the two migrations and is passed through as
    // it stands.
    public static final EventsMigration migration1To2 = new EventsMigration(1, 2, 0);

    public static final EventsMigration migration2To3 = new EventsMigration(2, 3, 1);

    // A single static slot for the database object, visible to any caller in the process.
    public static Cal_EventsDatabase instance;

    public abstract EventDao eventDao();

    // Returns the DAO for the event_types table, under the type name ActionDialog.
    public abstract ActionDialog eventTypeDao();

}
