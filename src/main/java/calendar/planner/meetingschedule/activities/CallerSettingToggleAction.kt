/*
 * Runs a confirmed reset of one caller setting, chosen by index: 0 is completed calls, 1 missed
 * calls, 2 unknown calls, 3 answered calls, and anything else location. Each branch hands
 * ActivityCallerSetting.confirmAction a block that can only turn its setting off, by unchecking
 * the toggle and storing false, so this action never switches a setting on.
 */
package calendar.planner.meetingschedule.activities

import android.widget.ToggleButton

import app.ui.bindings.CallerSettingBinding

import prefs.AppContext
import helpers.CalendarHelper

class CallerSettingToggleAction(
    private val activity: ActivityCallerSetting,
    private val binding: CallerSettingBinding,
    private val index: Int
) : () -> Unit {
    /**
     * As a () -> Unit, an instance can be passed anywhere a plain no-argument callback is
     * accepted.
     */
    override fun invoke() {
        launchToggleReset()
    }

    private fun launchToggleReset() {
        when (index) {
            0 -> ActivityCallerSetting.confirmAction(activity) {
                // An unset key reads as true, so with no COMPLETECALL entry the toggle is still
                // unchecked and false is written; if the key is already false, nothing changes.
                if (AppContext.preferences!!.getBoolean(
                        "COMPLETECALL",
                        true
                    )
                ) {
                    (binding.completeCallToggle as ToggleButton).isChecked = false
                    // The preference is written right after the toggle changes, so the view and
                    // the stored value agree once the block finishes.
                    CalendarHelper.putBooleanPref("COMPLETECALL", false)
                }
            }
            1 -> ActivityCallerSetting.confirmAction(activity) {
                if (AppContext.preferences!!.getBoolean(
                        "MISSEDCALL",
                        true
                    )
                ) {
                    (binding.missedCallToggle as ToggleButton).isChecked = false
                    CalendarHelper.putBooleanPref("MISSEDCALL", false)
                }
            }
            2 -> ActivityCallerSetting.confirmAction(activity) {
                if (AppContext.preferences!!.getBoolean(
                        "UNKNOWNCALL",
                        true
                    )
                ) {
                    (binding.unknownCallToggle as ToggleButton).isChecked = false
                    CalendarHelper.putBooleanPref("UNKNOWNCALL", false)
                }
            }
            3 -> ActivityCallerSetting.confirmAction(activity) {
                if (AppContext.preferences!!.getBoolean(
                        "ANSWERCALL",
                        true
                    )
                ) {
                    (binding.answerCallToggle as ToggleButton).isChecked = false
                    CalendarHelper.putBooleanPref("ANSWERCALL", false)
                }
            }
            else -> ActivityCallerSetting.confirmAction(activity) {
                if (AppContext.preferences!!.getBoolean(
                        "BTNLOCATION",
                        true
                    )
                ) {
                    (binding.locationToggle as ToggleButton).isChecked = false
                    CalendarHelper.putBooleanPref("BTNLOCATION", false)
                }
            }
        }
    }
}
