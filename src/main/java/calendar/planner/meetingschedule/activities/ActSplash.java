package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.bindings.SplashBinding;
import helpers.CalendarHelper;
import prefs.AppContext;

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

    /**
     * The route by prefs: the language screen until one is chosen, the runtime permissions while
     * one is missing, then ActivityPermission's route (overlay and listener access, intro, home).
     */
    public void openNextScreen() {
        Intent intent;
        if (!AppContext.preferences.getBoolean("isLan", false)) {
            intent = new Intent(this, ActLanguage.class);
            intent.putExtra("ACT", "no");
        } else if (ActivityPermission.isPermissionMissing(this)) {
            intent = new Intent(this, ActivityPermission.class);
        } else {
            intent = ActivityPermission.nextScreen(this);
        }
        startActivity(intent);
        finish();
    }
}
