/*
 * Holds one calendar account's id, name, type, color and owner, together with its list of
 * CalDAVCalendar entries.
 */
package calendar.planner.meetingschedule.model

data class AccountCalendarModel(
    val id: Int, val accountName: String, val accountType: String,
    val color: Int, val acType: String, val ownerName: String, val displayNames: ArrayList<CalDAVCalendar>
)
