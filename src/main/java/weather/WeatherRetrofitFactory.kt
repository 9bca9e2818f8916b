/*
 * An object that is itself a no-argument function. Each invoke builds a new Retrofit instance with
 * Gson conversion and returns a new WeatherApiService, with nothing cached between calls.
 */
package weather

import calendar.planner.meetingschedule.whether.RetrofitClient
import calendar.planner.meetingschedule.whether.WeatherApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the forecast service on RetrofitClient.BASE_URL, with Gson reading the bodies.
 */
object WeatherRetrofitFactory : () -> WeatherApiService {
    override fun invoke(): WeatherApiService = Retrofit.Builder()
        .baseUrl(RetrofitClient.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WeatherApiService::class.java)
}
