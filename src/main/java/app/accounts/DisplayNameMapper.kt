/*
 * Exposes a function that reads a calendar's display name.
 */
package app.accounts

import calendar.planner.meetingschedule.model.CalDAVCalendar

val DisplayNameMapper: (CalDAVCalendar) -> Any? = { c -> c.displayName }
