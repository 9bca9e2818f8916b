package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.bindings.SplashBinding;
import helpers.CalendarHelper;

/** The launcher screen: loads the prefs and the remote config, then routes to the next screen. */
public final class ActSplash extends BaseActivity {
    public static int state;
    public static int companionState;
    public static int REQUEST_CODE;

    public SplashBinding binding;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView((View) binding.rootView);
        CalendarHelper.initPreferences(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }
}
