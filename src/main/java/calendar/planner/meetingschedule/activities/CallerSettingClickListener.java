/*
 * Handles taps on five caller-setting toggles with one listener class, and settingIndex picks
 * which toggle an instance serves. Each branch reads that toggle's boolean preference from
 * AppContext.preferences. When it is on, it opens a confirmation dialog through
 * ActivityCallerSetting.showActionDialog and passes a CallerSettingToggleAction with the same
 * index. When it is off, the toggle is checked again and the preference is set to true at once,
 * with no dialog. AppContext.preferences must already be initialised, or checkNotNull fails on the
 * first tap.
 */
package calendar.planner.meetingschedule.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ToggleButton;

import app.ui.bindings.CallerSettingBinding;
import prefs.AppContext;
import helpers.CalendarHelper;
import app.utils.AppUtilsKt;

public final class CallerSettingClickListener implements View.OnClickListener {
    /**
     * Index 0 is complete call, 1 is missed call, 2 is unknown call and 3 is answer call; any
     * other value falls to the location branch.
     */
    public final int settingIndex;
    public final ActivityCallerSetting activity;
    public final CallerSettingBinding binding;

    public CallerSettingClickListener(ActivityCallerSetting activityCallerSetting, CallerSettingBinding callerSettingBinding, int i) {
        this.settingIndex = i;
        this.activity = activityCallerSetting;
        this.binding = callerSettingBinding;
    }

    @Override
    public final void onClick(View view) {
        // All five branches share the same shape and differ only in preference key, dialog title,
        // toggle view and action index, so a change to one usually belongs in all five.
        switch (settingIndex) {
            case 0:
                int i = ActivityCallerSetting.index;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");

                AppUtilsKt.checkParameterNotNull(binding, "$this_apply");

                // AppContext.preferences must be set before any toggle is tapped.
                SharedPreferences prefs = AppContext.preferences;
                AppUtilsKt.checkNotNull(prefs);
                // The default true means a key that was never written counts as on, so the first
                // tap on a fresh install opens the dialog instead of writing the preference.
                if (prefs.getBoolean("COMPLETECALL", true)) {
                    // Only the dialog path passes index 0 on to CallerSettingToggleAction; the
                    // preference is not changed in this branch.
                    activity.showActionDialog("Complete call",
                            new CallerSettingToggleAction(activity, binding, 0));
                } else {
                    ((ToggleButton) binding.completeCallToggle).setChecked(true);
                    // Turning a setting back on writes true straight away, so no confirmation is
                    // asked for enabling.
                    CalendarHelper.putBooleanPref("COMPLETECALL", true);
                    return;
                }
                return;
            case 1:
                int i2 = ActivityCallerSetting.index;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");

                AppUtilsKt.checkParameterNotNull(binding, "$this_apply");

                SharedPreferences prefs2 = AppContext.preferences;
                AppUtilsKt.checkNotNull(prefs2);
                // Same rule as above for the missed-call key: a missing value reads as true and
                // leads to the dialog.
                if (prefs2.getBoolean("MISSEDCALL", true)) {
                    activity.showActionDialog("Missed call",
                            new CallerSettingToggleAction(activity, binding, 1));
                } else {
                    ((ToggleButton) binding.missedCallToggle).setChecked(true);
                    CalendarHelper.putBooleanPref("MISSEDCALL", true);
                    return;
                }
                return;
            case 2:
                int i3 = ActivityCallerSetting.index;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");

                AppUtilsKt.checkParameterNotNull(binding, "$this_apply");

                SharedPreferences prefs3 = AppContext.preferences;
                AppUtilsKt.checkNotNull(prefs3);
                // Same rule for the unknown-call key and toggle, with action index 2.
                if (prefs3.getBoolean("UNKNOWNCALL", true)) {
                    activity.showActionDialog("Unknown call",
                            new CallerSettingToggleAction(activity, binding, 2));
                } else {
                    ((ToggleButton) binding.unknownCallToggle).setChecked(true);
                    CalendarHelper.putBooleanPref("UNKNOWNCALL", true);
                    return;
                }
                return;
            case 3:
                int i4 = ActivityCallerSetting.index;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");

                AppUtilsKt.checkParameterNotNull(binding, "$this_apply");

                SharedPreferences prefs4 = AppContext.preferences;
                AppUtilsKt.checkNotNull(prefs4);
                // Same rule for the answer-call key and toggle, with action index 3.
                if (prefs4.getBoolean("ANSWERCALL", true)) {
                    activity.showActionDialog("Answer call",
                            new CallerSettingToggleAction(activity, binding, 3));
                } else {
                    ((ToggleButton) binding.answerCallToggle).setChecked(true);
                    CalendarHelper.putBooleanPref("ANSWERCALL", true);
                    return;
                }
                return;
            // Index 4 and any value outside 0 to 3 (for example 7) reach this branch and act on
            // the location toggle and the BTNLOCATION key.
            default:
                int i5 = ActivityCallerSetting.index;
                AppUtilsKt.checkParameterNotNull(activity, "this$0");

                AppUtilsKt.checkParameterNotNull(binding, "$this_apply");

                SharedPreferences prefs5 = AppContext.preferences;
                AppUtilsKt.checkNotNull(prefs5);
                if (prefs5.getBoolean("BTNLOCATION", true)) {
                    // The action gets index 4 even when settingIndex held another out-of-range
                    // value.
                    activity.showActionDialog("Your location",
                            new CallerSettingToggleAction(activity, binding, 4));
                } else {
                    ((ToggleButton) binding.locationToggle).setChecked(true);
                    CalendarHelper.putBooleanPref("BTNLOCATION", true);
                    return;
                }
        }
    }
}
