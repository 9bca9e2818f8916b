package calendar.planner.meetingschedule.activities;

import dialog.DialogListener;

/**
 * Dialog listener carrying the home activity and a name string.
 */
public final class HomeListener implements DialogListener {
    public final /* synthetic */ ActHome home;
    public final /* synthetic */ String name;

    public HomeListener(ActHome actHome, String str) {
        this.home = actHome;
        this.name = str;
    }
}
