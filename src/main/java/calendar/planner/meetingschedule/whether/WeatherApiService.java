package calendar.planner.meetingschedule.whether;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Implemented by the object that RetrofitClient.getInstance returns.
 */
public interface WeatherApiService {
    @GET("forecast.json")
    Call<Whether> getWeather(@Query("key") String str, @Query("q") String str2, @Query("days") int i, @Query("aqi") String str3, @Query("alerts") String str4);
}
