/*
 * Handles taps on the event screen's controls, with the action code chosen at construction. The
 * codes cover editing the shown event, copying it into a new event, going back, starting billing,
 * running a background task on the event's id, or opening a bottom dialog with recycle-bin and
 * delete choices. Actions 0, 1 and 4 read the ActivityEventView's event with a non-null assertion,
 * so the event must be loaded before those listeners fire.
 */
package calendar.planner.meetingschedule.activities

import android.content.Intent
import android.view.View
import app.billing.AppUtils
import app.billing.BillingManager
import calendar.planner.meetingschedule.databinding.ItemRecyclerviewBinding
import concurrent.AppExecutor

class EventMenuClickListener(private val eventView: ActivityEventView, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                eventView.startActivity(
                    Intent(eventView, ActNewEvent::class.java).apply {
                        // ActNewEvent receives this event's id, occurrence start timestamp and
                        // description as extras.
                        putExtra("event_id", eventView.event!!.id)
                        putExtra("event_occurrence_ts", eventView.event!!.startTS)
                        putExtra("description", eventView.event!!.description)
                    }
                )
            }

            1 -> {

                // Here the event is handed over through shared AppUtils fields instead of extras;
                // all of them and eventFlag are set before the activity starts, with timestamps
                // stored as strings.
                AppUtils.eventTitle = eventView.event!!.title
                AppUtils.eventStart = eventView.event!!.startTS.toString()
                AppUtils.eventEnd = eventView.event!!.endTS.toString()
                AppUtils.eventSource = eventView.event!!.source
                AppUtils.eventTimeZone = eventView.event!!.timeZoneString
                AppUtils.eventLocation = eventView.event!!.location
                AppUtils.eventDescription = eventView.event!!.description
                AppUtils.eventFlag = true

                val intent = Intent(eventView, ActNewEvent::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                eventView.startActivity(intent)
            }

            2 -> {
                eventView.onBackPressed()
            }

            3 -> {
                BillingManager.instance.startBilling(eventView)
            }

            4 -> {
                // The task takes a list of ids, so the single event is wrapped in a one-element
                // list before ActivityTask kind 7 is handed to AppExecutor.
                val eventIds = arrayListOf(eventView.event!!.id)
                AppExecutor.execute(ActivityTask(7, eventView, eventIds))
            }

            else -> {
                // Bottom-aligned dialog with the recycle bin and delete actions
                val bottomSheetDialog = android.app.Dialog(eventView)
                val inflater =
                    eventView.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as android.view.LayoutInflater
                val binding =
                    ItemRecyclerviewBinding.inflate(
                        inflater,
                        null,
                        false
                    )

                bottomSheetDialog.setContentView(binding.root)
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                val params = android.view.WindowManager.LayoutParams().apply {
                    // Copying the current window attributes first keeps every other setting, so
                    // only the width, height and gravity change.
                    copyFrom(bottomSheetDialog.window!!.attributes)
                    width =
                        android.view.WindowManager.LayoutParams.MATCH_PARENT // Make dialog full width
                    height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

                    gravity = android.view.Gravity.BOTTOM // Keep it positioned at bottom
                }
                bottomSheetDialog.window!!.attributes = params
                // A transparent window background leaves only the inflated layout visible.
                bottomSheetDialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                bottomSheetDialog.show()
                // Recycle bin keeps a copy before deleting; both dismiss the dialog and go back.
                binding.btnRecyclebin.setOnClickListener(EventSaveListener(0, bottomSheetDialog, eventView))
                binding.btnDelete.setOnClickListener(EventSaveListener(1, bottomSheetDialog, eventView))

            }
        }
    }
}
