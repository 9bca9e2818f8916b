/*
 * Gives AdCallback an onComplete that does nothing, for callers that need a callback.
 */
package calendar.planner.meetingschedule.activities;

import app.ads.AdCallback;

public final class NoOpActionListener implements AdCallback {
    @Override
    public final void onComplete() {
    }
}
