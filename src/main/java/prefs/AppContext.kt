package prefs

import android.content.SharedPreferences

/** Holds the app's preferences ("CALENDER"), set by CalendarHelper.initPreferences. */
object AppContext {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmStatic
    fun isNumber(value: String): Boolean = value.isNotEmpty() && value.all { it.isDigit() }

    // Colours and week-day labels of the month grid (CustomMonthView)
    /** Black or white, whichever reads on today's filled circle. */
    @JvmStatic
    fun resolveTodayColor(circleColor: Int): Int = r4.getContrastColor(circleColor)

    @JvmStatic
    fun withAlpha(factor: Float, color: Int): Int =
        androidx.core.graphics.ColorUtils.setAlphaComponent(color, (android.graphics.Color.alpha(color) * factor).toInt())

    /** Sunday-first week-day labels turned Monday-first. */
    @JvmStatic
    fun rotateToMondayFirst(labels: ArrayList<Any?>) {
        labels.add(labels.removeAt(0))
    }
}
