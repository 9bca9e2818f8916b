/*
 * Handles dialog button clicks, with the int type choosing the action. Type 1 cancels the dialog,
 * records in preferences that the alarm warning was shown, then opens the seconds picker for the
 * first reminder of the new-event screen. It reaches that screen through the NewEventClickListener
 * target of the wrapped DispatchAction.
 */
package calendar.planner.meetingschedule.activities;

import android.content.DialogInterface;

import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import preferences.PrefsWriter;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final Object activity;
  public AlertDialogClickListener(Object obj, int type) {
    this.type = type;
    this.activity = obj;
  }
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = this.type;
    Object obj = this.activity;
    // Type 0 and any unknown type only cancel the dialog, so the wrapped object is never cast for
    // them.
    switch (i2) { case 0: default: dialogInterface.cancel(); break;
      case 1:
        dialogInterface.cancel();
        DispatchAction dispatchAction = (DispatchAction) obj;
          // The flag is written before the picker opens, so the warning counts as seen even if the
          // picker is then dismissed.
          PrefsWriter.putBoolean(SettingsHelper.getConfig(((NewEventClickListener) dispatchAction.target).activity).prefs, "was_alarm_warning_shown", true);
          ActNewEvent newEvent = ((NewEventClickListener) dispatchAction.target).activity;
          AppUtilsKt.showPickSecondsDialog(newEvent, newEvent.reminder1Minutes, false, newEvent.showSecondsOption, null,
                  new EventActionHandler(newEvent, 0));
    } } }
