/*
 * Implements a single-argument callback whose behaviour is picked by the integer branch fixed at
 * construction, with owner and payload cast to whatever types that branch expects. invoke routes
 * branches 0, 2 and 7 to dispatchValue and 3 and 5 to processEvents, and handles 4 and 6 inline.
 * Any other branch value does nothing. The class holds no mutable state of its own. Every branch
 * works by mutating the owner, the payload or the views and storage they reach.
 */
package androidx.lifecycle

import actions.ActionDialog
import app.adapter.EndTimeComparator
import app.adapter.LocationOrDescriptionComparator
import androidx.fragment.app.Fragment
import app.adapter.EventWidgetFactory
import android.content.Context
import android.database.Cursor
import android.util.SparseIntArray
import android.widget.RadioGroup
import callbacks.DayStartCallback
import calendar.planner.meetingschedule.activities.HolidayImportTask
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.SectionItem
import calendar.planner.meetingschedule.model.ListItem
import calendar.planner.meetingschedule.model.EventItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.share.SettingsHelper
import app.calendar.loader.DateUtils
import app.dayview.DayGridFragment
import app.dialogs.DialogFlagHolder
import app.dialogs.RadioDialogState
import kotlin.jvm.internal.Lambda
import androidx.arch.core.util.Function
import app.files.FileEntry
import w6.RadioOption
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import refresh.ListRefresher

/**
 * One-argument callback whose body is selected by [branch].
 */
