/*
 * Keeps a month pager centred on selectedDayCode. onCreate fixes today's code and the selected
 * code. onCreateView inflates the pager and calls setupPager. goToToday also calls setupPager,
 * which rebuilds the month list, the adapter and the page listener from scratch. showPreviousPage
 * and showNextPage move one page, and refresh redraws only the current page and its two
 * neighbours.
 */
package app.dayview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.WeekPagerAdapter2;
import app.calendar.loader.DateUtils;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyViewPager;

import java.util.ArrayList;

import listeners.DayPage;

/**
 * The month view tab: a pager of 251 months (MonthFragment pages) centred on the month of
 * "day_code"; selectedDayCode is the month shown.
 */
public class WeekFragment extends BaseMonthsFragment implements DayPage {
    public String selectedDayCode = "";
    public String todayCode = "";
    public boolean wasToday;
    public MyViewPager viewPager;
    private DayPageChangeListener pageChangeListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String code = args != null ? args.getString("day_code") : null;
        todayCode = DateUtils.getTodayCode();
        // With no arguments or no "day_code" entry, the selection starts on today.
        selectedDayCode = code != null ? code : todayCode;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (MyViewPager) inflater.inflate(R.layout.fragment_months_days_holder, container, false);
        // The pager gets a clock-derived id from 0 to 99,999; for example 5,000,123,456 ms gives
        // 23,456.
        viewPager.setId((int) (System.currentTimeMillis() % 100000L));
        setupPager();
        return viewPager;
    }

    public final void setupPager() {
        ArrayList<String> months = new ArrayList<>(251);
        for (int i = -125; i <= 125; i++) {
            // Each entry is the first of the selected month shifted by i months, so index 125 is
            // the selected month; taking the first before adding months keeps, e.g., the 31st from
            // being clamped into a shorter month.
            months.add(DateUtils.getDateTimeFromCode(selectedDayCode).withDayOfMonth(1).plusMonths(i).toString(DateUtils.DAY_CODE));
        }
        viewPager.setAdapter(new WeekPagerAdapter2(getChildFragmentManager(), months, this));
        // Dropping the previous listener keeps a single one, tied to the current month list, after
        // each rebuild.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new DayPageChangeListener(this, months, 2);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // 251 / 2 is 125, the selected month.
        viewPager.setCurrentItem(months.size() / 2);
    }

    @Override
    public final void showPreviousPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @Override
    public final void showNextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public final void refresh() {
        WeekPagerAdapter2 adapter = viewPager != null ? (WeekPagerAdapter2) viewPager.getAdapter() : null;
        if (adapter == null) return;
        for (int i = -1; i <= 1; i++) {
            MonthFragment page = adapter.fragments.get(viewPager.getCurrentItem() + i);
            // Null pages and pages without a presenter are skipped.
            if (page != null && page.presenter != null) page.presenter.refreshMonth(DateUtils.getDateTimeFromCode(page.dayCode));
        }
    }

    @Override
    public final void goToToday() {
        selectedDayCode = todayCode;
        setupPager();
    }

    @Override
    public final boolean isNotToday() {
        return !AppUtilsKt.areEqual(AppUtilsKt.getDatePart(selectedDayCode), AppUtilsKt.getDatePart(todayCode));
    }

    @Override
    public final String getSelectedDate() {
        return isNotToday() ? selectedDayCode : todayCode;
    }
}
