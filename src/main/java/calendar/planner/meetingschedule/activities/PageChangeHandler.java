/*
 * Reacts to ViewPager page changes for two screens, with mode choosing the activity that owner is
 * cast to. Mode 0 treats owner as ActivityCallEndDetail and calls its show method for pages 0 to
 * 4. Any other mode treats it as ActivityIntro and sets the bottom button: shown with the "next"
 * text on pages 0 and 2, hidden on pages 1 and 3, and shown with the "gonow" text on page 4.
 * Scroll callbacks do nothing, and positions outside 0–4 are ignored.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    public final int mode;
    /**
     * Must be the activity that mode expects; a mismatch fails with ClassCastException on the
     * first page selection.
     */
    public final Activity owner;

    public PageChangeHandler(Activity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        int mode = this.mode;
        Activity owner = this.owner;
        switch (mode) {
            case 0:
                switch (i) {
                    case 0:
                        ActivityCallEndDetail activityCallEndDetail = (ActivityCallEndDetail) owner;
                        ArrayList arrayList = ActivityCallEndDetail.pages;
                        activityCallEndDetail.showFirstPage();
                        return;
                    case 1:
                        ActivityCallEndDetail activityCallEndDetail2 = (ActivityCallEndDetail) owner;
                        ArrayList arrayList2 = ActivityCallEndDetail.pages;
                        activityCallEndDetail2.showSecondPage();
                        return;
                    case 2:
                        ActivityCallEndDetail activityCallEndDetail3 = (ActivityCallEndDetail) owner;
                        ArrayList arrayList3 = ActivityCallEndDetail.pages;
                        activityCallEndDetail3.showThirdPage();
                        return;
                    case 3:
                        ActivityCallEndDetail activityCallEndDetail4 = (ActivityCallEndDetail) owner;
                        ArrayList arrayList4 = ActivityCallEndDetail.pages;
                        activityCallEndDetail4.showFourthPage();
                        return;
                    case 4:
                        ActivityCallEndDetail activityCallEndDetail5 = (ActivityCallEndDetail) owner;
                        ArrayList arrayList5 = ActivityCallEndDetail.pages;
                        activityCallEndDetail5.showFifthPage();
                        return;
                    default:
                        return;
                }
            default:
                switch (i) {
                    case 0:
                        ActivityIntro activityIntro = (ActivityIntro) owner;
                        ((LinearLayout) activityIntro.getBinding().buttonHolder).setVisibility(View.VISIBLE);
                        ((TextView) activityIntro.getBinding().buttonText).setText(activityIntro.getString(R.string.next));
                        return;
                    case 1:
                        ActivityIntro activityIntro2 = (ActivityIntro) owner;
                        ((LinearLayout) activityIntro2.getBinding().buttonHolder).setVisibility(View.GONE);
                        return;
                    case 2:
                        ActivityIntro activityIntro3 = (ActivityIntro) owner;
                        ((LinearLayout) activityIntro3.getBinding().buttonHolder).setVisibility(View.VISIBLE);
                        ((TextView) activityIntro3.getBinding().buttonText).setText(activityIntro3.getString(R.string.next));
                        return;
                    case 3:
                        ActivityIntro activityIntro4 = (ActivityIntro) owner;
                        ((LinearLayout) activityIntro4.getBinding().buttonHolder).setVisibility(View.GONE);
                        return;
                    case 4:
                        ActivityIntro activityIntro5 = (ActivityIntro) owner;
                        ((LinearLayout) activityIntro5.getBinding().buttonHolder).setVisibility(View.VISIBLE);
                        ((TextView) activityIntro5.getBinding().buttonText).setText(activityIntro5.getString(R.string.gonow));
                        return;
                    default:
                        return;
                }
        }
    }
}
