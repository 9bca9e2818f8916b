/*
 * Selector function returning a calendar event's start timestamp, typed as Any.
 */
package app.dayview

import calendar.planner.meetingschedule.model.CalendarEvent

val startTimeSelector: (CalendarEvent) -> Any = CalendarEvent::startTS
