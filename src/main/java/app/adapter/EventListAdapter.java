/*
 * A selectable RecyclerView adapter over a list of CalendarEvent objects. Rows are bound by an
 * EventViewBinder of kind 0, which reads the same events list by position. Selection keys are
 * event database ids narrowed to int: getItemSelectionKey maps a position to a key and
 * getItemKeyPosition maps it back with a linear scan. A view type is computed per row, but
 * onCreateViewHolder ignores it and inflates the same layout for both types.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;
import calendar.planner.meetingschedule.model.CalendarEvent;

import app.calendar.loader.DateUtils;
import app.dayview.DayFragmentHandler;
import selection.SelectableAdapter;
import selection.SelectableViewHolder;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import android.view.Menu;
import android.view.ViewGroup;

public final class EventListAdapter extends SelectableAdapter {

    public final ArrayList events;

    public final boolean useLocation;

    public EventListAdapter(BaseActivity baseActivity, ArrayList events, MyRecyclerView fastScroller, DayFragmentHandler itemClick) {
        super(baseActivity, fastScroller, itemClick);
        this.events = events;
        resources.getString(R.string.is_all_day);
        // Read once at construction; it decides whether getItemViewType tests an event's location
        // or its description.
        this.useLocation = SettingsHelper.getInstance(baseActivity).isUseLocation();

        SettingsHelper.getInstance(baseActivity).loadSettings();
        ensureLayout();
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    @Override
    public int getItemViewType(int position) {
        CalendarEvent calendarEvent = (CalendarEvent) events.get(position);
        // Type 0 if the chosen text is non-empty. Otherwise type 1 if start equals end, then type
        // 0 if the event is timed or its start and end fall on different local dates, else type 1.
        // For example, an all-day event with no text that starts and ends on the same date is type
        // 1.
        String description = useLocation ? calendarEvent.getLocation() : calendarEvent.getDescription();
        if (description.length() > 0) {
            return 0;
        } else if (calendarEvent.getStartTS() == calendarEvent.getEndTS()) {
            return 1;
        } else if (!calendarEvent.getIsAllDay() || !AppUtilsKt.areEqual(DateUtils.toLocalDate(calendarEvent.getStartTS()), DateUtils.toLocalDate(calendarEvent.getEndTS()))) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        // The binder receives the view and the position and looks the event up in this adapter's
        // list itself.
        viewHolder.bindView(events.get(position), new EventViewBinder(this, 0));
        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, R.layout.event_item_day_view_simple);
    }

    @Override
    public boolean isItemSelectable(final int position) {
        return true;
    }

    @Override
    public int getItemKeyPosition(final int id) {
        // The position comes from a linear scan. A match is the first event whose non-null id,
        // cast to int, equals the key, and -1 is returned when nothing matches. Ids beyond the int
        // range are matched by their low 32 bits, the same narrowing getItemSelectionKey uses.
        Iterator it = events.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            Long dbId = ((CalendarEvent) it.next()).getId();
            if (dbId != null && ((int) (long) dbId) == id) {
                break;
            }
            i++;
        }
        return i;
    }

    @Override
    public Integer getItemSelectionKey(final int position) {
        // getOrNull yields null for an out-of-range position, so both that case and an event
        // without an id give a null key.
        CalendarEvent event = (CalendarEvent) CollectionsKt.getOrNull(events, position);
        Long dbId = event != null ? event.getId() : null;
        if (dbId != null) {
            return ((int) (long) dbId);
        } else {
            return null;
        }
    }

    @Override
    public void onActionModeCreated() {
    }

    @Override
    public void onActionModeDestroyed() {
    }

    @Override
    public int getSelectableItemCount() {
        return this.events.size();
    }

    @Override
    public void onSelectionChanged() {
    }

    @Override
    public void prepareActionMode(Menu menu) {
    }
}
