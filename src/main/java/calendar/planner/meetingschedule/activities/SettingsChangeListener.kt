/*
 * Serves as one callback type for the settings screens and a few other screens, with kind choosing
 * what a delivered value does. invoke routes each kind to one of three handlers by value type.
 * Booleans gate the permission and folder-picker flows, and durations arrive in seconds and are
 * stored as minutes. Other values are written to preferences or config, and then the matching
 * label is refreshed. Some kinds chain by wrapping this listener as the target of a new one: kind
 * 5 requests permission with a kind 4 listener, kind 19 opens a dialog with a kind 18 listener,
 * and kind 15 passes itself to a time picker.
 */
package calendar.planner.meetingschedule.activities

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.model.CaldavCalendar
import calendar.planner.meetingschedule.model.TimeZoneItem
import app.dialogs.DialogFlagHolder
import app.calendar.loader.EnumType
import extensions.ContextExtensions
import concurrent.AppExecutor
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import preferences.PrefsWriter
import app.dispatch.TaggedClickListener
import app.share.SettingsHelper as ContextUtils
import kotlin.jvm.internal.Ref

class SettingsChangeListener(@JvmField val target: Any, private val kind: Int) : (Any?) -> Any? {

    fun onBooleanChanged(value: Boolean) {
        when (kind) {
            // Here target is the kind 5 listener that created this one, so its own target is the
            // SettingsClickListener; kind 4 switches sync on whatever value it receives.
            4 -> ((target as SettingsChangeListener).target as SettingsClickListener).activity.toggleCalendarSync(true)
            // A false value does nothing; true starts the permission request with code 7.
            5 -> if (value) {
                (target as SettingsClickListener).activity.handlePermission(7, SettingsChangeListener(this, 4))
            }

            else -> if (value) {
                // The dialog's result comes back through a kind 18 listener, which hands the
                // chosen path to a background task.
                DialogFlagHolder(
                    (target as SettingClickListener3).activity, null,
                    false, false, false, false, false, false,
                    SettingsChangeListener(this, 18)
                )
            }
        }
    }

    fun onDurationChanged(value: Int) {
        when (kind) {
            8 -> {
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                // The picker reports seconds, which are stored as whole minutes: 900 becomes 15,
                // and 90 is truncated to 1.
                val minutes = value / 60
                PrefsWriter.putInt(config.prefs, "snooze_delay", minutes)
                val activity = handler.activity
                // The label re-reads the stored value, defaulting to 10 when absent, and
                // multiplies by 60 for formatting, so 15 is formatted as 900 seconds.
                activity.binding.snoozeTime.text = ContextExtensions.getFormattedSeconds(
                    activity,
                    ContextUtils.getConfig(activity).prefs.getInt("snooze_delay", 10) * 60
                )
            }

            else -> {
                // Reached for kind 16, which stores the default event duration in minutes by the
                // same conversion.
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                val minutes = value / 60
                PrefsWriter.putInt(config.prefs, "default_duration", minutes)
                handler.activity.updateDefaultDurationText()
            }
        }
    }

