package calendar.planner.meetingschedule.whether

import com.google.gson.annotations.SerializedName

/**
 * icon is a scheme-relative URL ("//..."); callers prefix "https:".
 */
data class Condition(
    @SerializedName("text")
    val text: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("code")
    val code: Int
)
