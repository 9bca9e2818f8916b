package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.ui.bindings.CallerSettingBinding;
import calendar.planner.meetingschedule.R;
import kotlin.jvm.functions.Function0;
import prefs.AppContext;

/**
 * After-call screen settings: one toggle per case (completed, missed, unknown and answered calls,
 * the location and the reminders tab), each a preference that counts as on while unset. Turning
 * a case off is confirmed twice (showActionDialog, then confirmAction); turning it on is at once.
 * Back, privacy policy, licences and other permissions: SettingClickListener2.
 */
public final class ActivityCallerSetting extends BaseActivity {
    public static int companionState;
    public static int index;
    public CallerSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CallerSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences prefs = AppContext.preferences;
        ((ToggleButton) binding.completeCallToggle).setChecked(prefs.getBoolean("COMPLETECALL", true));
        ((ToggleButton) binding.missedCallToggle).setChecked(prefs.getBoolean("MISSEDCALL", true));
        ((ToggleButton) binding.unknownCallToggle).setChecked(prefs.getBoolean("UNKNOWNCALL", true));
        ((ToggleButton) binding.answerCallToggle).setChecked(prefs.getBoolean("ANSWERCALL", true));
        ((ToggleButton) binding.locationToggle).setChecked(prefs.getBoolean("BTNLOCATION", true));
        ((ToggleButton) binding.reminderToggle).setChecked(prefs.getBoolean("BTNREMINDER", true));
        binding.completeCallToggle.setOnClickListener(new CallerSettingClickListener(this, binding, 0));
        binding.missedCallToggle.setOnClickListener(new CallerSettingClickListener(this, binding, 1));
        binding.unknownCallToggle.setOnClickListener(new CallerSettingClickListener(this, binding, 2));
        binding.answerCallToggle.setOnClickListener(new CallerSettingClickListener(this, binding, 3));
        binding.locationToggle.setOnClickListener(new CallerSettingClickListener(this, binding, 4));
        binding.reminderToggle.setOnClickListener(new ClickDispatchListener(binding, 0));
        int[] rows = {R.id.callerSettingBack, R.id.callerSettingPrivacy, R.id.callerSettingLicences, R.id.callerSettingOtherPer};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new SettingClickListener2(this, i));
        }
    }

    /** Asks whether to turn off the case named title; OK runs action. */
    public final void showActionDialog(String title, Function0 action) {
        showDialog(this, title, getString(R.string.caller_turn_off_message), action, 0);
    }

    /** The second question before a case is turned off; OK runs action. */
    public static void confirmAction(ActivityCallerSetting activity, Function0 action) {
        showDialog(activity, activity.getString(R.string.caller_confirm_title),
                activity.getString(R.string.caller_confirm_message), action, 1);
    }

    // Both questions: Cancel only closes (DialogDismissClickListener), OK closes and runs action
    // (DialogCancelClickListener); kind picks the listeners' branch for this screen.
    private static void showDialog(ActivityCallerSetting activity, String title, String message, Function0 action, int kind) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_caller_setting);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(message);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissClickListener(dialog, kind));
        dialog.findViewById(R.id.btnOk).setOnClickListener(new DialogCancelClickListener(dialog, action, kind));
        dialog.show();
    }
}
