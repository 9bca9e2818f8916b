/*
 * Accepts calendars not linked to a device CalDAV calendar (caldavCalendarId 0) whose id is null
 * or not 1.
 */
package app.calendar.loader

import calendar.planner.meetingschedule.model.CaldavCalendar

internal object NonCaldavFilter : Function1<CaldavCalendar, Boolean> {
    override fun invoke(calendar: CaldavCalendar): Boolean =
        calendar.caldavCalendarId == 0 && (calendar.id == null || calendar.id != 1L)
}
