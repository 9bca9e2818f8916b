package calendar.planner.meetingschedule.model

/**
 * One event occurrence in a list; times are epoch seconds. Its hashCode is the selection key.
 */
data class EventItem(
    val id: Long, val startTS: Long, val endTS: Long, val title: String, val description: String,
    val isAllDay: Boolean, var color: Int, val location: String, val isPastEvent: Boolean,
    val isRepeatable: Boolean, val source: String
) : ListItem()
