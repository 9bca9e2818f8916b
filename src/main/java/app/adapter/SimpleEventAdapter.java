/*
 * Adapts a mixed list of section headers and events to a RecyclerView, as EventAdapter does, but
 * inflates the simple event layout for event rows. Rows are drawn by an EventItemBinder of kind 0,
 * which also colors event rows. The scroll to the first section that is not in the past happens
 * only when scrollToNow is set. Selection keys are event hash codes, and sections are never
 * selectable.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.model.EventItem;
import calendar.planner.meetingschedule.model.ListItem;
import calendar.planner.meetingschedule.model.SectionItem;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import android.view.Menu;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.calendar.loader.DateUtils;
import selection.SelectableAdapter;
import selection.SelectableViewHolder;
import app.share.SettingsHelper;
import tasks.ScrollRunnable;
import app.utils.AppUtilsKt;

public final class SimpleEventAdapter extends SelectableAdapter {
    public final ArrayList events;
    /**
     * Gates the initial scroll to the first section that is not in the past.
     */
    public final boolean scrollToNow;
    public final boolean showLocation;

    public SimpleEventAdapter(BaseActivity activity, ArrayList events, boolean scrollToNow,
                              MyRecyclerView recyclerView, Function1 onRefreshListener) {
        // onRefreshListener is handed to the base class as its callback.
        super(activity, recyclerView, onRefreshListener);

        resources.getDrawable(R.drawable.divider_width);

        this.events = events;
        this.scrollToNow = scrollToNow;

        resources.getString(R.string.is_all_day);

        showLocation = SettingsHelper.getInstance(activity).shouldShowLocation();
        SettingsHelper.getInstance(activity).ensureDefaults();

        AppUtilsKt.getCurrentTimeSeconds();

        SettingsHelper.getInstance(activity).refreshCache();
        events.hashCode();
        ensureLayout();

        // Scroll to the first section that is not in the past
        Iterator iterator = events.iterator();
        // Becomes the index of the first non-past section, or -1; [past section, past section,
        // event, non-past section] gives 3.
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
        // Needs both a match and scrollToNow; the final ScrollRunnable argument differs from
        // EventAdapter's and is passed as is.
        if (qq != -1 && scrollToNow) {
            activity.runOnUiThread(new ScrollRunnable(this, recyclerView, qq, 7));
        }
    }

    // SelectableAdapter abstract overrides
    @Override public void onActionModeCreated() {}
    @Override public void onSelectionChanged() {}
    @Override public void onActionModeDestroyed() {}

    @Override
    public int getItemCount() { return events.size(); }

    @Override
    public int getItemViewType(int position) {
        // Type 2 for sections; for events, 0 when the location or description (per showLocation)
        // is non-empty or when distinct timestamps are not an all-day single date, else 1.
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
        // Types 0 and 1 inflate the same simple layout.
        return inflateHolder(parent, viewType == 0 || viewType == 1 ? R.layout.event_list_item_simple : R.layout.event_list_section);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder sHolder = (SelectableViewHolder) holder;
        ListItem entry = (ListItem) events.get(position);
        if (scrollToNow) {
            boolean isEvent = entry instanceof EventItem;
        }
        // Kind 0 routes binding to the binder's SimpleEventAdapter branch.
        sHolder.bindView(entry, new EventItemBinder(this, entry, position, 0));
        sHolder.itemView.setTag(sHolder);
    }

    // Selection overrides
    @Override public void prepareActionMode(Menu menu) {}
    @Override public boolean isItemSelectable(int position) { return events.get(position) instanceof EventItem; }

    @Override
    public int getItemKeyPosition(int adapterPosition) {
        int position = 0;
        for (Object element : events) {
            EventItem event = element instanceof EventItem ? (EventItem) element : null;
            if (event != null) {
                if (event.hashCode() == adapterPosition) return position;
            }
            position++;
        }
        return -1;
    }

    @Override
    public Integer getItemSelectionKey(int position) {
        // Null for out-of-range positions and for section rows.
        Object entry = CollectionsKt.getOrNull(events, position);
        EventItem event = entry instanceof EventItem ? (EventItem) entry : null;
        if (event != null) {
            return event.hashCode();
        }
        return null;
    }

    @Override
    public int getSelectableItemCount() {
        // Counts events only; sections never add to the selectable total.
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
