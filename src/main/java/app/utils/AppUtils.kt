@file:JvmName("AppUtilsKt")

package app.utils

import android.view.View
import androidx.viewbinding.ViewBindings

// Null checks that Kotlin's compiler emits, as the recovered Java code calls them.

fun checkParameterNotNull(value: Any?, name: String) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: method $name")
}

fun checkNotNullParameter(value: Any?, name: String) = checkParameterNotNull(value, name)

fun checkParameterIsNotNull(value: Any?, name: String) = checkParameterNotNull(value, name)

fun checkValueNotNull(value: Any?, expression: String) {
    if (value == null) throw NullPointerException("$expression must not be null")
}

fun checkNotNullExpressionValue(value: Any?, expression: String) = checkValueNotNull(value, expression)

fun checkExpressionValueIsNotNull(value: Any?, expression: String) = checkValueNotNull(value, expression)

fun checkNotNull(value: Any?) {
    if (value == null) throw NullPointerException()
}

fun areEqual(first: Any?, second: Any?): Boolean = first == second

fun throwUninitialized(name: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

// A view binding's lookup of a child view by id.
fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

fun findViewByIdRecursive(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

// Weather: Kotlin's lazy, as RetrofitClient calls it.
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

// Toasts (from any thread) and the keyboard for a dialog's text field.
fun showToast(id: Int, context: android.content.Context, length: Int = 0) = context.showToast(id, length)

fun android.content.Context.showToast(id: Int, length: Int = 0) {
    val looper = android.os.Looper.getMainLooper()
    if (android.os.Looper.myLooper() == looper) android.widget.Toast.makeText(this, id, length).show()
    else android.os.Handler(looper).post { android.widget.Toast.makeText(this, id, length).show() }
}

fun focusEditTextAndShowKeyboard(dialog: androidx.appcompat.app.AlertDialog, editText: android.widget.EditText) {
    editText.requestFocus()
    editText.setSelection(editText.text.length)
    dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

// Adapters, dialogs and accounts
fun checkExpressionNotNull(value: Any?, expression: String) = checkValueNotNull(value, expression)

fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000

// epoch seconds of a date-time
fun toEpochSeconds(dateTime: org.joda.time.DateTime): Long = dateTime.millis / 1000

fun getTrimmedText(editText: android.widget.EditText): String = editText.text.toString().trim()

fun hideKeyboard(activity: android.app.Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

// Puts view in the dialog, titles it by titleId (or titleText when 0) and shows it; callback runs once shown.
fun showDialogWithTitle(
    activity: android.app.Activity, view: View, dialog: androidx.appcompat.app.AlertDialog,
    titleId: Int, titleText: String, callback: (() -> Any?)?
) {
    if (activity.isDestroyed || activity.isFinishing) return
    if (titleId != 0) dialog.setTitle(titleId) else if (titleText.isNotEmpty()) dialog.setTitle(titleText)
    dialog.setView(view)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    callback?.invoke()
}

// Runs callback on each row the query returns.
fun queryCursor(
    context: android.content.Context, uri: android.net.Uri, projection: Array<String>, selection: String?,
    selectionArgs: Array<String>?, showErrors: Boolean, callback: (android.database.Cursor) -> Any?
) {
    try {
        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
            while (it.moveToNext()) callback(it)
        }
    } catch (e: Exception) {
        if (showErrors) android.widget.Toast.makeText(context, e.toString(), android.widget.Toast.LENGTH_LONG).show()
    }
}

// Shows an error as a toast.
fun android.content.Context.showException(e: Exception, length: Int = 0) {
    android.widget.Toast.makeText(this, e.toString(), length).show()
}

// The MediaStore uri of the file at path; else the app's FileProvider uri for it.
fun android.app.Activity.getMediaUriForPath(path: String, applicationId: String): android.net.Uri? {
    val files = android.provider.MediaStore.Files.getContentUri("external")
    contentResolver.query(files, arrayOf(android.provider.BaseColumns._ID), "_data = ?", arrayOf(path), null)?.use {
        if (it.moveToFirst()) return android.content.ContentUris.withAppendedId(files, it.getLong(0))
    }
    return androidx.core.content.FileProvider.getUriForFile(this, "$applicationId.provider", java.io.File(path))
}

fun setDialogRadioViewEnabled(view: Any?, enabled: Boolean) {
    (view as View).isEnabled = enabled
}

fun setupDialog(activity: android.app.Activity, view: View, dialog: androidx.appcompat.app.AlertDialog, callback: ((androidx.appcompat.app.AlertDialog) -> Unit)?) =
    showDialogWithTitle(activity, view, dialog, 0, "") { callback?.invoke(dialog) }

fun androidx.appcompat.app.AlertDialog.showKeyboard(editText: android.widget.EditText) = focusEditTextAndShowKeyboard(this, editText)

// Day-code and week-day helpers of the calendar views
/** The year and month (yyyyMM) of a day code. */
fun getDatePart(dayCode: String): String = dayCode.take(6)

/** Whether week-day column dayIndex (0..6) is Saturday or Sunday. */
fun isValidRepeatRule(dayIndex: Int, mondayFirst: Boolean): Boolean =
    if (mondayFirst) dayIndex >= 5 else dayIndex == 0 || dayIndex == 6

// The default reminder sound's name and the text colour
fun getDefaultAlarmSoundName(context: android.content.Context): String {
    val uri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION)
    return android.media.RingtoneManager.getRingtone(context, uri)?.getTitle(context) ?: ""
}

fun getProperTextColor(context: android.content.Context): Int = helpers.PrefsHelper(context).textColor

// Simple-Commons' text-colour update of a view group: its texts take textColor and its radio and
// check buttons accentColor, each 0 for the configured text and primary colours.
fun applyColors(context: android.content.Context, viewGroup: android.view.ViewGroup, textColor: Int, accentColor: Int) {
    val text = if (textColor == 0) getProperTextColor(context) else textColor
    val accent = if (accentColor == 0) helpers.PrefsHelper(context).primaryColor else accentColor
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is android.widget.CompoundButton) child.buttonTintList = android.content.res.ColorStateList.valueOf(accent)
        if (child is android.widget.TextView) child.setTextColor(text)
        else if (child is android.view.ViewGroup) applyColors(context, child, text, accent)
    }
}

