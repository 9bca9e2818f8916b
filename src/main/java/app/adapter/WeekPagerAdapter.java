/*
 * A state-saving pager adapter with one page per week-start timestamp. getItem creates a
 * DayGridFragment with its timestamp under week_start_timestamp and gives it the shared scroll
 * listener as scrollOwner. It also records the fragment in fragments by position.
 */
package app.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dayview.DayGridFragment;
import listeners.PageScrollCallback;

public final class WeekPagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray fragments = new SparseArray<>();
    public final List weekStarts;
    public final PageScrollCallback listener;

    public WeekPagerAdapter(FragmentManager fragmentManager, ArrayList<Long> weekStarts, PageScrollCallback listener) {
        super(fragmentManager);
        this.weekStarts = weekStarts;
        this.listener = listener;
    }

    public final int getCount() {
        return weekStarts.size();
    }

    public final Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // The boxed Long is unboxed here, so a null entry would throw NullPointerException.
        bundle.putLong("week_start_timestamp", (Long) weekStarts.get(i));
        DayGridFragment dayGridFragment = new DayGridFragment();
        dayGridFragment.setArguments(bundle);
        dayGridFragment.scrollOwner = this.listener;
        // A later getItem call for the same position replaces the stored entry; the shown code
        // never removes entries.
        fragments.put(i, dayGridFragment);
        return dayGridFragment;
    }
}
