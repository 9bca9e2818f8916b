package prefs

import android.content.SharedPreferences

/** Holds the app's preferences ("CALENDER"), set by CalendarHelper.initPreferences. */
object AppContext {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmStatic
    fun isNumber(value: String): Boolean = value.isNotEmpty() && value.all { it.isDigit() }
}
