/*
 * Holds the 77 views of a settings screen, passed by position to one constructor that stores each
 * in a final field. Most rows, groups and icons keep their positional names. The toggles,
 * switches, check boxes and the first eleven labels are renamed to feature names as they are
 * assigned. Nothing is looked up or null-checked, so every field is exactly what the caller
 * passed. Misordered arguments of the same type go unnoticed.
 */
package app.ui.bindings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.simplemobiletools.commons.views.MySwitchCompat;

public final class SettingsBinding {
    public final RelativeLayout settingsRow1;
    public final RelativeLayout settingsRow2;
    public final LinearLayout settingsGroup1;
    public final RelativeLayout settingsRow3;
    public final ImageView settingsIcon1;
    public final RelativeLayout settingsRow4;
    public final RelativeLayout settingsRow5;
    public final LinearLayout settingsGroup2;
    public final RelativeLayout settingsRow6;
    public final ImageView settingsIcon2;
    public final RelativeLayout settingsRow7;
    /**
     * weatherSwitch and use24HourFormatSwitch are ToggleButtons taken from settingsToggle1 and
     * settingsToggle2; toggles 3 to 7 become vibrateSwitch, loopRemindersSwitch,
     * usePreviousEventRemindersSwitch, dimPastEventsSwitch and allowChangingTimeZonesSwitch.
     */
    public final ToggleButton weatherSwitch;
    public final ToggleButton use24HourFormatSwitch;
    public final RelativeLayout settingsRow8;
    public final RelativeLayout settingsRow9;
    public final RelativeLayout settingsRow10;
    public final RelativeLayout settingsRow11;
    public final RelativeLayout settingsRow12;
    public final RelativeLayout settingsRow13;
    /**
     * The first of three MySwitchCompat parameters; the other two become highlightWeekendsSwitch
     * and showGridSwitch.
     */
    public final MySwitchCompat caldavSyncSwitch;
    public final RelativeLayout settingsRow14;
    /**
     * pullToRefreshSwitch is a CheckBox from settingsCheckBox1, as are sundayFirstSwitch,
     * replaceDescriptionSwitch and weekNumbersSwitch from check boxes 2 to 4; the "Switch" in
     * their names does not make them switches.
     */
    public final CheckBox pullToRefreshSwitch;
    public final RelativeLayout settingsRow15;
    public final CheckBox sundayFirstSwitch;
    public final RelativeLayout settingsRow16;
    /**
     * Labels 1 to 11 are renamed in order: startWeeklyAt, eventTypeLabel, fontSize,
     * listWidgetViewToOpen, displayPastEvents, ringtoneText, reminderAudioStream, snoozeTime, then
     * defaultReminder1 to defaultReminder3.
     */
    public final TextView startWeeklyAt;
    public final RelativeLayout settingsRow17;
    public final TextView eventTypeLabel;
    public final RelativeLayout settingsRow18;
    public final TextView fontSize;
    public final RelativeLayout settingsRow19;
    public final TextView listWidgetViewToOpen;
    public final RelativeLayout settingsRow20;
    public final TextView displayPastEvents;
    /**
     * The only renamed row: it receives settingsRow21, so the settingsRowN fields skip 21.
     */
    public final RelativeLayout manageCalendarsHolder;
    public final TextView ringtoneText;
    public final RelativeLayout settingsRow22;
    public final RelativeLayout settingsRow23;
    public final MySwitchCompat highlightWeekendsSwitch;
    public final RelativeLayout settingsRow24;
    public final TextView reminderAudioStream;
    public final RelativeLayout settingsRow25;
    public final RelativeLayout settingsRow26;
    public final TextView snoozeTime;
    public final RelativeLayout settingsRow27;
    public final RelativeLayout settingsRow28;
    public final LinearLayout settingsGroup3;
    public final RelativeLayout settingsRow29;
    public final RelativeLayout settingsRow30;
    public final TextView defaultReminder1;
    public final RelativeLayout settingsRow31;
    public final RelativeLayout settingsRow32;
    public final RelativeLayout settingsRow33;
    public final TextView defaultReminder2;
    public final RelativeLayout settingsRow34;
    public final RelativeLayout settingsRow35;
    public final CheckBox replaceDescriptionSwitch;
    public final RelativeLayout settingsRow36;
    public final CheckBox weekNumbersSwitch;
    public final RelativeLayout settingsRow37;
    public final TextView defaultReminder3;
    public final RelativeLayout settingsRow38;
    /**
     * settingsLabel12 to settingsLabel15 keep their parameter names.
     */
    public final TextView settingsLabel12;
    public final RelativeLayout settingsRow39;
    public final RelativeLayout settingsRow40;
    public final MySwitchCompat showGridSwitch;
    public final RelativeLayout settingsRow41;
    public final RelativeLayout settingsRow42;
    public final ToggleButton vibrateSwitch;
    public final RelativeLayout settingsRow43;
    public final ToggleButton loopRemindersSwitch;
    /**
     * In the parameter list this toggle follows loopRemindersSwitch directly, with no row between
     * them.
     */
    public final ToggleButton usePreviousEventRemindersSwitch;
    public final TextView settingsLabel13;
    public final TextView settingsLabel14;
    public final ToggleButton dimPastEventsSwitch;
    public final TextView settingsLabel15;
    public final ToggleButton allowChangingTimeZonesSwitch;

