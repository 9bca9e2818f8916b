/*
 * Hosts a pager of year pages centred on a chosen year. onCreate sets today's year as both the
 * default and the current year, or takes the year from a day_code argument. onCreateView then
 * builds the pager, and setupPager fills it with the 61 years around currentYear and opens the
 * middle page. goToToday resets to the default year and rebuilds the pager, and refresh reloads
 * events on the shown page and its two neighbours.
 */
package app.dayview;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.adapter.YearPagerAdapter;
import app.calendar.loader.DateUtils;
import kotlin.collections.CollectionsKt;
import androidx.viewpager.widget.PagerAdapter;
import kotlin.ranges.IntRange;
import app.share.SettingsHelper;

import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyViewPager;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class YearsHolderFragment extends BaseMonthsFragment {
    public MyViewPager viewPager;

    public int currentYear;
    public int centerIndex;
    public boolean pendingRefresh;
    private DayPageChangeListener pageChangeListener;

    public final void setupPager() {
        int halfRange = 30;
        // The pager spans thirty years on either side: for example, 2024 gives 1994 to 2054, which
        // is 61 entries.
        int startYear = currentYear - halfRange;
        int endYear = currentYear + halfRange;

        ArrayList<Integer> items = new ArrayList<>(61);
        CollectionsKt.toCollection(new IntRange(startYear, endYear), items);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        YearPagerAdapter adapter = new YearPagerAdapter(fm, items);

        // 61 / 2 is 30, the index of currentYear itself.
        centerIndex = items.size() / 2;
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            // The previous listener is removed so that rebuilding through goToToday does not leave
            // two listeners on the pager.
            if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new DayPageChangeListener(this, items, 4);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(centerIndex);
        }
    }

    @Override
    public final void goToToday() {

        currentYear = this.defaultYear;
        setupPager();
    }

    @Override
    public final String getTitle() {
        return DateUtils.getTodayText();
    }

    @Override
    public final void refresh() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        YearPagerAdapter yearAdapter = adapter instanceof YearPagerAdapter ? (YearPagerAdapter) adapter : null;

        if (yearAdapter != null) {
            int current = viewPager != null ? viewPager.getCurrentItem() : 0;
            // Offsets -1, 0 and 1 cover the current page and the pages on either side; null
            // entries are skipped.
            for (int offset = -1; offset <= 1; offset++) {
                YearFragment monthFrag = (YearFragment) yearAdapter.fragments.get(current + offset);
                if (monthFrag != null) monthFrag.refreshEvents();
            }
        }
    }

    public int defaultYear;
    @Override
    public final boolean isNotToday() {
        return currentYear != defaultYear;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTime today = new DateTime();
        // The Joda pattern YYYY yields the four-digit year, which becomes both the default year
        // and the starting year.
        defaultYear = currentYear = Integer.parseInt(today.toString("YYYY"));
        // The date jump opens the year of "day_code".
        if (getArguments() != null && getArguments().getString("day_code") != null) currentYear = Integer.parseInt(getArguments().getString("day_code").substring(0, 4));
    }

    @Override
    public final void onPostLoad() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_years_holder, container, false);
        view.setBackground(new ColorDrawable(SettingsHelper.getConfig(getContext()).getBackgroundColor()));

        viewPager = view.findViewById(R.id.fragment_years_viewpager);
        // The new id comes from the clock, falls between 0 and 99999, and replaces the layout id
        // each time the view is created.
        viewPager.setId((int) (System.currentTimeMillis() % 100000L));

        // viewPager is assigned just above, so the pager is rebuilt on every view creation.
        setupPager();

        return view;
    }
}
