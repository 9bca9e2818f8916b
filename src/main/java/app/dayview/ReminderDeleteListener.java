/*
 * Handles a reminder delete request from the list by removing the matching row from the
 * reminderdata table and reloading the fragment's list.
 */
package app.dayview;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import listeners.OnReminderDeleteListener;
import app.utils.AppUtilsKt;

public final class ReminderDeleteListener implements OnReminderDeleteListener {

    public final ReminderListFragment fragment;

    public ReminderDeleteListener(ReminderListFragment reminderListFragment) {
        fragment = reminderListFragment;
    }

    /**
     * Change notices are ignored; only deletes trigger a reload.
     */
    @Override
    public final void onRemindersChanged() {
    }

    @Override
    public final void onReminderDelete(int id) {
        ReminderListFragment listFragment = fragment;
        SQLiteOpenHelper dbHelper = listFragment.dbHelper;
        // Without a database helper nothing is deleted, but the list is still reloaded below.
        if (dbHelper != null) {
            String[] whereArgs = {String.valueOf(id)};
            AppUtilsKt.checkParameterNotNull(whereArgs[0], "uniqid");
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            // Deletes every row whose uniqid column equals the id written as text.
            writableDatabase.delete("reminderdata", "uniqid=?", whereArgs);
            writableDatabase.close();
        }
        listFragment.loadReminders();
    }
}
