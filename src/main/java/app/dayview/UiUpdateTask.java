/*
 * Applies an event list to an EventListFragment's RecyclerView when run, so the update can be
 * posted as a Runnable. The constructor fixes the target fragment, the list and a scroll request.
 * run() either installs a fresh EventAdapter with its scroll listeners, or updates the existing
 * adapter in place and scrolls. It then shows or hides the empty-state views and the list
 * according to whether the fragment's own events list is empty. Nothing happens if the fragment
 * has no activity when the task runs.
 */
package app.dayview;

import android.view.View;
import android.widget.TextView;

import app.adapter.EventAdapter;
import androidx.appcompat.view.ActionMode;
import app.listeners.EndlessScrollHandler;
import androidx.recyclerview.widget.RecyclerView;
import app.recycler.ScrollHandler;
import app.utils.AppUtilsKt;
import app.views.ViewExtensions;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.activities.CallbackFunction;
import calendar.planner.meetingschedule.model.ListItem;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

/**
 * Kind 0 (the only kind built; the bottom-sheet settle kind copied from Material is left out) refreshes an
 * EventListFragment's list, with data as the event list and scrollIndex as the scroll request.
 *
 */
public final class UiUpdateTask implements Runnable {
    /**
     * When true, run() installs a new adapter even if one exists; that path ignores any scroll
     * request.
     */
    public boolean rebind;
    /**
     * Scroll request used only when the existing adapter is updated: 1 jumps to the fragment's
     * selected item, 2 smooth-scrolls down, and any other value leaves the position alone.
     */
    public int scrollIndex;
    public final Object target,data;
    public final int kind;

    public UiUpdateTask(EventListFragment eventListFragment, boolean rebind, ArrayList<ListItem> data, int scrollIndex) {
        // run() switches on this value and handles only 0.
        this.kind = 0;
        this.target=eventListFragment;
        this.rebind=rebind;
        this.data = data;
        this.scrollIndex = scrollIndex;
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
                // Checked first because the adapter and the resources below need the activity; a
                // detached fragment gets no update at all.
                if (fragment.getActivity() == null)
                        return;

                RecyclerView.Adapter adapter = ((MyRecyclerView) fragment.binding.selectImage).getAdapter();
                if (adapter == null || rebind)
                {
                    {

                        ((MyRecyclerView) fragment.binding.selectImage).setAdapter(new EventAdapter(
                                (BaseActivity) fragment.getActivity(),
                                (ArrayList<ListItem>) data,
                                (MyRecyclerView) fragment.binding.selectImage,
                                new CallbackFunction(this, 2)
                        ));
                        ((MyRecyclerView) fragment.binding.selectImage).scheduleLayoutAnimation();
                        ((MyRecyclerView) fragment.binding.selectImage).setEndlessScrollListener(new EndlessScrollHandler(this, 1));
                        // The list's only scroll listener is this one, so a rebind replaces it instead of stacking another.
                        ((MyRecyclerView) fragment.binding.selectImage).clearOnScrollListeners();
                        ((MyRecyclerView) fragment.binding.selectImage).addOnScrollListener(new ScrollHandler(this, 1));
                    }

                }
                else
                {
                    // An adapter of another type is left untouched, though the visibility updates
                    // below still run.
                    if (adapter instanceof EventAdapter)
                    {
                        EventAdapter eventAdapter = (EventAdapter) adapter;
                        ArrayList<ListItem> newList = (ArrayList<ListItem>) data;

                        // ArrayList.hashCode is computed from the elements, so a reload with equal
                        // contents gives the same hash and skips both the refresh and the ending
                        // of the selection.
                        int newHash = newList.hashCode();
                        if (newHash != eventAdapter.eventsHash)
                        {
                            eventAdapter.eventsHash = newHash;
                            // This is a shallow copy, so later adds to the passed list do not
                            // change what the adapter holds.
                            eventAdapter.events = (ArrayList) newList.clone();
                            eventAdapter.notifyDataSetChanged();
                            ActionMode selectionMode = eventAdapter.actionMode;
                            // An open selection mode is ended because its positions may no longer
                            // match the replaced list.
                            if (selectionMode != null)
                                selectionMode.finish();
                        }

                        if (scrollIndex == 1)
                        {
                            // Linear search with AppUtilsKt.areEqual: a selected item found at
                            // position 7 scrolls to 7, while a missing one leaves index at -1 and
                            // causes no scroll.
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
                                ((MyRecyclerView) fragment.binding.selectImage).scrollToPosition(index);
                        }
                        else if (scrollIndex == 2)
                        {
                            ((MyRecyclerView) fragment.binding.selectImage).smoothScrollBy(0, (int) fragment.getResources().getDimension(R.dimen.bottom_sheet_corner_radius));
                        }
                    }
                }

                // Visibility follows fragment.events, not the list passed to this task; an empty
                // events list shows the two text views and removes the list from layout.
                ViewExtensions.visibleIf((TextView) fragment.binding.countryName, fragment.events.isEmpty());
                ViewExtensions.visibleIf((TextView) fragment.binding.rootView, fragment.events.isEmpty());
                ViewExtensions.goneIf((MyRecyclerView) fragment.binding.selectImage, fragment.events.isEmpty());

                if (fragment.getActivity() != null)
                    ((TextView) fragment.binding.countryName).setTextColor(fragment.getResources().getColor(R.color.black));

                break;
        }
    }
}
