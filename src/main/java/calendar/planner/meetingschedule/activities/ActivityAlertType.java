/*
 * Builds the alert-type screen from AlertTypeBinding, shows the label of the stored reminder
 * stream and marks the stored vibration strength. Six views share AlertTypeClickListener and are
 * told apart by index, in the order back, stream row, premium, light, medium, strong. The strength
 * is read from the "vibrator" string pref as light, medium or strong, and vibrate offers a preview
 * of a given length in milliseconds.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.bindings.AlertTypeBinding;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;
import helpers.PrefsHelper;

/** How reminders alert: the audio stream of the reminder sound and the vibration strength. */
public final class ActivityAlertType extends BaseActivity {
    public static int classInitTrigger;
    public AlertTypeBinding binding;

    public AlertTypeBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarHelper.initPreferences(this);
        binding = AlertTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.tvTitle.setText(R.string.alert_type);
        binding.reminderAudioStream.setText(getAudioStreamName());
        // Index i is the listener variant, so reordering this array changes what each view does.
        View[] views = {binding.ivBack, binding.streamRow, binding.ivPremium, binding.lightRow, binding.mediumRow, binding.strongRow};
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(new AlertTypeClickListener(this, i));
        }
        ((TextView) binding.lightRow.findViewById(R.id.alertText)).setText(R.string.light);
        ((TextView) binding.mediumRow.findViewById(R.id.alertText)).setText(R.string.medium);
        ((TextView) binding.strongRow.findViewById(R.id.alertText)).setText(R.string.strong);
        // The stored level is marked without the preview vibration a tap gives.
        String level = CalendarHelper.getStringPref("vibrator", "");
        String[] levels = {"light", "medium", "strong"};
        ImageView[] images = {binding.imgLight, binding.imgMedium, binding.imgStrong};
        ImageView[] checks = {binding.imgLightCheck, binding.imgMediumCheck, binding.imgStrongCheck};
        int[] on = {R.drawable.ic_selectlight, R.drawable.ic_selectmedium, R.drawable.ic_selectstrong};
        int[] off = {R.drawable.ic_unselectlight, R.drawable.ic_unselectmedium, R.drawable.ic_unselectstrong};
        for (int i = 0; i < 3; i++) {
            // An unset or unknown level matches none of the three, so all of them show their
            // unselected icons.
            boolean selected = levels[i].equals(level);
            // The images are made visible whatever state the layout starts them in.
            images[i].setVisibility(View.VISIBLE);
            images[i].setImageResource(selected ? on[i] : off[i]);
            checks[i].setImageResource(selected ? R.drawable.ic_select2 : R.drawable.ic_unselect);
        }
    }

    // The label of the stored reminder stream (4 alarm, 1 system, 5 notification, 2 ring).
    public String getAudioStreamName() {
        int stream = new PrefsHelper(this).getReminderAudioStream();
        // Same mapping as ActSetting.getReminderAudioStreamText: any other value, including an
        // unset stream, gets the alarm label.
        return getString(stream == 1 ? R.string.system_stream : stream == 5 ? R.string.notification_stream : stream == 2 ? R.string.ring : R.string.alarm_text);
    }

    // A preview of the chosen strength: a vibration of that many milliseconds.
    public void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getSystemService can return null where no vibrator service exists, and then the preview
        // is skipped.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
