/*
 * Holds one forecast day: its date as text and as an Int epoch, a Day summary, Astro data and a
 * list of Hour entries.
 */
package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Forecastday(
    @SerializedName("date")
    val date: String,
    @SerializedName("date_epoch")
    val dateEpoch: Int,
    @SerializedName("day")
    val day: Day,
    @SerializedName("astro")
    val astro: Astro,
    @SerializedName("hour")
    val hour: ArrayList<Hour>
)
