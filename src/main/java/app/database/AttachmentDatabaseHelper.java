/*
 * Owns one SQLite table, attachmentdata, pairing a uniqid text with a url text under an
 * autoincrement id; the caller supplies the file name and version.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.utils.AppUtilsKt;

public final class AttachmentDatabaseHelper extends SQLiteOpenHelper {

    public AttachmentDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        sqLiteDatabase.execSQL("CREATE TABLE attachmentdata(id INTEGER PRIMARY KEY AUTOINCREMENT, uniqid TEXT,url TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");

        // Any version change drops the table with every stored row, and onCreate rebuilds it
        // empty, whatever the old and new versions are.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS attachmentdata");
        onCreate(sqLiteDatabase);
    }
}
