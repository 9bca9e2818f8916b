/*
 * Turns the cursor's current row into a model object and appends it to the caller's rows list, so
 * results pile up across calls, one call per row. The kind value picks the type: 0 builds a
 * CalDAVCalendar from calendar columns, 1 builds an Attendee, and any other value builds a
 * Reminder or nothing.
 */
package app.calendar.loader

import android.database.Cursor
import app.utils.getIntColumn
import app.utils.getStringColumn
import calendar.planner.meetingschedule.model.Attendee
import calendar.planner.meetingschedule.model.CalDAVCalendar
import calendar.planner.meetingschedule.model.Reminder

internal class CursorRowMapper(
    private val rows: ArrayList<Any>,
    private val kind: Int
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        when (kind) {
            0 -> rows.add(
                CalDAVCalendar(
                    cursor.getIntColumn("_id"),
                    cursor.getStringColumn("calendar_displayName"),
                    cursor.getStringColumn("account_name"),
                    cursor.getStringColumn("account_type"),
                    cursor.getStringColumn("ownerAccount") ?: "",
                    cursor.getIntColumn("calendar_color"),
                    cursor.getIntColumn("calendar_access_level")
                )
            )

            1 -> rows.add(
                Attendee(
                    0,
                    cursor.getStringColumn("attendeeName") ?: "",
                    cursor.getStringColumn("attendeeEmail") ?: "",
                    cursor.getIntColumn("attendeeStatus"),
                    "",
                    false,
                    cursor.getIntColumn("attendeeRelationship")
                )
            )

            else -> {
                val type = cursor.getIntColumn("minutes")
                val n = cursor.getIntColumn("method")
                // Rows whose method is neither 1 nor 2 are dropped. Method 2 maps to 1 and method
                // 1 maps to 0, so 15 minutes with method 2 gives Reminder(15, 1).
                if (n == 1 || n == 2) {
                    rows.add(Reminder(type, if (n == 2) 1 else 0))
                }
            }
        }
    }
}
