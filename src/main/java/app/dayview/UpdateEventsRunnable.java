/*
 * Applies an event list to a MonthDayFragment's views on the thread it runs on, in one of two ways
 * chosen by mode. Mode 0 passes the list to the month grid wrapper. Any other mode rebuilds the
 * day list, switching between the list and the empty placeholder and deciding whether the native
 * ad area is loaded or hidden.
 */
package app.dayview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.accounts.AccountCallback;
import app.adapter.SimpleEventAdapter;
import app.ads.AdManager;

import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import helpers.CalendarHelper;

import app.core.AppContext;

public final class UpdateEventsRunnable implements Runnable {
    public final MonthDayFragment fragment;
    public final ArrayList<CalendarEvent> events;
    public final int mode; // 0: monthView update, 1: UI update

    public UpdateEventsRunnable(MonthDayFragment fragment, ArrayList<CalendarEvent> events, int mode) {
        this.fragment = fragment;
        this.events = events;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((CustomMonthWrapperView) fragment.binding.bottomRightCornerSize).updateDays(events, false, new AccountCallback(this, 1));
                break;
            default:
                if (fragment.getActivity() != null) {
                    BaseActivity act = (BaseActivity) fragment.getActivity();
                    new ArrayList<>();
                    // Exactly one of the list and the placeholder is visible, depending on whether
                    // events is empty; the scroll view below follows the list.
                    AppContext.setVisibleIf((MyRecyclerView) fragment.binding.bottomLeftCornerSize, !events.isEmpty());
                    AppContext.setVisibleIf((TextView) fragment.binding.topRightCornerSize, events.isEmpty());

                    // A non-empty list shows the scroll view and the bottomEdge date header, and
                    // hides leftEdge, the header that refreshDayEvents set for the day.
                    if (events.isEmpty()) {
                        ((NestedScrollView) fragment.binding.private_redirector).setVisibility(View.GONE);
                    } else {
                        ((NestedScrollView) fragment.binding.private_redirector).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.bottomEdge).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.leftEdge).setVisibility(View.GONE);

                        // An ad is loaded only when the list is not empty and the monthday native
                        // preference is on, using the id stored under monthdayViewNativeAdmob;
                        // otherwise topEdge is hidden.
                        if ("on".equals(CalendarHelper.getStringPref("monthdayViewNativeOnOff", "on"))) {
                            String nativeiddv = CalendarHelper.getStringPref("monthdayViewNativeAdmob", "");
                            AdManager.loadNativeAdAlternate(fragment.requireActivity(),
                                    (RelativeLayout) fragment.binding.private_uri,
                                    (RelativeLayout) fragment.binding.topEdge,
                                    nativeiddv);
                        } else {
                            ((RelativeLayout) fragment.binding.topEdge).setVisibility(View.GONE);
                        }
                    }

                    // A new adapter is created on every run, even for an empty list, and the
                    // layout animation is scheduled to play on the list's next layout.
                    SimpleEventAdapter adapter = new SimpleEventAdapter(act, events, true, (MyRecyclerView) fragment.binding.bottomLeftCornerSize, new AccountCallback(this, 2));
                    ((MyRecyclerView) fragment.binding.bottomLeftCornerSize).setAdapter(adapter);
                    ((MyRecyclerView) fragment.binding.bottomLeftCornerSize).scheduleLayoutAnimation();
                }
        }
    }
}
