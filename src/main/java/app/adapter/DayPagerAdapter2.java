/*
 * Supplies ViewPager pages, one MonthDayFragment per day code in days, passing each code under the
 * day_code argument. Each created fragment is recorded by position so callers can reach a live
 * page, and the page count is the list size.
 */
package app.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dayview.MonthDayFragment;

import java.util.ArrayList;
import java.util.List;

public final class DayPagerAdapter2 extends FragmentStatePagerAdapter {
    public final List<String> days;

    public final SparseArray<MonthDayFragment> fragments = new SparseArray<>();

    public DayPagerAdapter2(FragmentManager fm, ArrayList<String> days) {
        super(fm);
        this.days = days;
    }

    @Override
    public Fragment getItem(int position) {
        MonthDayFragment mDayFragment;
        Bundle bundle = new Bundle();
        bundle.putString("day_code", days.get(position));
        mDayFragment = new MonthDayFragment();
        mDayFragment.setArguments(bundle);
        // A recreated page replaces the earlier entry at the same position; nothing here removes
        // entries.
        fragments.put(position, mDayFragment);
        return mDayFragment;
    }

    @Override
    public int getCount() {
        return days.size();
    }
}
