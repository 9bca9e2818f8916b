package app.dayview;

import android.view.View;
import android.widget.TextView;

import app.adapter.EventAdapter;
import app.events.SelectionMode;
import app.listeners.EndlessScrollHandler;
import app.recycler.AdapterBase;
import app.recycler.ScrollHandler;
import app.utils.AppUtilsKt;
import app.viewcompat.ViewHelper;
import app.views.ViewExtensions;
import app.widget.DragHelper;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.activities.CallbackFunction;
import calendar.planner.meetingschedule.model.Event;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

/**
 * One Runnable with two jobs, chosen by constructor and kept in kind. Kind 0 refreshes an
 * EventListFragment's list, with data as the event list and scrollIndex as the scroll request.
 * Kind 1 follows a bottom sheet, with data as the sheet view and scrollIndex as a behaviour state.
 */
public final class UiUpdateTask implements Runnable {
    public boolean rebind;
    public int scrollIndex;
    public final Object target,data;
    public final int kind;

    public UiUpdateTask(EventListFragment eventListFragment, boolean rebind, ArrayList<Event> data, int scrollIndex) {
        this.kind = 0;
        this.target=eventListFragment;
        this.rebind=rebind;
        this.data = data;
        this.scrollIndex = scrollIndex;
    }

    public UiUpdateTask(BottomSheetBehavior bottomSheetBehavior, View bottomSheet, int behaviorState) {
        this.kind = 1;
        this.target=bottomSheetBehavior;
        this.data = bottomSheet;
        this.scrollIndex = behaviorState;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        switch (kind)
        {
            case 0:
                EventListFragment fragment = (EventListFragment) target;
                // The fragment may be detached before this runs, and the steps below need its
                // activity and resources.
                if (fragment.getActivity() == null)
                        return;

                AdapterBase adapter = ((MyRecyclerView) fragment.binding.recyclerView).getAdapter();
                // A missing adapter or rebind builds a new adapter with animation and scroll
                // listeners. scrollIndex is not used on that path.
                if (adapter == null || rebind)
                {
                    {

                        ((MyRecyclerView) fragment.binding.recyclerView).setAdapter(new EventAdapter(
                                (BaseActivity) fragment.getActivity(),
                                (ArrayList<Event>) data,
                                (MyRecyclerView) fragment.binding.recyclerView,
                                new CallbackFunction(this, 2)
                        ));
                        ((MyRecyclerView) fragment.binding.recyclerView).scheduleLayoutAnimation();
                        ((MyRecyclerView) fragment.binding.recyclerView).setEndlessScrollListener(new EndlessScrollHandler(this, 1));
                        ((MyRecyclerView) fragment.binding.recyclerView).h(new ScrollHandler(this, 1));
                    }

                }
                else
                {
                    if (adapter instanceof EventAdapter)
                    {
                        EventAdapter eventAdapter = (EventAdapter) adapter;
                        ArrayList<Event> newList = (ArrayList<Event>) data;

                        // ArrayList.hashCode combines element hashes in order, so a list with the
                        // same events in the same order skips the reload.
                        int newHash = newList.hashCode();
                        if (newHash != eventAdapter.eventsHash)
                        {
                            eventAdapter.eventsHash = newHash;
                            // The adapter keeps its own shallow copy, so later changes to the
                            // caller's list do not reach it until the next run.
                            eventAdapter.events = (ArrayList) newList.clone();
                            eventAdapter.recyclerView.Y0 = 0;
                            eventAdapter.notifyDataSetChanged();
                            // Positions have changed, so any active selection is ended.
                            SelectionMode selectionMode = eventAdapter.selectionMode;
                            if (selectionMode != null)
                                selectionMode.finish();
                        }

                        // Scroll request 1 moves to fragment.selectedItem. When that item is not
                        // in the list, nothing scrolls.
                        if (scrollIndex == 1)
                        {
                            int index = -1;
                            for (int i = 0; i < newList.size(); i++)
                            {
                                if (AppUtilsKt.areEqual(newList.get(i), fragment.selectedItem))
                                {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1)
                                ((MyRecyclerView) fragment.binding.recyclerView).b0(index);
                        }
                        else if (scrollIndex == 2)
                        {
                            ((MyRecyclerView) fragment.binding.recyclerView).c0(0, (int) fragment.getResources().getDimension(R.dimen.bottom_sheet_corner_radius), false);
                        }
                    }
                }

                // Empty-state views follow fragment.events, not data.
                ViewExtensions.visibleIf((TextView) fragment.binding.emptyTitle, fragment.events.isEmpty());
                ViewExtensions.visibleIf((TextView) fragment.binding.emptySubtitle, fragment.events.isEmpty());
                ViewExtensions.goneIf((MyRecyclerView) fragment.binding.recyclerView, fragment.events.isEmpty());

                if (fragment.getActivity() != null)
                    ((TextView) fragment.binding.emptyTitle).setTextColor(fragment.getResources().getColor(R.color.black));

                break;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;

                DragHelper dragHelper = bottomSheetBehavior.H;

                // While the helper reports it is still settling, the task reposts itself for the
                // next animation frame. scrollIndex is handed on once, when settling ends or there
                // is no helper.
                if (dragHelper != null && dragHelper.continueSettling())
                {
                    View bottomSheet = (View) data;
                    ViewHelper.postOnAnimation(bottomSheet, this);
                }
                else
                {
                    bottomSheetBehavior.D(scrollIndex);
                }

                rebind = false;
                break;
        }
    }
}
