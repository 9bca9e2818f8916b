package app.dayview

import android.widget.DatePicker
import kotlin.jvm.internal.Ref

/**
 * Writes each change into shared IntRef holders, so the code holding them reads the latest picked
 * date.
 */
class DateChangeListener(
    val dayHolder: Ref.IntRef,
    val monthHolder: Ref.IntRef,
    val yearHolder: Ref.IntRef
) : DatePicker.OnDateChangedListener

{
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        dayHolder.element = dayOfMonth
        // DatePicker months are zero-based (0 is January); the holder is one-based, as when the dialog opens.
        monthHolder.element = monthOfYear + 1
        yearHolder.element = year

    }
}
