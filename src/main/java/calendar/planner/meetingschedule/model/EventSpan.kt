package calendar.planner.meetingschedule.model

/**
 * An event drawn as a bar across daysCnt cells of the month grid from startDayIndex (0..41);
 * a bar that wraps to the next week row keeps originalStartDayIndex.
 */
data class EventSpan(
    val id: Long, val title: String, val startTS: Long, val color: Int, val startDayIndex: Int, val daysCnt: Int,
    val originalStartDayIndex: Int, val isAllDay: Boolean, val isPastEvent: Boolean
)
