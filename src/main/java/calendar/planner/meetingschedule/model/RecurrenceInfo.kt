package calendar.planner.meetingschedule.model

/** What a recurrence rule gives: interval in seconds, the weekday mask or month rule, and the limit. */
data class RecurrenceInfo(val repeatInterval: Int, val repeatRule: Int, val repeatLimit: Long)
