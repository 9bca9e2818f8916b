package calendar.planner.meetingschedule.whether

import z5.b_2

import java.util.ArrayList

/**
 * date and dateEpoch are stored as given; nothing checks they match.
 */
data class Forecastday(
    @b_2("date")
    val date: String,
    @b_2("date_epoch")
    val dateEpoch: Int,
    @b_2("day")
    val day: Day,
    @b_2("astro")
    val astro: Astro,
    @b_2("hour")
    val hour: ArrayList<Hour>
)
