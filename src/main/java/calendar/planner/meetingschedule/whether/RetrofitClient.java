package calendar.planner.meetingschedule.whether;

import app.utils.AppUtilsKt;

import weather.WeatherRetrofitFactory;

import helpers.CalendarHelper;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final kotlin.Lazy instanceLazy = AppUtilsKt.createLazy(WeatherRetrofitFactory.INSTANCE);

    /**
     * Read once when the class is initialised. Later preference changes are not seen, and the
     * value is empty when unset.
     */
    public static final String BASE_URL = CalendarHelper.getStringPref("whether_api","");

    private RetrofitClient() {
    }

    public final WeatherApiService getInstance() {
        Object value = instanceLazy.getValue();
        // Fails if the lazy value is null.
        AppUtilsKt.checkValueNotNull(value, "getValue(...)");
        return (WeatherApiService) value;
    }
}
