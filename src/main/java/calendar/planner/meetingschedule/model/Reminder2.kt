package calendar.planner.meetingschedule.model

/**
 * A row of the reminderdata table: uniqId is the alarm's request code, datetime reads
 * "dd/MM/yyyy @HH:mm".
 */
data class Reminder2(val uniqId: String, val name: String, val datetime: String)
