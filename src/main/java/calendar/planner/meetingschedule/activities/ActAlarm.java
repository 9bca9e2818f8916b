package calendar.planner.meetingschedule.activities;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.activity.ActionFunction;
import app.dialogs.PickerDialogState;
import app.share.SettingsHelper;
import concurrent.AppExecutor;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.RadioItem;

/**
 * Snooze picker over the reminder: the chosen delay (CallbackFunction 0) becomes snooze_delay and
 * the event's reminder is rescheduled, off the main thread; cancelling (ActionFunction 1) just closes.
 */
public final class ActAlarm extends BaseActivity {
    public static final int DEFAULT_CONST = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList items = new ArrayList();
        for (int minutes : new int[]{5, 10, 15, 30, 60}) {
            items.add(new RadioItem(minutes * 60, minutes + " " + getString(R.string.minutes), minutes * 60));
        }
        int current = SettingsHelper.getConfig(this).prefs.getInt("snooze_delay", 10) * 60;
        // The pick reads the event from the database, so CallbackFunction 0 runs off the main thread.
        CallbackFunction onPick = new CallbackFunction(this, 0);
        new PickerDialogState(this, items, current, 0, false, new ActionFunction(this, 1), minutes -> {
            AppExecutor.execute(() -> onPick.invoke(minutes));
            return kotlin.Unit.INSTANCE;
        });
    }
}
