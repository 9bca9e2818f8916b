/*
 * Click handler for the four calendar style choices, where the mode sets which style a click
 * selects. Each click stores that style number in the activity's selectedStyle. It then redraws
 * all four indicator images in holder, giving the chosen one ic_select2 and the rest ic_unselect,
 * so the indicators behave like a radio group.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;

import app.ui.bindings.SeekBarViews;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

public final class CalendarStyleClickListener2 implements View.OnClickListener {
    /**
     * Fixed per instance: 0, 1 and 2 select the matching style, and any other value selects style
     * 3.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ ActivityCalendarStyle activity;
    /**
     * Holds the four indicator views that every branch redraws together.
     */
    public final /* synthetic */ SeekBarViews holder;

    public /* synthetic */ CalendarStyleClickListener2(ActivityCalendarStyle activityCalendarStyle, SeekBarViews seekBarViews, int i) {
        this.mode = i;
        this.activity = activityCalendarStyle;
        this.holder = seekBarViews;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SeekBarViews holder = this.holder;
        ActivityCalendarStyle activity = this.activity;
        switch (i) {
            // Every case follows the same pattern: write the style number, then set all four
            // images. Adding a style therefore means touching all four image calls in each case,
            // or an old mark stays lit.
            case 0:
                int i2 = ActivityCalendarStyle.initMarker;
                // Both references are checked before any state is written.
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // The indicator for style 0 is privileged.
                activity.selectedStyle = 0;
                ((ImageView) holder.privileged).setImageResource(R.drawable.ic_select2);
                ((ImageView) holder.detailIcon).setImageResource(R.drawable.ic_unselect);
                holder.detail.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.modelIconLayout).setImageResource(R.drawable.ic_unselect);
                return;
            // Style 1 differs from case 0 only in which image gets ic_select2.
            case 1:
                int i3 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Style 1 marks detailIcon.
                activity.selectedStyle = 1;
                ((ImageView) holder.privileged).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.detailIcon).setImageResource(R.drawable.ic_select2);
                holder.detail.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.modelIconLayout).setImageResource(R.drawable.ic_unselect);
                return;
            case 2:
                int i4 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Style 2 marks detail.
                activity.selectedStyle = 2;
                ((ImageView) holder.privileged).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.detailIcon).setImageResource(R.drawable.ic_unselect);
                holder.detail.setImageResource(R.drawable.ic_select2);
                ((ImageView) holder.modelIconLayout).setImageResource(R.drawable.ic_unselect);
                return;
            // Negative modes also land here and select style 3.
            default:
                int i5 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Any mode above 2 selects style 3, which is marked by modelIconLayout.
                activity.selectedStyle = 3;
                ((ImageView) holder.privileged).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.detailIcon).setImageResource(R.drawable.ic_unselect);
                holder.detail.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.modelIconLayout).setImageResource(R.drawable.ic_select2);
                return;
        }
    }
}
