/*
 * Stores copies of events as all-text rows in a fixed database file, recyclerdbdb, whose single
 * table has the same name, and reads them back as CalendarEvent objects. Every field is kept as
 * TEXT, so readAllEvents turns each column back into a number or string by its position before
 * building the event. The table layout and the indices in readAllEvents depend on each other:
 * adding or moving a column shifts every index after it.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.model.CalendarEvent;

import java.util.ArrayList;

public final class RecyclerDatabaseHelper extends SQLiteOpenHelper {

    public RecyclerDatabaseHelper(Context context) {
        // Name and version are fixed here, so a changed table layout reaches onUpgrade only with a
        // higher version number.
        super(context, "recyclerdbdb", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        // Column order matters: readAllEvents reads by index, with id at 0, eventid at 1 and
        // source at 24.
        sqLiteDatabase.execSQL("CREATE TABLE recyclerdbdb(id INTEGER PRIMARY KEY AUTOINCREMENT, eventid TEXT,startts TEXT,endts TEXT,title TEXT,location TEXT,description TEXT,reminderoneminutes TEXT,remindertwominutes TEXT,reminderthreeminutes TEXT,reminderoneType TEXT,remindertwoType TEXT,reminderthreeType TEXT,repeatinterval TEXT,repeatrule TEXT,repeatlimit TEXT,repeationexpectation TEXT,attendees TEXT,importid TEXT,timezone TEXT,flags TEXT,eventtype TEXT,parentid TEXT,lastupdate TEXT,source TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        AppUtilsKt.checkParameterNotNull(sqLiteDatabase, "db");
        // Upgrading loses every saved row, since the table is recreated empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS recyclerdbdb");
        onCreate(sqLiteDatabase);
    }

    public final ArrayList readAllEvents() {
        // Reads every row with no filter, in whatever order SQLite returns them; an empty table
        // skips the loop, closes the cursor and returns an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM recyclerdbdb", null);
        AppUtilsKt.checkValueNotNull(cursor, "rawQuery(...)");
        ArrayList arrayList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                // Index 0, the autoincrement id, is never read, so the event's first value comes
                // from eventid. A null column becomes the empty string, which keeps the text
                // fields non-null.
                String result = cursor.getString(1);
                if (result == null) {
                    result = "";
                }
                String result2 = cursor.getString(2);
                if (result2 == null) {
                    result2 = "";
                }
                String result3 = cursor.getString(3);
                if (result3 == null) {
                    result3 = "";
                }
                String result4 = cursor.getString(4);
                if (result4 == null) {
                    result4 = "";
                }
                String result5 = cursor.getString(5);
                if (result5 == null) {
                    result5 = "";
                }
                String result6 = cursor.getString(6);
                if (result6 == null) {
                    result6 = "";
                }
                String result7 = cursor.getString(7);
                if (result7 == null) {
                    result7 = "";
                }
                String result8 = cursor.getString(8);
                if (result8 == null) {
                    result8 = "";
                }
                String result9 = cursor.getString(9);
                if (result9 == null) {
                    result9 = "";
                }
                String result10 = cursor.getString(10);
                if (result10 == null) {
                    result10 = "";
                }
                String result11 = cursor.getString(11);
                if (result11 == null) {
                    result11 = "";
                }
                String result12 = cursor.getString(12);
                if (result12 == null) {
                    result12 = "";
                }
                String result13 = cursor.getString(13);
                if (result13 == null) {
                    result13 = "";
                }
                String result14 = cursor.getString(14);
                if (result14 == null) {
                    result14 = "";
                }
                String result15 = cursor.getString(15);
                if (result15 == null) {
                    result15 = "";
                }
                // the repetition exceptions column is read but not used; an empty list is passed instead
                cursor.getString(16);
                String result17 = cursor.getString(17);
                if (result17 == null) {
                    result17 = "";
                }
                String result18 = cursor.getString(18);
                if (result18 == null) {
                    result18 = "";
                }
                String result19 = cursor.getString(19);
                if (result19 == null) {
                    result19 = "";
                }
                String result20 = cursor.getString(20);
                if (result20 == null) {
                    result20 = "";
                }
                String result21 = cursor.getString(21);
                if (result21 == null) {
                    result21 = "";
                }
                String result22 = cursor.getString(22);
                if (result22 == null) {
                    result22 = "";
                }
                String result23 = cursor.getString(23);
                if (result23 == null) {
                    result23 = "";
                }
                String result24 = cursor.getString(24);
                if (result24 == null) {
                    result24 = "";
                }
                // Numeric fields go through parseLong or parseInt, so a column that held null, now
                // empty, or any non-numeric text throws NumberFormatException and ends the read
                // for all rows. For example a row with eventid "7", reminderoneminutes "15" and
                // repeatlimit "0" gives 7 as the first argument, 15 as the seventh and 0L as the
                // fifteenth, while title, location, description, attendees, importid, timezone and
                // source pass through as strings.
                arrayList.add(new CalendarEvent(Long.parseLong(result), Long.parseLong(result2), Long.parseLong(result3), result4, result5, result6, Integer.parseInt(result7), Integer.parseInt(result8), Integer.parseInt(result9), Integer.parseInt(result10), Integer.parseInt(result11), Integer.parseInt(result12), Integer.parseInt(result13), Integer.parseInt(result14), Long.parseLong(result15), new ArrayList(), result17, result18, result19, Integer.parseInt(result20), Long.parseLong(result21), Long.parseLong(result22), Long.parseLong(result23), result24));
            } while (cursor.moveToNext());
        }
        // The cursor is closed once the loop has passed the last row, and the list holds one event
        // per row in cursor order.
        cursor.close();
        return arrayList;
    }

}
