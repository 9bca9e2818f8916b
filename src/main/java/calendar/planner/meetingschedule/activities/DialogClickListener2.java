/*
 * Handles a button press on a dialog opened from settings. Mode 0 only cancels the dialog. Any
 * other mode starts a background LogEventsTask on an EventLoader built from the holder's activity,
 * shows a short toast, then cancels the dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import concurrent.AppExecutor;
import events.EventLoader;
import app.calendar.loader.LogEventsTask;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 only cancels, and every other value runs the delete path.
     */
    public final int mode;
    public final SettingsClickListener holder;

    public DialogClickListener2(SettingsClickListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface di, int i) {
        switch (mode) {
            case 0:
                di.cancel();
                return;
            default:
                SettingsClickListener settingsClickListener = holder;
                EventLoader eventLoader = new EventLoader(settingsClickListener.activity);
                // The task is queued on AppExecutor, so the toast shows before the background work
                // finishes.
                AppExecutor.execute(new LogEventsTask(eventLoader, 0));
                Toast.makeText(settingsClickListener.activity, "Delete successfully....", Toast.LENGTH_SHORT).show();
                di.cancel();
                return;
        }
    }
}
