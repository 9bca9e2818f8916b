/*
 * Turns one View.OnClickListener class into many click actions. The integer kind chosen at
 * construction picks the action, and target and payload are cast to the types that action expects.
 * Kind 1, and any kind outside 0 and 2–6, falls to the last branch, which opens ActNewEvent for
 * the clicked event.
 */
package app.dispatch

import android.app.Dialog
import android.content.Intent
import android.view.View
import calendar.planner.meetingschedule.activities.ActNewEvent
import calendar.planner.meetingschedule.activities.ActSetting
import calendar.planner.meetingschedule.activities.DispatchAction
import calendar.planner.meetingschedule.activities.SettingsChangeListener
import calendar.planner.meetingschedule.model.CalendarEvent
import com.simplemobiletools.commons.views.MySwitchCompat
import androidx.appcompat.view.ActionMode
import kotlin.jvm.internal.Ref
import app.accounts.AccountCallback
import app.accounts.EventTypePickerDialog
import dialogs.EventTypeDialog
import app.dialogs.CustomIntervalDialog
import app.dayview.DayGridFragment
import concurrent.AppExecutor

class TaggedClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (payload as ActionMode).finish()
            2 -> (payload as Dialog).dismiss()
            3 -> {
                // Queues the follow-up action on AppExecutor first, then cancels the dialog rather
                // than dismissing it, so the dialog's cancel listener also runs.
                AppExecutor.execute(DispatchAction(this, 6))
                (payload as Dialog).cancel()
            }
            4 -> {
                val setting = target as ActSetting
                // The IntRef holds minutes and the dialog takes seconds, so 5 becomes 300.
                val seconds = (payload as Ref.IntRef).element * 60
                CustomIntervalDialog(seconds, setting, SettingsChangeListener(this, 12), false)
            }
            5 -> (payload as MySwitchCompat).toggle()
            6 -> (target as EventTypeDialog).let {
                EventTypePickerDialog(it.activity, it.eventTypeId, true, false, AccountCallback(this, 0))
            }
            else -> with(target as DayGridFragment)
            { startActivity(Intent(context, ActNewEvent::class.java).apply {
                // The id, start timestamp and description of the same CalendarEvent travel as
                // extras, so ActNewEvent opens on this event occurrence.
                putExtra("event_id", (payload as CalendarEvent).id)
                putExtra("event_occurrence_ts", (payload as CalendarEvent).startTS)
                putExtra("description", (payload as CalendarEvent).description)
            })}
        }
    }
}
