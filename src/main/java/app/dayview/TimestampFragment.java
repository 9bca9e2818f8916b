/*
 * selectedTimestamp and daysInView together define the pager: setupPager lays out 151 pages of
 * daysInView days centred on the page of selectedTimestamp, and goToToday and setDaysInView change
 * these values and then rebuild it. pageStart reads daysInView, so daysInView must be set before
 * it is called. The hour column is built once in onCreateView; applyZoom resizes its labels and
 * the pages beside the current one, and refresh reloads the current page and its two neighbours.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ActionFunction;
import androidx.core.widget.NestedScrollView;

import app.adapter.WeekPagerAdapter;
import app.calendar.loader.DateUtils;
import app.extensions.AppContext;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.CallbackFunction;
import helpers.PrefsHelper;

import com.simplemobiletools.commons.views.MySeekBar;
import com.simplemobiletools.commons.views.MyViewPager;

import java.util.ArrayList;

import listeners.PageScrollCallback;

import org.joda.time.DateTime;

/**
 * The week view tab: an hour column beside a pager of day grids (DayGridFragment), each page
 * daysInView days from its start timestamp (seconds); the seek bar sets daysInView
 * ("weekly_view_days"). selectedTimestamp is the start of the page shown.
 */
public class TimestampFragment extends BaseMonthsFragment implements PageScrollCallback {
    /** Days per page unless "weekly_view_days" says otherwise. */
    public static final int DEFAULT_CONST = 7;
    public final Views binding = new Views();
    public long selectedTimestamp;
    public boolean wasToday;
    public int scrollY;
    public int daysInView;
    public PrefsHelper config;
    public LinearLayout hoursHolder;

