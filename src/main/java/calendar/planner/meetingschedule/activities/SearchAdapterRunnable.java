/*
 * Sets a prepared SimpleEventAdapter on the events list of the search screen. Every action code,
 * whether 0, 1 or any other, does the same thing: it passes the captured activity and adapter to
 * AppUtilsKt.checkParameterNotNull and then sets the adapter on the binding's eventsList. The
 * Runnable form lets the caller choose when and on which thread this runs.
 */
package calendar.planner.meetingschedule.activities;

import app.adapter.SimpleEventAdapter;
import app.utils.AppUtilsKt;

public final class SearchAdapterRunnable implements Runnable {
    public final int action;

    public final SimpleEventAdapter adapter;

    public final ActivitySearchView activity;

    /**
     * Argument order is the activity, the adapter and then the action code.
     */
    public SearchAdapterRunnable(ActivitySearchView activitySearchView, SimpleEventAdapter eventListAdapter, int i) {
        this.action = i;
        this.activity = activitySearchView;
        this.adapter = eventListAdapter;
    }

    @Override
    public final void run() {
        int action = this.action;
        ActivitySearchView activity = this.activity;
        SimpleEventAdapter adapter = this.adapter;
        switch (action) {

            default:
                // Both checks run before the binding is touched, labelled with the captured names
                // this$0 and $eventListAdapter.
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(adapter, "$eventListAdapter");
                activity.getBinding().eventsList.setAdapter(adapter);
                return;

            case 1:
                final int requestCode = ActivitySearchView.searchRequestCode;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(adapter, "$eventListAdapter");
                activity.getBinding().eventsList.setAdapter(adapter);
                break;


            case 0:
                final int code = ActivitySearchView.searchRequestCode;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");
                AppUtilsKt.checkParameterNotNull(adapter, "$eventListAdapter");
                activity.getBinding().eventsList.setAdapter(adapter);
        }
    }
}
