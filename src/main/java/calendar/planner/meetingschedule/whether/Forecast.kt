/*
 * Wraps the JSON forecastday array as a list of Forecastday entries, one per element.
 */
package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Forecast(
    @SerializedName("forecastday")
    val forecastday: ArrayList<Forecastday>
)
