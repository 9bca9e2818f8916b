/*
 * Runs a deferred action picked by actionId, and every branch returns Unit. Each branch casts
 * receiver and input to its own types. Kind 0 removes an occurrence or a whole event for
 * ActNewEvent. Kind 1 registers the calendar-provider observer again and syncs calendars, and kind
 * 2 focuses a dialog's text field. Any other id handles a reminder intent: it loads the event,
 * picks the due occurrence, builds the notification text and tap target, posts the notification
 * and schedules the reminder again. Being a () -> Any, it can be passed wherever a function with
 * no arguments is expected.
 */
package calendar.planner.meetingschedule.activities

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.widget.EditText
import app.calendar.loader.AddRepetitionExceptionTask
import app.calendar.loader.DateUtils
import app.share.SettingsHelper
import app.share.ShareNotificationTask
import app.ui.bindings.InstanceFactory
import app.utils.focusEditTextAndShowKeyboard
import app.utils.getCurrentTimeSeconds
import calendar.planner.meetingschedule.R
import events.EventLoader
import helpers.ContextHelper
import concurrent.AppExecutor
import helpers.CalendarHelper
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class EventActionInvoker(val actionId: Int, val receiver: Any, val input: Any) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                // ActNewEvent: status selected action
                val activity = receiver as ActNewEvent
                val status = input as Int
                // Status 0 adds a repetition exception for this occurrence's timestamp on the
                // executor, 1 deletes only that occurrence, and 2 deletes the whole event; any
                // other value changes nothing.
                if (status == 0) {
                    AppExecutor.execute(AddRepetitionExceptionTask(EventLoader(activity), activity.event.id!!, activity.occurrenceTs))
                } else if (status == 1) {
                    EventLoader(activity).deleteOccurrence(activity.event.id, activity.occurrenceTs)
                } else if (status == 2) {
                    EventLoader(activity).deleteEvent(activity.event.id)
                }
                // Whatever the status, a TaskRunnable is then posted to the UI thread.
                val viewHolder = androidx.activity.TaskRunnable(activity, 9)
                activity.runOnUiThread(viewHolder)
                    Unit
            }
            1 -> {
                // CalendarActivity: register content observer
                val activity = receiver as BaseActivity
                val context = input as Context
                val loaderObserver = activity.scheduler
                try {
                    val withAppendedPath = CalendarContract.Calendars.CONTENT_URI
                    // The observer is registered only when the provider resolves a type for the
                    // calendars uri.
                    if (context.contentResolver.getType(withAppendedPath) != null) {
                        // Unregistering first means repeated calls leave a single registration of
                        // the same observer.
                        context.contentResolver.unregisterContentObserver(loaderObserver)
                        context.contentResolver.registerContentObserver(withAppendedPath, false, loaderObserver)
                        SettingsHelper.syncCalendars(context, SettingsHelper.getInstance(context).getSyncedCalendars(), true)
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                    Unit
            }
            2 -> {
                // Focus the edit text and show the keyboard
                val alertDialog = receiver as androidx.appcompat.app.AlertDialog
                val binding = input as InstanceFactory
                val editText = binding.preferenceProvider as EditText
                focusEditTextAndShowKeyboard(alertDialog, editText)
                    Unit
            }
            else -> {
                // Show the reminder notification and schedule the event's reminder again
                val intent = receiver as Intent
                val context = input as Context
                // A missing event_id extra reads as -1, which ends the action without doing
                // anything.
                val eventId = intent.getLongExtra("event_id", -1L)
                if (eventId != -1L) {
                    SettingsHelper.initialize(context)
                    val calendarEvent = CalendarHelper.getDatabase(context.applicationContext).eventDao().getEventById(eventId)
                    if (calendarEvent != null) {
                        val reminders = calendarEvent.reminders
                        // Only events with a reminder of type 0 get a notification and a new
                        // schedule; events without one are skipped entirely.
                        val containsReminderType0 = reminders.any { it.type == 0 }
                        // Nothing is shown when today's date key, or the due occurrence's key, is a
                        // repetition exception. The reminder is still scheduled again in both
                        // cases.
                        if (containsReminderType0) {
                            if (!calendarEvent.repetitionExceptions.contains(DateUtils.todayKey())) {
                                val context2 = context.applicationContext
                                var eventToShow = calendarEvent.copy()
                                val nowSeconds = getCurrentTimeSeconds()
                                // All-day events are measured from the start of their day key, so
                                // their reminder offset counts back from the start of that day
                                // rather than from the stored startTS.
                                val eventStartSeconds = if (eventToShow.isAllDay) DateUtils.keyToEpoch(DateUtils.toDateKey(eventToShow.startTS)) else eventToShow.startTS
                                // For a repeating event whose first reminder time has already
                                // passed, occurrences from 7 days back to 365 days ahead are
                                // walked in the order returned, keeping the last one whose
                                // reminder time is not after now. Example: with reminder1Minutes
                                // 15 and occurrences at 9:00 and 10:00, at 9:50 the reminder times
                                // 8:45 and 9:45 both qualify, so 10:00 is kept; at 9:40 the loop
                                // breaks at 10:00, so 9:00 is kept.
                                if (!(eventToShow.repeatInterval == 0 || eventStartSeconds - eventToShow.reminder1Minutes * 60 >= nowSeconds)) {
                                    val upcomingEvents = EventLoader(context).getEventsBetween(nowSeconds - 604800L, nowSeconds + 31536000L, eventToShow.id, false)
                                    for (event in upcomingEvents) {
                                        val startSeconds = if (event.isAllDay) DateUtils.keyToEpoch(DateUtils.toDateKey(event.startTS)) else event.startTS
                                        if (startSeconds - event.reminder1Minutes * 60 > nowSeconds) break
                                        eventToShow = event
                                    }
                                }
                                // Imported-ics events open ActHome with request code 0. Others
                                // open ActNewEvent at that occurrence, using the event id as the
                                // request code so each event keeps its own PendingIntent under
                                // FLAG_UPDATE_CURRENT.
                                val pendingIntent = if (eventToShow.source == "imported-ics") {
                                    val ics = Intent(context2, ActHome::class.java)
                                    ics.putExtra("ISEVENT", "no")
                                    ics.putExtra("isAdshow", "no")
                                    PendingIntent.getActivity(context2, 0, ics, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                                } else {
                                    val event = Intent(context2, ActNewEvent::class.java)
                                    event.putExtra("event_id", eventToShow.id)
                                    event.putExtra("event_occurrence_ts", eventToShow.startTS)
                                    event.putExtra("isAdshow", "no")
                                    PendingIntent.getActivity(context2, eventToShow.id!!.toInt(), event, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                                var firstEventTime = DateUtils.formatTime(context.applicationContext, eventToShow.startTS)
                                val secondEventDayString: String
                                val lastEventTime = DateUtils.formatTime(context.applicationContext, eventToShow.endTS)
                                var eventDateTime = eventToShow.startTS
                                val dateTime = LocalDate(eventDateTime * 1000L, DateTimeZone.getDefault())
                                // The day prefix is empty for today and the tomorrow string for
                                // tomorrow; any other day gets a formatted date followed by a
                                // comma.
                                if (dateTime == LocalDate.now()) {
                                    secondEventDayString = ""
                                } else if (dateTime == LocalDate.now().plusDays(1)) {
                                    secondEventDayString = context.getString(R.string.tomorrow)
                                } else {
                                    secondEventDayString = "${DateUtils.formatDateLabel(context, DateUtils.toDateKey(eventToShow.startTS))},"
                                }
                                // All-day events show the all-day string; timed events show a
                                // start–end range, or only the start when both times format the
                                // same.
                                if (eventToShow.isAllDay) {
                                    firstEventTime = context.getString(R.string.is_all_day)
                                } else if (firstEventTime != lastEventTime) {
                                    firstEventTime = firstEventTime + " \u2013 " + lastEventTime
                                }
                                // The settings choose whether the location or the description
                                // follows the time; trim then removes the leading space an empty
                                // day prefix leaves.
                                var eventTitle = if (SettingsHelper.getInstance(context).isShowLocation)
                                    "$secondEventDayString $firstEventTime ${eventToShow.location}"
                                else
                                    "$secondEventDayString $firstEventTime ${eventToShow.description}"
                                eventTitle = eventTitle.trim()
                                // Posting is skipped when the chosen occurrence's own date key is
                                // an exception.
                                if (!calendarEvent.repetitionExceptions.contains(DateUtils.toDateKey(eventToShow.startTS))) {
                                    AppExecutor.execute(ShareNotificationTask(context, pendingIntent, eventToShow, eventTitle))
                                }
                            }
                            // Rescheduling uses the event as loaded, not the chosen occurrence,
                            // and runs even when no notification was posted.
                            ContextHelper.scheduleReminder(context, calendarEvent, false)
                        }
                    }
                    Unit
                } else Unit
            }
        }
    }
}
