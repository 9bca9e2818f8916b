/*
 * Runs one of several deferred actions, chosen by kind, on whatever thread executes the Runnable.
 * They update a label and a colour swatch from a CaldavCalendar, report a settings import, and
 * create the event type with id 1. Others filter and show events in the month and day views,
 * refresh a layout, or run a wrapped Runnable at background priority. Kinds not matched, such as
 * 15, do nothing.
 */
package app.dispatch

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.utils.showToast
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActSetting
import calendar.planner.meetingschedule.activities.ActivityTask
import calendar.planner.meetingschedule.activities.BaseActivity
import calendar.planner.meetingschedule.activities.SettingsSyncAction
import calendar.planner.meetingschedule.database.Cal_EventsDatabase
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.CaldavCalendar
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView
import com.simplemobiletools.commons.views.MyRecyclerView
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import app.ads.AdManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.adapter.EventListAdapter
import r4.getContrastColor
import r4.refreshLayout
import app.dayview.DayFragment
import app.dayview.DayFragmentHandler
import app.dayview.MonthFragment
import app.accounts.AccountCallback
import dialogs.EventTypeDialog
import helpers.CalendarHelper.Companion.getStringPref
import app.calendar.loader.CalendarListLoader
import app.share.SettingsHelper

/**
 * kind selects the action, and target and payload are cast per kind.
 */
class TaggedRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField var payload: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        when (kind) {
            8 -> (target as SettingsSyncAction).activity.binding.eventTypeLabel.text = (payload as CaldavCalendar).title
            9 -> (target as ActSetting).apply {
                // An empty imported map picks the import_not_exist message and any entry picks the
                // success message. Views and widgets are refreshed in both cases.
                showToast(
                    if ((payload as LinkedHashMap<*, *>).size > 0) R.string.settings_imported_successfully else R.string.import_not_exist,
                    this,
                    0
                )
                refreshViews()
                SettingsHelper.updateWidgets(this)
            }
            // Builds the event type with the fixed id 1 from the localized daily_event name and
            // the config's primary color. It is written through insertOrUpdate on the calling
            // thread, and its id is then registered in the config as the string "1".
            10 -> {
                val string = (payload as Context).resources.getString(R.string.daily_event)
                val eventType = CaldavCalendar(1L, string, SettingsHelper.getConfig(payload as Context).primaryColor, 0, "", "")
                Cal_EventsDatabase.instance.eventTypeDao().insertOrUpdate(eventType)
                SettingsHelper.getConfig(payload as Context).addEventType(1L.toString())
            }
            11 -> {
                // target pairs the EventTypeDialog (first) with the row view (second) that shows
                // the chosen calendar's display title and colour swatch.
                target as ActivityTask
                (target.second as ViewGroup).findViewById<TextView>(R.id.import_event_type_title).text = (payload as CaldavCalendar).displayTitle
                val view: View = (target.second as ViewGroup).findViewById<ImageView>(R.id.import_event_type_color)
                val color = (payload as CaldavCalendar).color
                val backgroundColor = SettingsHelper.getConfig((target.first as EventTypeDialog).activity).backgroundColor
                val activity = (target.first as EventTypeDialog).activity
                val dimension = activity.resources.getDimension(R.dimen.rounded_corner_radius_small)
                // The stroke contrasts with the app background colour, so the swatch's edge shows
                // even when the calendar colour matches that background.
                val strokeColor = getContrastColor(backgroundColor)
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(color)
                // The stroke is 2 pixels wide.
                drawable.setStroke(2, strokeColor)
                view.setBackgroundDrawable(drawable)
                // The corner radius goes onto the drawable already set as the background. A zero
                // dimension leaves the rectangle with square corners.
                if (dimension != 0.0f) {
                    drawable.cornerRadius = dimension
                }
            }
            12 -> {
                (target as MonthFragment).apply {
                    (dialog.monthView as CustomMonthWrapperView).updateDays(payload as ArrayList<CalendarEvent>, true, AccountCallback(this, 4))
                }
            }
            // Keeps only the events that start on this fragment's day in the default time zone. It
            // then shows either the empty label or the list, with an optional native ad above it.
            13 -> {
                target as DayFragment
                (payload as ArrayList<CalendarEvent>).apply {
                    // Clearing first stops repeated runs from piling up events from earlier loads.
                    target.eventList.clear()
                    this.forEach {
                        // startTS is in seconds, hence the multiplication by 1000. Because the
                        // default zone is used, an event near midnight can fall on a different day
                        // code from the one it has in UTC.
                        var dayCode = DateTime(it.startTS * 1000L, DateTimeZone.getDefault()).toString("YYYYMMdd")
                        if (dayCode.length <= 0) {
                            // A blank code is replaced by "0" before it is compared with the
                            // fragment's dayCode.
                            dayCode = "0"
                        }
                        if (dayCode == target.dayCode) target.eventList.add(it)
                    }
                    // events now points at the same list object as eventList, not at a copy.
                    target.events = target.eventList
                    if (target.eventList.isEmpty()) {
                        (target.binding.leftEdge as TextView).visibility = View.VISIBLE
                        (target.binding.bottomLeftCornerSize as NestedScrollView).visibility = View.GONE
                    } else {
                        (target.binding.leftEdge as TextView).visibility = View.GONE
                        (target.binding.bottomLeftCornerSize as NestedScrollView).visibility = View.VISIBLE
                        // The ad loads only while the fragment is attached, which is what keeps
                        // the activity!! call from throwing.
                        if (target.isAdded) {
                            // A missing preference counts as "on", so the ad shows unless the
                            // preference is explicitly set to another value. In that case the
                            // top-right container is hidden.
                            if ("on" == getStringPref("dayViewNativeOnOff", "on")) {
                                val adId = getStringPref("dayViewNativeAdmob", "")
                                AdManager.loadNativeAdAlternate(
                                    target.activity!!,
                                    target.binding.bottomRightCornerSize as RelativeLayout,
                                    target.binding.topRightCornerSize as RelativeLayout,
                                    adId
                                )
                            } else {
                                (target.binding.topRightCornerSize as RelativeLayout).visibility = View.GONE
                            }
                        }
                    }
                    // The adapter is rebuilt on every run, even for an empty list, as long as the
                    // fragment still has an activity.
                    if (target.activity != null) {
                        val adapter = EventListAdapter(
                            target.activity as BaseActivity,
                            target.events,
                            target.binding.topEdge as MyRecyclerView,
                            DayFragmentHandler(target, 2)
                        )
                        (target.binding.topEdge as MyRecyclerView).adapter = adapter
                        (target.binding.topEdge as MyRecyclerView).scheduleLayoutAnimation()
                    }
                }
            }
            14 -> refreshLayout(payload as LinearLayout)
            // Priority 10 is THREAD_PRIORITY_BACKGROUND. It lowers the current thread before the
            // wrapped Runnable runs and is not restored afterwards.
            16 -> { android.os.Process.setThreadPriority(10); (payload as Runnable).run() }
        }
    }

    /**
     * Takes payload, target and kind, the reverse of the primary constructor's order, and builds
     * the same object.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)
}
