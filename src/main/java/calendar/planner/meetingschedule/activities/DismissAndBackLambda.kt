/*
 * Acts as a one-string callback that closes the given dialog and then triggers back navigation on
 * the ActivityEventView, in that order, whatever the kind.
 */
package calendar.planner.meetingschedule.activities

import android.app.Dialog

class DismissAndBackLambda(private val kind: Int, private val dialog: Dialog, private val activityView: ActivityEventView) :
    kotlin.jvm.internal.Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activityView.onBackPressed()
            }

            else -> {
                dialog.dismiss()
                activityView.onBackPressed()
            }
        }
    }
}
