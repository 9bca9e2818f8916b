/*
 * Cancels the dialog whatever button index was pressed, so any cancel listener on that dialog
 * runs.
 */
package calendar.planner.meetingschedule.activities;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        dialogInterface.cancel();
    }
}
