package calendar.planner.meetingschedule.game;

import calendar.planner.meetingschedule.model.ImageResponse;

import retrofit2.Call;

import s8.HttpGet;

public interface ApiService {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @HttpGet("gimage/getimage.php")
    Call<ImageResponse> getImage();
}
