/*
 * Gathers the event-type calendars held by the loader's dialog and passes them to a callback on
 * the activity's UI thread. When writableOnly is set, a calendar linked to a device CalDAV
 * calendar is kept only if that device calendar is found and can write. Calendars with
 * caldavCalendarId 0 always stay.
 */
package app.calendar.loader

import android.app.Activity
import w2.ActionDialog
import events.EventLoader
import app.share.SettingsHelper
import calendar.planner.meetingschedule.model.CaldavCalendar

internal class CalendarListLoader(
    private val loader: EventLoader,
    private val writableOnly: Boolean,
    private val activity: Activity,
    private val onResult: (Any?) -> Unit
) : Function0<Unit> {

    override fun invoke() {
            var calendars: List<CaldavCalendar> = ArrayList()
            try {
                // If the dialog is not an ActionDialog, or reading it throws, the exception is
                // swallowed and an empty list goes on to the callback.
                val actionDialog = loader.getDialog() as ActionDialog
                calendars = ArrayList(actionDialog.getEventTypes())
            } catch (ignored: Exception) {
            }

            if (writableOnly) {
                val caldavCalendars = SettingsHelper.getCalDAVHelper(activity).getCalDAVCalendars("", true)
                val writable = ArrayList<CaldavCalendar>()
                for (calendar in calendars) {
                    // Calendars synced from the device are kept only if the device calendar is writable
                    if (calendar.caldavCalendarId != 0) {
                        // This is a linear search for each calendar, so the cost grows with the
                        // size of both lists.
                        val caldav = caldavCalendars.find { it.id == calendar.caldavCalendarId }
                        if (caldav == null || !caldav.canWrite()) {
                            continue
                        }
                    }
                    writable.add(calendar)
                }
                calendars = ArrayList(writable)
            }

            // The result is posted to the UI thread so the callback can touch views, and the
            // callback is called even when the list is empty.
            activity.runOnUiThread { onResult(calendars) }
    }
}
