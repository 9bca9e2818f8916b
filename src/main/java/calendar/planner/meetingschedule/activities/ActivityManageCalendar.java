/*
 * Sets up the views and three buttons, runs TaskRunnable 11, then reads the device calendars on
 * AppExecutor. The calendars are grouped by account there, and the list is posted back to the UI
 * thread. showAccounts builds an AccountAdapter from that list and the saved synced calendar ids,
 * and shows the empty view when no account was found.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.TaskRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.accounts.AccountNameMapperKt;
import app.accounts.DisplayNameMapperKt;
import app.adapter.AccountAdapter;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.AccountCalendarModel;
import calendar.planner.meetingschedule.model.CalDAVCalendar;
import concurrent.AppExecutor;
import extensions.ContextExtensions;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Lists the device's calendar accounts with their calendars; a row's toggle syncs all calendars
 * of that account (stored in caldav_synced_calendar_ids, applied by the settings screen).
 */
public final class ActivityManageCalendar extends BaseActivity {
    public static int initMarker;
    /**
     * This is null until onCreate assigns it, so getBinding returns null before then.
     */
    private Binding binding;

    // Views of activity_manage_calendar.
    public static final class Binding {
        public RecyclerView accountList;
        public RelativeLayout mainADLaySmall;
        public View rlNativeSmall;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_calendar);
        binding = new Binding();
        binding.accountList = findViewById(R.id.manageCalendarList);
        binding.mainADLaySmall = findViewById(R.id.mainADLaySmall);
        binding.rlNativeSmall = findViewById(R.id.rlNativeSmall);
        binding.accountList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.manageCalendarPremium).setOnClickListener(new ManageCalendarClickListener(this, 0));
        findViewById(R.id.manageCalendarAddAccount).setOnClickListener(new ManageCalendarClickListener(this, 1));
        findViewById(R.id.manageCalendarBack).setOnClickListener(new ManageCalendarClickListener(this, 2));
        new TaskRunnable(this, 11).run();
        // The calendar query runs off the main thread. Views are touched only inside
        // runOnUiThread. Unit.INSTANCE is the value the executor's function must return.
        AppExecutor.execute(() -> {
            ArrayList<AccountCalendarModel> accounts = getAccounts();
            runOnUiThread(() -> showAccounts(accounts));
            return Unit.INSTANCE;
        });
    }

    // The device calendars grouped by account, each account's sorted by name.
    private ArrayList<AccountCalendarModel> getAccounts() {
        // A LinkedHashMap keeps the accounts in the order their first calendar came back.
        LinkedHashMap<Object, ArrayList<CalDAVCalendar>> byAccount = new LinkedHashMap<>();
        for (CalDAVCalendar calendar : ContextExtensions.getCalDAVHelper(this).getCalDAVCalendars("", false)) {
            // Calendars whose mapped account names are equal share one list. A list is created
            // only when a calendar is about to be added, so no group is empty.
            byAccount.computeIfAbsent(AccountNameMapperKt.getAccountNameMapper().invoke(calendar), key -> new ArrayList<>()).add(calendar);
        }
        ArrayList<AccountCalendarModel> accounts = new ArrayList<>();
        for (ArrayList<CalDAVCalendar> calendars : byAccount.values()) {
            // Sorts case-insensitively by display name, so "work" and "Home" become "Home",
            // "work". String.valueOf turns a null name into "null" rather than throwing.
            CollectionsKt.sortWith(calendars, (a, b) -> String.valueOf(DisplayNameMapperKt.getDisplayNameMapper().invoke(a))
                    .compareToIgnoreCase(String.valueOf(DisplayNameMapperKt.getDisplayNameMapper().invoke(b))));
            // get(0) is safe because every group holds at least one calendar. The account's id,
            // name, type, colour and owner are taken from the first calendar after sorting. The
            // account type is passed twice.
            CalDAVCalendar first = calendars.get(0);
            accounts.add(new AccountCalendarModel(first.getId(), first.getAccountName(), first.getAccountType(), first.getColor(),
                    first.getAccountType(), first.getOwnerName(), calendars));
        }
        return accounts;
    }

    private void showAccounts(ArrayList<AccountCalendarModel> accounts) {
        AccountAdapter adapter = new AccountAdapter();
        adapter.context = this;
        adapter.accounts = accounts;
        // checkedIds holds the saved synced ids. selectedIds is a separate copy, so changes to it
        // leave checkedIds untouched.
        adapter.checkedIds = ContextExtensions.getConfig(this).getSyncedCalendarIds();
        adapter.selectedIds = new ArrayList<>(adapter.checkedIds);
        binding.accountList.setAdapter(adapter);
        // The empty view shows only when no calendar came back.
        findViewById(R.id.manageCalendarEmpty).setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
