package calendar.planner.meetingschedule.game;

import app.utils.AppUtilsKt;
import kotlin.Lazy;


public final class RetrofitClientGame {

    public static final RetrofitClientGame INSTANCE = new RetrofitClientGame();


    /**
     * Wrapped in a Lazy so the service is built on first access, not when the class loads.
     */
    public static final Lazy service = AppUtilsKt.createLazy(GameRetrofitFactory.INSTANCE);

    private RetrofitClientGame() {
    }

}
