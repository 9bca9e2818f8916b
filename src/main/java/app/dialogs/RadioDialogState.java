/*
 * Fills two RadioGroups. The lower one is filled once, from a silent row plus the device's
 * notification ringtones. The upper one is filled through refresh, from the JSON list saved in
 * preferences plus an add row. Every row's click goes to a DialogActionListener with its option
 * and group, long presses go through a confirm dialog, and OK goes to DialogClickListener; all of
 * them get this object. player is shared state that the dismiss listener stops and releases.
 */
package app.dialogs;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import androidx.lifecycle.BranchCallback;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.DialogActionListener;
import calendar.planner.meetingschedule.activities.DialogClickListener;
import helpers.PrefsHelper;
import j4.ConfirmActionDialog;
import kotlin.jvm.functions.Function1;
import w6.RadioOption;

/**
 * Picks the reminder sound: the sounds the user added ("your_alarm_sounds"; long press removes
 * one, the last row adds one) and the device's notification sounds. Tapping a sound plays it;
 * OK hands the checked one to callback. onAlarmSoundDeleted gets a removed sound.
 */
public final class RadioDialogState {
    // Views of dialog_select_alarm_sound.
    public static final class Binding {
        public final View root;
        public final RadioGroup radioGroup;
        public final RadioGroup secondaryGroup;

        Binding(View root) {
            this.root = root;
            radioGroup = root.findViewById(R.id.dialog_select_alarm_your_radio);
            secondaryGroup = root.findViewById(R.id.dialog_select_alarm_system_radio);
        }
    }

    // The "add new" row's id: tapping it opens the audio file picker under requestCode.
    public final int customIndex = -2;
    public final int requestCode = 1003;
    public final Activity activity;
    public final String currentUri;
    public final int streamType;
    public final boolean looping = false;
    public final PrefsHelper prefsHelper;
    public final Binding binding;
    public final Function1 callback;
    public final Function1 onAlarmSoundDeleted;
    public final AlertDialog dialog;
    /**
     * Replaced on every refresh with the list parsed from preferences.
     */
    public ArrayList<RadioOption> radioOptions = new ArrayList<>();
    /**
     * Holds the silent row and the device sounds, in that order.
     */
    public final ArrayList<RadioOption> selectedOptions = new ArrayList<>();
    public MediaPlayer player;

    public RadioDialogState(Activity activity, String currentUri, int streamType, Function1 callback, Function1 onAlarmSoundDeleted) {
        this.activity = activity;
        this.currentUri = currentUri;
        this.streamType = streamType;
        this.callback = callback;
        this.onAlarmSoundDeleted = onAlarmSoundDeleted;
        prefsHelper = new PrefsHelper(activity);
        binding = new Binding(LayoutInflater.from(activity).inflate(R.layout.dialog_select_alarm_sound, null));
        // Id -3 differs from customIndex and from the ringtone ids, which are cursor positions
        // counted from 0.
        selectedOptions.add(new RadioOption(-3, activity.getString(R.string.no_sound), "silent"));
        RingtoneManager manager = new RingtoneManager(activity);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        // A null cursor leaves only the silent row.
        while (cursor != null && cursor.moveToNext()) {
            selectedOptions.add(new RadioOption(cursor.getPosition(), cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                    manager.getRingtoneUri(cursor.getPosition()).toString()));
        }
        for (RadioOption option : selectedOptions) {
            addOption(option, binding.secondaryGroup);
        }
        // Fills the upper group before the dialog is shown.
        refresh();
        dialog = new AlertDialog.Builder(activity).setView(binding.root)
                .setPositiveButton(R.string.ok, new DialogClickListener(this, 11))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialogInterface -> {
                    // Dismissal follows OK, cancel and back alike, so a player left from a tapped
                    // row is stopped and freed on every close.
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }
                })
                .show();
    }

    /** Lists the saved sounds again, then the "add new" row. */
    public void refresh() {
        String json = prefsHelper.preferences.getString("your_alarm_sounds", "");
        ArrayList<RadioOption> saved = new Gson().fromJson(json, new TypeToken<ArrayList<RadioOption>>() {}.getType());
        // With nothing saved Gson yields null, which becomes an empty list.
        radioOptions = saved == null ? new ArrayList<>() : saved;
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        binding.radioGroup.removeAllViews();
        for (RadioOption option : radioOptions) {
            addOption(option, binding.radioGroup).setOnLongClickListener(view -> {
                new ConfirmActionDialog(activity, activity.getString(R.string.remove_sound, option.title), 0,
                        () -> {
                            new BranchCallback(7, this, option).invoke(null);
                            return kotlin.Unit.INSTANCE;
                        });
                // Returning true consumes the long press, so the row's click listener does not
                // also run.
                return true;
            });
        }
        addOption(new RadioOption(customIndex, activity.getString(R.string.add_new_sound), ""), binding.radioGroup);
    }

    private RadioButton addOption(RadioOption option, RadioGroup group) {
        RadioButton button = new RadioButton(activity);
        button.setId(option.id);
        button.setText(option.title);
        // A row is checked when its uri equals currentUri; when more than one row in a group
        // matches, the group keeps the last one checked.
        button.setChecked(option.uri.equals(currentUri));
        // Both groups share this listener kind, told apart by the group passed in.
        button.setOnClickListener(new DialogActionListener(this, option, group, 5));
        group.addView(button);
        return button;
    }
}
