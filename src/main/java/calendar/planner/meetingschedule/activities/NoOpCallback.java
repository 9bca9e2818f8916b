/*
 * An AdCallback whose onComplete has an empty body, so completion triggers nothing.
 */
package calendar.planner.meetingschedule.activities;

import app.ads.AdCallback;

public final class NoOpCallback implements AdCallback {
    @Override
    public final void onComplete() {
    }
}
