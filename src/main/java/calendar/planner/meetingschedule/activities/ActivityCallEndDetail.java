package calendar.planner.meetingschedule.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.bindings.CallEndBinding;

import java.util.ArrayList;

/**
 * After-call screen, started by CallReceiver with the extras mobile_number, start_time, end_time
 * and call_type. Its state is static so that the fragments, listeners and CalendarHelper reach
 * the running screen.
 */
public final class ActivityCallEndDetail extends AppCompatActivity {
    public static CallEndBinding binding;
    public static ActivityCallEndDetail instance;
    // The tab pages.
    public static ArrayList<Fragment> pages = new ArrayList<>();
    // Rows of the weather panel, refilled by CalendarHelper.showWeather().
    public static ArrayList<Object> hourList = new ArrayList<>();
    public static ArrayList<Object> dayList = new ArrayList<>();
    // Game image names, kept across visits to the games tab.
    public static ArrayList<Object> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = CallEndBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
