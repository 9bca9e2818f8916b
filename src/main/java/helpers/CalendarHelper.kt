/*
 * Converts event repeat settings to and from recurrence-rule text, parses and formats durations,
 * and holds shared helpers for preferences, the Room events database, line paths and a weather
 * screen. buildRecurrenceRule and parseRecurrenceRule use the same encoding, so a rule built from
 * an event reads back to the same interval, weekday mask and limit. Preference helpers read and
 * write AppContext.preferences, so initPreferences must run before any of them. showWeather fills
 * the static binding and lists of ActivityCallEndDetail, so that activity's binding and instance
 * must be set first. The class itself also acts as a SQLite open-helper factory and as a
 * profile-install diagnostics listener whose logging depends on version.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import app.ui.bindings.CallEndBinding
import calendar.planner.meetingschedule.activities.ActivityCallEndDetail
import calendar.planner.meetingschedule.activities.WeatherAdapter
import calendar.planner.meetingschedule.database.Cal_EventsDatabase
import calendar.planner.meetingschedule.model.CalendarEvent
import calendar.planner.meetingschedule.model.RecurrenceInfo
import calendar.planner.meetingschedule.whether.Whether
import app.database.EventsDatabaseCallback
import com.bumptech.glide.Glide
import diagnostics.InstallDiagnosticsCallback
import extensions.isMonthlyRepeat
import extensions.isWeeklyRepeat
import extensions.isYearlyRepeat
import prefs.AppContext
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import weather.WeatherData
import java.lang.reflect.Field
import kotlin.math.floor
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * version controls the diagnostics callbacks: 1 keeps them silent, and any other value logs. The
 * no-argument constructor passes 8 and the single-argument one passes 27, so both log.
 */
class CalendarHelper(var version: Int) : InstallDiagnosticsCallback, SupportSQLiteOpenHelper.Factory
{
    constructor() : this(8)

