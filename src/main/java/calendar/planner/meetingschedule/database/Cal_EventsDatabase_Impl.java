/*
 * Concrete Room database that backs the abstract declaration. createOpenHelper wires a
 * RoomOpenHelper and the delegate into the configured SQLite helper factory. The invalidation
 * tracker watches the events and event_types tables. clearAllTables wipes both tables in one
 * transaction and then compacts the file. Each DAO is created once, on first request, under the
 * database's own lock, and the static accessors give the delegate the callback list and the slot
 * for the opened connection.
 */
package calendar.planner.meetingschedule.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import c2.SqliteDatabase;
import c2.SqliteOpenHelper;
import c2.SqliteOpenHelperConfiguration;

import d2.SqliteConnection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.EventsOpenHelperDelegate;

import w2.ActionDialog;
import w2.EventDao;

public class Cal_EventsDatabase_Impl extends Cal_EventsDatabase {
    /**
     * Volatile so a DAO built inside the synchronized block is seen fully built by threads that
     * read it without the lock.
     */
    public volatile EventDao _eventDao;

    public volatile ActionDialog _eventTypeDao;

    // Accessors for the open helper delegate, which cannot reach the protected members directly.
    public static List callbacksForDropCheck(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForDropSize(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForDropGet(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForCreateCheck(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForCreateSize(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForCreateGet(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForOpenCheck(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Called by the delegate once the database is opened, storing the connection Room later uses
     * for queries.
     */
    public static void setOpenedDatabase(Cal_EventsDatabase_Impl database, SqliteConnection openedDatabase) {
        database.mDatabase = openedDatabase;
    }

    public static List callbacksForOpenSize(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List callbacksForOpenGet(Cal_EventsDatabase_Impl database) {
        return database.mCallbacks;
    }

    @Override
    public final SqliteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The two hash strings are the schema identity and legacy hashes that RoomOpenHelper
        // compares with the stored schema on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new EventsOpenHelperDelegate(this), "d06d08a5eeb1ae1830831a0c8b6bdae3", "27eee438075e679f9b6b661ef9bbee29");
        final Context context = config.context;
        final String name = config.name;
        // Fails early, before the helper factory is called, when the configuration carries no
        // context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SqliteOpenHelperConfiguration _sqliteConfig = new SqliteOpenHelperConfiguration(context, name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views; only the two
        // named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events","event_types");
    }

    @Override
    public final void clearAllTables() {
        // Clearing does blocking disk work, so a call from the main thread is rejected.
        super.assertNotMainThread();
        final SqliteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `event_types`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint folds logged changes into the main file, so the VACUUM below
            // can reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs extra type converters, so each maps to an empty list.
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActionDialog.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final EventDao eventDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from both building one.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDao(this);
                }
                return _eventDao;
            }
        }
    }

    @Override
    public final ActionDialog eventTypeDao() {
        if (_eventTypeDao != null) {
            return _eventTypeDao;
        } else {
            synchronized(this) {
                if(_eventTypeDao == null) {
                    _eventTypeDao = new ActionDialog(this);
                }
                return _eventTypeDao;
            }
        }
    }
}
