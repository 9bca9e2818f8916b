/*
 * Dismisses a stored dialog when a view is clicked. onClick switches on the integer code given at
 * construction, but all six branches, including the default, do the same thing. Each reads a
 * static field from an activity or fragment class, null-checks the dialog and dismisses it. No
 * other state is touched, so the code only decides which class's static field is read.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;

import app.dayview.ReminderListFragment;
import app.utils.AppUtilsKt;

public final class DialogDismissClickListener implements View.OnClickListener {

    // Selects which screen's dialog this listener serves.
    public final int action;
    public final Dialog dialog;

    /**
     * Any int is accepted; values outside 0 to 4 fall to the default branch, which reads
     * ReminderListFragment.initialIndex instead of an activity field.
     */
    public DialogDismissClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = ActivityCallerSetting.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                int i3 = ActivityCallerSetting.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 2:
                int i4 = ActivityOtherPer.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 3:
                int i5 = ActivityOtherPer.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 4:
                int i6 = ActivityRecyclerBin.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int i7 = ReminderListFragment.initialIndex;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
