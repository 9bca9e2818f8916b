package loader;

import android.view.View;

/**
 * View binding of the reminders tab (fragment_fourth, kind 10): the add button, the empty-list
 * image and the reminder list under the root layout.
 */
public final class EventLoader {
    public final int kind;
    public final View rootView;
    public final View addButton;
    public final View noDataView;
    public final View reminderList;

    public EventLoader(View rootView, View addButton, View noDataView, View reminderList, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.addButton = addButton;
        this.noDataView = noDataView;
        this.reminderList = reminderList;
    }
}
