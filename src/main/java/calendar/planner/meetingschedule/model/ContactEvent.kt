package calendar.planner.meetingschedule.model

/** A contact's birthday or anniversary as read from the contacts provider. */
data class ContactEvent(val name: String, val birthday: String)
