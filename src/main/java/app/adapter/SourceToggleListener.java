/*
 * On a long press, flips the source of that row's CalendarEvent between "no" and "yes", notifies
 * the owner's listener, and redraws the whole list.
 */
package app.adapter;

import android.view.View;

import calendar.planner.meetingschedule.model.CalendarEvent;

import java.util.ArrayList;

import listeners.OnReminderDeleteListener;
import app.utils.AppUtilsKt;

public final class SourceToggleListener implements View.OnLongClickListener {
    public final MenuAdapter owner;
    public final int position;

    public SourceToggleListener(MenuAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        MenuAdapter owner = this.owner;
        AppUtilsKt.checkParameterNotNull(owner, "this$0");
        // Set before the change; this listener never clears it.
        owner.updating = true;
        ArrayList items = owner.items;
        int position = this.position;
        // Only exactly "no" becomes "yes"; any other value, "yes" included, becomes "no".
        if (AppUtilsKt.areEqual(((CalendarEvent) items.get(position)).getSource(), "no")) {
            ((CalendarEvent) owner.items.get(position)).setSource("yes");
        } else {
            ((CalendarEvent) owner.items.get(position)).setSource("no");
        }
        ((OnReminderDeleteListener) owner.owner).onRemindersChanged();
        // owner.owner must implement OnReminderDeleteListener or the cast just before throws;
        // returning true afterwards consumes the long press.
        owner.notifyDataSetChanged();
        return true;
    }
}
