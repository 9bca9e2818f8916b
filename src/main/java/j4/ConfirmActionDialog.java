/*
 * Builds and shows a yes/no alert as soon as it is constructed, so the dialog is already visible
 * when the constructor returns. The yes button's listener is handed this instance. No has no
 * listener, so it only closes the dialog.
 */
package j4;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.DialogClickListener;
import kotlin.jvm.functions.Function0;

/** Asks to confirm message (or messageId when message is empty); yes runs onConfirm. */
public final class ConfirmActionDialog {
    public final AlertDialog dialog;
    public final Function0 onConfirm;

    /**
     * The text comes from messageId only when message is empty, so a caller that passes a string
     * id should pass an empty message.
     */
    public ConfirmActionDialog(Activity activity, String message, int messageId, Function0 onConfirm) {
        this.onConfirm = onConfirm;
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message.isEmpty() ? activity.getString(messageId) : message)
                .setPositiveButton(R.string.yes, new DialogClickListener(this, 12))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
