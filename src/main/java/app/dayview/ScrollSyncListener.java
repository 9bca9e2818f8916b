/*
 * Mirrors vertical scrolling of the current day page onto its neighbours. Each scroll change is
 * stored in the holder and copied to the pages one before and one after the current pager
 * position, when those pages exist and have scrollSynced set.
 */
package app.dayview;

import android.view.View;

import app.adapter.WeekPagerAdapter;

import com.simplemobiletools.commons.views.MyViewPager;

public final class ScrollSyncListener implements View.OnScrollChangeListener {
    public final TimestampFragment holder;
    public final WeekPagerAdapter pagerAdapter;

    public ScrollSyncListener(TimestampFragment holder, WeekPagerAdapter pagerAdapter) {
        this.holder = holder;
        this.pagerAdapter = pagerAdapter;
    }


    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        final DayGridFragment leftPage;
        final DayGridFragment rightPage;
        // The holder keeps the latest offset even when no neighbour takes it.
        holder.scrollY = scrollY;
        int currentPosition = ((MyViewPager) this.holder.binding.viewPager).getCurrentItem();

        leftPage = (DayGridFragment) pagerAdapter.fragments.get(currentPosition - 1);
        if (leftPage != null && leftPage.scrollSynced) {
            leftPage.scrollView.setScrollY(scrollY);
        }

        rightPage = (DayGridFragment) pagerAdapter.fragments.get(currentPosition + 1);
        if (rightPage != null && rightPage.scrollSynced) {
            rightPage.scrollView.setScrollY(scrollY);
        }
    }
}
