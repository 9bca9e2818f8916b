/*
 * Routes one click to a dialog action picked by actionId. Each branch casts first, second and
 * third to the types that action needs. Kind 0 deletes the chosen events from the recycler-bin
 * table, reloads the list and restores the bin's normal toolbar. Kinds 1, 2 and 4 pass the work on
 * to other dialogs or to the executor. Any other id plays, stops or picks a sound in a radio
 * dialog. The listener keeps no state of its own, so each click acts only on the objects given at
 * construction.
 */
package calendar.planner.meetingschedule.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.accounts.ColorChangeCallback
import app.accounts.ColorPickerDialog
import app.accounts.DispatchCallback
import app.accounts.EventTypeAction
import app.accounts.EventTypeDialog
import dialogs.ColorDialog
import app.dialogs.DialogFlagHolder
import app.dialogs.RadioDialogState
import app.dispatch.ContactBinding
import app.events2.EventNotificationAction
import app.utils.showException
import calendar.planner.meetingschedule.model.CalendarEvent
import app.export.DialogHolderC
import concurrent.AppExecutor
import w6.RadioOption
import kotlin.jvm.internal.Ref

/**
 * The meaning and type of first, second and third depend on actionId, and each branch casts them.
 * A wrong pairing fails with ClassCastException.
 * Kind 3 (a new-folder dialog's OK button) is left out: no such dialog exists here.
 */
class DialogActionListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Delete the selected events and close the dialog
                val selectedEvents = first as List<*>
                val bin = second as ActivityRecyclerBin
                val builder = third as Dialog
                // Each event is deleted by its id through its own writable database handle, which
                // is closed after the delete; an empty list deletes nothing but still refreshes
                // the screen.
                for (calendarEvent in selectedEvents) {
                    val db = bin.dbHelper!!.writableDatabase
                    db.delete("recyclerdbdb", "eventid=?", arrayOf((calendarEvent as CalendarEvent).id.toString()))
                    db.close()
                }
                bin.eventList = ArrayList()
                // The list is read again from the database instead of being edited in place, so it
                // shows exactly what the deletes left behind.
                bin.eventList = bin.dbHelper!!.readAllEvents()
                bin.onListUpdated()
                // The adapter receives a copy, so later changes to eventList do not reach the
                // shown rows until the items are assigned again.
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
                // The confirmation dialog closes only after the list and toolbar have been
                // updated.
                builder.dismiss()
            }
            1 -> {
                // Open color picker dialog
                val viewHolder = first as EventTypeDialog
                val activity = second as Activity
                val commonObj = third as ContactBinding
                val eventType = viewHolder.eventType
                // A non-null event type with caldavCalendarId 0 opens ColorDialog starting at its
                // current color; every other case goes to ColorPickerDialog.
                if (eventType != null && eventType.caldavCalendarId == 0) {
                    ColorDialog(activity, eventType.color, false, false, null, ColorChangeCallback(viewHolder, commonObj))
                } else {
                    ColorPickerDialog(activity, eventType!!, DispatchCallback(0, viewHolder, commonObj))
                }
            }
            2 -> {
                val viewHolder = first as EventTypeDialog
                val commonObj = second as ContactBinding
                val builder = third as androidx.appcompat.app.AlertDialog
                // The event-type action runs on the executor rather than on the click's thread.
                AppExecutor.execute(
                    EventTypeAction(
                        viewHolder,
                        commonObj,
                        builder
                    )
                )
            }
            4 -> {
                // Show DialogFlagHolder
                val viewHolder = first as DialogHolderC
                val folder = second as Ref.ObjectRef<*>
                val commonObj = third as DialogHolderC.Binding
                // The folder reference's element must hold a String here, or the cast throws.
                DialogFlagHolder(viewHolder.activity, folder.element as String, false, false, true, false, false, false,
                    EventNotificationAction(commonObj, viewHolder, folder, 4)
                )
            }
            else -> {
                // RadioDialogState click handler
                val dialogState = first as RadioDialogState
                val option = second as RadioOption
                val clickedView = third as ViewGroup
                // Picking the option whose uri is silent only stops any sound that is playing.
                if (option.uri == "silent") {
                    dialogState.player?.stop()
                } else if (option.id == dialogState.customIndex) {
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.type = "audio/*"
                    dialogState.activity.startActivityForResult(intent, dialogState.requestCode)
                    intent.flags = intent.flags or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    dialogState.dialog.dismiss()
                } else {
                    try {
                        // An existing player is reset so it can take a new data source; a new
                        // player is created only when none exists, using the dialog's stream type
                        // and looping setting.
                        dialogState.player?.reset()
                        if (dialogState.player == null) {
                            dialogState.player = MediaPlayer().apply {
                                setAudioStreamType(dialogState.streamType)
                                isLooping = dialogState.looping
                            }
                        }
                        // prepare runs synchronously, so a bad or unreadable uri throws here, and
                        // the activity shows the error instead of the click crashing.
                        dialogState.player?.apply {
                            setDataSource(dialogState.activity, Uri.parse(option.uri))
                            prepare()
                            start()
                        }
                    } catch (e: Exception) {
                        dialogState.activity.showException(e, 1)
                    }
                }
                // The two radio groups behave as one list: whichever group did not hold the
                // clicked view has its check cleared.
                dialogState.binding.radioGroup.apply {
                    if (clickedView == this) {
                        dialogState.binding.secondaryGroup.clearCheck()
                    } else {
                        clearCheck()
                    }
                }
            }
        }
    }
}
