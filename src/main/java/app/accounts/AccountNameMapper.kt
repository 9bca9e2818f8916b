/*
 * Exposes a function that reads a calendar's account name.
 */
package app.accounts

import calendar.planner.meetingschedule.model.CalDAVCalendar

val AccountNameMapper: (CalDAVCalendar) -> Any? = { c -> c.accountName }
