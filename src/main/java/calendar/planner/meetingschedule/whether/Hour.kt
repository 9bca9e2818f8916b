package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

/**
 * time is "yyyy-MM-dd HH:mm" local time; chanceOfRain is a percentage.
 */
data class Hour(
    @SerializedName("time_epoch")
    val timeEpoch: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("temp_c")
    val tempC: Double,
    @SerializedName("temp_f")
    val tempF: Double,
    @SerializedName("condition")
    val condition: Condition,
    @SerializedName("chance_of_rain")
    val chanceOfRain: Int
)
