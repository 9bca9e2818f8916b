/*
 * A widget collection factory whose list is always empty: getCount returns 0, so no row views are
 * requested. Its lifecycle callbacks do nothing and it holds no data besides the context.
 */
package app.adapter;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import calendar.planner.meetingschedule.R;

public final class EmptyWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;

    public EmptyWidgetFactory(Context context) {
        this.context = context;
    }

    public int getCount() {
        return 0;
    }

    public long getItemId(int i) {
        return 0;
    }

    public RemoteViews getLoadingView() {
        return null;
    }

    /**
     * If called, it inflates the section layout under this app's package name, with nothing filled
     * in.
     */
    public RemoteViews getViewAt(int position) {
        return new RemoteViews(context.getPackageName(), R.layout.event_list_section_widget);
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean hasStableIds() {
        return true;
    }

    public void onCreate() {
    }

    public void onDataSetChanged() {
    }

    public void onDestroy() {
    }
}
