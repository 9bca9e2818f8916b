package calendar.planner.meetingschedule.whether

import z5.b_2

/**
 * Root type combining location, current conditions and forecast; all properties are non-nullable.
 */
data class Whether(
    @b_2("location")
    val location: Location,
    @b_2("current")
    val current: Current,
    @b_2("forecast")
    val forecast: Forecast
)
