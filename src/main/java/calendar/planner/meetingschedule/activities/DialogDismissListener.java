/*
 * Dismisses the dialog given to its constructor when a view is clicked. The action code is stored,
 * but every value, 0 included, ends in the same dismiss call.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                dialog.dismiss();
                break;
            case 0:
                dialog.dismiss();
        }
    }
}
