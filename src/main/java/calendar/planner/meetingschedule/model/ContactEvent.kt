package calendar.planner.meetingschedule.model

/**
 * A contact's name and its birthday or anniversary date as the contacts provider stores it.
 */
data class ContactEvent(val name: String, val birthday: String)
