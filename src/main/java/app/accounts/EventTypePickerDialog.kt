package app.accounts

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import calendar.planner.meetingschedule.model.CaldavCalendar
import helpers.CalendarHelper
import concurrent.AppExecutor

/**
 * Lists the stored event types as single-choice rows with currentTypeId checked, and hands the
 * picked type to callback.
 */
class EventTypePickerDialog(
    @JvmField val activity: Activity,
    currentTypeId: Long,
    showAddType: Boolean,
    showManage: Boolean,
    @JvmField val callback: (CaldavCalendar) -> Any?
) {
    // javafix: the shown dialog, and whether its rows are listed (MultiActionClickListener 3, CallbackFunction 1)
    @JvmField var dialog: AlertDialog? = null
    @JvmField var enabled = false

    init {
        AppExecutor.execute {
            val types = CalendarHelper.getDatabase(activity).eventTypeDao().eventTypes
            activity.runOnUiThread {
                dialog = AlertDialog.Builder(activity)
                    .setSingleChoiceItems(types.map { it.displayTitle }.toTypedArray(), types.indexOfFirst { it.id == currentTypeId }) { dialog, which ->
                        callback(types[which])
                        dialog.dismiss()
                    }
                    .show()
                enabled = true
            }
        }
    }
}
