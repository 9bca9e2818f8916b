/*
 * Holds two MyViewPager instances passed to its constructor, a main and a secondary pager, stored
 * as given without checks.
 */
package app.ui.bindings;

import com.simplemobiletools.commons.views.MyViewPager;

public final class ViewPagerBinding {
    public final MyViewPager pagerMain;
    public final MyViewPager pagerSecondary;

    public ViewPagerBinding(MyViewPager pagerMain, MyViewPager pagerSecondary, int requestedLayoutId) {
        this.pagerMain = pagerMain;
        this.pagerSecondary = pagerSecondary;
    }
}
