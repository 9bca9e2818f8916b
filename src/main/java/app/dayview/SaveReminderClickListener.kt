/*
 * Checks the reminder dialog's title, then turns the picked date and time, read from Ref.IntRef
 * holders, into an exact wall-clock alarm that broadcasts to AlarmReceiver. A random id ties
 * together the PendingIntent request code, the notifyId extra and the uniqid database column. Once
 * the alarm is set, a row goes into the reminderdata table through the host's dbHelper when one
 * exists. The host then reloads its reminders and the dialog is dismissed.
 */
package app.dayview

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.dispatch.ContactBinding
import calendar.planner.meetingschedule.receive.AlarmReceiver
import java.util.Calendar
import kotlin.jvm.internal.Ref

class SaveReminderClickListener(
    val binding: ContactBinding,
    val host: ReminderListFragment,
    val yearHolder: Ref.IntRef,
    val monthHolder: Ref.IntRef,
    val dayHolder: Ref.IntRef,
    val hourHolder: Ref.IntRef,
    val minuteHolder: Ref.IntRef,
    val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty title only shows a toast; the dialog stays open and nothing is scheduled or
        // saved.
        val title = (binding.titleInput as EditText).text.toString()
        if (title.isNullOrEmpty()) {
            Toast.makeText(
                host.requireContext(), "Title must be required!", Toast.LENGTH_SHORT
            ).show()
        } else {
            // Random id from 0 to 99999999, reused below as the PendingIntent request code, the
            // notifyId extra and the uniqid column.
            val id = (0..99999999).random()
            val context = host.requireContext()
            val year = yearHolder.element
            // The holder is one-based but Calendar.MONTH is zero-based, so a holder value of 3
            // (March) becomes 2 here; the datetime strings below add 1 back.
            val month = monthHolder.element - 1
            val day = dayHolder.element
            val hour = hourHolder.element
            val minute = minuteHolder.element

            val name = (binding.titleInput as EditText).text.toString()

            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }

            val intent = Intent(context, AlarmReceiver::class.java).apply {
                putExtra("name", name)
                putExtra("notifyId", id)
                putExtra("datetime", "$day/${month + 1}/$year @$hour:$minute")
            }

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // From Android 12 (S) on, without exact-alarm permission the user is sent to the
            // system settings screen instead: no alarm and no database row are created, though the
            // reload and dismiss below still run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                val alarmIntent = Intent(
                    Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + host.requireContext().packageName)
                )
                host.startActivity(alarmIntent)
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )

                val dbHelperBuff = host.dbHelper
                if (dbHelperBuff != null) {
                    val uniqId : String = id.toString()
                    val getDatetime : String = "$day/${month + 1}/$year @$hour:$minute"
                    val writableDatabase = dbHelperBuff.writableDatabase
                    val values = ContentValues()
                    values.put("uniqid", uniqId)
                    values.put("datetime", getDatetime)
                    values.put("name", name)
                    writableDatabase.insert("reminderdata", null, values)
                    writableDatabase.close()

                }

            }

            host.loadReminders()

            dialog.dismiss()
        }
    }
}
