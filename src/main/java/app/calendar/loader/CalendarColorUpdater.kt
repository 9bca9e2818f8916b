/*
 * Checks one stored calendar against a calendar row read from a cursor. When the row's color or
 * display name differs, it writes the row's color index and name back to the given uri through the
 * content resolver. It then copies the color and name onto the stored object and saves that object
 * to the event-types database. It implements (Cursor) -> Unit, so its caller applies it to a
 * cursor row.
 */
package app.calendar.loader

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.utils.getIntColumn
import app.utils.getStringColumn
import android.net.Uri
import android.util.Log
import calendar.planner.meetingschedule.helperclass.ContactHelper
import app.share.SettingsHelper
import calendar.planner.meetingschedule.model.CaldavCalendar

internal class CalendarColorUpdater(
    private val holder: ContactHelper,
    private val calendar: CaldavCalendar,
    private val uri: Uri
) : (Cursor) -> Unit{

    override fun invoke(cursor: Cursor) {
            val index = cursor.getIntColumn("calendar_color_index")
            val color = cursor.getIntColumn("calendar_color")
            val title = cursor.getStringColumn("calendar_displayName")
            val context: Context = holder.context
            // The check compares the raw color, but the write sends the color index. A row with
            // the same color and the same title causes no write at all.
            if (calendar.color != color || title != calendar.title) {
                try {
                    val contentResolver = context.contentResolver
                    val values = ContentValues()
                    values.put("calendar_color_index", index)
                    values.put("calendar_displayName", title)
                    // If this update throws IllegalArgumentException, the catch below skips the
                    // field updates and the save, so the stored calendar keeps its old values.
                    contentResolver.update(uri, values, null as String?, null as Array<String?>?)
                    calendar.color = color
                    calendar.title = title
                    calendar.caldavDisplayName = title
                    Log.e("TAG", "run::::_eventType::::::: $calendar")
                    SettingsHelper.getEventTypesDB(context).insertOrUpdate(calendar)
                } catch (_: IllegalArgumentException) {
                }
            }
    }
}
