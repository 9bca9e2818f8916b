/*
 * Builds an interval picker dialog whose number field and unit radio group are filled from a value
 * in seconds. The init block first chooses the largest unit that divides the value evenly. It then
 * creates an AlertDialog whose OK button goes to a DialogClickListener holding this instance, and
 * hands that dialog to setupDialog, which shows the keyboard on the number field.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.ui.bindings.InstanceFactory
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.DialogClickListener
import app.utils.setDialogRadioViewEnabled
import app.utils.setupDialog
import app.utils.showKeyboard

class CustomIntervalDialog(
    currentValue: Int,
    val activity: Activity,
    val callback: (newValue: Int) -> Any?,
    enableRadioGroup: Boolean
) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_custom_interval_picker, null) as ViewGroup

    @SuppressLint("InflateParams")
    val binding = InstanceFactory.inflate(activity.layoutInflater, null, false)

    val dialog: AlertDialog

    init {
        binding.apply {
            setDialogRadioViewEnabled(writerProvider, enableRadioGroup)

            // Branch order matters: a whole number of days is also a whole number of hours and
            // minutes, so 172800 must reach the days case first and show 2 days, not 48 hours;
            // 5400 fails the day and hour tests and shows 90 minutes, while 0 selects minutes and
            // leaves the field untouched.
            when {
                currentValue == 0 -> (clockProvider as RadioGroup).check(R.id.dialog_radio_minutes)
                currentValue % 86400 == 0 -> {
                    (clockProvider as RadioGroup).check(R.id.dialog_radio_days)
                    (dataProvider as EditText).setText((currentValue / 86400).toString())
                }
                currentValue % 3600 == 0 -> {
                    (clockProvider as RadioGroup).check(R.id.dialog_radio_hours)
                    (dataProvider as EditText).setText((currentValue / 3600).toString())
                }
                currentValue % 60 == 0 -> {
                    (clockProvider as RadioGroup).check(R.id.dialog_radio_minutes)
                    (dataProvider as EditText).setText((currentValue / 60).toString())
                }
                else -> {
                    (clockProvider as RadioGroup).check(R.id.dialog_radio_seconds)
                    (dataProvider as EditText).setText(currentValue.toString())
                }
            }
        }

        val createdDialog = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.ok, DialogClickListener(this, 9))
            .setNegativeButton(R.string.cancel, null)
            .create()
        setupDialog(activity, binding.contextProvider as View, createdDialog) { alertDialog ->
            alertDialog.apply {
                showKeyboard(binding.dataProvider as EditText)
            }
        }
        // The dialog field is assigned only after setupDialog has run with createdDialog.
        dialog = createdDialog
    }
}
