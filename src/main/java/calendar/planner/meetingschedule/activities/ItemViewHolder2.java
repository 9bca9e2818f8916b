package calendar.planner.meetingschedule.activities;

import android.view.View;

import app.db.ActionDialog;
import app.export.BaseViewHolder;

/**
 * item is public and never set here. It stays null until something assigns it.
 */
public final class ItemViewHolder2 extends BaseViewHolder {
    public ActionDialog item;
    public ItemViewHolder2(View view) {
        super(view);
    }
}
