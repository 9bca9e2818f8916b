package calendar.planner.meetingschedule.model

/** A row of attachmentdata: the event id (as text) and the image uri. */
data class Attachment(val uniqId: String, val url: String)
