/*
 * Adapts four one-argument callbacks to Kotlin's Function1, with kind choosing which owner object
 * in target receives the argument and how it is used. Kind 0 saves a snooze delay and schedules a
 * snooze for an alarm's event. Kind 1 passes a picked calendar to a picker dialog's callback and
 * closes the dialog. Kind 2 opens the event view for a tapped event item, and any other kind
 * stores a weekly day count taken from a seek bar. target is cast to the branch's owner type, so a
 * kind that does not match its target fails with a ClassCastException.
 */
package calendar.planner.meetingschedule.activities;

import android.content.Intent;

import calendar.planner.meetingschedule.model.CaldavCalendar;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.model.EventItem;

import app.accounts.EventTypePickerDialog;
import app.dayview.EventListFragment;
import app.dayview.TimestampFragment;
import app.dayview.UiUpdateTask;
import kotlin.jvm.functions.Function1;
import helpers.CalendarHelper;
import app.share.SettingsHelper;
import androidx.appcompat.app.AlertDialog;
import app.utils.AppUtilsKt;
import kotlin.Unit;

import com.simplemobiletools.commons.views.MySeekBar;

public final class CallbackFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ActAlarm actAlarm = (ActAlarm) obj2;
                Integer num = (Integer) obj;
                int i2 = ActAlarm.DEFAULT_CONST;
                actAlarm.getClass();
                // The event id comes from the launching intent, and 0 is used when the extra is
                // absent.
                CalendarEvent event = CalendarHelper.getDatabase(actAlarm.getApplicationContext()).eventDao().getEventById(actAlarm.getIntent().getLongExtra("event_id", 0L));
                // This is integer division by 60, so 300 is stored as 5 and 59 becomes 0; the same
                // quotient is passed to scheduleSnooze.
                SettingsHelper.getPrefs(actAlarm).preferences.edit().putInt("snooze_delay", num.intValue() / 60).apply();
                SettingsHelper.scheduleSnooze(actAlarm, event, num.intValue() / 60);
                actAlarm.runOnUiThread(new androidx.activity.TaskRunnable(actAlarm, 8));
                return unit;
            case 1:
                EventTypePickerDialog calendarPickerDialog = (EventTypePickerDialog) obj2;
                CaldavCalendar caldavCalendar = (CaldavCalendar) obj;
                // The callback runs before the keyboard is hidden and the dialog closed, and a
                // dialog that was never created is skipped.
                calendarPickerDialog.callback.invoke(caldavCalendar);
                AppUtilsKt.hideKeyboard(calendarPickerDialog.activity);
                AlertDialog dialog = calendarPickerDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return unit;
            case 2:
                UiUpdateTask uiUpdateTask = (UiUpdateTask) obj2;
                uiUpdateTask.getClass();
                // Only EventItem items open the event view. The argument is returned unchanged
                // either way, unlike the other kinds, which return Unit.
                if (obj instanceof EventItem) {
                    EventListFragment eventListFragment = (EventListFragment) uiUpdateTask.target;
                    androidx.fragment.app.FragmentActivity requireActivity = eventListFragment.requireActivity();
                    if (requireActivity != null) {
                        Intent intent = new Intent(requireActivity, ActivityEventView.class);
                        intent.putExtra("event_id", ((EventItem) obj).getId());
                        eventListFragment.startActivity(intent);
                    }
                }
                return obj;
            default:
                TimestampFragment pageScrollOwner = (TimestampFragment) obj2;
                Integer num2 = (Integer) obj;
                int i3 = TimestampFragment.DEFAULT_CONST;
                pageScrollOwner.getClass();
                // A zero from the callback raises the seek bar to 1, so the stored day count is at
                // least 1 in that case; the stored value is always read back from the bar, not
                // taken from the argument.
                if (num2.intValue() == 0) {
                    ((MySeekBar) pageScrollOwner.binding.seekBar).setProgress(1);
                }
                int progress = ((MySeekBar) pageScrollOwner.binding.seekBar).getProgress();
                SettingsHelper.getPrefs(pageScrollOwner.getContext()).preferences.edit().putInt("weekly_view_days", progress).apply();
                pageScrollOwner.setDaysInView(progress);
                return unit;
        }
    }
}