    /** The holder's views: the pager, the days seek bar and the hour column's scroll view. */
    public static final class Views {
        public Object viewPager;
        public Object seekBar;
        public Object scrollView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = new PrefsHelper(requireContext());
        daysInView = Math.max(1, config.prefs.getInt("weekly_view_days", DEFAULT_CONST));
        // The page of the day the home screen opens on (today, or the date jump's month).
        selectedTimestamp = pageStart(DateUtils.getDateTimeFromCode(requireArguments().getString("day_code", DateUtils.getTodayCode())));
        View view = inflater.inflate(R.layout.fragment_week_holder, container, false);
        binding.viewPager = view.findViewById(R.id.week_view_view_pager);
        binding.seekBar = view.findViewById(R.id.week_view_seekbar);
        binding.scrollView = view.findViewById(R.id.week_view_hours_scrollview);
        hoursHolder = view.findViewById(R.id.week_view_hours_holder);
        ((View) binding.viewPager).setId((int) (System.currentTimeMillis() % 100000L));
        // The hour column only follows the grid's scroll.
        ((View) binding.scrollView).setOnTouchListener((v, event) -> true);
        // The same row height DayGridFragment computes from the same preferences, so each label
        // matches its hour row; it is cut to whole pixels below.
        float hourHeight = getResources().getDimension(R.dimen.weekly_view_row_height) * config.prefs.getFloat("weekly_view_item_height_multiplier", 1f);
        for (int hour = 0; hour < 24; hour++) {
            TextView label = new TextView(getContext());
            label.setGravity(android.view.Gravity.END);
            label.setPadding(0, 0, 8, 0);
            // For hour 13, "HH:mm" gives 13:00 and "h a" gives 1 PM.
            label.setText(new DateTime().withTime(hour, 0, 0, 0).toString(config.is24HourFormat() ? "HH:mm" : "h a"));
            hoursHolder.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) hourHeight));
        }
        MySeekBar seekBar = (MySeekBar) binding.seekBar;
        seekBar.setProgress(daysInView);
        ((TextView) view.findViewById(R.id.week_view_days_count)).setText(String.valueOf(daysInView));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags reach CallbackFunction; progress set from code is ignored.
                if (fromUser) new CallbackFunction(TimestampFragment.this, 3).invoke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        AppContext.runWhenLaidOut(seekBar, () -> new ActionFunction(this, 5).invoke());
        setupPager();
        return view;
    }

    /** The page that holds day: its week's first day for a full week, else day itself; seconds. */
    public final long pageStart(DateTime day) {
        DateTime start = day.withTimeAtStartOfDay();
        if (daysInView == 7) {
            // Moves back to the week's first day: a Wednesday (day 3) goes back 2 days to Monday
            // when weeks start on Monday, or 3 to Sunday otherwise; a Sunday (7) goes back 6, or 7
            // % 7 = 0.
            start = start.minusDays(config.isMondayFirst() ? start.getDayOfWeek() - 1 : start.getDayOfWeek() % 7);
        }
        return start.getMillis() / 1000L;
    }

    public final void setupPager() {
        // 75 pages each side of the selected one, 151 in all, so the centre index 75 is
        // starts.size() / 2.
        ArrayList<Long> starts = new ArrayList<>(151);
        DateTime selected = DateUtils.toDateTime(selectedTimestamp);
        for (int i = -75; i <= 75; i++) {
            // Pages step by daysInView days: with 3 days, i = -1 starts 3 days before the selected
            // page.
            starts.add(selected.plusDays(i * daysInView).getMillis() / 1000L);
        }
        MyViewPager viewPager = (MyViewPager) binding.viewPager;
        WeekPagerAdapter adapter = new WeekPagerAdapter(getChildFragmentManager(), starts, this);
        // Drops the listener that held the previous starts list before a new one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new DayPageChangeListener(this, starts, 3));
        ((NestedScrollView) binding.scrollView).setOnScrollChangeListener(new ScrollSyncListener(this, adapter));
        viewPager.setCurrentItem(starts.size() / 2);
    }

    /** Shows days pages, keeping today (or the page's first day) in view. */
    public final void setDaysInView(int days) {
        // Chosen before daysInView changes, since isNotToday measures the page with the old count;
        // the current time is used when today is on the page.
        long day = isNotToday() ? selectedTimestamp : System.currentTimeMillis() / 1000L;
        daysInView = days;
        // With the new count: only 7 snaps back to the week's first day, any other count starts on
        // the day itself.
        selectedTimestamp = pageStart(DateUtils.toDateTime(day));
        ((TextView) getView().findViewById(R.id.week_view_days_count)).setText(String.valueOf(days));
        setupPager();
    }

    @Override
    public final void updateTopHeight(int height) {
        View scroll = (View) binding.scrollView;
        ((ViewGroup.MarginLayoutParams) scroll.getLayoutParams()).topMargin = height;
        scroll.requestLayout();
    }

    @Override
    public final void applyZoom(int hourHeight) {
        for (int i = 0; i < hoursHolder.getChildCount(); i++) {
            hoursHolder.getChildAt(i).getLayoutParams().height = hourHeight;
        }
        hoursHolder.requestLayout();
        WeekPagerAdapter adapter = (WeekPagerAdapter) ((MyViewPager) binding.viewPager).getAdapter();
        int current = ((MyViewPager) binding.viewPager).getCurrentItem();
        // Only the pages just before and after the current one (i = -1 and 1, step 2); the current
        // page itself is skipped here.
        for (int i = -1; i <= 1; i += 2) {
            // A null page, or one whose view is not built yet, is skipped.
            DayGridFragment page = (DayGridFragment) adapter.fragments.get(current + i);
            if (page != null && page.rootView != null) {
                // Stored as a ratio so refreshLayout gets back the same height: 90 px over a base
                // of 60 is 1.5, and 60 * 1.5 = 90.
                page.heightMultiplier = hourHeight / page.baseHeight;
                page.refreshLayout();
            }
        }
    }

    @Override
    public final void refresh() {
        WeekPagerAdapter adapter = binding.viewPager != null ? (WeekPagerAdapter) ((MyViewPager) binding.viewPager).getAdapter() : null;
        // Nothing to reload before the pager has views and an adapter.
        if (adapter == null) return;
        int current = ((MyViewPager) binding.viewPager).getCurrentItem();
        // Unlike applyZoom this includes the current page: i runs -1, 0, 1.
        for (int i = -1; i <= 1; i++) {
            DayGridFragment page = (DayGridFragment) adapter.fragments.get(current + i);
            if (page != null && page.rootView != null) page.loadEvents();
        }
    }

    @Override
    public final void goToToday() {
        selectedTimestamp = pageStart(new DateTime());
        setupPager();
    }

    @Override
    public final boolean isNotToday() {
        long now = System.currentTimeMillis() / 1000L;
        // True when now lies outside [page start, page start + daysInView days): with 7 days from
        // Monday 00:00, the following Monday 00:00 already counts as not today.
        return now < selectedTimestamp || now >= DateUtils.toDateTime(selectedTimestamp).plusDays(daysInView).getMillis() / 1000L;
    }

    @Override
    public final String getSelectedDate() {
        // The page's first day while another page is shown, else today.
        return isNotToday() ? DateUtils.getDate(selectedTimestamp) : DateUtils.getTodayCode();
    }
}
