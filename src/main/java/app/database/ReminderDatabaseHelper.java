/*
 * Owns one SQLite table, reminderdata, holding uniqid, datetime and name as text under an
 * autoincrement id; the caller supplies the file name and version.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.utils.AppUtilsKt;

public final class ReminderDatabaseHelper extends SQLiteOpenHelper {

    public ReminderDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        sqLiteDatabase.execSQL("CREATE TABLE reminderdata(id INTEGER PRIMARY KEY AUTOINCREMENT, uniqid TEXT,datetime TEXT,name TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        // Any version change drops the table with every reminder in it, then onCreate builds it
        // again empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS reminderdata");
        onCreate(sqLiteDatabase);
    }
}
