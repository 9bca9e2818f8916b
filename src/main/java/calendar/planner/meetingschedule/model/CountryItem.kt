package calendar.planner.meetingschedule.model

/**
 * A row of the language and menu lists: a label and the drawable shown beside it.
 */
data class CountryItem(val name: String, val img: Int)
