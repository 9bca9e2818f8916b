package calendar.planner.meetingschedule.model

/**
 * A day header in the event lists: its label, its day code (yyyyMMdd), and whether it is today
 * or a past day.
 */
data class SectionItem(val title: String, val code: String, val isToday: Boolean, val isPastSection: Boolean) : ListItem()
