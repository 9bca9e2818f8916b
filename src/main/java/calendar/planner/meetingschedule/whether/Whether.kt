/*
 * Top-level object Gson builds from a whole response, joining location, current conditions and
 * forecast.
 */
package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

data class Whether(
    @SerializedName("location")
    val location: Location,
    @SerializedName("current")
    val current: Current,
    @SerializedName("forecast")
    val forecast: Forecast
)
