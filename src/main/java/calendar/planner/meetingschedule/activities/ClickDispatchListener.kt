/*
 * Dispatches clicks for many screens through a single listener: the action code picks a branch,
 * and that branch casts target to the type it needs, so pairing a code with the wrong target
 * throws ClassCastException. The branches cover the reminder toggle, intro paging, overlay and
 * notification-listener permission requests, closing two screens, opening a configured link, a
 * reminder-entry dialog, sharing message text, and select-all in a selectable list. The listener
 * holds no state of its own beyond target and action; each branch works on the target's views and
 * context and on preferences through AppContext and CalendarHelper.
 */
package calendar.planner.meetingschedule.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ToggleButton

import androidx.viewpager.widget.ViewPager

import app.billing.AppUtils
import app.ui.bindings.CallerSettingBinding
import app.dayview.DateChangeListener
import app.dayview.MessageFragment
import app.dayview.ReminderListFragment
import app.dayview.SaveReminderClickListener
import app.dayview.TimeChangeListener
import app.dispatch.ContactBinding
import selection.SelectableAdapter

import calendar.planner.meetingschedule.R

import kotlin.jvm.internal.Ref

import prefs.AppContext
import helpers.CalendarHelper

class ClickDispatchListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val binding = target as CallerSettingBinding
                // Flips BTNREMINDER. An unset key reads as true, so the first click turns the
                // reminder off and unchecks the toggle, and the next click turns it back on.
                if (!AppContext.preferences!!.getBoolean(
                        "BTNREMINDER",
                        true
                    )
                ) {
                    (binding.reminderToggle as ToggleButton).isChecked = true
                    CalendarHelper.putBooleanPref("BTNREMINDER", true)
                } else {
                    (binding.reminderToggle as ToggleButton).isChecked = false
                    CalendarHelper.putBooleanPref("BTNREMINDER", false)
                }
            }
            1 -> {
                val activity = target as ActivityIntro
                val currentItem = (activity.getBinding().viewPager as ViewPager).currentItem
                // Pages 1 and 3 advance with the button holder hidden, page 4 ends the intro, and
                // every other page advances with the holder shown; for example, from page 0 the
                // pager moves to page 1 with the holder visible.
                if (currentItem == 1 || currentItem == 3) {
                    (activity.getBinding().buttonHolder as LinearLayout).visibility = View.GONE
                    val viewPager = activity.getBinding().viewPager as ViewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                } else if (currentItem == 4) {
                    // IsIntro is saved as true before leaving, and the intro activity then
                    // finishes so that going back from the home screen does not return to it.
                    CalendarHelper.putBooleanPref("IsIntro", true)
                    AppUtils.interstitialId =
                        CalendarHelper.getStringPref("splash_inter_admob", "")
                    val suid =
                        CalendarHelper.getStringPref(
                            "splash_inter_onoff",
                            "on"
                        )
                    AppUtils.staticInaterId =
                        "YOUR_AD_UNIT_ID"
                    val intent = Intent(activity, ActHome::class.java)
                    intent.putExtra("ISEVENT", "no")
                    // An unset splash_inter_onoff reads as on, so the home screen gets isAdshow
                    // yes unless a stored value other than on is present.
                    if ("on" == suid) {
                        intent.putExtra("isAdshow", "yes")
                    } else {
                        intent.putExtra("isAdshow", "no")
                    }
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    (activity.getBinding().buttonHolder as LinearLayout).visibility = View.VISIBLE
                    val viewPager = activity.getBinding().viewPager as ViewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
            3 -> {
                val activity = target as ActivityOverLay
                // The request flag is set whichever branch below runs, even when no settings
                // screen ends up opening.
                activity.permissionRequested = true
                // With overlayOnly set, only the overlay permission is requested. Otherwise
                // overlay comes first, and the notification-listener screen opens only once
                // overlay is already granted, so one click opens at most one settings screen.
                if (activity.overlayOnly) {
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName)
                        )
                        // The overlay settings result comes back to the activity under request
                        // code 102, while the listener settings use 150.
                        activity.startActivityForResult(intent, 102)
                    }
                } else if (!Settings.canDrawOverlays(activity)) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                    activity.startActivityForResult(intent, 102)
                } else if (!ActivityOverLay.isNotificationListenerEnabled(activity)) {
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    activity.startActivityForResult(intent, 150)
                }
                // While permissions are still missing, checkRunnable is posted on the activity's
                // handler to run after 500 ms.
                if (!activity.isPermissionGranted()) {
                    activity.handler.postDelayed(activity.checkRunnable, 500)
                }

            }
            4 -> {
                val activity = target as ActivityTimeZone
                activity.finish()
            }
            5 -> {
                val activity = target as ActivityWidget
                activity.onBackPressed()
            }
            6 -> {
                val activity = target as ActivitygSetting
                activity.permissionRequested = true
                // Uses the same request order as action 3, except that checkRunnable is posted
                // after every click, whether or not permissions are granted.
                if (activity.overlayOnly) {
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.packageName)
                        )
                        activity.startActivityForResult(intent, 102)
                    }
                } else if (!Settings.canDrawOverlays(activity)) {
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.packageName)
                    )
                    activity.startActivityForResult(intent, 102)
                } else if (!ActivitygSetting.isNotificationListenerEnabled(
                        activity
                    )
                ) {
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    activity.startActivityForResult(intent, 150)
                }
                activity.handler.postDelayed(activity.checkRunnable, 500)

            }
            7 -> {
                val adapter = target as WeatherAdapter
                val context = adapter.context
                CalendarHelper.initPreferences(context)
                val link = CalendarHelper.getStringPref("game_link", "")
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(link) as Uri?)
                // An empty game_link, which is also the default when the key is unset, starts
                // nothing.
                if (link.isNotEmpty()) {
                    context.startActivity(browserIntent)
                }
            }
            8 -> {
                val fragment = target as ReminderListFragment
                val dialog = Dialog(fragment.requireContext())
                val inflater =
                    (fragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                            LayoutInflater)
                val itemView = inflater.inflate(R.layout.item_reminder, null, false)
                // missingId is advanced just before each lookup, so the exception below names the
                // first view that is absent; for example, with btnCancel found and btnSave absent,
                // it reports btnSave.
                var missingId = R.id.btnCancel
                val btnCancel = itemView.findViewById<TextView>(R.id.btnCancel)
                if (btnCancel != null) {
                    missingId = R.id.btnSave
                    val btnSave = itemView.findViewById<TextView>(R.id.btnSave)
                    if (btnSave != null) {
                        missingId = R.id.date_picker
                        val datePicker = itemView.findViewById<DatePicker>(R.id.date_picker)
                        if (datePicker != null) {
                            missingId = R.id.edtTitle
                            val edtTitle = itemView.findViewById<EditText>(R.id.edtTitle)
                            if (edtTitle != null) {
                                missingId = R.id.time_picker
                                val timePicker = itemView.findViewById<TimePicker>(R.id.time_picker)
                                if (timePicker != null) {
                                    val binding = ContactBinding(
                                        itemView as RelativeLayout, btnCancel, btnSave, datePicker,
                                        edtTitle, timePicker, 6
                                    )
                                    dialog.setContentView(binding.getRoot())
                                    dialog.setCancelable(true)
                                    dialog.setCanceledOnTouchOutside(true)

                                    val layoutParams =
                                        WindowManager.LayoutParams()
                                    // Copying the window's current attributes keeps its other
                                    // settings, while width, height, gravity, and a y offset of
                                    // 100 from the centred position are replaced.
                                    layoutParams.copyFrom(dialog.window!!.attributes)
                                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                                    layoutParams.gravity = Gravity.CENTER
                                    layoutParams.y = 100
                                    dialog.window?.attributes = layoutParams
                                    // A transparent window background leaves only the inflated
                                    // layout visible.
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.show()

                                    (binding.timePicker as TimePicker).setIs24HourView(true)
                                    // The picked values live in IntRef boxes, and the same boxes
                                    // are handed to the change listeners and to
                                    // SaveReminderClickListener, so all of them share one set of
                                    // values.
                                    val day_s = Ref.IntRef().also { it.element = (binding.datePicker as DatePicker).dayOfMonth }
                                    // DatePicker months start at 0, so January is stored as 1.
                                    val month_s = Ref.IntRef().also { it.element = (binding.datePicker as DatePicker).month + 1 }
                                    val year_s = Ref.IntRef().also { it.element = (binding.datePicker as DatePicker).year }
                                    val hour_s = Ref.IntRef().also { it.element = (binding.timePicker as TimePicker).hour }
                                    val minute_s = Ref.IntRef().also { it.element = (binding.timePicker as TimePicker).minute }
                                    (binding.datePicker as DatePicker).setOnDateChangedListener(
                                        DateChangeListener(day_s, month_s, year_s)
                                    )
                                    (binding.timePicker as TimePicker).setOnTimeChangedListener(
                                        TimeChangeListener(hour_s, minute_s)
                                    )
                                    (binding.btnCancel as TextView).setOnClickListener { dialog.dismiss() }
                                    (binding.btnSave as TextView).setOnClickListener(
                                        SaveReminderClickListener(
                                            binding,
                                            fragment,
                                            year_s,
                                            month_s,
                                            day_s,
                                            hour_s,
                                            minute_s,
                                            dialog
                                        )
                                    )
                                    // Returning here skips the throw, which is reached only when
                                    // one of the lookups above returned null.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            9 -> {
                val fragment = target as MessageFragment
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        (fragment.getBinding().countryName as EditText).text.toString()
                    )
                }
                val shareIntent = Intent.createChooser(sendIntent, "Choose an app to send the message")
                // The chooser starts only if some app can handle a plain-text send; otherwise the
                // click does nothing.
                if (sendIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.requireContext().startActivity(shareIntent)
                }
            }
            else -> {
                target as SelectableAdapter
                // When every selectable item is already selected, the click ends the action mode.
                // Otherwise each position from 0 to itemCount - 1 is marked selected, so with 5
                // items and 2 selected, all 5 end up selected.
                if (target.getSelectableItemCount() == target.selectedIds.size) {
                    target.actionMode?.finish()
                } else {
                    for (i in 0 until target.itemCount) {
                        target.setItemSelected(i, true, false)
                    }
                }
            }
        }
    }
}
