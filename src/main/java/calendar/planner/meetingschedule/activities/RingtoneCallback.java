package calendar.planner.meetingschedule.activities;

import android.media.RingtoneManager;

import kotlin.jvm.functions.Function1;
import options.RadioOption;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import utils.UnitResult;

/**
 * A mode of 0 forwards a picked option to the settings screen. Any other mode resets the reminder
 * sound when the current ringtone is picked again.
 */
public final class RingtoneCallback implements Function1 {
    public final int mode;
    public final RingtoneListener activity;

    public RingtoneCallback(RingtoneListener ringtoneListener, int i) {
        this.mode = i;
        this.activity = ringtoneListener;
    }

    public final UnitResult handleResult(Object obj) {
        UnitResult unit = UnitResult.VALUE;
        int i = this.mode;
        RingtoneListener ringtoneListener = this.activity;
        switch (i) {
            case 0:
                RadioOption option = (RadioOption) obj;
                // A null option is ignored in mode 0.
                if (option != null) {
                    ringtoneListener.activity.handleOption(option);
                }
                return unit;
            default:
                // In other modes obj must be a non-null RadioOption, because option2.value is read
                // without a check.
                RadioOption option2 = (RadioOption) obj;
                // Reset to the default sound when the chosen option is the current ringtone
                if (AppUtilsKt.areEqual(option2.value, SettingsHelper.getInstance(ringtoneListener.activity).getRingtoneValue())) {
                    ActSetting act = ringtoneListener.activity;
                    AppUtilsKt.checkParameterNotNull(act, "<this>");
                    String alarmSoundName = AppUtilsKt.getDefaultAlarmSoundName(act);
                    // Type 2 is RingtoneManager.TYPE_NOTIFICATION, so the reset stores the default
                    // notification sound.
                    String uri = RingtoneManager.getDefaultUri(2).toString();
                    AppUtilsKt.checkValueNotNull(uri, "toString(...)");
                    // The title and the URI are written by two separate apply calls.
                    SettingsHelper.getInstance(act).preferences.edit().putString("reminder_sound_title", alarmSoundName).apply();
                    SettingsHelper.getInstance(act).preferences.edit().putString("reminder_sound_uri", uri).apply();
                    act.binding.ringtoneText.setText(alarmSoundName);
                }
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both modes go through handleResult, which switches on mode again. The result is always
        // the Unit value.
        int i = this.mode;
        UnitResult unit = UnitResult.VALUE;
        switch (i) {
            case 0:
                handleResult(obj);
                return unit;
            default:
                handleResult(obj);
                return unit;
        }
    }
}
