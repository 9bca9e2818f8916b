/*
 * Pairs the home activity with a string name, holding both as final fields and doing nothing else.
 */
package calendar.planner.meetingschedule.activities;


public final class HomeListener {
    public final /* synthetic */ ActHome home;
    public final /* synthetic */ String name;

    public HomeListener(ActHome actHome, String str) {
        this.home = actHome;
        this.name = str;
    }
}
