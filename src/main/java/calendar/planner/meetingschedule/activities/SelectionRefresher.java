/*
 * Keeps the recycler bin's selection header in step with the event list. Both callbacks count the
 * events whose source is "yes", set the activity's isAllSelected flag and the select-all icon from
 * that count, show the count as "N selected", and then redraw the whole adapter.
 * onRemindersChanged first switches the header into edit mode by hiding the default views and
 * showing the selection controls.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.MenuAdapter;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;
import listeners.OnReminderDeleteListener;
import app.utils.AppUtilsKt;

import java.util.ArrayList;

public final class SelectionRefresher implements OnReminderDeleteListener {
    public final ActivityRecyclerBin activity;

    public SelectionRefresher(ActivityRecyclerBin activityRecyclerBin) {
        this.activity = activityRecyclerBin;
    }

    @Override
    public final void onReminderDelete(int i) {
        // The list is cast element by element to CalendarEvent, so it must hold only CalendarEvent
        // objects.
        ArrayList items = activity.eventList;
        ArrayList destination1 = new ArrayList();
        // Collect the events currently marked as selected
        for (Object element : items) {
            if (AppUtilsKt.areEqual(((CalendarEvent) element).getSource(), "yes")) {
                destination1.add(element);
            }
        }
        // Example: 3 of 5 marked gives false, the unselect icon and "3 selected"; an empty list
        // gives 0 == 0, so it counts as all selected and shows "0 selected".
        if (destination1.size() == activity.eventList.size()) {
            activity.isAllSelected = true;
            activity.getBinding().imgSelectAll.setImageResource(R.drawable.ic_seleted);
            ((TextView) activity.getBinding().txtSelectedCount).setText(destination1.size() + " selected");
        } else {
            activity.isAllSelected = false;
            activity.getBinding().imgSelectAll.setImageResource(R.drawable.ic_unselect);
            ((TextView) activity.getBinding().txtSelectedCount).setText(destination1.size() + " selected");
        }
        MenuAdapter adapter = activity.adapter;
        // The adapter must exist before either callback fires, or checkNotNull throws.
        AppUtilsKt.checkNotNull(adapter);
        // notifyDataSetChanged redraws every row, so the per-row checkmarks follow the new state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRemindersChanged() {
        ((TextView) activity.getBinding().txtEdit).setVisibility(View.GONE);
        activity.getBinding().imgSelectAll.setVisibility(View.VISIBLE);
        ((TextView) activity.getBinding().txtSelectedCount).setVisibility(View.VISIBLE);
        ((LinearLayout) activity.getBinding().layoutDefault).setVisibility(View.GONE);
        activity.getBinding().layoutEditActions.setVisibility(View.VISIBLE);
        ArrayList items = activity.eventList;
        ArrayList destination1 = new ArrayList();
        // Collect the events currently marked as selected
        for (Object element : items) {
            if (AppUtilsKt.areEqual(((CalendarEvent) element).getSource(), "yes")) {
                destination1.add(element);
            }
        }
        // Same all-selected rule as in onReminderDelete, so an empty list again shows the selected
        // icon with "0 selected".
        if (destination1.size() == activity.eventList.size()) {
            activity.isAllSelected = true;
            activity.getBinding().imgSelectAll.setImageResource(R.drawable.ic_seleted);
            ((TextView) activity.getBinding().txtSelectedCount).setText(destination1.size() + " selected");
        } else {
            activity.isAllSelected = false;
            activity.getBinding().imgSelectAll.setImageResource(R.drawable.ic_unselect);
            ((TextView) activity.getBinding().txtSelectedCount).setText(destination1.size() + " selected");
        }
        MenuAdapter adapter = activity.adapter;
        AppUtilsKt.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }
}
