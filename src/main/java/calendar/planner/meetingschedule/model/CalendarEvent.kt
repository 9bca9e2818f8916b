package calendar.planner.meetingschedule.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A row of the events table. Times are epoch seconds; repeatInterval is in seconds; a reminder
 * of -1 minutes is off; flags bit 1 marks an all-day event. color is not a constructor argument.
 */
@Entity(tableName = "events", indices = [Index(value = ["id"], unique = true)])
data class CalendarEvent @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    @ColumnInfo(name = "start_ts") var startTS: Long = 0L,
    @ColumnInfo(name = "end_ts") var endTS: Long = 0L,
    var title: String = "",
    var location: String = "",
    var description: String = "",
    @ColumnInfo(name = "reminder_1_minutes") var reminder1Minutes: Int = -1,
    @ColumnInfo(name = "reminder_2_minutes") var reminder2Minutes: Int = -1,
    @ColumnInfo(name = "reminder_3_minutes") var reminder3Minutes: Int = -1,
    @ColumnInfo(name = "reminder_1_type") var reminder1Type: Int = 0,
    @ColumnInfo(name = "reminder_2_type") var reminder2Type: Int = 0,
    @ColumnInfo(name = "reminder_3_type") var reminder3Type: Int = 0,
    @ColumnInfo(name = "repeat_interval") var repeatInterval: Int = 0,
    @ColumnInfo(name = "repeat_rule") var repeatRule: Int = 0,
    @ColumnInfo(name = "repeat_limit") var repeatLimit: Long = 0L,
    @ColumnInfo(name = "repetition_exceptions") var repetitionExceptions: ArrayList<String> = ArrayList(),
    var attendees: String = "",
    @ColumnInfo(name = "import_id") var importId: String = "",
    @ColumnInfo(name = "time_zone") var timeZone: String = "",
    var flags: Int = 0,
    @ColumnInfo(name = "event_type") var eventType: Long = 1L,
    @ColumnInfo(name = "parent_id") var parentId: Long = 0L,
    @ColumnInfo(name = "last_updated") var lastUpdated: Long = 0L,
    var source: String = "simple-calendar"
) {
    var color: Int = 0

    @Ignore
    var isPastEvent = false

    @get:JvmName("getIsAllDay")
    val isAllDay get() = flags and 1 != 0

    /** The set reminders, off ones (-1 minutes) left out. */
    val reminders: List<Reminder>
        get() = listOf(Reminder(reminder1Minutes, reminder1Type), Reminder(reminder2Minutes, reminder2Type),
            Reminder(reminder3Minutes, reminder3Type)).filter { it.minutes != -1 }

    /** The event's own zone, or the device zone when none is stored. */
    val timeZoneString: String get() = timeZone.ifEmpty { DateTimeZone.getDefault().id }

    /** The CalDAV calendar id a "Caldav-<id>" source names, 0 for a local event. */
    val calDAVCalendarId: Int get() = if (source.startsWith("Caldav-")) source.substringAfter("Caldav-").toInt() else 0

    /** An all-day event is past once its end day is over. */
    fun updateIsPastEvent() {
        val end = if (isAllDay) DateTime(endTS * 1000L, DateTimeZone.getDefault()).withTimeAtStartOfDay().plusDays(1).millis / 1000L else endTS
        isPastEvent = end < System.currentTimeMillis() / 1000L
    }
}
