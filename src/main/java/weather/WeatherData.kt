package weather

/**
 * Weather responses cached for the process; the after-call screen shows the first entry.
 */
object WeatherData {
    @JvmField
    var whetherList: ArrayList<Any> = ArrayList()
}
