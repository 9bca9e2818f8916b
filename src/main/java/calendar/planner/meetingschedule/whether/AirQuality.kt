package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

/**
 * Sent only when the request asks for aqi; concentrations in micrograms per cubic metre.
 */
data class AirQuality(
    @SerializedName("co")
    val co: Double,
    @SerializedName("no2")
    val no2: Double,
    @SerializedName("o3")
    val o3: Double,
    @SerializedName("so2")
    val so2: Double,
    @SerializedName("pm2_5")
    val pm25: Double,
    @SerializedName("pm10")
    val pm10: Double,
    @SerializedName("us-epa-index")
    val usEpaIndex: Int,
    @SerializedName("gb-defra-index")
    val gbDefraIndex: Int
)