// The reminder picker (Simple-Commons' pick-seconds dialog): off (-1, not when snoozing),
// at the start, preset times, the current value and Custom; callback gets the choice in seconds.
fun showPickSecondsDialog(
    activity: android.app.Activity, curMinutes: Int, isSnoozePicker: Boolean, showSecondsAtCustomDialog: Boolean,
    cancelCallback: (() -> Unit)?, callback: (Int) -> Unit
) {
    val current = if (curMinutes == -1) -1 else curMinutes * 60
    val values = sortedSetOf(0, 300, 600, 1800, 3600, 86400, current)
    if (isSnoozePicker) values.remove(-1) else values.add(-1)
    val items = ArrayList(values.mapIndexed { i, v -> calendar.planner.meetingschedule.model.RadioItem(i, getReminderText(activity, if (v == -1) -1 else v / 60), v) })
    items.add(calendar.planner.meetingschedule.model.RadioItem(-2, activity.getString(calendar.planner.meetingschedule.R.string.custom), -2))
    app.dialogs.PickerDialogState(activity, items, values.indexOf(current), 0, false, cancelCallback) { value: Any? ->
        if (value == -2) app.dialogs.CustomIntervalDialog(0, activity, callback, showSecondsAtCustomDialog) else callback(value as Int)
    }
}

// A reminder in minutes before the start as text: -1 none, 0 at the start.
fun getReminderText(context: android.content.Context, minutes: Int): String = when {
    minutes == -1 -> context.getString(calendar.planner.meetingschedule.R.string.no_reminder)
    minutes == 0 -> context.getString(calendar.planner.meetingschedule.R.string.at_start)
    minutes % 1440 == 0 -> context.getString(calendar.planner.meetingschedule.R.string.reminder_days, minutes / 1440)
    minutes % 60 == 0 -> context.getString(calendar.planner.meetingschedule.R.string.reminder_hours, minutes / 60)
    else -> context.getString(calendar.planner.meetingschedule.R.string.reminder_minutes, minutes)
}

// The config, as SettingsHelper.getConfig gives it; the app's launcher intent (list widget)
fun getConfig(context: android.content.Context): helpers.PrefsHelper = helpers.PrefsHelper(context)

fun getLaunchIntent(context: android.content.Context): android.content.Intent? =
    context.packageManager.getLaunchIntentForPackage(context.packageName)

// A cursor's column by name (the calendar provider rows)
fun android.database.Cursor.getIntColumn(name: String): Int = getInt(getColumnIndexOrThrow(name))

fun android.database.Cursor.getStringColumn(name: String) = getString(getColumnIndexOrThrow(name))
