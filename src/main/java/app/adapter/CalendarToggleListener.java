/*
 * Handles a tap on an account row. It flips the row's toggle, then adds or removes the ids of
 * every calendar in that account in the adapter's shared selection list. It then saves the whole
 * list to preferences as comma-separated text. The holder, adapter and row position are fixed when
 * the listener is built, so each listener serves one bind of one row.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import app.dispatch.ContactBinding;
import helpers.PrefsHelper;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.model.AccountCalendarModel;
import calendar.planner.meetingschedule.model.CalDAVCalendar;

import java.util.ArrayList;

public final class CalendarToggleListener implements View.OnClickListener {
    public final CalendarToggleHolder holder;
    public final AccountAdapter adapter;
    public final int position;

    public CalendarToggleListener(CalendarToggleHolder holder, AccountAdapter accountAdapter, int position) {
        this.holder = holder;
        this.adapter = accountAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CalendarToggleHolder holder = this.holder;
        AppUtilsKt.checkParameterIsNotNull(holder, "$holder");
        AccountAdapter adapter = this.adapter;
        AppUtilsKt.checkParameterIsNotNull(adapter, "this$0");

        ContactBinding binding = holder.binding;
        ToggleButton n = (ToggleButton) binding.checkbox;
        n.setChecked(!n.isChecked());
        // The toggle is flipped by hand above, so this reads the state the tap just produced.
        boolean newState = ((ToggleButton) binding.checkbox).isChecked();
        ArrayList selectedIds = adapter.selectedIds;
        ArrayList accounts = adapter.accounts;
        if (newState) {

            for (CalDAVCalendar calendar : ((AccountCalendarModel) accounts.get(this.position)).getDisplayNames()) {
                // add appends even when the id is already in the list.
                selectedIds.add(Integer.valueOf(calendar.getId()));
            }
        } else {
            for (CalDAVCalendar calendar : ((AccountCalendarModel) accounts.get(this.position)).getDisplayNames()) {
                // Boxing the id makes this remove(Object), which deletes the first equal element;
                // a plain int would pick remove(int) and treat the id as an index.
                selectedIds.remove(Integer.valueOf(calendar.getId()));
            }
        }
        PrefsHelper prefsHelper = SettingsHelper.getPrefs(adapter.context);
        // Ids 3 then 7 are saved as "3,7", and this replaces whatever the key held before.
        String join = TextUtils.join(",", selectedIds);
        AppUtilsKt.checkParameterIsNotNull(join, "calendarIDs");
        prefsHelper.preferences.edit().putString("caldav_synced_calendar_ids", join).apply();
    }
}
