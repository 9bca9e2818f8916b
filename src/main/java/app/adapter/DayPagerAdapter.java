package app.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dayview.DayFragment;
import listeners.DayPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over day codes, one DayFragment per position. Each call creates a new fragment and records
 * it in fragments, replacing any earlier entry at that position.
 */
public final class DayPagerAdapter extends FragmentStatePagerAdapter {
    public final DayPage callback;
    public final SparseArray<DayFragment> fragments;
    public final List<String> days;

    public DayPagerAdapter(FragmentManager fragmentManager, ArrayList<String> days, DayPage callback) {
        super(fragmentManager);
        this.fragments = new SparseArray<>();
        this.days = (List) days;
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        return this.days.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("day_code", (String) this.days.get(position));
        DayFragment fragment = new DayFragment();
        fragment.setArguments(bundle);
        // The callback is a plain field, not part of the arguments bundle, so it is not carried
        // along with the bundle.
        fragment.dayPage = this.callback;
        this.fragments.put(position, fragment);
        return fragment;
    }
}
