/*
 * Plain holder for the seven views of a row, all final, so a binding keeps the same views for its
 * whole life.
 */
package app.dispatch;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one recycle bin row (item_recyclebin).
 */
public final class RadioDialogBinding {
    public final LinearLayout root;
    public final RelativeLayout cardColor;
    public final RelativeLayout eventItemHolder;
    public final ImageView imgCheck;
    public final TextView txtDate;
    public final TextView txtName;
    public final TextView txtUntilTime;

    /**
     * Takes views the caller has already found; nothing here inflates or looks them up.
     */
    public RadioDialogBinding(LinearLayout root, RelativeLayout cardColor, RelativeLayout eventItemHolder, ImageView imgCheck, TextView txtDate, TextView txtName, TextView txtUntilTime) {
        this.root = root;
        this.cardColor = cardColor;
        this.eventItemHolder = eventItemHolder;
        this.imgCheck = imgCheck;
        this.txtDate = txtDate;
        this.txtName = txtName;
        this.txtUntilTime = txtUntilTime;
    }
}
