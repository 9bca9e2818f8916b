package app.confirm

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import calendar.planner.meetingschedule.R

/** Asks message as a yes/no question; callback gets the answer (false also when cancelled). */
class DialogHolderB(activity: Activity, message: String, callback: (Boolean) -> Unit) {
    init {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(R.string.yes) { _, _ -> callback(true) }
            .setNegativeButton(R.string.no) { _, _ -> callback(false) }
            .setOnCancelListener { callback(false) }
            .show()
    }
}
