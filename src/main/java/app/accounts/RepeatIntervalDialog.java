/*
 * Shows a dialog where the user types a number and chooses days, weeks, months or years as a
 * repeat interval. The constructor looks up every required view, throwing with the name of the
 * first missing one, and wraps them in an InstanceFactory binding. OK is handled by
 * RepeatIntervalSaveListener, which turns the input into seconds, passes it to callback, hides the
 * keyboard and dismisses dialog. Cancel has no listener. The EventActionInvoker built from the
 * dialog and binding is handed to showDialogWithTitle.
 */
package app.accounts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;
import app.ui.bindings.InstanceFactory;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.EventActionInvoker;

import com.simplemobiletools.commons.views.MyCompatRadioButton;

import kotlin.jvm.functions.Function1;

public final class RepeatIntervalDialog {
    @NonNull
    public final Activity activity;
    /**
     * Receives the interval as a count of seconds computed by the save listener.
     */
    @NonNull
    public final Function1 callback;
    /**
     * Dismissed by RepeatIntervalSaveListener after it delivers the result.
     */
    @NonNull
    public final AlertDialog dialog;

    public RepeatIntervalDialog(@NonNull Activity activity2, @NonNull Function1 callback2) {
        this.activity = activity2;
        this.callback = callback2;
        View view = activity2.getLayoutInflater().inflate(R.layout.dialog_custom_event_repeat_interval, null, false);

        // Always names the view currently being looked up, so the exception at the end reports the
        // first one missing.
        int missingId = R.id.dialog_custom_repeat_interval_holder;
        LinearLayout intervalHolder = (LinearLayout) AppUtilsKt.findChildViewById(view, R.id.dialog_custom_repeat_interval_holder);
        if (intervalHolder != null) {
            ScrollView scrollView = (ScrollView) view;
            missingId = R.id.dialog_custom_repeat_interval_value;
            EditText intervalValue = (EditText) AppUtilsKt.findChildViewById(view, R.id.dialog_custom_repeat_interval_value);
            if (intervalValue != null) {
                missingId = R.id.dialog_radio_days;
                MyCompatRadioButton daysButton = (MyCompatRadioButton) AppUtilsKt.findChildViewById(view, R.id.dialog_radio_days);
                if (daysButton != null) {
                    missingId = R.id.dialog_radio_view;
                    RadioGroup radioGroup = (RadioGroup) AppUtilsKt.findChildViewById(view, R.id.dialog_radio_view);
                    if (radioGroup != null) {
                        missingId = R.id.dialog_radio_weeks;
                        MyCompatRadioButton weeksButton = (MyCompatRadioButton) AppUtilsKt.findChildViewById(view, R.id.dialog_radio_weeks);
                        if (weeksButton != null) {
                            missingId = R.id.dialog_radio_years;
                            MyCompatRadioButton yearsButton = (MyCompatRadioButton) AppUtilsKt.findChildViewById(view, R.id.dialog_radio_years);
                            if (yearsButton != null) {
                                missingId = R.id.radio_months;
                                MyCompatRadioButton monthsButton = (MyCompatRadioButton) AppUtilsKt.findChildViewById(view, R.id.radio_months);
                                if (monthsButton != null) {
                                    final InstanceFactory instanceFactory = new InstanceFactory(scrollView, intervalHolder, scrollView, intervalValue, daysButton, radioGroup, weeksButton, yearsButton, monthsButton);

                                    // Days is preselected, and the save listener also falls back
                                    // to days when no other unit is checked.
                                    radioGroup.check(daysButton.getId());
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                                    // The listener holds this dialog and the binding, so it can
                                    // read the inputs and reach callback and dialog.
                                    builder.setPositiveButton(R.string.ok, new RepeatIntervalSaveListener(this, instanceFactory));
                                    builder.setNegativeButton(R.string.cancel, null);
                                    this.dialog = builder.create();

                                    AlertDialog alertDialog = this.dialog;
                                    EventActionInvoker action = new EventActionInvoker(2, alertDialog, instanceFactory);
                                    // Title resource 0 and an empty title string are passed.
                                    AppUtilsKt.showDialogWithTitle(activity2, scrollView, alertDialog, 0, "", action);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
