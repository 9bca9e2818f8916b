/*
 * Accepts only events whose lowest flag bit is clear, so flags 3 is rejected and flags 2 is
 * accepted.
 */
package app.calendar.loader

import calendar.planner.meetingschedule.model.CalendarEvent

internal object UnflaggedFilter : Function1<CalendarEvent, Boolean> {
    override fun invoke(event: CalendarEvent): Boolean {
        return (event.flags and 1) == 0
    }
}
