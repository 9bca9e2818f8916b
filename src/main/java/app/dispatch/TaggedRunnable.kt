package app.dispatch

import android.app.Application
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.core.widget.NestedScrollView
import androidx.room.RoomCallbackHost
import androidx.room.ToStringHelper
import androidx.room.TransactionExecutor
import app.utils.showToast
import b8.ParallelismLimiter
import c0.ActivityRecreationHelper
import c0.RecreationLifecycleCallbacks
import c7.handleCoroutineException
import calendar.planner.meetingschedule.R
import calendar.planner.meetingschedule.activities.ActSetting
import calendar.planner.meetingschedule.activities.ActivityTask
import calendar.planner.meetingschedule.activities.CalendarActivity
import calendar.planner.meetingschedule.activities.SettingsSyncAction
import calendar.planner.meetingschedule.database.Cal_EventsDatabase
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.CaldavCalendar
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState
import com.bumptech.glide.manager.FirstFrameDrawListener
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.simplemobiletools.commons.views.MyRecyclerView
import e5.ClearTextDelegate
import e5.DropdownMenuDelegate
import e5.DropdownPopupHandler
import e5.EndIconListener
import e5.PasswordToggleDelegate
import e7.EmptyContext
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import k5.ResultCallback
import kotlin.jvm.internal.Ref
import app.ads.AdManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import p.TabsCallbackWrapper
import app.adapter.EventListAdapter
import r4.getContrastColor
import r4.getFutureValue
import r4.refreshLayout
import app.accounts.EventCallback
import app.accounts.ImportEventsDialog
import app.dayview.DayFragment
import app.dayview.DayFragmentHandler
import app.dayview.MonthFragment
import helpers.getStringPref
import app.calendar.loader.CalendarListLoader
import w2.EventDao
import w2.ValueHolder
import app.share.SettingsHelper

/**
 * kind selects the action, and target and payload are cast per kind. payload is a var because the
 * default branch replaces it with the next polled task.
 */
class TaggedRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField var payload: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as ActionMenuPresenter
                val menu = presenter.mMenu
                if (menu != null) {
                    menu.callback?.onModeChange(menu)
                }
                val menuView = presenter.mMenuView as View?
                if (menuView != null && menuView.windowToken != null) {
                    val popup = payload as OverflowPopup
                    if (!popup.isShowing()) {
                        // Without an anchor the popup is not shown and the presenter keeps its
                        // previous popup.
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false)
                            presenter.mOverflowPopup = popup
                        }
                    } else {
                        presenter.mOverflowPopup = popup
                    }
                }
                // Cleared on every run, shown or not, so another open can be posted.
                presenter.mPostedOpenRunnable = null
            }
            1 -> (target as TabsCallbackWrapper).callback.onMessageChannelReady(payload as Bundle)
            2 -> (payload as RecreationLifecycleCallbacks).recreatingToken = target
            3 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationLifecycleCallbacks)
            4 -> {
                try {
                    val method = ActivityRecreationHelper.stopWithReasonMethod
                    // The variant that takes a reason string is preferred; otherwise the one
                    // without it is used.
                    if (method != null) {
                        method.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreationHelper.stopMethod.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed, and any other
                    // Throwable is logged.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) throw e
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            5 -> {
                target as RoomCallbackHost
                // This kind always throws after the cast.
                throw NullPointerException()
            }
            6 -> {
                val executor = target
                try {
                    (payload as Runnable).run()
                } finally {
                    (executor as TransactionExecutor).scheduleNext()
                }
            }
            7 -> ((payload as EventDao).imageView as ImageView).visibility = View.VISIBLE
            8 -> (target as SettingsSyncAction).activity.binding.eventTypeLabel.text = (payload as CaldavCalendar).title
            9 -> (target as ActSetting).apply {
                showToast(
                    if ((payload as LinkedHashMap<*, *>).size > 0) R.string.settings_imported_successfully else R.string.import_not_exist,
                    this,
                    0
                )
                refreshViews()
                SettingsHelper.updateWidgets(this)
            }
            10 -> {
                val string = (payload as Context).resources.getString(R.string.daily_event)
                // Stores an event type with id 1 in the primary color, then registers that id in
                // the config.
                val eventType = CaldavCalendar(1L, string, SettingsHelper.getConfig(payload as Context).primaryColor, 0, "", "")
                Cal_EventsDatabase.instance.eventTypeDao().insertOrUpdate(eventType)
                SettingsHelper.getConfig(payload as Context).addEventType(1L.toString())
            }
            11 -> {
                target as ActivityTask
                (target.first as ViewGroup).findViewById<TextView>(R.id.import_event_type_title).text = (payload as CaldavCalendar).displayTitle
                val view: View = (target.first as ViewGroup).findViewById<ImageView>(R.id.import_event_type_color)
                val color = (payload as CaldavCalendar).color
                val backgroundColor = SettingsHelper.getConfig((target.second as ImportEventsDialog).activity).backgroundColor
                val activity = (target.second as ImportEventsDialog).activity
                val dimension = activity.resources.getDimension(R.dimen.rounded_corner_radius_small)
                val strokeColor = getContrastColor(backgroundColor)
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(color)
                // The 2 px stroke uses the contrast color of the background so the swatch stays
                // visible.
                drawable.setStroke(2, strokeColor)
                view.setBackgroundDrawable(drawable)
                // A zero corner radius leaves the drawable's default corners.
                if (dimension != 0.0f) {
                    drawable.cornerRadius = dimension
                }
            }
            12 -> {
                (target as MonthFragment).apply {
                    (binding.monthView as CustomMonthWrapperView).showEvents(payload as ArrayList<CalendarEvent>, true, EventCallback(this, 4))
                }
            }
            13 -> {
                target as DayFragment
                (payload as ArrayList<CalendarEvent>).apply {
                    // The first element is dropped before filtering.
                    this.removeAt(0)
                    this.forEach {
                        // startTS is in seconds and is scaled to milliseconds. It is formatted as
                        // an eight-digit day code in the default time zone.
                        var dayCode = DateTime(it.startTS * 1000L, DateTimeZone.getDefault()).toString("YYYYMMdd")
                        if (dayCode.length <= 0) {
                            dayCode = "0"
                        }
                        // Matching events are appended to the existing eventList, not replacing
                        // it.
                        if (dayCode == target.dayCode) target.eventList.add(it)
                    }
                    target.events = target.eventList
                    if (target.eventList.isEmpty()) {
                        (target.binding.labelView as TextView).visibility = View.VISIBLE
                        (target.binding.actionView as NestedScrollView).visibility = View.GONE
                    } else {
                        (target.binding.labelView as TextView).visibility = View.GONE
                        (target.binding.actionView as NestedScrollView).visibility = View.VISIBLE
                        // Ads are loaded only while the fragment is added; the preference defaults
                        // to "on".
                        if (target.isAdded) {
                            if ("on" == getStringPref("dayViewNativeOnOff", "on")) {
                                val adId = getStringPref("dayViewNativeAdmob", "")
                                AdManager.loadNativeAdAlternate(
                                    target.activity,
                                    target.binding.adHolder as RelativeLayout,
                                    target.binding.endView as RelativeLayout,
                                    adId
                                )
                            } else {
                                (target.binding.endView as RelativeLayout).visibility = View.GONE
                            }
                        }
                    }
                    // The adapter is set only while an activity is present, even when the list is
                    // empty.
                    if (target.activity != null) {
                        val adapter = EventListAdapter(
                            target.activity as CalendarActivity,
                            target.events,
                            target.binding.primaryView as MyRecyclerView,
                            DayFragmentHandler(target, 2)
                        )
                        (target.binding.primaryView as MyRecyclerView).adapter = adapter
                        (target.binding.primaryView as MyRecyclerView).scheduleLayoutAnimation()
                    }
                }
            }
            14 -> refreshLayout(payload as LinearLayout)
            15 -> (target as CalendarListLoader).callback.invoke((payload as Ref.ObjectRef<*>).element as ArrayList<*>)
            // 10 is the Android background thread priority, and it stays set for this thread after
            // the task.
            16 -> { android.os.Process.setThreadPriority(10); (payload as Runnable).run() }
            17 -> {
                // After the first frame, hardware bitmaps are unblocked, the draw listener is
                // removed and pending windows are cleared.
                HardwareConfigState.getInstance().unblockHardwareBitmaps()
                (target as FirstFrameDrawListener).waiter.firstFrameSet = true
                (target as FirstFrameDrawListener).view.viewTreeObserver.removeOnDrawListener(payload as ViewTreeObserver.OnDrawListener?)
                (target as FirstFrameDrawListener).waiter.pendingWindows.clear()
            }
            18 -> (payload as EditText).removeTextChangedListener(((target as EndIconListener).delegate as ClearTextDelegate).textWatcher)
            19 -> {
                val popupShowing = (payload as AutoCompleteTextView).isPopupShowing
                (target as DropdownPopupHandler).apply {
                    (delegate as DropdownMenuDelegate).setEndIconChecked(popupShowing)
                    (delegate as DropdownMenuDelegate).dropdownPopupDirty = popupShowing
                }
            }
            20 -> (payload as AutoCompleteTextView).removeTextChangedListener(((target as EndIconListener).delegate as DropdownMenuDelegate).textWatcher)
            21 -> (payload as EditText).removeTextChangedListener(((target as EndIconListener).delegate as PasswordToggleDelegate).textWatcher)
            22 -> {
                val callback = target
                val value: Any?
                try {
                    // onSuccess runs only when no exception was thrown. An ExecutionException is
                    // unwrapped to its cause; a RuntimeException or Error is passed as is.
                    value = getFutureValue(payload as Future<*>)
                } catch (e: ExecutionException) {
                    (callback as ResultCallback<Any?>).onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    (callback as ResultCallback<Any?>).onFailure(e)
                    return
                } catch (e: Error) {
                    (callback as ResultCallback<Any?>).onFailure(e)
                    return
                }
                (callback as ResultCallback<Any?>).onSuccess(value)
            }
            23 -> (target as CrashlyticsCore).doBackgroundInitialization((payload as SettingsProvider))
            else -> {
                // Runs tasks in a row. A failing task is reported to the coroutine exception
                // handler, so the loop continues.
                var i = 0
                var limiter: ParallelismLimiter
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        // A failing task is reported through the exception handler with an empty
                        // context and never leaves this loop.
                        handleCoroutineException(EmptyContext, e)
                    }
                    limiter = target as ParallelismLimiter
                    // Returns when the queue is empty. Otherwise the polled task becomes payload,
                    // so a redispatch runs it first.
                    payload = limiter.pollTask() ?: return
                } while (++i < 16 || !limiter.dispatcher.isDispatchNeeded())
                // after 16 tasks in a row, hand the worker back to the dispatcher for fairness
                limiter.dispatcher.dispatch(limiter, this)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            22 -> {
                // Only kind 22 has a custom form, which lists the callback; other kinds use the
                // default toString.
                val helper = ToStringHelper(TaggedRunnable::class.java.simpleName, 0)
                val callback = target as ResultCallback<*>
                val holder = ValueHolder()
                (helper.tail as ValueHolder).next = holder
                helper.tail = holder
                holder.value = callback
                return helper.toString()
            }
        }
        return super.toString()
    }

    /**
     * Same fields as the primary constructor, with the arguments in reverse order.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)
}
