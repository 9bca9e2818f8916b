/*
 * Wires several buttons of the calendar style screen to one click handler, where the variant fixed
 * at construction picks the action. Variant 0 starts billing for the activity. Variant 1 saves the
 * selected style and font size as int preferences and then goes back, and any other variant only
 * goes back.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.billing.BillingManager;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

public final class CalendarStyleClickListener implements View.OnClickListener {
	public final int variant;
	public final ActivityCalendarStyle activity;

    public CalendarStyleClickListener(ActivityCalendarStyle activity, int variant) {
		this.variant = variant;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int variant = this.variant;
		ActivityCalendarStyle activity = this.activity;
		switch (variant) {
		case 0:
			int styleKey = ActivityCalendarStyle.initMarker;
			AppUtilsKt.checkParameterNotNull(activity, "this$0");
			BillingManager.instance.startBilling(activity);
			break;
		case 1:
			styleKey = ActivityCalendarStyle.initMarker;
			AppUtilsKt.checkParameterNotNull(activity, "this$0");
			// Both values are written before onBackPressed, so they are saved before the screen
			// closes; the key "britness" holds the style value and "fontsizecalendar" holds the
			// font size.
			CalendarHelper.putIntPref(activity.selectedStyle, "britness");
			CalendarHelper.putIntPref(activity.fontSize, "fontsizecalendar");
			activity.onBackPressed();
			break;
		default:
			styleKey = ActivityCalendarStyle.initMarker;
			AppUtilsKt.checkParameterNotNull(activity, "this$0");
			activity.onBackPressed();
			break;
		}
	}
}
