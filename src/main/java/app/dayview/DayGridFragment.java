/*
 * onCreateView builds, for each of daysInView days, a label column in topColumns and an event
 * column in columns at the same index, plus 23 hour lines, then sizes them through refreshLayout.
 * Events are fetched through loader on every resume over the page's whole range, and updateEvents
 * swaps in a list and redraws. drawEvents clears both holders and places each event in the top row
 * (all-day or spanning days) or at its hour in a column, so it and refreshLayout share hourHeight.
 */
package app.dayview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.calendar.loader.DateUtils;
import app.extensions.AppContext;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;
import helpers.PrefsHelper;

import java.util.ArrayList;

import listeners.PageScrollCallback;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * One page of the week view: daysInView day columns from dayStartEpoch (seconds, argument
 * "week_start_timestamp") over 24 hour rows of hourHeight px. Timed events stand in their column
 * at their hours, all-day and multi-day ones under the day labels; a tap on an hour offers a new
 * event there, a pinch changes the row height.
 */
public class DayGridFragment extends Fragment {
    public PageScrollCallback scrollOwner;
    public boolean isPageActive;
    public boolean isPaused;
    public boolean gridReady;
    public boolean shouldRestoreScroll = true;
    public boolean scrollSynced;
    public boolean nestedScrollDisabled;
    public NestedScrollView scrollView;
    public View rootView;
    public View activeView;
    /**
     * Pixels per hour row, set only in refreshLayout as baseHeight * heightMultiplier; drawEvents
     * uses it for every event's position and height.
     */
    public float hourHeight;
    public float lastSpanY;
    public float screenHeight;
    public float baseHeight;
    public float heightMultiplier;
    public float scrollOffset;
    public float focusFraction;
    public PrefsHelper prefsWrapper;
    public LayoutInflater inflater;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long dayStartEpoch;
    public int daysInView;
    public int lastListHash;
    public ArrayList<CalendarEvent> events = new ArrayList<>();
    public final actions.ActionDialog loader = new actions.ActionDialog(this);
    public LinearLayout columns;
    public LinearLayout topColumns;
    public RelativeLayout lines;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        this.inflater = inflater;
        prefsWrapper = new PrefsHelper(context);
        dayStartEpoch = requireArguments().getLong("week_start_timestamp");
        // At least one column, so a stored 0 still gives a page with one day.
        daysInView = Math.max(1, prefsWrapper.prefs.getInt("weekly_view_days", TimestampFragment.DEFAULT_CONST));
        baseHeight = getResources().getDimension(R.dimen.weekly_view_row_height);
        heightMultiplier = prefsWrapper.prefs.getFloat("weekly_view_item_height_multiplier", 1f);
        rootView = inflater.inflate(R.layout.fragment_week, container, false);
        scrollView = rootView.findViewById(R.id.week_events_scrollview);
        lines = rootView.findViewById(R.id.week_horizontal_grid_holder);
        columns = rootView.findViewById(R.id.week_events_columns_holder);
        topColumns = rootView.findViewById(R.id.week_letters_holder);
        String today = DateUtils.getTodayCode();
        // drawEvents relies on day i owning child i of both topColumns and columns, and on each
        // top holder's first child being its label.
        for (int i = 0; i < daysInView; i++) {
            DateTime day = DateUtils.toDateTime(dayStartEpoch).plusDays(i);
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(day.toString("EEE\nd"));
            label.setTextColor(today.equals(day.toString(DateUtils.DAY_CODE)) ? Color.parseColor("#378677") : Color.BLACK);
            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.VERTICAL);
            top.addView(label);
            // Zero width with weight 1 shares the width evenly; the event columns below use the
            // same rule, so labels line up with them.
            topColumns.addView(top, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            RelativeLayout column = new RelativeLayout(context);
            column.setOnTouchListener(new TouchDispatchListener(1, null, new GestureDetector(context, new GridTapListener(this, this, column, i))));
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Hours 1 to 23 only, no line at the top or bottom edge; refreshLayout puts child i at (i
        // + 1) * hourHeight.
        for (int hour = 1; hour < 24; hour++) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#CCCCCC"));
            lines.addView(line, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        scrollView.setOnTouchListener(new TouchDispatchListener(0, this, new ScaleGestureDetector(context, new WeekScaleListener(this, this))));
        scrollView.setOnScrollChangeListener(new ScrollListener(this));
        // Runs before the first layout so the grid already has its full height; events is still
        // the empty list here, so nothing is drawn yet.
        refreshLayout();
        View topHolder = rootView.findViewById(R.id.week_top_holder);
        // The value handed to the scroll action, the root's height minus the top holder's, is
        // known only after layout.
        AppContext.runWhenLaidOut(rootView, () -> {
            new WeekTopUpdater(this, 1).invoke();
            new WeekScrollAction(this, rootView.getHeight() - topHolder.getHeight()).invoke();
            scrollSynced = true;
        });
        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isPageActive = isVisibleToUser;
        // rootView is still null when the hint arrives before onCreateView, so the top is updated
        // only once the page exists.
        if (isVisibleToUser && rootView != null) new WeekTopUpdater(this, 0).invoke();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        loadEvents();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    public final void loadEvents() {
        // Range in seconds from the page start to the last second before the day after the page: 7
        // days from Monday 00:00 end at Sunday 23:59:59.
        loader.load(dayStartEpoch, DateUtils.toDateTime(dayStartEpoch).plusDays(daysInView).getMillis() / 1000L - 1);
    }

    /** Sizes the 24 rows to baseHeight * heightMultiplier and redraws the events. */
    public final void refreshLayout() {
        hourHeight = baseHeight * heightMultiplier;
        View grid = rootView.findViewById(R.id.week_grid);
        // The scroll view measures the grid unbounded: its match_parent layers get the height too.
        grid.getLayoutParams().height = lines.getLayoutParams().height = columns.getLayoutParams().height = (int) (hourHeight * 24);
        grid.requestLayout();
        for (int i = 0; i < lines.getChildCount(); i++) {
            lines.getChildAt(i).setY((i + 1) * hourHeight);
        }
        drawEvents();
    }

    public final void updateEvents(ArrayList events) {
        this.events = events;
        drawEvents();
    }

    public final void drawEvents() {
        Context context = getContext();
        if (context == null) return;
        DateTime pageStart = DateUtils.toDateTime(dayStartEpoch);
        for (int i = 0; i < daysInView; i++) {
            ((ViewGroup) columns.getChildAt(i)).removeAllViews();
            ViewGroup top = (ViewGroup) topColumns.getChildAt(i);
            // Keeps child 0, the day label, and drops the top events of the last draw; with only
            // the label the count removed is 0.
            top.removeViews(1, top.getChildCount() - 1);
        }
        activeView = null;
        for (CalendarEvent event : events) {
            DateTime start = DateUtils.toDateTime(event.getStartTS());
            // An end at midnight stays on the day before.
            DateTime end = DateUtils.toDateTime(Math.max(event.getStartTS(), event.getEndTS() - 1));
            // Day offsets from the page start, which may be negative or past the last column: an
            // event from 10:00 to the next midnight has its end read as 23:59:59, so first equals
            // last and it counts as one timed day.
            int first = Days.daysBetween(pageStart.toLocalDate(), start.toLocalDate()).getDays();
            int last = Days.daysBetween(pageStart.toLocalDate(), end.toLocalDate()).getDays();
            if (event.getIsAllDay() || first != last) {
                // Clipped to the visible columns: an event from offset -2 to 1 fills columns 0 and
                // 1, and one wholly outside the page adds nothing.
                for (int i = Math.max(first, 0); i <= Math.min(last, daysInView - 1); i++) {
                    ((ViewGroup) topColumns.getChildAt(i)).addView(eventView(context, event));
                }
            } else if (first >= 0 && first < daysInView) {
                // Duration in hours times hourHeight, but never below half an hour: 15 minutes at
                // 60 px per hour gives 15, raised to 30.
                int height = (int) Math.max((event.getEndTS() - event.getStartTS()) / 3600f * hourHeight, hourHeight / 2);
                View view = eventView(context, event);
                ((ViewGroup) columns.getChildAt(first)).addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // Placed by minute of day: 09:30 is minute 570, so at 60 px per hour it sits 570
                // px down.
                view.setY(start.getMinuteOfDay() / 60f * hourHeight);
            }
        }
        // Deferred until topColumns is laid out again with the rows just added.
        AppContext.runWhenLaidOut(topColumns, () -> new WeekTopUpdater(this, 0).invoke());
    }

    public final TextView eventView(Context context, CalendarEvent event) {
        TextView view = new TextView(context);
        view.setText(event.getTitle());
        view.setTextSize(12f);
        view.setTextColor(Color.WHITE);
        view.setPadding(4, 2, 4, 2);
        view.setBackgroundColor(event.getColor());
        view.setOnClickListener(new EventClickListener(this, event));
        return view;
    }
}
