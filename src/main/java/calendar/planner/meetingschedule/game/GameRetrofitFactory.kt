package calendar.planner.meetingschedule.game

import app.billing.AppUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the games service on the "game_api" base URL (AppUtils.gameApi), with Gson reading the bodies.
 */
object GameRetrofitFactory : () -> ApiService {
    override fun invoke(): ApiService = Retrofit.Builder()
        .baseUrl(AppUtils.gameApi)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
