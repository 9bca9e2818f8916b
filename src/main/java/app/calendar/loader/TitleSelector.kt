/*
 * Selector that returns an event's title, which may be null, as a key.
 */
package app.calendar.loader

import calendar.planner.meetingschedule.model.CalendarEvent

internal object TitleSelector : Function1<CalendarEvent, String?> {
    override fun invoke(event: CalendarEvent): String? = event.title
}
