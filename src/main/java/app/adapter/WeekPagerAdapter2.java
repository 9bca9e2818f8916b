package app.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b1_2;

import app.dayview.MonthFragment;
import listeners.DayPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages one MonthFragment per entry of days, so the page count always equals days.size().
 */
public final class WeekPagerAdapter2 extends b1_2 {
    public final List<String> days;

    public final SparseArray<MonthFragment> fragments = new SparseArray<>();

    public WeekPagerAdapter2(FragmentManager fm, ArrayList<String> days, DayPage dayPage) {
        super(fm);
        this.days = days;
    }

    @Override
    public Fragment getItem(int position) {
        MonthFragment mDayFragment;
        Bundle bundle = new Bundle();
        bundle.putString("day_code", days.get(position));
        mDayFragment = new MonthFragment();
        mDayFragment.setArguments(bundle);
        // Keeps the latest fragment for each position, and creating a page again overwrites the
        // earlier entry.
        fragments.put(position, mDayFragment);
        return mDayFragment;
    }

    @Override
    public int getCount() {
        return days.size();
    }
}
