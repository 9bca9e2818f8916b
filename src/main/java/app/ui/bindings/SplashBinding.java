package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;

import calendar.planner.meetingschedule.R;

/** Views of the splash layout: the banner holder and the frame the banner goes in. */
public final class SplashBinding {
    public Object rootView;
    public Object bannerLayout;
    public Object bannerFrame;

    public static SplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        SplashBinding binding = new SplashBinding();
        binding.rootView = root;
        binding.bannerLayout = root.findViewById(R.id.bannerLayout);
        binding.bannerFrame = root.findViewById(R.id.bannerFrame);
        return binding;
    }
}
