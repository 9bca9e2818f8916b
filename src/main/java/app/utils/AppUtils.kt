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

// G7: toasts (from any thread) and the keyboard for a dialog's text field.
fun showToast(id: Int, context: android.content.Context, length: Int = 0) = context.showToast(id, length)

fun android.content.Context.showToast(id: Int, length: Int = 0) {
    val looper = android.os.Looper.getMainLooper()
    if (android.os.Looper.myLooper() == looper) android.widget.Toast.makeText(this, id, length).show()
    else android.os.Handler(looper).post { android.widget.Toast.makeText(this, id, length).show() }
}

fun focusEditTextAndShowKeyboard(dialog: androidx.appcompat.app.AlertDialog, editText: android.widget.EditText) {
    editText.requestFocus()
    dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}
// G6: epoch seconds of a date-time (AlarmReceiverNotification and the event loaders)
fun toEpochSeconds(dateTime: org.joda.time.DateTime): Long = dateTime.millis / 1000L
