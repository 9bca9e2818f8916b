/*
 * Carries a single list of strings under the name items.
 */
package calendar.planner.meetingschedule.model

data class ImageResponse(val items: List<String>)
