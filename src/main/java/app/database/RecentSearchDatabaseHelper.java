/*
 * Keeps past search names in one SQLite table, recentsearchdata, under an autoincrement id;
 * insertRecentSearch appends one row per call.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.utils.AppUtilsKt;

public final class RecentSearchDatabaseHelper extends SQLiteOpenHelper {

    public RecentSearchDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        sqLiteDatabase.execSQL("CREATE TABLE recentsearchdata(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        // Any version change discards every stored search: the table is dropped and rebuilt empty
        // by onCreate.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS recentsearchdata");
        onCreate(sqLiteDatabase);
    }

    public final void insertRecentSearch(String name) {
        AppUtilsKt.checkParameterNotNull(name, "name");
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        // name has no unique constraint, so saving the same text twice gives two rows with
        // different ids. The database is closed right after, and the next getWritableDatabase call
        // opens it again.
        sqLiteDatabase.insert("recentsearchdata", null, contentValues);
        sqLiteDatabase.close();
    }

}