    /**
     * Every argument is bound by position only. Runs of same-typed parameters, such as the six
     * RelativeLayouts settingsRow8 to settingsRow13, let swapped arguments compile and land in the
     * wrong fields.
     */
    public SettingsBinding(RelativeLayout settingsRow1, RelativeLayout settingsRow2, LinearLayout settingsGroup1, RelativeLayout settingsRow3, ImageView settingsIcon1, RelativeLayout settingsRow4, RelativeLayout settingsRow5, LinearLayout settingsGroup2, RelativeLayout settingsRow6, ImageView settingsIcon2, RelativeLayout settingsRow7, ToggleButton settingsToggle1, ToggleButton settingsToggle2, RelativeLayout settingsRow8, RelativeLayout settingsRow9, RelativeLayout settingsRow10, RelativeLayout settingsRow11, RelativeLayout settingsRow12, RelativeLayout settingsRow13, MySwitchCompat settingsSwitch1, RelativeLayout settingsRow14, CheckBox settingsCheckBox1, RelativeLayout settingsRow15, CheckBox settingsCheckBox2, RelativeLayout settingsRow16, TextView settingsLabel1, RelativeLayout settingsRow17, TextView settingsLabel2, RelativeLayout settingsRow18, TextView settingsLabel3, RelativeLayout settingsRow19, TextView settingsLabel4, RelativeLayout settingsRow20, TextView settingsLabel5, RelativeLayout settingsRow21, TextView settingsLabel6, RelativeLayout settingsRow22, RelativeLayout settingsRow23, MySwitchCompat settingsSwitch2, RelativeLayout settingsRow24, TextView settingsLabel7, RelativeLayout settingsRow25, RelativeLayout settingsRow26, TextView settingsLabel8, RelativeLayout settingsRow27, RelativeLayout settingsRow28, LinearLayout settingsGroup3, RelativeLayout settingsRow29, RelativeLayout settingsRow30, TextView settingsLabel9, RelativeLayout settingsRow31, RelativeLayout settingsRow32, RelativeLayout settingsRow33, TextView settingsLabel10, RelativeLayout settingsRow34, RelativeLayout settingsRow35, CheckBox settingsCheckBox3, RelativeLayout settingsRow36, CheckBox settingsCheckBox4, RelativeLayout settingsRow37, TextView settingsLabel11, RelativeLayout settingsRow38, TextView settingsLabel12, RelativeLayout settingsRow39, RelativeLayout settingsRow40, MySwitchCompat settingsSwitch3, RelativeLayout settingsRow41, RelativeLayout settingsRow42, ToggleButton settingsToggle3, RelativeLayout settingsRow43, ToggleButton settingsToggle4, ToggleButton settingsToggle5, TextView settingsLabel13, TextView settingsLabel14, ToggleButton settingsToggle6, TextView settingsLabel15, ToggleButton settingsToggle7) {
        this.settingsRow1 = settingsRow1;
        this.settingsRow2 = settingsRow2;
        this.settingsGroup1 = settingsGroup1;
        this.settingsRow3 = settingsRow3;
        this.settingsIcon1 = settingsIcon1;
        this.settingsRow4 = settingsRow4;
        this.settingsRow5 = settingsRow5;
        this.settingsGroup2 = settingsGroup2;
        this.settingsRow6 = settingsRow6;
        this.settingsIcon2 = settingsIcon2;
        this.settingsRow7 = settingsRow7;
        // This is where the renaming starts: the positional toggle parameters map to feature-named
        // fields from here on.
        this.weatherSwitch = settingsToggle1;
        this.use24HourFormatSwitch = settingsToggle2;
        this.settingsRow8 = settingsRow8;
        this.settingsRow9 = settingsRow9;
        this.settingsRow10 = settingsRow10;
        this.settingsRow11 = settingsRow11;
        this.settingsRow12 = settingsRow12;
        this.settingsRow13 = settingsRow13;
        this.caldavSyncSwitch = settingsSwitch1;
        this.settingsRow14 = settingsRow14;
        this.pullToRefreshSwitch = settingsCheckBox1;
        this.settingsRow15 = settingsRow15;
        this.sundayFirstSwitch = settingsCheckBox2;
        this.settingsRow16 = settingsRow16;
        this.startWeeklyAt = settingsLabel1;
        this.settingsRow17 = settingsRow17;
        this.eventTypeLabel = settingsLabel2;
        this.settingsRow18 = settingsRow18;
        this.fontSize = settingsLabel3;
        this.settingsRow19 = settingsRow19;
        this.listWidgetViewToOpen = settingsLabel4;
        this.settingsRow20 = settingsRow20;
        this.displayPastEvents = settingsLabel5;
        // The row passed 35th, settingsRow21, is stored under this name.
        this.manageCalendarsHolder = settingsRow21;
        this.ringtoneText = settingsLabel6;
        this.settingsRow22 = settingsRow22;
        this.settingsRow23 = settingsRow23;
        this.highlightWeekendsSwitch = settingsSwitch2;
        this.settingsRow24 = settingsRow24;
        this.reminderAudioStream = settingsLabel7;
        this.settingsRow25 = settingsRow25;
        this.settingsRow26 = settingsRow26;
        this.snoozeTime = settingsLabel8;
        this.settingsRow27 = settingsRow27;
        this.settingsRow28 = settingsRow28;
        this.settingsGroup3 = settingsGroup3;
        this.settingsRow29 = settingsRow29;
        this.settingsRow30 = settingsRow30;
        // The three defaultReminder fields come from settingsLabel9, 10 and 11, each separated by
        // a different number of rows in the parameter list.
        this.defaultReminder1 = settingsLabel9;
        this.settingsRow31 = settingsRow31;
        this.settingsRow32 = settingsRow32;
        this.settingsRow33 = settingsRow33;
        this.defaultReminder2 = settingsLabel10;
        this.settingsRow34 = settingsRow34;
        this.settingsRow35 = settingsRow35;
        this.replaceDescriptionSwitch = settingsCheckBox3;
        this.settingsRow36 = settingsRow36;
        this.weekNumbersSwitch = settingsCheckBox4;
        this.settingsRow37 = settingsRow37;
        this.defaultReminder3 = settingsLabel11;
        this.settingsRow38 = settingsRow38;
        this.settingsLabel12 = settingsLabel12;
        this.settingsRow39 = settingsRow39;
        this.settingsRow40 = settingsRow40;
        this.showGridSwitch = settingsSwitch3;
        this.settingsRow41 = settingsRow41;
        this.settingsRow42 = settingsRow42;
        this.vibrateSwitch = settingsToggle3;
        this.settingsRow43 = settingsRow43;
        this.loopRemindersSwitch = settingsToggle4;
        this.usePreviousEventRemindersSwitch = settingsToggle5;
        this.settingsLabel13 = settingsLabel13;
        this.settingsLabel14 = settingsLabel14;
        this.dimPastEventsSwitch = settingsToggle6;
        this.settingsLabel15 = settingsLabel15;
        // The 77th and last parameter, settingsToggle7.
        this.allowChangingTimeZonesSwitch = settingsToggle7;
    }
}
