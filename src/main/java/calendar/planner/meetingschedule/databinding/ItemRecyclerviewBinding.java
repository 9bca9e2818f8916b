/*
 * Inflates the item_recyclerview layout and looks up its root and both delete buttons by id once,
 * when built. The constructor is private, so inflate is the only way to make one.
 */
package calendar.planner.meetingschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import calendar.planner.meetingschedule.R;

/** The delete sheet of the event details: move to the recycle bin, or delete for good. */
public final class ItemRecyclerviewBinding {
    private final View root;
    public final View btnRecyclebin;
    public final View btnDelete;

    private ItemRecyclerviewBinding(View root) {
        this.root = root;
        // findViewById gives null when the layout lacks an id, and that shows only when a caller
        // uses the button.
        btnRecyclebin = root.findViewById(R.id.btnRecyclebin);
        btnDelete = root.findViewById(R.id.btnDelete);
    }

    public View getRoot() {
        return root;
    }

    public static ItemRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemRecyclerviewBinding(inflater.inflate(R.layout.item_recyclerview, parent, attachToParent));
    }
}
