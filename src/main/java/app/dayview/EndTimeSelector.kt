/*
 * Selector function returning a calendar event's end timestamp, typed as Any.
 */
package app.dayview

import calendar.planner.meetingschedule.model.CalendarEvent

val endTimeSelector: (CalendarEvent) -> Any = CalendarEvent::endTS
