package dialogs;

import android.app.Activity;

import java.util.ArrayList;

import app.dialogs.PickerDialogState;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.RadioItem;
import kotlin.jvm.functions.Function1;

/**
 * Asks which occurrences of a repeating event an action applies to and passes the index to the
 * callback: 0 only this one, 1 this one and the following ones, 2 all of them.
 */
public final class RepeatingEventDialog {
    public final PickerDialogState picker;

    public RepeatingEventDialog(Activity activity, Function1 callback) {
        ArrayList<RadioItem> items = new ArrayList<>();
        items.add(new RadioItem(0, activity.getString(R.string.only_this_occurrence), 0));
        items.add(new RadioItem(1, activity.getString(R.string.this_and_following_occurrences), 1));
        items.add(new RadioItem(2, activity.getString(R.string.all_occurrences), 2));
        picker = new PickerDialogState(activity, items, -1, 0, false, null, callback);
    }
}
