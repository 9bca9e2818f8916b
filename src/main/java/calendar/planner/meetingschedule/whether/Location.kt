/*
 * Describes the place a response refers to: its name, region and country, its latitude and
 * longitude, a time zone id, and the local time as both text and an Int epoch.
 */
package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("name")
    val name: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("tz_id")
    val tzId: String,
    @SerializedName("localtime_epoch")
    val localtimeEpoch: Int,
    @SerializedName("localtime")
    val localtime: String
)