    constructor(places: Any?) : this(27)

companion object{

    // Cached reflective handle to View's flags field, shared by every setVisibility call; it stays
    // null if the lookup failed.
    var viewFlagsField: Field? = null
    // Set once the lookup has been tried, so a failed lookup is not repeated on each call.
    var viewFlagsFetched = false

    // The frequency is the largest unit that divides repeatInterval exactly, with yearly checked
    // first, and INTERVAL is the quotient. For example, 1209600 is not a multiple of 31536000 or
    // 2592001 but is 2 × 604800, giving WEEKLY with INTERVAL=2. If isWeeklyRepeat() also holds and
    // repeatRule is 5 (bits 1 and 4), the result is "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE". A
    // repeatInterval of 0 returns an empty string.
    fun buildRecurrenceRule(event: CalendarEvent): String {
        var freq = ""
        if (event.repeatInterval == 0)
            return ""
        if (event.repeatInterval % 31536000 == 0)
            freq = "YEARLY"
        else if (event.repeatInterval % 2592001 == 0)
            freq = "MONTHLY"
        else if (event.repeatInterval % 604800 == 0)
            freq = "WEEKLY"
        else freq = "DAILY"

        var interval = event.repeatInterval
        if (event.repeatInterval % 31536000 == 0)
            interval /= 31536000
        else if (event.repeatInterval % 2592001 == 0)
            interval /= 2592001
        else if (event.repeatInterval % 604800 == 0)
            interval /= 604800
        else interval /= 86400

        var until = ""
        when {
            event.repeatLimit == 0L -> until = ""
            // A negative repeatLimit is an occurrence count, so -5 becomes ";COUNT=5". A positive
            // value is an epoch-seconds end date.
            event.repeatLimit < 0L -> until = ";COUNT=${-event.repeatLimit}"
            else -> {
                val repeatLimit = DateTime(event.repeatLimit * 1000L, DateTimeZone.getDefault())
                    .toString(DateTimeFormat.forPattern("YYYYMMdd"))
                until = ";UNTIL=${repeatLimit.ifEmpty { "0" }}"
            }
        }

        var byMonth = ""
        if (event.repeatInterval.isYearlyRepeat()) {
            // BYMONTH comes from the month of the event's start in the default time zone.
            byMonth = ";BYMONTH=" + DateTime(event.startTS * 1000L, DateTimeZone.getDefault()).monthOfYear
        }

        var days = ""
        if (event.repeatInterval.isWeeklyRepeat()) {
            days = ";BYDAY=" + StringBuilder().run {
                if (event.repeatRule and 1 != 0)
                    append("MO,")
                if (event.repeatRule and 2 != 0)
                    append("TU,")
                if (event.repeatRule and 4 != 0)
                    append("WE,")
                if (event.repeatRule and 8 != 0)
                    append("TH,")
                if (event.repeatRule and 16 != 0)
                    append("FR,")
                if (event.repeatRule and 32 != 0)
                    append("SA,")
                if (event.repeatRule and 64 != 0)
                    append("SU,")
                // Each set bit appends a two-letter day and a comma; the trailing comma is
                // trimmed. A mask of 0 leaves just ";BYDAY=".
                toString().trimEnd(',')
            }
        }else if (event.repeatInterval.isMonthlyRepeat() || event.repeatInterval.isYearlyRepeat()) {
            // rule 3 repeats on the last day of the month, rules 2 and 4 on the n-th weekday
            if (event.repeatRule == 3) {
                days = ";BYMONTHDAY=-1"
            } else if (event.repeatRule == 2 || event.repeatRule == 4) {
                val startDate = DateTime(event.startTS * 1000L, DateTimeZone.getDefault())
                val dayOfMonth = startDate.dayOfMonth
                val monthOfYear = startDate.monthOfYear
                val monthOfYearWeek = startDate.plusDays(7).monthOfYear
                // The week order is chosen from the start date, so rules 2 and 4 produce the same
                // shape of BYDAY, such as "3TU" or "-1FR".
                val order = getWeekOfMonth(dayOfMonth, monthOfYear, monthOfYearWeek)
                val wantedWeekDay = getWeekDay(startDate.dayOfWeek)
                days = ";BYDAY=$order$wantedWeekDay"
            }
        }

        return "FREQ=$freq;INTERVAL=$interval$until$byMonth$days"
    }

    // Returns "-1" when the date one week later falls in another month, meaning this is the last
    // such weekday. Otherwise it returns the week number: day 15 gives ((15-1)/7)+1 = 3.
    private fun getWeekOfMonth(dayOfMonth: Int, monthOfYear: Int, monthOfYearWeek: Int): String {
        return if (monthOfYear != monthOfYearWeek) {
            "-1"
        } else {
            (((dayOfMonth - 1) / 7) + 1).toString()
        }
    }

    // Maps a Joda day-of-week constant to its two-letter code; any value outside Monday to
    // Saturday falls back to "SU".
    private fun getWeekDay(day: Int): String {
        return when (day) {
            DateTimeConstants.MONDAY -> "MO"
            DateTimeConstants.TUESDAY -> "TU"
            DateTimeConstants.WEDNESDAY -> "WE"
            DateTimeConstants.THURSDAY -> "TH"
            DateTimeConstants.FRIDAY -> "FR"
            DateTimeConstants.SATURDAY -> "SA"
            else -> "SU"
        }
    }

    @JvmStatic
    fun getStringPref(prefName: String,default: String): String {
        // Throws a NullPointerException if initPreferences has not run yet.
        return AppContext.preferences!!.getString(prefName, default).toString()
    }

    @JvmStatic
    fun getDatabase(context: Context): Cal_EventsDatabase {
        if (Cal_EventsDatabase.instance == null) {
            synchronized(Cal_EventsDatabase::class) {
                if (Cal_EventsDatabase.instance == null) {
                    val builder = Room.databaseBuilder(
                        context.applicationContext,
                        Cal_EventsDatabase::class.java,
                        "events.db"
                    ).addCallback(EventsDatabaseCallback(context.applicationContext))
                        .addMigrations(Cal_EventsDatabase.migration1To2, Cal_EventsDatabase.migration2To3)
                    Cal_EventsDatabase.instance = builder.build()
                    Cal_EventsDatabase.instance!!.openHelper.setWriteAheadLoggingEnabled(true)
                }
            }
        }
        return Cal_EventsDatabase.instance!!
    }

    @JvmStatic
    fun initPreferences(context: Context) {
        AppContext.preferences = context.getSharedPreferences("CALENDER", Context.MODE_PRIVATE)
    }

    fun createViewModelProvider(owner: SavedStateRegistryOwner): SavedStateRegistryController {
        return SavedStateRegistryController.create(owner)
    }

    @JvmStatic
    fun getBinding(): CallEndBinding {
        return ActivityCallEndDetail.binding
    }

    // Returns a path with a single straight segment from the start point to the end point.
    fun createLinePath(sx: Float, sy:Float, ex:Float, ey:Float): Path {
            val path = Path()
            path.moveTo(sx, sy)
            path.lineTo(ex, ey)
            return path
    }

    @JvmStatic
    fun putStringPref(key:String,value:String){
        AppContext.preferences!!.edit().putString(key,value).apply()
    }

    @JvmStatic
    fun putIntPref(value:Int,key:String){
        AppContext.preferences!!.edit().putInt(key,value).apply()
    }

    @JvmStatic
    fun putBooleanPref(key:String,value:Boolean){
        AppContext.preferences!!.edit().putBoolean(key,value).apply()
    }

    // Fields are read left to right as KEY=VALUE pairs, and pairs without "=" are skipped.
    // INTERVAL multiplies whatever FREQ has set, so FREQ must come first; otherwise 0 × n stays 0
    // until FREQ overwrites it. For example, "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE" gives interval
    // 1209600 and weekDays 5. A non-numeric COUNT, INTERVAL or BYMONTHDAY value throws
    // NumberFormatException.
    fun parseRecurrenceRule(timestamp: Long, rule: String): RecurrenceInfo {
        val fields = rule.split(";").filter {
            it.isNotEmpty()
        }
        var until = 0L
        var interval = 0
        var weekDays = 0

        for (field in fields) {
            val pair = field.split("=")
            if (pair.size <= 1) {
                continue
            }

            val key = pair[0]
            val value = pair[1]
            when (key) {
                "FREQ" -> {
                    interval = when (value) {
                        "DAILY" -> 86400
                        "WEEKLY" -> 604800
                        "MONTHLY" -> 2592001
                        "YEARLY" -> 31536000
                        else -> 0
                    }

                    when (value) {
                        "DAILY" -> {
                            if (rule.contains("INTERVAL")) {
                                val intervalString = rule.substringAfter("INTERVAL=").substringBefore(";")
                                // A daily rule whose INTERVAL is a multiple of 7 keeps interval
                                // 86400 × n but sets the weekday bit of the start day. Joda's
                                // Monday (1) gives 2^0 = 1 and Sunday (7) gives 64, which matches
                                // the bits buildRecurrenceRule reads.
                                if (AppContext.isNumber(intervalString) && intervalString.toInt() % 7 == 0) {
                                    val startingDay = DateTime(timestamp * 1000L, DateTimeZone.getDefault()).dayOfWeek

                                    weekDays = 2.0.pow((startingDay - 1).toDouble()).toInt()
                                } else if (rule.contains("BYDAY")) {
                                    // a daily interval with BYDAY is treated as weekly
                                    interval = 604800
                                }
                            }
                        }
                        "WEEKLY" -> {
                            val startingDay = DateTime(timestamp * 1000L, DateTimeZone.getDefault()).dayOfWeek
                            weekDays = 2.0.pow((startingDay - 1).toDouble()).toInt()
                        }
                        "MONTHLY", "YEARLY" -> weekDays = 1
                    }
                }

                "COUNT" -> until = -value.toLong()
                "UNTIL" -> until = parseDateToEpoch(value)
                "INTERVAL" -> interval *= value.toInt()
                "BYDAY" -> if (interval.isWeeklyRepeat()) {
                    weekDays = 0
                    if (value.contains("MO")) weekDays += 1
                    if (value.contains("TU")) weekDays += 2
                    if (value.contains("WE")) weekDays += 4
                    if (value.contains("TH")) weekDays += 8
                    if (value.contains("FR")) weekDays += 16
                    if (value.contains("SA")) weekDays += 32
                    if (value.contains("SU")) weekDays += 64
                } else if (interval.isMonthlyRepeat() || interval.isYearlyRepeat()) {
                    weekDays = if (value.startsWith("-1")) {
                        2
                    } else {
                        4
                    }
                }

                "BYMONTHDAY" -> {
                    val days = value.split(",")
                    if (days.isEmpty()) {
                        continue
                    }

                    // Only the value -1 changes weekDays, to 3, the last-day rule that
                    // buildRecurrenceRule writes as BYMONTHDAY=-1.
                    val isLastDay = days.any { it.toInt() == -1 }
                    if (isLastDay) {
                        weekDays = 3
                    }
                }
            }
        }

        return RecurrenceInfo(interval, weekDays, until)
    }

    // After removing "T" and "Z", a 14-character value is read as full date and time. A trailing
    // "Z" places it in UTC; otherwise it uses the default zone. Any other length is read as
    // yyyyMMdd at 05:00 in the default zone. The result is epoch seconds, and a value matching
    // neither pattern throws from parseDateTime.
    fun parseDateToEpoch(dateParam: String): Long {
        val formattedDate = dateParam.replace("T", "").replace("Z", "")

        return if (formattedDate.length == 14) {
            val isZuluTime = dateParam.endsWith("Z")
            val formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss")
            val dateTime = formatter.parseDateTime(formattedDate)
                .withZoneRetainFields(if (isZuluTime) DateTimeZone.UTC else DateTimeZone.getDefault())
            dateTime.millis / 1000
        } else {
            val formatter = DateTimeFormat.forPattern("yyyyMMdd")
            val dateTime = formatter.parseDateTime(formattedDate).withHourOfDay(5)
            dateTime.millis / 1000
        }
    }

    // Each unit is the first run of digits right before its letter. "P1DT2H30M" gives 86400 + 7200
    // + 1800 = 95400 seconds, and missing units count as 0.
    fun parseDurationSeconds(value: String): Int {
        val weeks = parseIntBefore(value, "W")
        val days = parseIntBefore(value, "D")
        val hours = parseIntBefore(value, "H")
        val minutes = parseIntBefore(value, "M")
        val seconds = parseIntBefore(value, "S")

        return weeks * 604800 + days * 86400 + hours * 3600 + minutes * 60 + seconds
    }

    fun parseIntBefore(original: String, before: String): Int {
        // The lookahead matches digits directly followed by the unit letter, without taking the
        // letter itself.
        val pattern = "[0-9]+(?=$before)"

        return Regex(pattern).find(original)?.value?.toInt() ?: 0
    }

    // Treats its argument as a count of minutes and splits it into days and hours. For example,
    // 1500 gives 1 day, leaving 60, which becomes 1 hour and 0 minutes, so the result is
    // "P1DT1H0M0S".
    fun formatDuration(seconds: Long):String{
        val dayMinutes = 24 * 60
        var minutes = seconds
        var days = 0
        var hours = 0
        if (minutes >= dayMinutes) {
            days = floor(minutes / dayMinutes.toDouble()).toInt()
            minutes -= days * dayMinutes
        }

        if (minutes >= 60) {
            hours = floor(minutes / 60.0).toInt()
            minutes -= hours * 60
        }
        return "P${days}DT${hours}H${minutes}M0S"
    }

    @JvmStatic
    fun showWeather() {
        // Both lists are replaced before anything else, so an empty weather list leaves the screen
        // with empty lists and untouched text.
        ActivityCallEndDetail.hourList = ArrayList()
        ActivityCallEndDetail.dayList = ArrayList()
        val list = WeatherData.whetherList
        if (list.isNotEmpty()) {
            val whether = WeatherData.whetherList[0] as Whether?

            getBinding().temperatureText.text = "${whether?.current?.tempC}  \u00b0C"
            getBinding().conditionText.text = whether?.current?.condition?.text
            getBinding().feelsLikeText.text = "${whether?.current?.feelslikeC}  \u00b0C"
            getBinding().sunriseText.text = "Sunrise ${whether?.forecast?.forecastday?.get(0)?.astro?.sunrise}"
            getBinding().sunsetText.text = "Sunset ${whether?.forecast?.forecastday?.get(0)?.astro?.sunset}"
            getBinding().humidityText.text = "Humidity ${whether?.current?.humidity}%"
            getBinding().rainChanceText.text =
                "Chance of rain  ${whether?.forecast?.forecastday?.get(0)?.day?.dailyChanceOfRain}%"
            getBinding().windText.text = "Wind ${whether?.current?.windKph} km/h ${whether?.current?.windDir}"
            getBinding().pressureText.text = "Pressure ${whether?.current?.pressureMb}hPa"

            // Requires ActivityCallEndDetail.instance to be non-null. The loaded icon URL is
            // "https:" followed by the icon value.
            val manager = Glide.with(ActivityCallEndDetail.instance!! as Activity)
            manager.load("https:" + whether?.current?.condition?.icon).into(getBinding().conditionIcon)

            // Hours come only from the first forecast day, while the daily list gets every
            // forecast day.
            whether?.forecast?.forecastday?.get(0)?.hour?.let {
                ActivityCallEndDetail.hourList.addAll(it)
            }
            whether?.forecast?.forecastday?.let {
                ActivityCallEndDetail.dayList.addAll(it)
            }

            getBinding().hourlyList.layoutManager =
                LinearLayoutManager(ActivityCallEndDetail.instance, LinearLayoutManager.HORIZONTAL, false)
            // The hourly list scrolls horizontally and the daily list vertically, and each gets
            // its own adapter built over the matching static list.
            val hourAdapter = WeatherAdapter(ActivityCallEndDetail.hourList, ActivityCallEndDetail.instance!!, 1)
            getBinding().hourlyList.adapter = hourAdapter

            getBinding().dailyList.layoutManager =
                LinearLayoutManager(ActivityCallEndDetail.instance, LinearLayoutManager.VERTICAL, false)
            val dayAdapter = WeatherAdapter(ActivityCallEndDetail.dayList, ActivityCallEndDetail.instance!!, 0)
            getBinding().dailyList.adapter = dayAdapter
        }
    }
}

