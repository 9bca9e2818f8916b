/*
 * Hosts a ViewPager of day pages covering 251 consecutive days centred on a chosen day. onCreate
 * reads the "day_code" argument and today's code. onCreateView inflates the pager, gives it a
 * clock-derived id and calls setupPager, which builds the day code list, the adapter and a
 * DayPageChangeListener of type 0. That listener rewrites dayCode on every swipe, so isNotToday
 * and getSelectedDate follow the visible page. refresh reloads the visible page and its
 * neighbours, and goToToday rebuilds the whole range around today.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.adapter.DayPagerAdapter;

import app.ui.bindings.ViewPagerBinding;

import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyViewPager;

import app.calendar.loader.DateUtils;

import app.billing.AppUtils;

import java.util.ArrayList;

import listeners.DayPage;

import org.joda.time.DateTime;

import androidx.viewpager.widget.PagerAdapter;

import app.utils.AppUtilsKt;

public class DaysHolderFragment extends BaseMonthsFragment implements DayPage {
    public ViewPagerBinding binding;
    /**
     * Index of the selected day within the 251 codes, which is 125.
     */
    public int middlePosition;
    /**
     * Last isNotToday value sent to ActHome; DayPageChangeListener compares against it and updates
     * it.
     */
    public boolean wasToday;
    public String dayCode = "";
    public String todayCode = "";
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public final void showNextPage() {
        // ViewPager keeps the requested item within the adapter's range, so stepping past either
        // end of the 251 days does not move the pager.
        ViewPager viewPager = this.binding.pagerSecondary;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public final void showPreviousPage() {
        ViewPager viewPager = this.binding.pagerSecondary;
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public final void setupPager() {
        int i;
        String str = this.dayCode;
        // Capacity 251 matches the loop below, which runs over offsets -125 to 125 inclusive.
        ArrayList arrayList = new ArrayList(251);
        DateTime today = DateUtils.parseDayCode(str);
        // 125 days before and after the selected day
        for (i = -125; i < 126; i = i + 1) {
            DateTime day = today.plusDays(i);
            arrayList.add(day.toString("YYYYMMdd"));
        }
        DayPagerAdapter dayPagerAdapter = new DayPagerAdapter(requireActivity().getSupportFragmentManager(), arrayList, this);
        // 251 / 2 is 125 in integer division, the index of offset 0, which is the day the list was
        // built around.
        this.middlePosition = arrayList.size() / 2;
        this.binding.pagerSecondary.setAdapter(dayPagerAdapter);
        // The old listener is removed before a new one is added; otherwise, after a rebuild, two
        // listeners would write into this fragment, one of them indexing the old list.
        if (this.pageChangeListener != null) {
            this.binding.pagerSecondary.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.pageChangeListener = new DayPageChangeListener(this, arrayList, 0);
        this.binding.pagerSecondary.addOnPageChangeListener(this.pageChangeListener);
        // A value other than -1 is the page index last recorded by DayPageChangeListener, and it
        // wins over the middle; goToToday overrides it again afterwards.
        i = AppUtils.selectedIndex;
        if (i != -1) {
            this.binding.pagerSecondary.setCurrentItem(i);
        } else {
            this.binding.pagerSecondary.setCurrentItem(this.middlePosition);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments or a missing key leave dayCode as an empty string.
        if (arguments == null || (string = arguments.getString("day_code")) == null) {
            string = "";
        }
        this.dayCode = string;
        this.todayCode = DateUtils.getTodayCode();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_days_holder, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        MyViewPager myViewPager = (MyViewPager) view;
        ViewPagerBinding viewPagerBinding = new ViewPagerBinding(myViewPager, myViewPager, 0);
        this.binding = viewPagerBinding;
        myViewPager.setBackgroundColor(getResources().getColor(R.color.white));
        // The id comes from the current time modulo 100000, so it falls between 0 and 99999; it is
        // set before setupPager attaches the adapter.
        this.binding.pagerSecondary.setId((int) (System.currentTimeMillis() % 100000));
        setupPager();
        return this.binding.pagerMain;
    }

    @Override
    public final void refresh() {
        // Does nothing unless the pager holds a DayPagerAdapter.
        PagerAdapter adapter = this.binding.pagerSecondary != null ? this.binding.pagerSecondary.getAdapter() : null;
        DayPagerAdapter dayPagerAdapter = adapter instanceof DayPagerAdapter ? (DayPagerAdapter) adapter : null;
        if (dayPagerAdapter != null) {
            ViewPager viewPager = this.binding.pagerSecondary;
            int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
            // Reloads the current page and one page on each side; for item 125 that is 124, 125
            // and 126. Positions with no stored fragment are skipped.
            for (int i = -1; i <= 1; i++) {
                DayFragment fragment = (DayFragment) dayPagerAdapter.fragments.get(Integer.valueOf(currentItem + i));
                if (fragment != null) {
                    fragment.loadEvents();
                }
            }
        }
    }

    @Override
    public final String getSelectedDate() {
        return this.dayCode;
    }

    @Override
    public final boolean isNotToday() {
        // True whenever the selected code differs from today's code; an empty dayCode also counts
        // as not today.
        return !AppUtilsKt.areEqual(this.dayCode, this.todayCode);
    }

    @Override
    public final void updateView() {}

    @Override
    public final void goToToday() {
        // setupPager restores AppUtils.selectedIndex when it is set, so the explicit jump to
        // middlePosition afterwards makes sure today is shown.
        this.dayCode = this.todayCode;
        setupPager();
        this.binding.pagerSecondary.setCurrentItem(this.middlePosition);
    }
}
