/*
 * Closes a dialog and then runs a callback supplied by the caller when a view is clicked. The
 * constructor stores the dialog, the callback and an integer code. onClick switches on that code,
 * but every branch, including the default, takes the same steps: it reads a static companionState
 * value from one of two activity classes, null-checks the dialog and the callback, dismisses the
 * dialog and then invokes the callback.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import app.utils.AppUtilsKt;

public final class DialogCancelClickListener implements View.OnClickListener {

    // Selects which screen's dialog this listener serves.
    public final int action;
    public final Dialog dialog;
    /**
     * Callback run after the dialog is dismissed; it takes no arguments and its return value is
     * ignored.
     */
    public final Function0 onCancelClick;

    /**
     * The second parameter is the callback and the third is the switch code, so the argument order
     * differs from the field order.
     */
    public DialogCancelClickListener(Dialog dialog, Function0 action, int i) {
        this.action = i;
        this.dialog = dialog;
        this.onCancelClick = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Function0 onCancelClick = this.onCancelClick;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = ActivityCallerSetting.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                AppUtilsKt.checkParameterNotNull(onCancelClick, "$onCancelClick");
                // Dismiss comes before invoke, so the callback always runs after the dialog has
                // been told to close.
                dialog.dismiss();
                onCancelClick.invoke();
                return;
            case 1:
                int i3 = ActivityCallerSetting.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                AppUtilsKt.checkParameterNotNull(onCancelClick, "$onCancelClick");
                dialog.dismiss();
                onCancelClick.invoke();
                return;
            case 2:
                int i4 = ActivityOtherPer.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                AppUtilsKt.checkParameterNotNull(onCancelClick, "$onCancelClick");
                dialog.dismiss();
                onCancelClick.invoke();
                return;
            default:
                int i5 = ActivityOtherPer.companionState;
                AppUtilsKt.checkParameterNotNull(dialog, "$dialog");
                AppUtilsKt.checkParameterNotNull(onCancelClick, "$onCancelClick");
                dialog.dismiss();
                onCancelClick.invoke();
                return;
        }
    }
}