    // The framework helper gets the configuration's context, name, callback and flags.
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Delegates opening entirely to the framework SQLite helper, with no extra behaviour.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    override fun onDiagnostic() {
        when (version) {
            1 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    // Codes 6, 7 and 8 are logged as errors with data attached as the throwable; the others go to
    // the debug log. Unlisted codes, such as 9, log an empty message. A non-null data that is not
    // a Throwable makes the cast throw.
    override fun onResult(code: Int, data: Any?) {
        when (version) {
            1 -> {}
            else -> {
                val diagnosticName =
                    when (code) {
                        1 -> "RESULT_INSTALL_SUCCESS"
                        2 -> "RESULT_ALREADY_INSTALLED"
                        3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                        4 -> "RESULT_NOT_WRITABLE"
                        5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                        6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                        7 -> "RESULT_IO_EXCEPTION"
                        8 -> "RESULT_PARSE_EXCEPTION"
                        10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                        11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                        else -> ""
                    }
                if (code == 6 ||
                    code == 7 ||
                    code == 8
                ) {
                    Log.e("ProfileInstaller", diagnosticName, data as Throwable?)
                } else {
                    Log.d("ProfileInstaller", diagnosticName)
                }
            }
        }
    }

    // Writes the visibility bits straight into the view's flags field without calling
    // View.setVisibility. If the field cannot be found or read, the view is left unchanged.
    fun setVisibility(view: View, visibility: Int) {
        if (!viewFlagsFetched) {
            val viewClass = View::class.java
            try {
                //noinspection JavaReflectionMemberAccess,PrivateApi
                viewFlagsField = viewClass.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                val viewFlags = viewFlagsField!!.getInt(view)

                // clear the visibility bits before applying the new visibility
                val newFlags = viewFlags and 0xC.inv() or visibility
                viewFlagsField!!.setInt(view, newFlags)
            } catch (e: IllegalAccessException) {
            }

        }
    }

}
