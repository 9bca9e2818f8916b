/*
 * Handles clicks on the search settings screen: type 0 goes back, type 1 starts billing, and any
 * other type flips the recent-search toggle and saves the new state.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ToggleButton;

import app.billing.BillingManager;
import app.utils.AppUtilsKt;
import helpers.CalendarHelper;

public final class SearchSettingClickListener implements View.OnClickListener {
    public final ActivitySearchViewSetting activity;
    /**
     * 0 means back, 1 means upgrade, and any other value means the recent-search row.
     */
    public final int type;

    public SearchSettingClickListener(ActivitySearchViewSetting activitySearchViewSetting, int i) {
        this.type = i;
        this.activity = activitySearchViewSetting;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        ActivitySearchViewSetting activitySearchViewSetting = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivitySearchViewSetting.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activitySearchViewSetting, "this$0");
                activitySearchViewSetting.onBackPressed();
                return;
            case 1:
                int i3 = ActivitySearchViewSetting.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activitySearchViewSetting, "this$0");
                BillingManager.instance.startBilling(activitySearchViewSetting);
                return;
            default:
                int i4 = ActivitySearchViewSetting.classInitMarker;
                AppUtilsKt.checkNotNullParameter(activitySearchViewSetting, "this$0");
                ((ToggleButton) activitySearchViewSetting.getBinding().toggleRecentSearch).setChecked(!((ToggleButton) activitySearchViewSetting.getBinding().toggleRecentSearch).isChecked());
                // The preference is saved after the flip, so it holds the new checked state; for
                // example, a toggle that was checked becomes unchecked and false is stored.
                CalendarHelper.putBooleanPref("recentsearch", ((ToggleButton) activitySearchViewSetting.getBinding().toggleRecentSearch).isChecked());
                return;
        }
    }
}
