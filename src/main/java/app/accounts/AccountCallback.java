package app.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.dayview.DaysHolderFragment;
import app.dayview.MonthDayFragment;
import app.dayview.MonthFragment;
import app.dayview.UpdateEventsRunnable;
import app.dispatch.TaggedClickListener;
import app.ui.bindings.HomeBinding;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActHome;
import calendar.planner.meetingschedule.activities.ActivityEventView;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.DayCell;
import calendar.planner.meetingschedule.model.EventItem;
import androidx.appcompat.app.ActionBar;
import dialogs.EventTypeDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * One callback for five owners, by kind: 0 an event type picked for the import dialog, 1 a day
 * tapped on the month+day grid, 2 an event tapped in its list, 3 the month+day page's events
 * loaded, 4 a day tapped on the month grid (opens that day in the day view).
 */
public final class AccountCallback implements Function1 {
    public final Object owner;
    public final int kind;

    public AccountCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0:
                EventTypeDialog dialog = (EventTypeDialog) ((TaggedClickListener) owner).target;
                dialog.eventTypeId = ((CaldavCalendar) obj).getId();
                dialog.calendarId = ((CaldavCalendar) obj).getCaldavCalendarId();
                dialog.updateEventType();
                break;
            case 1:
                MonthDayFragment page = ((UpdateEventsRunnable) owner).fragment;
                page.selectedDayCode = ((DayCell) obj).getCode();
                page.refreshDayEvents();
                break;
            case 2:
                if (obj instanceof EventItem) {
                    MonthDayFragment fragment = ((UpdateEventsRunnable) owner).fragment;
                    Intent intent = new Intent(fragment.requireContext(), ActivityEventView.class);
                    intent.putExtra("event_id", ((EventItem) obj).getId());
                    fragment.startActivity(intent);
                }
                break;
            case 3:
                MonthDayFragment monthDay = (MonthDayFragment) owner;
                // The loader hands the events over on its own thread; the page takes them on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    monthDay.events = (ArrayList) obj;
                    monthDay.refreshDayEvents();
                });
                break;
            default:
                // Opened on top of the month view, as the year view opens a month (DayClickListener).
                ActHome act = (ActHome) ((MonthFragment) owner).getActivity();
                if (act == null || CollectionsKt.lastOrNull(act.fragments) instanceof DaysHolderFragment) break;
                DaysHolderFragment days = new DaysHolderFragment();
                act.fragments.add(days);
                Bundle args = new Bundle();
                args.putString("day_code", ((DayCell) obj).getCode());
                days.setArguments(args);
                app.billing.AppUtils.selectedIndex = -1;
                act.getSupportFragmentManager().beginTransaction().add(R.id.frame, days).commitNow();
                act.binding.root.invalidate();
                ActionBar context = act.getSupportActionBar();
                if (context != null) {
                    context.setDisplayHomeAsUpEnabled(true);
                }
        }
        return Unit.INSTANCE;
    }
}
