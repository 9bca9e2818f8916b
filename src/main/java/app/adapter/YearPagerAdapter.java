/*
 * A state-saving pager adapter with one YearFragment page per year in the list. getItem passes the
 * year as an int argument under "year" and records the fragment in fragments by position.
 */
package app.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dayview.YearFragment;
import app.utils.AppUtilsKt;

public final class YearPagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray fragments = new SparseArray<>();
    public final List years;

    public YearPagerAdapter(FragmentManager fragmentManager, ArrayList<Integer> list) {
        super(fragmentManager);
        AppUtilsKt.checkParameterNotNull(fragmentManager, "fm");
        this.years = list;
    }

    public final int getCount() {
        return years.size();
    }

    public final Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // Elements are read as Number and narrowed to int, so a null element would throw
        // NullPointerException.
        bundle.putInt("year", ((Number) years.get(i)).intValue());
        Fragment yearFragment = new YearFragment();
        yearFragment.setArguments(bundle);
        // Re-creating a page overwrites that position's entry; entries are never removed here.
        fragments.put(i, yearFragment);
        return yearFragment;
    }
}
