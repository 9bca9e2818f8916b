package app.accounts

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.MultiActionClickListener
import calendar.planner.meetingschedule.model.CaldavCalendar
import helpers.CalendarHelper
import concurrent.AppExecutor

/**
 * Lists the stored event types as single-choice rows with currentTypeId checked, and hands the
 * picked type to callback (MultiActionClickListener 3). With showAddType a last row (id -2) adds a
 * new type (EventTypeDialog), which is then handed on as picked.
 */
class EventTypePickerDialog(
    @JvmField val activity: Activity,
    currentTypeId: Long,
    showAddType: Boolean,
    showManage: Boolean,
    @JvmField val callback: (CaldavCalendar) -> Any?
) {
    // The shown dialog, and whether its rows are listed (MultiActionClickListener 3, CallbackFunction 1)
    @JvmField var dialog: AlertDialog? = null
    @JvmField var enabled = false

    init {
        AppExecutor.execute {
            val types = ArrayList(CalendarHelper.getDatabase(activity).eventTypeDao().eventTypes)
            if (showAddType) types.add(CaldavCalendar(-2L, activity.getString(R.string.add_cal_type), 0, 0, "", ""))
            activity.runOnUiThread {
                val group = RadioGroup(activity)
                val padding = (16 * activity.resources.displayMetrics.density).toInt()
                group.setPadding(padding, padding, padding, padding)
                for (type in types) {
                    group.addView(RadioButton(activity).apply {
                        id = View.generateViewId()
                        text = type.displayTitle
                        isChecked = type.id == currentTypeId
                        setOnClickListener(MultiActionClickListener(3, this@EventTypePickerDialog, type))
                    })
                }
                dialog = AlertDialog.Builder(activity).setView(ScrollView(activity).apply { addView(group) }).show()
                enabled = true
            }
        }
    }
}
