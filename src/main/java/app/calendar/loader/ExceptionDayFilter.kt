/*
 * Reports whether an event's start day, taken in the device's default time zone, appears among its
 * repetition exceptions as a YYYYMMdd string.
 */
package app.calendar.loader

import calendar.planner.meetingschedule.model.CalendarEvent
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class ExceptionDayFilter : Function1<CalendarEvent, Boolean> {
    /**
     * startTS is in seconds, hence the multiplication by 1000 for milliseconds.
     */
    override fun invoke(event: CalendarEvent): Boolean =
        DateTime(event.startTS * 1000L, DateTimeZone.getDefault())
            .toString("YYYYMMdd")
            .let { if (it.isNotEmpty()) it else "0" }
            .let { event.repetitionExceptions.contains(it) }
}
