/*
 * Room entity for the event_types table; a null id lets Room assign one on insert.
 */
package calendar.planner.meetingschedule.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** An event type (a row of event_types); caldavCalendarId 0 is a local type. */
@Entity(tableName = "event_types", indices = [Index(value = ["id"], unique = true)])
data class CaldavCalendar(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var title: String,
    var color: Int,
    @ColumnInfo(name = "caldav_calendar_id") var caldavCalendarId: Int,
    @ColumnInfo(name = "caldav_display_name") var caldavDisplayName: String,
    @ColumnInfo(name = "caldav_email") var caldavEmail: String
) {
    /**
     * A device calendar's type shows as its name and account, e.g. "Work (Account)"; a local type
     * shows its own title.
     */
    val displayTitle get() = if (caldavCalendarId == 0) title else "$caldavDisplayName ($caldavEmail)"
}
