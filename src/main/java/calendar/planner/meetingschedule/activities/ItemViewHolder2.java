/*
 * Recycler view holder for one item view, with a public ActionDialog binding that the constructor
 * leaves null.
 */
package calendar.planner.meetingschedule.activities;

import android.view.View;

import dialogs.ActionDialog;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public ActionDialog binding;
    public ItemViewHolder2(View view) {
        super(view);
    }
}
