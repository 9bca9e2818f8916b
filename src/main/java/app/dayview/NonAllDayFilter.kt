package app.dayview

import calendar.planner.meetingschedule.model.CalendarEvent

/** Keeps only events that are not all-day. */
val nonAllDayFilter: (CalendarEvent) -> Boolean = { !it.isAllDay }
