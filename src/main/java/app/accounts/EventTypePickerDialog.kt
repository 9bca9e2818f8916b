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
    activity: Activity,
    currentTypeId: Long,
    showAddType: Boolean,
    showManage: Boolean,
    callback: (CaldavCalendar) -> Any?
) {
    init {
        AppExecutor.execute {
            val types = CalendarHelper.getDatabase(activity).eventTypeDao().eventTypes
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setSingleChoiceItems(types.map { it.displayTitle }.toTypedArray(), types.indexOfFirst { it.id == currentTypeId }) { dialog, which ->
                        callback(types[which])
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
