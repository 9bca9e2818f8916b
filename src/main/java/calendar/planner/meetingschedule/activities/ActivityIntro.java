package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.dayview.IntroAdFragment;
import app.dayview.IntroOneFragment;
import app.dayview.IntroThreeFragment;
import app.dayview.IntroTwoFragment;
import calendar.planner.meetingschedule.R;

/**
 * Five-page intro: three feature pages with a native-ad page between them. The button advances
 * the pager and ends the intro on the last page (ClickDispatchListener 1); PageChangeHandler 1
 * shows or hides it per page.
 */
public final class ActivityIntro extends BaseActivity {
    /** Set once an ad page has been shown (IntroAdFragment). */
    public static boolean introShown;

    public static final class Binding {
        public ViewPager viewPager;
        public LinearLayout buttonHolder;
        public TextView buttonText;
    }

    private final Binding binding = new Binding();

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        binding.viewPager = findViewById(R.id.viewPager);
        binding.buttonHolder = findViewById(R.id.buttonHolder);
        binding.buttonText = findViewById(R.id.buttonText);
        final Fragment[] pages = {new IntroOneFragment(), new IntroAdFragment(), new IntroTwoFragment(),
                new IntroAdFragment(), new IntroThreeFragment()};
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        binding.viewPager.addOnPageChangeListener(new PageChangeHandler(this, 1));
        binding.buttonHolder.setOnClickListener(new ClickDispatchListener(this, 1));
    }
}
