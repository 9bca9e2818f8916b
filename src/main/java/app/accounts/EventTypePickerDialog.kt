package app.accounts

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.calendar.loader.CalendarListLoader
import app.share.SettingsHelper
import app.utils.showDialogWithTitle
import app.views.ActionDialog
import calendar.planner.meetingschedule.activities.MultiActionClickListener
import calendar.planner.meetingschedule.model.CaldavCalendar
import concurrent.AppExecutor
import events.EventLoader

/**
 * Lists the event types as single-choice rows with currentTypeId checked, and hands the picked
 * type to callback (MultiActionClickListener 3). CalendarListLoader loads the stored types and
 * DispatchCallback's list mode hands them to ActionRunnable 9, which adds the rows: with
 * showLastUsed "last used" (id -1) first, with showAddType a last row (id -2) that adds a new type
 * (EventTypeDialog), which is then handed on as picked.
 */
class EventTypePickerDialog(
    @JvmField val activity: Activity,
    @JvmField val currentTypeId: Long,
    @JvmField val showAddType: Boolean,
    @JvmField val showLastUsed: Boolean,
    @JvmField val callback: (CaldavCalendar) -> Any?
) {
    // Both callers take a device calendar's type (the import keeps its calendar id, the default
    // type its last used CalDAV calendar); while calendars are synced, only writable ones are listed
    @JvmField val includeCaldav = true
    @JvmField var calendars = ArrayList<CaldavCalendar>()
    @JvmField val binding = ui.ActionDialog.inflate(activity.layoutInflater)
    // The shown dialog, and whether its rows are listed (MultiActionClickListener 3, CallbackFunction 1)
    @JvmField var dialog: AlertDialog? = null
    @JvmField var enabled = false

    init {
        dialog = AlertDialog.Builder(activity).create()
        showDialogWithTitle(activity, binding.contentView, dialog!!, 0, "", null)
        val writableOnly = SettingsHelper.getConfig(activity).hasCalDavCalendars()
        @Suppress("UNCHECKED_CAST")
        AppExecutor.execute(CalendarListLoader(EventLoader(activity), writableOnly, activity, DispatchCallback(1, this, binding) as (Any?) -> Unit))
    }

    /** A row: the type's title and colour, checked when it is the current type; a tap picks it. */
    fun addCalendar(calendar: CaldavCalendar) {
        val row = ActionDialog.inflate(activity.layoutInflater)
        row.radioButton.id = View.generateViewId()
        row.radioButton.text = calendar.displayTitle
        row.radioButton.isChecked = calendar.id == currentTypeId
        row.colorCard.setCardBackgroundColor(calendar.color)
        row.radioButton.setOnClickListener(MultiActionClickListener(3, this, calendar))
        binding.radioGroup.addView(row.root, RadioGroup.LayoutParams(-1, -2))
    }
}
