/*
 * Selector that returns an event's start timestamp, for use as a key.
 */
package app.calendar.loader

import calendar.planner.meetingschedule.model.CalendarEvent

internal object StartTimeSelector : Function1<CalendarEvent, Long> {
    override fun invoke(event: CalendarEvent): Long = event.startTS
}
