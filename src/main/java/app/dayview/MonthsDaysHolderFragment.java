/*
 * Hosts a pager of month pages built around a selected day and implements the DayPage navigation
 * calls on it. onCreate reads the day_code argument and today's code, and onCreateView wraps the
 * inflated pager and calls setupPager. setupPager builds the page codes, installs a fresh adapter
 * and page listener, and jumps to a start page. goToToday, the page stepping calls, refresh and
 * getSelectedDate all work through the pager and the adapter's fragments at and around the current
 * position.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.adapter.DayPagerAdapter2;
import app.billing.AppUtils;
import app.calendar.loader.DateUtils;
import app.ui.bindings.ViewPagerBinding;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyViewPager;

import java.util.ArrayList;

import listeners.DayPage;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import androidx.viewpager.widget.PagerAdapter;

public class MonthsDaysHolderFragment extends BaseMonthsFragment implements DayPage {

    /**
     * Empty when no day_code argument is given.
     */
    public String selectedDayCode = "";
    public String todayCode = "";
    public ViewPagerBinding binding;
    /**
     * Index of the page for the selected month; it is 125 after setupPager, which builds 251
     * pages.
     */
    public int centerPosition = 0;

    public boolean pagerInitialized = false;

    private DayPageChangeListener pageChangeListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        selectedDayCode = args != null ? args.getString("day_code") : null;
        if (selectedDayCode == null) {
            selectedDayCode = "";
        }

        todayCode = DateUtils.getTodayCode();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_months_days_holder, container, false);

        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            binding = new ViewPagerBinding((MyViewPager) rootView, (MyViewPager) rootView, 1);
            MyViewPager mainLayout = (MyViewPager) rootView;
            // The view id is the clock in milliseconds modulo 100000, so it lies between 0 and
            // 99999; a clock reading ending in 34567 gives id 34567.
            long unixTime = System.currentTimeMillis() % 100000L;
            //noinspection WrongConstant
            mainLayout.setId((int) unixTime);
            setupPager();
            return binding.pagerMain;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentManager fm = getFragmentManager();
            // Detaching and reattaching destroys and recreates this fragment's view, so
            // onCreateView runs setupPager again each time the fragment becomes visible.
            fm.beginTransaction().detach(this).attach(this).commit();
        }
    }

    public final void setupPager() {
        String selectedDate = this.selectedDayCode;
        ArrayList days = new ArrayList(251);
        // Pages are counted in months from the first day of the selected month, 125 before and 125
        // after. Each is stored as a YYYYMMdd code of that month's first day.
        DateTime dt = DateUtils.getDateTimeFromCode(selectedDate).withDayOfMonth(1);

        for (int i = -125; i <= 125; ++i) {
            AbstractDateTime day = dt.plusMonths(i);
            AppUtilsKt.checkParameterNotNull(day, "dateTime");
            days.add(day.toString("YYYYMMdd"));
        }

        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        DayPagerAdapter2 pagerAdapter = new DayPagerAdapter2(fm, days);
        centerPosition = days.size() / 2;
        binding.pagerSecondary.setAdapter(pagerAdapter);

        // The previous listener is removed before a new one is added, so repeated setup calls
        // leave one listener of this kind on the pager.
        if (pageChangeListener != null) {
            binding.pagerSecondary.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new DayPageChangeListener(this, days, 1);
        binding.pagerSecondary.addOnPageChangeListener(pageChangeListener);

        // A stored index other than -1 in AppUtils.selectedIndex takes precedence over the centre
        // page.
        int pendingPosition = AppUtils.selectedIndex;
        if (pendingPosition != -1) {
            binding.pagerSecondary.setCurrentItem(pendingPosition);
        } else {
            binding.pagerSecondary.setCurrentItem(centerPosition);
        }
    }

    @Override
    public final void goToToday() {
        selectedDayCode = todayCode;
        setupPager();
        // Set explicitly because setupPager may have jumped to the stored index instead of the
        // centre.
        binding.pagerSecondary.setCurrentItem(centerPosition);
    }

    @Override
    public final boolean isNotToday() {
        // Compares only the parts that getDatePart extracts from both codes.
        return !AppUtilsKt.areEqual(AppUtilsKt.getDatePart(selectedDayCode), AppUtilsKt.getDatePart(todayCode));
    }

    @Override
    public final void showPreviousPage() {
        binding.pagerSecondary.setCurrentItem(binding.pagerSecondary.getCurrentItem() - 1);
    }

    @Override
    public final void showNextPage() {
        binding.pagerSecondary.setCurrentItem(binding.pagerSecondary.getCurrentItem() + 1);
    }

    @Override
    public final void refresh() {
        PagerAdapter pagerAdapter = binding.pagerSecondary.getAdapter();
        DayPagerAdapter2 weekPagerAdapter = pagerAdapter instanceof DayPagerAdapter2 ? (DayPagerAdapter2) pagerAdapter : null;
        if (weekPagerAdapter != null) {
            int currentPosition = binding.pagerSecondary.getCurrentItem();

            // The current page and its two neighbours are refreshed; positions without a created
            // fragment or without a presenter are skipped.
            for (int currentDay = -1; currentDay <= 1; ++currentDay) {
                MonthDayFragment weekFragment = (MonthDayFragment) weekPagerAdapter.fragments.get(currentPosition + currentDay);
                if (weekFragment != null && weekFragment.presenter != null) {
                    DateTime dateTime = DateUtils.getDateTimeFromCode(weekFragment.dayCode);
                    weekFragment.presenter.refreshMonth(dateTime);
                }
            }
        }
    }

    @Override
    public final String getSelectedDate() {
        PagerAdapter pagerAdapter = binding.pagerSecondary.getAdapter();
        DayPagerAdapter2 adapter = pagerAdapter instanceof DayPagerAdapter2 ? (DayPagerAdapter2) pagerAdapter : null;
        if (adapter != null) {
            int position = binding.pagerSecondary.getCurrentItem();
            MonthDayFragment fragment = (MonthDayFragment) adapter.fragments.get(position);
            // The page's selected day wins, and an empty selection falls back to the page's own
            // day code.
            String code = fragment == null ? null : (fragment.selectedDayCode.isEmpty() ? fragment.dayCode : fragment.selectedDayCode);
            if (code != null) {
                return code;
            }
        }

        // Without an adapter or a page fragment, the holder's selected day is returned unless it
        // matches today, in which case today's code is returned.
        return isNotToday() ? selectedDayCode : todayCode;
    }

    @Override
    public final void performExtraAction() {
    }
}
