package calendar.planner.meetingschedule.model

/**
 * One cell of the 6x7 month grid: its day of month, day code (yyyyMMdd), position 0..41 and the
 * events that fall on it.
 */
data class DayCell(
    val value: Int, val isThisMonth: Boolean, val isToday: Boolean, val code: String, val weekOfYear: Int,
    var dayEvents: ArrayList<CalendarEvent>, val indexOnMonthView: Int, val isWeekend: Boolean
)
