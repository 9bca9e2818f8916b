/*
 * Handles clicks on the recycler-bin screen, with actionId choosing what happens on the given
 * ActivityRecyclerBin. Selection is stored in each event's source field as yes or no. Select-all,
 * the handle-selected action and the delete dialog all read it from bin.eventList. One action
 * enters edit mode, and the handle-selected action or the delete dialog's confirm button leaves
 * it. The delete action only builds and shows a confirmation dialog, and DialogActionListener kind
 * 0 does the actual delete. Any other id acts as back.
 */
package calendar.planner.meetingschedule.activities

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.billing.BillingManager
import app.events2.SettingsCallback
import app.utils.findViewByIdRecursive
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.CalendarEvent
import java.util.Objects

class RecyclerBinClickListener(
    val bin: ActivityRecyclerBin,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Starts the billing flow with the bin activity as its host.
                BillingManager.instance.startBilling(bin)
            }
            1 -> {
                // Edit Mode
                (bin.getBinding().txtEdit as TextView).visibility = View.GONE
                bin.getBinding().imgSelectAll.visibility = View.VISIBLE
                (bin.getBinding().txtSelectedCount as TextView).visibility = View.VISIBLE
                (bin.getBinding().layoutDefault as LinearLayout).visibility = View.GONE
                bin.getBinding().layoutEditActions.visibility = View.VISIBLE
                val adapter = bin.adapter!!
                adapter.updating = true
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // Select All / Deselect All
                if (bin.isAllSelected) {
                    bin.isAllSelected = false
                    for (i in bin.eventList.indices) {
                        (bin.eventList[i] as CalendarEvent).source = "no"
                    }
                    (bin.getBinding().txtSelectedCount as TextView).text = "0 selected"
                    bin.adapter!!.notifyDataSetChanged()
                    bin.getBinding().imgSelectAll.setImageResource(R.drawable.ic_unselect)
                } else {
                    bin.isAllSelected = true
                    for (i in bin.eventList.indices) {
                        (bin.eventList[i] as CalendarEvent).source = "yes"
                    }
                    (bin.getBinding().txtSelectedCount as TextView).text = "${bin.eventList.size} selected"
                    bin.adapter!!.notifyDataSetChanged()
                    bin.getBinding().imgSelectAll.setImageResource(R.drawable.ic_seleted)
                }
            }
            3 -> {
                // Handle the selected events, reload the list and leave edit mode
                val filteredEvents = bin.eventList.filter { (it as CalendarEvent).source == "yes" }

                for (calendarEvent in filteredEvents) {
                    HolidayImportTask(bin, bin.dbHelper!!, calendarEvent as CalendarEvent, SettingsCallback(bin, 2)).execute()
                }

                bin.eventList = ArrayList()
                // The list is read again from the database and passed to the adapter as a copy,
                // and then edit mode is left the same way as in the delete path.
                bin.eventList = bin.dbHelper!!.readAllEvents()
                bin.onListUpdated()
                bin.adapter!!.items = ArrayList(bin.eventList)
                bin.adapter!!.notifyDataSetChanged()

                (bin.getBinding().txtEdit as TextView).visibility = View.VISIBLE
                bin.getBinding().imgSelectAll.visibility = View.GONE
                (bin.getBinding().txtSelectedCount as TextView).visibility = View.GONE
                (bin.getBinding().layoutDefault as LinearLayout).visibility = View.VISIBLE
                bin.getBinding().layoutEditActions.visibility = View.GONE
                bin.adapter!!.updating = false
                bin.adapter!!.notifyDataSetChanged()
                bin.getBinding().layoutEditActions.visibility = View.GONE
            }
            4 -> {
                // Permanently Delete
                val selectedEvents = bin.eventList.filter { (it as CalendarEvent).source == "yes" }

                val builder = Dialog(bin)
                val inflater = bin.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.item_recyclerviewdelete, null, false)

                // Id of the first required view that is missing from the layout
                var missingId = R.id.btnCancel
                val btnCancel = findViewByIdRecursive(view, R.id.btnCancel) as TextView?
                if (btnCancel != null) {
                    missingId = R.id.btnDelete
                    val btnDelete = findViewByIdRecursive(view, R.id.btnDelete) as TextView?
                    if (btnDelete != null) {
                        missingId = R.id.txt
                        val txt = findViewByIdRecursive(view, R.id.txt) as TextView?
                        if (txt != null) {
                            builder.setContentView(view as RelativeLayout)
                            builder.setCancelable(true)
                            builder.setCanceledOnTouchOutside(true)
                            val layoutParams = WindowManager.LayoutParams()
                            layoutParams.copyFrom(Objects.requireNonNull(builder.window).attributes)
                            // The dialog is full width and sits at the bottom of the screen.
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                            layoutParams.gravity = Gravity.BOTTOM
                            builder.window!!.setAttributes(layoutParams)
                            // A transparent drawable replaces the default window background.
                            builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            builder.show()
                            // The message joins the permanently_delete string, the count and the
                            // eventt string with no spaces added; three selected events put 3
                            // between the two strings.
                            txt.text = "${bin.getString(R.string.permanently_delete)}${selectedEvents.size}${bin.getString(R.string.eventt)}"
                            // Confirm passes the captured list, the bin and the dialog to
                            // DialogActionListener kind 0, which deletes, refreshes and dismisses.
                            btnDelete.setOnClickListener(
                                DialogActionListener(
                                    selectedEvents,
                                    bin,
                                    builder,
                                    0
                                )
                            )
                            btnCancel.setOnClickListener(
                                DialogDismissClickListener(
                                    builder,
                                    4
                                )
                            )
                            // Returning here skips the throw below, which runs only when a view
                            // lookup failed.
                            return
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Any other id behaves like the back button.
                bin.onBackPressed()
            }
        }
    }
}
