package calendar.planner.meetingschedule.whether

import z5.b_2

/**
 * Each measure is kept in paired units as separate fields; nothing here converts one to the other
 * or checks that they agree. Snow has centimetres only, and the will-it fields are Int, not
 * Boolean.
 */
data class Day(
    @b_2("maxtemp_c")
    val maxtempC: Double,
    @b_2("maxtemp_f")
    val maxtempF: Double,
    @b_2("mintemp_c")
    val mintempC: Double,
    @b_2("mintemp_f")
    val mintempF: Double,
    @b_2("avgtemp_c")
    val avgtempC: Double,
    @b_2("avgtemp_f")
    val avgtempF: Double,
    @b_2("maxwind_mph")
    val maxwindMph: Double,
    @b_2("maxwind_kph")
    val maxwindKph: Double,
    @b_2("totalprecip_mm")
    val totalprecipMm: Double,
    @b_2("totalprecip_in")
    val totalprecipIn: Double,
    @b_2("totalsnow_cm")
    val totalsnowCm: Double,
    @b_2("avgvis_km")
    val avgvisKm: Double,
    @b_2("avgvis_miles")
    val avgvisMiles: Double,
    @b_2("avghumidity")
    val avghumidity: Int,
    @b_2("daily_will_it_rain")
    val dailyWillItRain: Int,
    @b_2("daily_chance_of_rain")
    val dailyChanceOfRain: Int,
    @b_2("daily_will_it_snow")
    val dailyWillItSnow: Int,
    @b_2("daily_chance_of_snow")
    val dailyChanceOfSnow: Int,
    @b_2("condition")
    val condition: Condition,
    @b_2("uv")
    val uv: Double,
    @b_2("air_quality")
    val airQuality: AirQuality
)
