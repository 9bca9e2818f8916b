/*
 * Wraps the calendar style activity as a ColorPickerListener; it declares no methods besides its
 * constructor and only keeps that activity.
 */
package calendar.planner.meetingschedule.activities;

import colorpicker.ColorPickerListener;

public final class CalendarStyleListener implements ColorPickerListener {
    public final /* synthetic */ ActivityCalendarStyle activity;

    public CalendarStyleListener(ActivityCalendarStyle activityCalendarStyle) {
        this.activity = activityCalendarStyle;
    }
}
