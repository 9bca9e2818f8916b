package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

/**
 * Times are local clock strings such as "06:12 AM", shown as given.
 */
data class Astro(
    @SerializedName("sunrise")
    val sunrise: String,
    @SerializedName("sunset")
    val sunset: String
)
