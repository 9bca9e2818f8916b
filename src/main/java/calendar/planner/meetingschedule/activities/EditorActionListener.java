/*
 * Handles editor actions in a text field, where mode 0 serves ActAllCountries and any other value
 * ActNewEvent; for action id 3 it toggles the soft keyboard and consumes the event.
 */
package calendar.planner.meetingschedule.activities;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ BaseActivity activity;

    public /* synthetic */ EditorActionListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int i = this.mode;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                // Returning false for other action ids leaves them to the default editor handling.
                if (actionId != 3) {
                    return false;
                }
                // The activity must match the mode, or the cast throws on the first matching
                // action.
                Object systemService = ((ActAllCountries) baseActivity).getSystemService("input_method");
                ((InputMethodManager) systemService).toggleSoftInput(1, 0);
                return true;
            default:
                if (actionId != 3) {
                    return false;
                }
                Object systemService2 = ((ActNewEvent) baseActivity).getSystemService("input_method");
                ((InputMethodManager) systemService2).toggleSoftInput(1, 0);
                return true;
        }
    }
}
