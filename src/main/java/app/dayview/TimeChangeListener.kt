/*
 * Copies each TimePicker change into shared hour and minute holders, the hour as 0–23 hour of day.
 */
package app.dayview

import android.widget.TimePicker
import kotlin.jvm.internal.Ref

class TimeChangeListener(
    val hourHolder: Ref.IntRef,
    val minuteHolder: Ref.IntRef
) : TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        hourHolder.element = hourOfDay
        minuteHolder.element = minute
    }
}
