package calendar.planner.meetingschedule.whether

import z5.b_2

import java.util.ArrayList

/**
 * forecastday is a mutable ArrayList; data-class equality compares its elements.
 */
data class Forecast(
    @b_2("forecastday")
    val forecastday: ArrayList<Forecastday>
)
