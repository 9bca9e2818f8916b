/*
 * Feeds a RecyclerView from a mixed list of section headers and events, picks a layout per row,
 * and has an EventItemBinder of kind 1 draw each row. Only EventItem entries are selectable, and
 * each one's hashCode serves as its selection key. The constructor reads the location setting
 * once, records the list's hash and hands off a scroll to the first section that is not in the
 * past.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.activities.CallbackFunction;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.model.ListItem;
import calendar.planner.meetingschedule.model.SectionItem;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import android.view.Menu;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import app.calendar.loader.DateUtils;
import selection.SelectableAdapter;
import selection.SelectableViewHolder;
import app.share.SettingsHelper;
import tasks.ScrollRunnable;
import app.utils.AppUtilsKt;

public final class EventAdapter extends SelectableAdapter {
    public ArrayList events;
    /**
     * Snapshot of the list's hash at construction; later changes to the list do not update it
     * here.
     */
    public int eventsHash;
    public final boolean showHeaders;
    /**
     * Chooses whether getItemViewType tests the event's location text or its description text.
     */
    public final boolean showLocation;

    public EventAdapter(BaseActivity activity, ArrayList events,
                        MyRecyclerView recyclerView, CallbackFunction itemClickCallback) {
        super(activity, recyclerView, itemClickCallback);

        resources.getDrawable(R.drawable.divider_width);

        this.events = events;
        this.showHeaders = true;

        resources.getString(R.string.is_all_day);

        showLocation = SettingsHelper.getInstance(activity).shouldShowLocation();
        SettingsHelper.getInstance(activity).ensureDefaults();

        AppUtilsKt.getCurrentTimeSeconds();

        SettingsHelper.getInstance(activity).refreshCache();
        eventsHash = this.events.hashCode();
        ensureLayout();

        // Scroll to the first section that is not in the past
        Iterator iterator = this.events.iterator();
        // Ends as the index of the first SectionItem whose isPastSection is false, or -1 when
        // there is none; for [past section, event, upcoming section] the loop stops with i = 2.
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            ListItem entry = (ListItem) iterator.next();
            if (entry instanceof SectionItem && !((SectionItem) entry).isPastSection()) {
                break;
            }
            i++;
        }
        final int qq = i;
        if (qq != -1) {
            // runOnUiThread runs the scroll at once when already on the UI thread and posts it
            // otherwise; the last argument is handed to ScrollRunnable as is.
            activity.runOnUiThread(new ScrollRunnable(this, recyclerView, qq, 8));
        }
    }

    // SelectableAdapter abstract overrides
    @Override public void onActionModeCreated() {}
    @Override public void onSelectionChanged() {}
    @Override public void onActionModeDestroyed() {}
    @Override public void prepareActionMode(Menu menu) {}

    @Override
    public int getItemCount() { return events.size(); }

    @Override
    public int getItemViewType(int position) {
        // Sections are type 2; an event is 0 if the chosen text is non-empty, or if start and end
        // differ and it is either not all-day or spans different dates; otherwise 1. An all-day
        // event with equal start and end and empty text gives 1.
        return !(events.get(position) instanceof EventItem) ? 2 :
                ((showLocation ? ((EventItem) events.get(position)).getLocation() :
                        ((EventItem) events.get(position)).getDescription()).length() > 0 ? 0 :
                        ((EventItem) events.get(position)).getStartTS() != ((EventItem) events.get(position)).getEndTS()
                                && (!((EventItem) events.get(position)).isAllDay()
                                || !AppUtilsKt.areEqual(DateUtils.getDate(((EventItem) events.get(position)).getStartTS()),
                                DateUtils.getDate(((EventItem) events.get(position)).getEndTS()))) ?
                                0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 inflate the same layout; only sections get the section layout.
        return inflateHolder(parent, viewType == 0 || viewType == 1 ? R.layout.event_list_item : R.layout.event_list_section);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder sHolder = (SelectableViewHolder) holder;
        ListItem entry = (ListItem) events.get(position);
        if (showHeaders) {
            boolean isEvent = entry instanceof EventItem;
        }
        // Kind 1 selects the binder's EventAdapter branch, which renders section titles as dates.
        sHolder.bindView(entry, new EventItemBinder(this, entry, position, 1));
        sHolder.itemView.setTag(sHolder);
    }

    // Selection overrides
    @Override public boolean isItemSelectable(int position) { return events.get(position) instanceof EventItem; }

    @Override
    public int getItemKeyPosition(int adapterPosition) {
        int position = 0;
        for (Object item : events) {
            EventItem event = item instanceof EventItem ? (EventItem) item : null;
            if (event != null) {
                if (event.hashCode() == adapterPosition) return position;
            }
            position++;
        }
        return -1;
    }

    @Override
    public Integer getItemSelectionKey(int position) {
        // getOrNull gives null for an out-of-range position, so that and a section row both yield
        // a null key.
        Object entry = CollectionsKt.getOrNull(events, position);
        EventItem event = entry instanceof EventItem ? (EventItem) entry : null;
        if (event != null) {
            return event.hashCode();
        }
        return null;
    }

    @Override
    public int getSelectableItemCount() {
        // Counts events only, so three sections and two events give 2.
        ArrayList events = new ArrayList();
        Iterable<ListItem> iterable = this.events;
        for (Object element : iterable) {
            if (element instanceof EventItem) {
                events.add((EventItem) element);
            }
        }
        return events.size();
    }
}
