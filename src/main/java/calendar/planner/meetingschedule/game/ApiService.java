/*
 * Retrofit service with one GET endpoint that returns an ImageResponse wrapped in a Call.
 */
package calendar.planner.meetingschedule.game;

import calendar.planner.meetingschedule.model.ImageResponse;

import retrofit2.Call;

import retrofit2.http.GET;

public interface ApiService {
    @GET("gimage/getimage.php")
    Call<ImageResponse> getImage();
}
