package calendar.planner.meetingschedule.model

import java.io.Serializable

/**
 * A time zone row: title is its GMT offset label (e.g. "GMT+01:00"), zoneName its id
 * (e.g. "Europe/Paris"). Serializable, as it is passed back as an Intent extra.
 */
data class TimeZoneItem(val title: String, val zoneName: String) : Serializable
