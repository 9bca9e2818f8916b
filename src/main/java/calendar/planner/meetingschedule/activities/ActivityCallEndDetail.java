package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dayview.ContactActionsFragment;
import app.dayview.DetailFragment;
import app.dayview.MessageFragment;
import app.dayview.ReminderListFragment;
import app.dayview.WeatherFragment;

import app.calendar.loader.DateUtils;
import app.ui.bindings.CallEndBinding;
import calendar.planner.meetingschedule.R;
import prefs.AppContext;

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
        // The call that CallReceiver hands on.
        binding.callNumberText.setText(getIntent().getStringExtra("mobile_number"));
        binding.callTypeText.setText(getIntent().getStringExtra("call_type"));
        binding.callTimeText.setText(getString(R.string.call_time, DateUtils.formatTime(this, getIntent().getLongExtra("start_time", 0L) / 1000L),
                DateUtils.formatTime(this, getIntent().getLongExtra("end_time", 0L) / 1000L)));
        // The five tab pages, each tab opening its page (CallEndDetailClickListener 1-5); the
        // reminders part (tab and page) is left out while the caller settings switch it off.
        pages = new ArrayList<>(Arrays.asList(new WeatherFragment(), new MessageFragment(), new ContactActionsFragment(),
                new ReminderListFragment(), new DetailFragment()));
        if (!AppContext.preferences.getBoolean("BTNREMINDER", true)) {
            pages.remove(3);
            binding.tabRow.getChildAt(3).setVisibility(View.GONE);
        }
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

    // A tab opens its page; the page shown marks its tab. Tabs left out have no page, so the
    // pages after them move up.
    public static void selectFirstOption() { select(0); }

    public static void selectSecondOption() { select(1); }

    public static void selectThirdOption() { select(2); }

    public static void selectFourthOption() { select(3); }

    public static void selectFifthOption() { select(4); }

    private static void select(int tab) {
        int page = 0;
        for (int i = 0; i < tab; i++) {
            if (binding.tabRow.getChildAt(i).getVisibility() == View.VISIBLE) page++;
        }
        binding.pager.setCurrentItem(page);
    }

    public void showFirstPage() { markTab(0); }

    public void showSecondPage() { markTab(1); }

    public void showThirdPage() { markTab(2); }

    public void showFourthPage() { markTab(3); }

    public void showFifthPage() { markTab(4); }

    private void markTab(int page) {
        for (int i = 0, shown = 0; i < binding.tabRow.getChildCount(); i++) {
            View tab = binding.tabRow.getChildAt(i);
            tab.setSelected(tab.getVisibility() == View.VISIBLE && shown++ == page);
        }
    }
}
