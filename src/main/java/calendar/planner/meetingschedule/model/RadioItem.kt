/*
 * Pairs an integer id and a title with a value of any type, which may be null.
 */
package calendar.planner.meetingschedule.model

data class RadioItem(
    val id: Int,
    val title: String,
    val value: Any?
)
