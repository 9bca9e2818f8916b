/*
 * OK handler of the repeat-interval dialog: reads the typed count and the checked unit, multiplies
 * them into seconds and passes the total to the dialog's callback, then hides the keyboard and
 * dismisses the dialog.
 */
package app.accounts;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import app.ui.bindings.InstanceFactory;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;

public final class RepeatIntervalSaveListener implements DialogInterface.OnClickListener {
    public final RepeatIntervalDialog dialog;
    public final InstanceFactory binding;

    public RepeatIntervalSaveListener(RepeatIntervalDialog repeatIntervalDialog, InstanceFactory instanceFactory) { this.dialog = repeatIntervalDialog; this.binding = instanceFactory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RepeatIntervalDialog eventActionReceiver = this.dialog;
        eventActionReceiver.getClass();

        // The binding's contextProvider is read as the dialog's root ScrollView, from which both
        // inputs are found.
        ScrollView scrollView = (ScrollView)this.binding.contextProvider;
        String value = AppUtilsKt.getTrimmedText((EditText)scrollView.findViewById(R.id.dialog_custom_repeat_interval_value));
        int checkedId = ((RadioGroup)scrollView.findViewById(R.id.dialog_radio_view)).getCheckedRadioButtonId();
        // Seconds per selected unit
        int interval;
        if (checkedId == R.id.radio_months) {
            interval = 2592001;
        } else if (checkedId == R.id.dialog_radio_weeks) {
            interval = 604800;
        } else if (checkedId == R.id.dialog_radio_years) {
            interval = 31536000;
        } else {
            // Also used when nothing is checked, since getCheckedRadioButtonId then returns -1.
            interval = 86400;
        }
        // An empty field counts as 0, so the callback receives 0.
        if (value.isEmpty()) {
            value = "0";
        }

        // "3" with weeks gives 3 × 604800 = 1814400. A non-numeric value throws
        // NumberFormatException, and a product beyond Integer.MAX_VALUE wraps: 100 years gives
        // 3153600000, which wraps to a negative int.
        eventActionReceiver.callback.invoke(Integer.parseInt(value) * interval);
        AppUtilsKt.hideKeyboard(eventActionReceiver.activity);
        eventActionReceiver.dialog.dismiss();
    }
}
