/*
 * Applies one of two schema steps to the events table, chosen by the version value fixed at
 * construction. The first two constructor arguments go to Room's Migration as the start and end
 * versions the step covers, and migrate adds columns in place, so existing rows are kept.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.utils.AppUtilsKt;

public final class EventsMigration extends Migration {
    public final int version;

    public EventsMigration(int starttime, int endtime, int version) {
        super(starttime, endtime);
        this.version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase sqliteDatabase) {
        // 0 adds the reminder types and attendees, any other value adds the time zone
        switch(version) {
            case 0:
            {
                AppUtilsKt.checkParameterNotNull(sqliteDatabase, "database");
                SupportSQLiteDatabase db = sqliteDatabase;
                // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so
                // each new column carries one and existing rows receive 0 or the empty string.
                db.execSQL("ALTER TABLE events ADD COLUMN reminder_1_type INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE events ADD COLUMN reminder_2_type INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE events ADD COLUMN reminder_3_type INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE events ADD COLUMN attendees TEXT NOT NULL DEFAULT ''");
                break;
            }
            default:
            {
                AppUtilsKt.checkParameterNotNull(sqliteDatabase, "database");
                SupportSQLiteDatabase db = sqliteDatabase;
                db.execSQL("ALTER TABLE events ADD COLUMN time_zone TEXT NOT NULL DEFAULT ''");
                break;
            }
        }
    }
}
