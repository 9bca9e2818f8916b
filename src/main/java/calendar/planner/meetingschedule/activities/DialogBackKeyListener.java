/*
 * Key listener for a dialog that closes it when the back key is released and leaves every other
 * key event to the system's normal handling.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    public DialogBackKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Close the dialog when the back key is released
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 1) {
            dialog.dismiss();
        } else {
            // Returning false lets the key-down half of back, and every other key, go on to
            // default handling.
            return false;
        }
        // True marks the back release as consumed, so nothing else reacts to it.
        return true;
    }
}
