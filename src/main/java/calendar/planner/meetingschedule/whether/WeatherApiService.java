package calendar.planner.meetingschedule.whether;

import retrofit2.Call;

import s8.f_2;
import s8.t_2;

/**
 * Implemented by the object that RetrofitClient.getInstance returns.
 */
public interface WeatherApiService {
    @f_2("forecast.json")
    Call<Whether> getWeather(@t_2("key") String str, @t_2("q") String str2, @t_2("days") int i, @t_2("aqi") String str3, @t_2("alerts") String str4);
}
