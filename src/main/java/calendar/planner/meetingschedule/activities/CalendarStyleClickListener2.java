package calendar.planner.meetingschedule.activities;

import android.view.View;
import android.widget.ImageView;

import app.ui.bindings.SeekBarViews;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;

/**
 * Each mode selects one of four calendar styles and marks exactly one indicator as chosen,
 * clearing the other three.
 */
public final class CalendarStyleClickListener2 implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ActivityCalendarStyle activity;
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
            case 0:
                int i2 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // The indicator for style 0 is dotThree, not dotOne.
                activity.selectedStyle = 0;
                ((ImageView) holder.dotThree).setImageResource(R.drawable.ic_select2);
                ((ImageView) holder.dotOne).setImageResource(R.drawable.ic_unselect);
                holder.imageFour.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotTwo).setImageResource(R.drawable.ic_unselect);
                return;
            case 1:
                int i3 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Style 1 marks dotOne.
                activity.selectedStyle = 1;
                ((ImageView) holder.dotThree).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotOne).setImageResource(R.drawable.ic_select2);
                holder.imageFour.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotTwo).setImageResource(R.drawable.ic_unselect);
                return;
            case 2:
                int i4 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Style 2 marks imageFour.
                activity.selectedStyle = 2;
                ((ImageView) holder.dotThree).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotOne).setImageResource(R.drawable.ic_unselect);
                holder.imageFour.setImageResource(R.drawable.ic_select2);
                ((ImageView) holder.dotTwo).setImageResource(R.drawable.ic_unselect);
                return;
            default:
                int i5 = ActivityCalendarStyle.initMarker;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(holder, "$this_apply");
                // Any mode above 2 selects style 3, which is marked by dotTwo.
                activity.selectedStyle = 3;
                ((ImageView) holder.dotThree).setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotOne).setImageResource(R.drawable.ic_unselect);
                holder.imageFour.setImageResource(R.drawable.ic_unselect);
                ((ImageView) holder.dotTwo).setImageResource(R.drawable.ic_select2);
                return;
        }
    }
}
