/*
 * Inflates activity_caller_setting without a parent and stores the root and six toggles by id. The
 * toggles are typed as plain View, so callers cast them to the widget type they need.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;

import calendar.planner.meetingschedule.R;

/** Views of activity_caller_setting: the after-call screen's toggles (ToggleButtons). */
public final class CallerSettingBinding {
    public View root;
    public View completeCallToggle;
    public View missedCallToggle;
    public View unknownCallToggle;
    public View answerCallToggle;
    public View locationToggle;
    public View reminderToggle;

    public static CallerSettingBinding inflate(LayoutInflater inflater) {
        CallerSettingBinding binding = new CallerSettingBinding();
        View root = inflater.inflate(R.layout.activity_caller_setting, null, false);
        binding.root = root;
        // findViewById returns null for an id missing from the layout, so a field can be null and
        // nothing here checks it.
        binding.completeCallToggle = root.findViewById(R.id.completeCallToggle);
        binding.missedCallToggle = root.findViewById(R.id.missedCallToggle);
        binding.unknownCallToggle = root.findViewById(R.id.unknownCallToggle);
        binding.answerCallToggle = root.findViewById(R.id.answerCallToggle);
        binding.locationToggle = root.findViewById(R.id.locationToggle);
        binding.reminderToggle = root.findViewById(R.id.reminderToggle);
        return binding;
    }

    public View getRoot() {
        return root;
    }
}
