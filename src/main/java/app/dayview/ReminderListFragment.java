/*
 * Lists upcoming reminders stored in the local "reminderdb" SQLite database. onCreateView binds
 * the add button, the empty-state image and the list into an EventLoader, creates the
 * ReminderDatabaseHelper, and calls loadReminders. loadReminders reads every reminderdata row and
 * drops those whose date has already passed. It then shows the rest in a ScheduleAdapter, or shows
 * the empty image. Deletions come back through ReminderDeleteListener, which removes the row and
 * calls loadReminders again.
 */
package app.dayview;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScheduleAdapter;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ClickDispatchListener;
import calendar.planner.meetingschedule.model.Reminder2;
import app.database.ReminderDatabaseHelper;
import loader.EventLoader;
import app.utils.AppUtilsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ReminderListFragment extends Fragment {
    public static final int initialIndex = 0;
    /**
     * Set in onCreateView; getBinding throws if it is read before that.
     */
    public EventLoader binding;
    /**
     * Created in onCreateView and also used by ReminderDeleteListener to delete rows.
     */
    public ReminderDatabaseHelper dbHelper;

    public ReminderListFragment() {
        new ArrayList();
    }

    public final EventLoader getBinding() {
        EventLoader binding = this.binding;
        if (binding == null) {
            AppUtilsKt.throwUninitialized("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Rebuilds the whole list from the database on each call, so it can be called again after any
     * change.
     */
    public final void loadReminders() {
        new ArrayList();
        SQLiteOpenHelper helper = this.dbHelper;
        ArrayList list = null;
        if (helper != null) {
            // Columns are read by index, 1, 2 and 3 of each row, so the table's column order must
            // stay fixed.
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM reminderdata", null);
            AppUtilsKt.checkValueNotNull(cursor, "rawQuery(...)");
            list = new ArrayList();
            if (cursor.moveToFirst()) {
                do {
                    String string = cursor.getString(1);
                    String s = "";
                    if (string == null) {
                        string = "";
                    }
                    String string1 = cursor.getString(2);
                    if (string1 == null) {
                        string1 = "";
                    }
                    String string2 = cursor.getString(3);
                    if (string2 != null) {
                        s = string2;
                    }
                    // The constructor gets column 1, then column 3, then column 2, in that order;
                    // a null in any of them becomes an empty string.
                    list.add(new Reminder2(string, s, string1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        AppUtilsKt.checkNotNull(list);
        Locale locale2 = Locale.getDefault();
        // Reminder times must match this pattern: day, month and four-digit year separated by
        // slashes, then a space, an @ and a 24-hour hour and minute.
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy '@'HH:mm", locale2);
        Date time = Calendar.getInstance().getTime();
        // Drop reminders whose time has already passed
        Iterator iterator = list.iterator();
        AppUtilsKt.checkValueNotNull(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object o = iterator.next();
            AppUtilsKt.checkValueNotNull(o, "next(...)");
            Reminder2 reminder = (Reminder2) o;
            // A datetime that fails to parse is logged and the reminder stays in the list; only
            // parsed times strictly before now are removed.
            try {
                Date date = format.parse(reminder.getDatetime());
                if (date != null && date.before(time)) {
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list after filtering shows the no-data image and hides the list.
        if (!list.isEmpty()) {
            ((ImageView) getBinding().noDataView).setVisibility(View.GONE);
            ((RecyclerView) getBinding().reminderList).setVisibility(View.VISIBLE);
            Context context = requireContext();
            AppUtilsKt.checkValueNotNull(context, "requireContext(...)");
            // A fresh adapter and listener are built on each call, so a delete reloads the rows
            // rather than editing the adapter in place.
            ReminderDeleteListener deleteListener = new ReminderDeleteListener(this);
            ScheduleAdapter adapter = new ScheduleAdapter(context, list, deleteListener);
            RecyclerView reminderList = (RecyclerView) getBinding().reminderList;
            requireContext();
            reminderList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            ((RecyclerView) getBinding().reminderList).setAdapter(adapter);
        } else {
            ((ImageView) getBinding().noDataView).setVisibility(View.VISIBLE);
            ((RecyclerView) getBinding().reminderList).setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppUtilsKt.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_fourth, group, false);
        // viewId tracks the lookup in progress, so the final exception names the first missing
        // view.
        int viewId = R.id.btnAdd;
        CardView addButton = (CardView) AppUtilsKt.findViewByIdRecursive(view, R.id.btnAdd);
        if (addButton != null) {
            viewId = R.id.noData;
            ImageView noData = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.noData);
            if (noData != null) {
                viewId = R.id.rvReminders;
                RecyclerView reminders = (RecyclerView) AppUtilsKt.findViewByIdRecursive(view, R.id.rvReminders);
                if (reminders != null) {
                    this.binding = new EventLoader((RelativeLayout) view, addButton, noData, reminders, 10);
                    // Database name "reminderdb", no cursor factory, schema version 1.
                    this.dbHelper = new ReminderDatabaseHelper(requireContext(), "reminderdb", null, 1);
                    loadReminders();
                    ((CardView) getBinding().addButton).setOnClickListener(new ClickDispatchListener(this, 8));
                    EventLoader eventLoader = getBinding();
                    RelativeLayout rootLayout;
                    // All three branches return the same rootView, the RelativeLayout bound above.
                    switch (eventLoader.kind) {
                        case 9:
                            rootLayout = (RelativeLayout) eventLoader.rootView;
                            break;
                        case 10:
                            rootLayout = (RelativeLayout) eventLoader.rootView;
                            break;
                        default:
                            rootLayout = (RelativeLayout) eventLoader.rootView;
                            break;
                    }
                    return rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
