package calendar.planner.meetingschedule.whether

import z5.b_2

/**
 * localtime and localtimeEpoch are stored separately; nothing here reconciles them or applies
 * tzId.
 */
data class Location(
    @b_2("name")
    val name: String,
    @b_2("region")
    val region: String,
    @b_2("country")
    val country: String,
    @b_2("lat")
    val lat: Double,
    @b_2("lon")
    val lon: Double,
    @b_2("tz_id")
    val tzId: String,
    @b_2("localtime_epoch")
    val localtimeEpoch: Int,
    @b_2("localtime")
    val localtime: String
)
