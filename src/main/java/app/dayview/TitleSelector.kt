/*
 * Selector function returning a calendar event's title as a String.
 */
package app.dayview

import calendar.planner.meetingschedule.model.CalendarEvent

val titleSelector: (CalendarEvent) -> String = CalendarEvent::title
