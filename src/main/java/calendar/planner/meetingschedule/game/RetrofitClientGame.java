package calendar.planner.meetingschedule.game;

import app.utils.AppUtilsKt;
import app.utils.LazyValue;

import u2.ServiceProviders;

public final class RetrofitClientGame {

    public static final RetrofitClientGame INSTANCE = new RetrofitClientGame();


    /**
     * Wrapped in a LazyValue so the service is built on first access, not when the class loads.
     */
    public static final LazyValue service = AppUtilsKt.createLazy(ServiceProviders.API_SERVICE);

    private RetrofitClientGame() {
    }

}
