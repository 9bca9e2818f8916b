/*
 * Builds the repeat-limit dialog from an inflated layout and keeps the limit being edited in
 * repeatLimit, which the date picker rewrites. The radio choice is set once from the incoming
 * limit, while the date label follows the field, so updateDate must run after each change to
 * repeatLimit. OK goes through DialogClickListener 3 and the shown dialog gets ActionFunction 4.
 */
package app.accounts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ActionFunction;
import androidx.appcompat.app.AlertDialog;

import app.calendar.loader.DateUtils;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.DialogClickListener;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

/**
 * Asks how long an event repeats: forever (0), until a day (the end of that day, epoch seconds) or
 * a number of times (negative). OK hands the limit to callback (DialogClickListener 3).
 */
public final class RepeatDialogState {
    public final Activity activity;
    public final Binding binding;
    public final Function1 callback;
    /**
     * Seconds of the till-date day; while forever or a count is chosen it holds the start time, so
     * the date row still has a day to show.
     */
    public long repeatLimit;
    public final AlertDialog dialog;

    public RepeatDialogState(Activity activity, long repeatLimit, long startTs, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
        // Until-a-day starts at the event's start when no day is set yet.
        this.repeatLimit = repeatLimit > 0 ? repeatLimit : startTs;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_repeat_limit_type_picker, null, false);
        binding = new Binding(view);
        RadioGroup radio = (RadioGroup) binding.repeatTypeRadio;
        // Chosen from the argument, not the field: 0 is forever, positive a day, negative a count.
        radio.check(repeatLimit == 0 ? R.id.repeat_type_forever : repeatLimit > 0 ? R.id.repeat_type_till_date : R.id.repeat_type_x_times);
        // A count is stored negated, so a limit of -5 shows as 5.
        if (repeatLimit < 0) ((EditText) binding.repeatTypeCount).setText(String.valueOf(-repeatLimit));
        updateDate();
        binding.repeatTypeDate.setOnClickListener(v -> {
            DateTime date = DateUtils.toDateTime(this.repeatLimit);
            new DatePickerDialog(activity, (picker, year, month, day) -> {
                // DatePickerDialog months run from 0 and Joda's from 1, hence month + 1; the limit
                // becomes the picked day's last second, 23:59:59 in the default zone, divided down
                // to epoch seconds.
                this.repeatLimit = date.withDate(year, month + 1, day).withTime(23, 59, 59, 0).getMillis() / 1000L;
                updateDate();
                // Picking a day also selects the till-date option, so the user need not tick it
                // separately.
                radio.check(R.id.repeat_type_till_date);
            }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth()).show();
        });
        dialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.ok, new DialogClickListener(this, 3))
                .setNegativeButton(R.string.cancel, null).create();
        AppUtilsKt.showDialogWithTitle(activity, view, dialog, 0, "", new ActionFunction(this, 4));
    }

    private void updateDate() {
        binding.repeatTypeDate.setText(DateUtils.formatDateLabel(activity, DateUtils.toDateKey(repeatLimit)));
    }

    /** dialog_repeat_limit_type_picker. */
    public static final class Binding {
        public final View repeatTypeRadio;
        public final View repeatTypeCount;
        public final TextView repeatTypeDate;

        /**
         * Looks the three views up by id in the inflated dialog_repeat_limit_type_picker root.
         */
        Binding(View root) {
            repeatTypeRadio = root.findViewById(R.id.repeat_type_radio);
            repeatTypeCount = root.findViewById(R.id.repeat_type_count);
            repeatTypeDate = root.findViewById(R.id.repeat_type_date);
        }
    }
}
