/*
 * Holds a reference to an ActivitySearchView and has no other state or behavior.
 */
package calendar.planner.meetingschedule.activities;

public final class SearchViewHolder {
    public final ActivitySearchView activityView;

    public SearchViewHolder(ActivitySearchView activityView) {
        this.activityView = activityView;
    }
}
