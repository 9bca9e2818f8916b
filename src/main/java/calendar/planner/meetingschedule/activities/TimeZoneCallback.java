/*
 * Implements ActionCallback but only stores the ActTimeZone it was created with.
 */
package calendar.planner.meetingschedule.activities;

import dispatch.ActionCallback;

public final class TimeZoneCallback implements ActionCallback {
    public final ActTimeZone timeZoneActivity;

    public TimeZoneCallback(ActTimeZone activity) {
        this.timeZoneActivity = activity;
    }
}