    fun onValueChanged(value: Any?): Unit? {
        when (kind) {
            6 -> {
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                // The value is an hour of the day, and the label shows it zero-padded, so 7
                // displays as 07:00.
                PrefsWriter.putInt(config.prefs, "start_weekly_at", value as Int)
                handler.activity.binding.startWeeklyAt.text =
                    String.format("%02d:00", (value as Number).toInt())
            }

            7 -> {
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                PrefsWriter.putInt(config.prefs, "reminder_audio_stream", value as Int)
                val activity = handler.activity
                activity.binding.reminderAudioStream.text = activity.getReminderAudioStreamText()
            }

            9 -> {
                val minutes = value as Int
                val handler = target as SettingsClickListener
                // The values -1 and 0 are stored unchanged; any other value is taken as seconds
                // and stored as minutes, so 3600 becomes 60.
                ContextUtils.getConfig(handler.activity).defaultReminder1 =
                    if (minutes != -1 && minutes != 0) minutes / 60 else minutes
                val activity = handler.activity
                activity.binding.defaultReminder1.text =
                    ContextExtensions.getFormattedMinutes(activity, ContextUtils.getConfig(activity).defaultReminder1)
            }

            10 -> {
                val minutes = value as Int
                val handler = target as SettingsClickListener
                // Same -1/0 rule and seconds-to-minutes conversion as the first reminder.
                ContextUtils.getConfig(handler.activity).defaultReminder2 =
                    if (minutes != -1 && minutes != 0) minutes / 60 else minutes
                val activity = handler.activity
                activity.binding.defaultReminder2.text =
                    ContextExtensions.getFormattedMinutes(activity, ContextUtils.getConfig(activity).defaultReminder2)
            }

            11 -> {
                val minutes = value as Int
                val handler = target as SettingsClickListener
                // Same -1/0 rule and seconds-to-minutes conversion as the first reminder.
                ContextUtils.getConfig(handler.activity).defaultReminder3 =
                    if (minutes != -1 && minutes != 0) minutes / 60 else minutes
                val activity = handler.activity
                activity.binding.defaultReminder3.text =
                    ContextExtensions.getFormattedMinutes(activity, ContextUtils.getConfig(activity).defaultReminder3)
            }

            12 -> {
                val minutes = (value as Int) / 60
                val handler = target as TaggedClickListener
                (handler.payload as Ref.IntRef).element = minutes
                val activity = handler.target as ActSetting
                PrefsWriter.putInt(ContextUtils.getConfig(activity).prefs, "display_past_events", minutes)
                // Zero minutes shows the never string instead of a formatted duration.
                activity.binding.displayPastEvents.text =
                    if (minutes != 0) ContextExtensions.getFormattedMinutes(activity, minutes)
                    else activity.getString(R.string.never)
            }

            13 -> {
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                PrefsWriter.putInt(config.prefs, "font_size", value as Int)
                val activity = handler.activity
                activity.binding.fontSize.text = ContextExtensions.getFontSizeText(activity)
                // Widgets are asked to update after the new font size is stored.
                ContextUtils.updateWidgets(activity)
            }

            14 -> {
                val handler = target as SettingsClickListener
                val config = ContextUtils.getConfig(handler.activity)
                PrefsWriter.putInt(config.prefs, "list_widget_view_to_open", value as Int)
                val activity = handler.activity
                activity.binding.listWidgetViewToOpen.text = activity.getListWidgetViewText()
                ContextUtils.updateWidgets(activity)
            }

            15 -> {
                // A value of -1 is stored directly and ends the call with a null result; any other
                // choice opens a time picker, and the picked time arrives through TimeSetListener
                // kind 2.
                if ((value as Int) == -1) {
                    val handler = target as SettingsClickListener
                    val config = ContextUtils.getConfig(handler.activity)
                    PrefsWriter.putInt(config.prefs, "default_start_time", value)
                    handler.activity.updateDefaultStartTimeText()
                    return null
                } else {
                    val listener = TimeSetListener(this, 2)
                    // The picker opens at the current hour and minute, using the 24-hour setting
                    // from config.
                    val time: AbstractDateTime = DateTime.now()
                    val handler = target as SettingsClickListener
                    ContextExtensions.prepareForDialog(handler.activity)
                    TimePickerDialog(
                        handler.activity, R.style.MyDialogTheme, listener, time.hourOfDay,
                        time.minuteOfHour, ContextUtils.getConfig(handler.activity).use24HourFormat
                    ).show()
                }
            }

            17 -> {
                val eventType = value as CaldavCalendar
                val handler = target as SettingClickListener3
                // The calendar must carry an id, because a null id throws here before anything is
                // stored.
                ContextUtils.getConfig(handler.activity).defaultEventTypeId = eventType.id!!
                handler.activity.updateDefaultEventTypeText()
            }

            18 -> {
                val path = value as String
                AppExecutor.execute(ActivityTask(4, this, path))
            }

            else -> {
                val intent = Intent()
                // Kind 1, and any kind not matched in invoke, returns the chosen TimeZoneItem to
                // the calling activity and closes ActTimeZone.
                intent.putExtra("time_zone", value as TimeZoneItem)
                val activity = target as ActTimeZone
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        // Every path returns Unit except the -1 start-time case.
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = (target as TaskJob).host as ActHome
                // Full success, partial success with some failed entries, and any other outcome
                // each show their own toast.
                when (p1 as EnumType) {
                    EnumType.Success -> ContextExtensions.makeToast(R.string.exporting_successful, activity, 0)
                    EnumType.SUCCESS_SOME_FAILED -> ContextExtensions.makeToast(
                        R.string.exporting_some_entries_failed,
                        activity,
                        0
                    )

                    else -> ContextExtensions.makeToast(R.string.exporting_failed, activity, 0)
                }
                Unit
            }

            // Kinds 2, 3, 20 and 21 do nothing and return Unit.
            2 -> Unit
            3 -> Unit
            4 -> onBooleanChanged(p1 as Boolean)
            5 -> onBooleanChanged(p1 as Boolean)
            6 -> onValueChanged(p1)
            7 -> onValueChanged(p1)
            // Kinds 8 and 16 expect an Int in seconds; any other type fails the cast.
            8 -> onDurationChanged(p1 as Int)
            9 -> onValueChanged(p1)
            10 -> onValueChanged(p1)
            11 -> onValueChanged(p1)
            12 -> onValueChanged(p1)
            13 -> onValueChanged(p1)
            14 -> onValueChanged(p1)
            15 -> onValueChanged(p1)
            16 -> onDurationChanged(p1 as Int)
            17 -> onValueChanged(p1)
            18 -> onValueChanged(p1)
            19 -> onBooleanChanged(p1 as Boolean)
            20 -> Unit
            21 -> Unit
            else -> onValueChanged(p1)
        }
    }
}