public class BranchCallback(public final val branch: Int,
                  public final val owner: Any?,
                  public final val payload: Any?) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Takes the same three values in reverse order and forwards them to the primary constructor.
     */
    constructor(payload: Any?, owner: Any?, branch: Int) : this(branch, owner, payload)

    /**
     * p1's expected type depends on the branch, so a mismatched argument fails with a
     * ClassCastException.
     */
    public override fun invoke(p1: Any?) {
        when (this.branch) {
            0 -> this.dispatchValue(p1)
            2 -> this.dispatchValue(p1)
            3 -> this.processEvents(p1 as ArrayList<*>)
            4 -> {
                val cursor: Cursor = p1 as Cursor
                val colors: SparseIntArray = this.owner as SparseIntArray
                // Branch 4 reads one cursor row and maps its color_index to its color in the
                // owner's array. getColumnIndexOrThrow throws if either column is missing, and a
                // repeated index overwrites the earlier color.
                colors.put(cursor.getInt(cursor.getColumnIndexOrThrow("color_index")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("color")))
            }
            5 -> this.processEvents(p1 as ArrayList<*>)
            6 -> {
                // Branch 6 acts only on true. It stores the payload file's path on the holder and
                // then saves, so the saved selection already includes the new path.
                if (p1 as Boolean) {
                    val owner1: DialogFlagHolder = this.owner as DialogFlagHolder
                    val name: String = (this.payload as FileEntry).path
                    owner1.path = name
                    owner1.saveSelection()
                }
            }
            7 -> this.dispatchValue(p1)
        }
    }

    public fun dispatchValue(value: Any?) {
        // invoke reaches this method only for branches 0, 2 and 7, so the else arm serves branch 7
        // there.
        when (this.branch) {
            // Branch 0 maps the incoming value through the payload function and stores the result
            // on the MediatorLiveData. Assigning value uses setValue, which must run on the main
            // thread.
            0 -> (this.owner as MediatorLiveData<Any?>).value = (this.payload as Function<Any?, Any?>).apply(value)
            2 -> {
                val task: HolidayImportTask = this.owner as HolidayImportTask
                val dataSource = task.dataSource
                val args: Array<String> = arrayOf(task.holidayEvent.id.toString())
                val writableDatabase = dataSource.writableDatabase
                // Deletes every row tied to the task's holiday event id. The value argument is not
                // used on this branch.
                writableDatabase.delete("recyclerdbdb",
                        "eventid=?",
                        args)
                writableDatabase.close()
                val event: CalendarEvent = this.payload as CalendarEvent
                // startTS is in seconds, so it is multiplied by 1000 first; for example,
                // 1700000000 becomes 1700000000000 ms. The check passes only for events that start
                // in the future and do not repeat.
                if (DateTime.now().isBefore(DateTime(event.startTS * 1000).withZone(DateTimeZone.UTC).millis)
                        && event.repeatInterval == 0) {
                    event.reminders.any { it.type == 0 }
                }
            }
            else -> {
                val state: RadioDialogState = this.owner as RadioDialogState
                val existing: RadioOption = this.payload as RadioOption
                val type = object : TypeToken<ArrayList<RadioOption>>() {}.type
                val gson: Gson = Gson()
                val prefsHelper = state.prefsHelper
                // A missing preference yields the empty default, and Gson's fromJson returns null
                // for empty input, which the check below turns into an empty list.
                val json: String = prefsHelper.preferences.getString("your_alarm_sounds", "")!!
                var list: ArrayList<RadioOption>? = gson.fromJson(json, type)
                if (list == null) {
                    list = ArrayList()
                }
                state.radioOptions = list
                // Removal relies on RadioOption equality. If no entry matches, the list is
                // unchanged but is still written back.
                list.remove(existing)
                // state.radioOptions is the same list just edited, so the JSON written here
                // already lacks the removed option.
                val list3: String = Gson().toJson(state.radioOptions)
                prefsHelper.preferences.edit().putString("your_alarm_sounds", list3).apply()
                state.refresh()
                val binding = state.binding
                // Only when the deleted sound was the checked one does the primary group get
                // cleared. The secondary group then checks the first selected option's id, or 0
                // when there is none.
                if (existing.id == (binding.radioGroup as RadioGroup).checkedRadioButtonId) {
                    (binding.radioGroup as RadioGroup).clearCheck()
                    val radioGroup: RadioGroup = binding.secondaryGroup as RadioGroup
                    val radioOption: RadioOption? = (state.selectedOptions as Iterable<*>)
                            .firstOrNull() as RadioOption?
                    val i: Int = if (radioOption != null) radioOption.id
                    else 0
                    radioGroup.check(i)
                }
                // Listeners are notified only after storage and the radio groups reflect the
                // deletion.
                state.onAlarmSoundDeleted.invoke(existing)
            }
        }
    }

    /**
     * Branch 3 sorts the events and flattens them into one list, adding a SectionItem whenever the
     * day key differs from the previous event's. Same-day events share one header only if the sort
     * keeps them together. Days A, A, B give [header A, A1, A2, header B, B1].
     */
    public fun processEvents(updated: ArrayList<*>) {
        when (this.branch) {
            3 -> {
                val list: ArrayList<ListItem> = ArrayList<ListItem>(updated.size)
                val startCallback: DayStartCallback = DayStartCallback(this, 1)
                // The comparators are chained: byEnd wraps byStart, which wraps startCallback, and
                // that chain is handed to the final sort comparator together with the settings
                // flag.
                val byStart: EndTimeComparator = EndTimeComparator(startCallback, 0)
                val byEnd: EndTimeComparator = EndTimeComparator(byStart, 1)
                val factory: EventWidgetFactory = this.payload as EventWidgetFactory
                val enabled: Boolean = SettingsHelper.getConfig(factory.context).getReplaceDescription()
                val list2: List<CalendarEvent> = (updated as List<CalendarEvent>)
                        .sortedWith(LocationOrDescriptionComparator(this, byEnd, enabled, 0))
                // Kept in seconds to match startTS, both for today's key and for the past-day test
                // below.
                val nowSeconds: Long = System.currentTimeMillis() / 1000
                var formatDayKey: String = DateUtils.formatDayKey(nowSeconds)
                val context: Context = factory.context
                val todayLabel: String = DateUtils
                        .formatDateLabel(context,
                                formatDayKey)
                var lastKey: String = ""
                for (event: CalendarEvent in list2) {
                    formatDayKey = DateUtils.formatDayKey(event.startTS)
                    if (formatDayKey != lastKey) {
                        val str3: String = DateUtils
                                .formatDateLabel(context,
                                        formatDayKey)
                        // Today is detected by comparing formatted labels, not day keys.
                        val today: Boolean = str3 == todayLabel
                        list.add(SectionItem(str3,
                                formatDayKey,
                                today,
                                if (!today && event.startTS < nowSeconds) true
                                else false))
                        lastKey = formatDayKey
                    }
                    // A null event id throws here and aborts building the whole list.
                    val cal: EventItem = EventItem(event.id!!,
                            event.startTS,
                            event.endTS,
                            event.title,
                            event.description,
                            event.isAllDay,
                            event.color,
                            event.location,
                            event.isPastEvent,
                            event.repeatInterval > 0,
                            event.component24())
                    list.add(cal)
                }
                // The factory's list is replaced only once, after every event has been added.
                factory.events = list
            }
            else -> {
                // Branch 5 stores the new items on the dialog, then refreshes the day grid only
                // when the list content changed and the fragment is unpaused and attached.
                val state: ActionDialog = this.owner as ActionDialog
                state.items = updated
                val host: Fragment = state.host as Fragment
                val fragment: DayGridFragment = host as DayGridFragment
                // ArrayList hashCode is computed from its elements, so resending equal content
                // skips the refresh.
                val hash: Int = updated.hashCode()
                if (hash != fragment.lastListHash && !fragment.isPaused) {
                    if (fragment.context != null) {
                        // The hash is recorded before posting, so a repeat call with the same list
                        // will not queue a second refresh.
                        fragment.lastListHash = hash
                        val activity = fragment.activity!!
                        // runOnUiThread runs the refresher at once if already on the UI thread,
                        // otherwise it posts it there.
                        activity.runOnUiThread(ListRefresher(fragment, fragment, updated))
                    }
                }
            }
        }
    }
}
