/*
 * Defines the on-disk layout of the events database, two tables events and event_types, each with
 * a unique index on id, and keeps it in step with the Cal_EventsDatabase_Impl it was built for.
 * createAllTables and dropAllTables create and remove the tables, and onValidateSchema compares
 * what is on disk against the same layout column by column. onCreate, onOpen and dropAllTables
 * pass their event on to the callbacks the database instance holds, and onOpen first records the
 * opened connection on that instance.
 */
package app.database;

import androidx.room.c0_2;
import androidx.room.e0_2;
import androidx.room.f0_2;

import app.utils.AppUtilsKt;

import sqlite.SqliteDatabase;

import sqlitedb.SqliteDatabaseImpl;

import calendar.planner.meetingschedule.database.Cal_EventsDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import schema.ColumnSchema;
import schema.IndexSchema;
import schema.TableSchema;

public final class EventsOpenHelperDelegate extends e0_2 {

    /**
     * The instance this delegate serves; onOpen writes the opened connection into it, and each
     * callback list is read from it.
     */
    public final Cal_EventsDatabase_Impl database;

    public EventsOpenHelperDelegate(Cal_EventsDatabase_Impl database) {
        super(3);
        this.database = database;
    }

    @Override
    public final void createAllTables(SqliteDatabase sqliteDatabase) {
        SqliteDatabaseImpl db = (SqliteDatabaseImpl) sqliteDatabase;
        // This column list must agree exactly with the entries built in onValidateSchema, which
        // fails on any difference; IF NOT EXISTS lets the statement run without error on a file
        // that already has the table.
        db.execSql("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT NOT NULL, `attendees` TEXT NOT NULL, `import_id` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT NOT NULL, `color` INTEGER NOT NULL)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_id` ON `events` (`id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `caldav_email` TEXT NOT NULL)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_types_id` ON `event_types` (`id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running createAllTables
        // again overwrites the stored hash rather than adding a second row.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd06d08a5eeb1ae1830831a0c8b6bdae3')");
    }

    @Override
    public final void dropAllTables(SqliteDatabase sqliteDatabase) {
        SqliteDatabaseImpl db = (SqliteDatabaseImpl) sqliteDatabase;
        // Only the two data tables are dropped and room_master_table stays. Callbacks hear of it
        // through onDestructiveMigration after the drop, and the loop is skipped when the instance
        // holds no callback list.
        db.execSql("DROP TABLE IF EXISTS `events`");
        db.execSql("DROP TABLE IF EXISTS `event_types`");
        if (Cal_EventsDatabase_Impl.getCallbacks(database) != null) {
            int size = Cal_EventsDatabase_Impl.getCallbacksAlt1(database).size();
            for(int i = 0; i < size; ++i) {
                ((c0_2)Cal_EventsDatabase_Impl.getCallbacksAlt3(database).get(i)).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SqliteDatabase sqliteDatabase) {
        // No tables are made here, since createAllTables builds them; this only forwards the
        // create notice to each callback in list order when a list is present.
        if (Cal_EventsDatabase_Impl.getCallbacksAlt4(database) != null) {
            int size = Cal_EventsDatabase_Impl.getCallbacksAlt5(database).size();
            for(int i = 0; i < size; ++i) {
                ((c0_2)Cal_EventsDatabase_Impl.getCallbacksAlt6(database).get(i)).onCreate(sqliteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SqliteDatabase sqliteDatabase) {
        SqliteDatabaseImpl db = (SqliteDatabaseImpl) sqliteDatabase;
        // The connection is stored on the instance and the invalidation tracker set up before any
        // callback's onOpen runs, so callbacks are told only once the instance holds the
        // connection.
        Cal_EventsDatabase_Impl.setDatabase(database, db);
        database.internalInitInvalidationTracker(sqliteDatabase);
        if (Cal_EventsDatabase_Impl.getCallbacksAlt7(database) != null) {
            int size = Cal_EventsDatabase_Impl.getCallbacksAlt8(database).size();
            for(int i = 0; i < size; ++i) {
                ((c0_2)Cal_EventsDatabase_Impl.getCallbacksAlt2(database).get(i)).onOpen(sqliteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SqliteDatabase sqliteDatabase) {}

    @Override
    public final void onPreMigrate(SqliteDatabase sqliteDatabase) {
        AppUtilsKt.dropFtsTriggers(sqliteDatabase);
    }

    @Override
    public final f0_2 onValidateSchema(SqliteDatabase sqliteDatabase) {
        // Keyed by column name, one entry for each of the 25 columns in the events CREATE TABLE;
        // the initial capacity only avoids rehashing and does not cap the count.
        HashMap columns = new HashMap(25);
        // id is the only entry built with 1 and false as its first and fifth arguments while every
        // other column uses 0 and true, matching id as the primary key and the one column without
        // NOT NULL in createAllTables.
        columns.put("id", new ColumnSchema(1, "id", "INTEGER", null, false, 1));
        columns.put("start_ts", new ColumnSchema(0, "start_ts", "INTEGER", null, true, 1));
        columns.put("end_ts", new ColumnSchema(0, "end_ts", "INTEGER", null, true, 1));
        columns.put("title", new ColumnSchema(0, "title", "TEXT", null, true, 1));
        columns.put("location", new ColumnSchema(0, "location", "TEXT", null, true, 1));
        columns.put("description", new ColumnSchema(0, "description", "TEXT", null, true, 1));
        columns.put("reminder_1_minutes", new ColumnSchema(0, "reminder_1_minutes", "INTEGER", null, true, 1));
        columns.put("reminder_2_minutes", new ColumnSchema(0, "reminder_2_minutes", "INTEGER", null, true, 1));
        columns.put("reminder_3_minutes", new ColumnSchema(0, "reminder_3_minutes", "INTEGER", null, true, 1));
        columns.put("reminder_1_type", new ColumnSchema(0, "reminder_1_type", "INTEGER", null, true, 1));
        columns.put("reminder_2_type", new ColumnSchema(0, "reminder_2_type", "INTEGER", null, true, 1));
        columns.put("reminder_3_type", new ColumnSchema(0, "reminder_3_type", "INTEGER", null, true, 1));
        columns.put("repeat_interval", new ColumnSchema(0, "repeat_interval", "INTEGER", null, true, 1));
        columns.put("repeat_rule", new ColumnSchema(0, "repeat_rule", "INTEGER", null, true, 1));
        columns.put("repeat_limit", new ColumnSchema(0, "repeat_limit", "INTEGER", null, true, 1));
        columns.put("repetition_exceptions", new ColumnSchema(0, "repetition_exceptions", "TEXT", null, true, 1));
        columns.put("attendees", new ColumnSchema(0, "attendees", "TEXT", null, true, 1));
        columns.put("import_id", new ColumnSchema(0, "import_id", "TEXT", null, true, 1));
        columns.put("time_zone", new ColumnSchema(0, "time_zone", "TEXT", null, true, 1));
        columns.put("flags", new ColumnSchema(0, "flags", "INTEGER", null, true, 1));
        columns.put("event_type", new ColumnSchema(0, "event_type", "INTEGER", null, true, 1));
        columns.put("parent_id", new ColumnSchema(0, "parent_id", "INTEGER", null, true, 1));
        columns.put("last_updated", new ColumnSchema(0, "last_updated", "INTEGER", null, true, 1));
        columns.put("source", new ColumnSchema(0, "source", "TEXT", null, true, 1));
        columns.put("color", new ColumnSchema(0, "color", "INTEGER", null, true, 1));
        // events has no foreign keys, so an empty set is expected, plus one unique index on id
        // mirroring index_events_id.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new IndexSchema("index_events_id", true, Arrays.asList("id"), null));
        TableSchema expected = new TableSchema("events", columns, foreignKeys, indices);
        // read loads the layout stored in the file under this table name, and equals decides
        // whether it matches the layout built above.
        TableSchema found = TableSchema.read(sqliteDatabase, "events");
        if (!expected.equals(found)) {
            // On a mismatch the method returns at once with false and a message showing both
            // layouts, so event_types is checked only after events matches.
            return new f0_2(false, "events(calendar.planner.meetingschedule.models.Event).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        // The same check for event_types: six columns, no foreign keys and the unique index on id,
        // each matching the statements in createAllTables.
        HashMap typeColumns = new HashMap(6);
        typeColumns.put("id", new ColumnSchema(1, "id", "INTEGER", null, false, 1));
        typeColumns.put("title", new ColumnSchema(0, "title", "TEXT", null, true, 1));
        typeColumns.put("color", new ColumnSchema(0, "color", "INTEGER", null, true, 1));
        typeColumns.put("caldav_calendar_id", new ColumnSchema(0, "caldav_calendar_id", "INTEGER", null, true, 1));
        typeColumns.put("caldav_display_name", new ColumnSchema(0, "caldav_display_name", "TEXT", null, true, 1));
        typeColumns.put("caldav_email", new ColumnSchema(0, "caldav_email", "TEXT", null, true, 1));
        HashSet typeForeignKeys = new HashSet(0);
        HashSet typeIndices = new HashSet(1);
        typeIndices.add(new IndexSchema("index_event_types_id", true, Arrays.asList("id"), null));
        TableSchema typeExpected = new TableSchema("event_types", typeColumns, typeForeignKeys, typeIndices);
        TableSchema typeFound = TableSchema.read(sqliteDatabase, "event_types");
        if (!typeExpected.equals(typeFound)) {
            return new f0_2(false, "event_types(calendar.planner.meetingschedule.models.EventType).\n Expected:\n" + typeExpected + "\n Found:\n" + typeFound);
        }
        // Reached only when both tables match; the true result carries no message.
        return new f0_2(true, null);
    }
}
