package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.accounts.ScrollRunnable;
import app.adapter.EventAdapter;
import app.async.FragmentClickListener;
import app.calendar.loader.DateUtils;
import app.extensions.AppContext;
import app.share.SettingsHelper;
import app.ui.bindings.CountryItemBinding;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.ListItem;
import calendar.planner.meetingschedule.model.SectionItem;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import events.EventLoader;

import org.joda.time.DateTime;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists events from a window around now, grouped into sections, and can scroll to the first
 * section not marked as past.
 */
public class EventListFragment extends BaseMonthsFragment {

    /**
     * Premium flag as last seen in onCreateView or onPause. onResume compares against it so rows
     * are redrawn only when the flag actually changed.
     */
    public boolean premiumState = false;
    public CountryItemBinding binding;
    /**
     * Despite the names, startMillis and endMillis hold epoch seconds from toEpochSeconds.
     */
    public long startMillis;
    public long endMillis;

    /**
     * 90 * 24 * 60 * 60 = 7,776,000 seconds.
     */
    public final int maxAgeSeconds = 90*24*60*60;

    public final int rangeDays = 30;

    public ArrayList events = new ArrayList();
    public ListItem selectedItem;

    public boolean isLoaded;
    /**
     * When true, loadEvents keeps the previous startMillis and endMillis instead of recomputing
     * the window from now.
     */
    public boolean rangeLoaded;
    public static final int initialState = 0;
    @Override
    public final String getTitle() {
        return DateUtils.getEventListTitle();
    }

    @Override
    public final void scrollToNextEvent() {
        int firstEventPosition = 0;
        final ArrayList<ListItem> listItems = SettingsHelper.buildListItems(this.requireActivity(), this.events, true);

        // The counter advances in the loop header, so after a break it is the index of the first
        // non-past section. With no match it ends equal to the list size.
        for (Iterator iterator = listItems.iterator(); iterator.hasNext(); ++firstEventPosition) {
            ListItem item = (ListItem) iterator.next();
            if (item instanceof SectionItem && !((SectionItem) item).isPastSection())
                break;
        }

        // Reaching the size means every section is past; -1 marks that no scroll is done.
        firstEventPosition = (firstEventPosition == listItems.size()) ? -1 : firstEventPosition;
        if (firstEventPosition != -1) {
            // Scroll so the first upcoming section sits at the top of the list
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((MyRecyclerView) binding.selectImage).getLayoutManager();
            // Sets the pending position directly and drops any saved anchor. Without this, a
            // pending state restore would win over the requested scroll.
            layoutManager.scrollToPositionWithOffset(firstEventPosition, 0);
            // Queued to run once the list has been laid out at the new position.
            AppContext.runWhenLaidOut((MyRecyclerView) binding.selectImage, new ScrollRunnable(this, 2));
        }
    }


    @Override
    public final void refresh() {
        loadEvents();
    }

    @Override
    public final boolean isLoaded() {
        return this.isLoaded;
    }


    @Override
    public final void onPostLoad() {

    }

    public final void loadEvents(){

        if (!rangeLoaded) {
            // Window runs from now minus "display_past_events" minutes (default 1440, one day
            // back) to six months ahead. The setting 60 starts the window one hour ago.
            startMillis = AppUtilsKt.toEpochSeconds(new DateTime().minusMinutes(SettingsHelper.getConfig(requireActivity()).prefs.getInt("display_past_events", 24 * 60)));
            endMillis = AppUtilsKt.toEpochSeconds(new DateTime().plusMonths(6));
        }

        EventLoader eventSource = new EventLoader(requireActivity());

        // Results come back through YearListCallback, which ends up in showEvents.
        EventLoader.getEvents(eventSource, startMillis, endMillis,
                new YearListCallback(this,0));

    }
    public final void showEvents(ArrayList events, int initOffset, boolean setItems) {
        // The load may finish after the fragment is detached; then the result is dropped.
        if (this.getActivity() != null) {
            this.events = events;
            final ArrayList<ListItem> listItems = SettingsHelper.buildListItems(this.requireActivity(), this.events, true);
            // Checked again because the activity can go away while list items are built. Binding
            // to the list is posted to the UI thread since the callback thread is not guaranteed.
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new UiUpdateTask(this, setItems, listItems, initOffset));
            }


        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built by hand. i always holds the ID of the last lookup, so a missing
        // view is named in the exception below.
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);
        int i = R.id.calendar_empty_list_placeholder;
        TextView view1 = (TextView) AppUtilsKt.findViewByIdRecursive(view, i);
        if (view1 != null) {
            i = R.id.calendar_empty_list_placeholder_2;
            TextView view2 = (TextView) AppUtilsKt.findViewByIdRecursive(view, i);
            if (view2 != null) {
                i = R.id.calendar_events_list;
                MyRecyclerView recyclerView = (MyRecyclerView) AppUtilsKt.findViewByIdRecursive(view, i);
                if (recyclerView != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    CountryItemBinding itemBinding = new CountryItemBinding();
                    itemBinding.relativeRow = relativeLayout;
                    itemBinding.placeholderText = view1;
                    itemBinding.rootView = view2;
                    itemBinding.selectImage = recyclerView;
                    itemBinding.thumbImage = relativeLayout;
                    binding = itemBinding;
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    ((RelativeLayout) binding.thumbImage).setId((int) (System.currentTimeMillis() % 100000L));
                    ((TextView) binding.rootView).setOnClickListener(new FragmentClickListener(EventListFragment.this,4));
                    // Captured here so the first onResume has a baseline to compare against.
                    premiumState = SettingsHelper.getConfig(this.requireActivity()).isPremium();
                    return (RelativeLayout) binding.relativeRow;
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Stored on pause so a purchase made elsewhere shows up as a change on the next resume.
        premiumState = SettingsHelper.getConfig(this.requireActivity()).isPremium();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events are reloaded on every resume, not only on first display.
        loadEvents();
        boolean isPremiumpState = SettingsHelper.getConfig(this.requireActivity()).isPremium();
        // The adapter is refreshed only if the premium flag flipped since the last pause, because
        // rows depend on it.
        if(isPremiumpState != premiumState) {
            premiumState = isPremiumpState;
            RecyclerView.Adapter adapter = ((MyRecyclerView) binding.selectImage).getAdapter();
            EventAdapter eventAdapter = (adapter instanceof EventAdapter) ? (EventAdapter) adapter : null ;
            if (eventAdapter != null) {
                eventAdapter.notifyDataSetChanged();
            }
        }
    }


}
