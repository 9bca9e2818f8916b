package calendar.planner.meetingschedule.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dayview.ContactActionsFragment;
import app.dayview.DetailFragment;
import app.dayview.MessageFragment;
import app.dayview.ReminderListFragment;
import app.dayview.WeatherFragment;

import app.ui.bindings.CallEndBinding;

import java.util.ArrayList;
import java.util.Arrays;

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
        // The five tab pages, each tab opening its page (CallEndDetailClickListener 1-5).
        pages = new ArrayList<>(Arrays.asList(new WeatherFragment(), new MessageFragment(), new ContactActionsFragment(),
                new ReminderListFragment(), new DetailFragment()));
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        binding.pager.addOnPageChangeListener(new PageChangeHandler(this, 0));
        // The weather panel (opened from the weather tab's card) fades out when tapped.
        binding.overlayView.setOnClickListener(new FadeOutClickListener());
        for (int i = 0; i < binding.tabRow.getChildCount(); i++) {
            binding.tabRow.getChildAt(i).setOnClickListener(new CallEndDetailClickListener(this, i + 1));
        }
        showFirstPage();
    }

    // A tab opens its page; the page shown marks its tab.
    public static void selectFirstOption() { binding.pager.setCurrentItem(0); }

    public static void selectSecondOption() { binding.pager.setCurrentItem(1); }

    public static void selectThirdOption() { binding.pager.setCurrentItem(2); }

    public static void selectFourthOption() { binding.pager.setCurrentItem(3); }

    public static void selectFifthOption() { binding.pager.setCurrentItem(4); }

    public void showFirstPage() { markTab(0); }

    public void showSecondPage() { markTab(1); }

    public void showThirdPage() { markTab(2); }

    public void showFourthPage() { markTab(3); }

    public void showFifthPage() { markTab(4); }

    private void markTab(int index) {
        for (int i = 0; i < binding.tabRow.getChildCount(); i++) {
            binding.tabRow.getChildAt(i).setSelected(i == index);
        }
    }
}
