/*
 * Shows and changes whether event searches are remembered. The toggle starts from the recentsearch
 * preference, which defaults to on as in ActivitySearchView, and the back, premium and row clicks
 * go to SearchSettingClickListener actions 0, 1 and 2.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.widget.ToggleButton;

import calendar.planner.meetingschedule.R;
import prefs.AppContext;

/** The search settings: whether searches are kept as recent searches (pref recentsearch). */
public final class ActivitySearchViewSetting extends BaseActivity {
    public static int classInitMarker;

    public static final class Binding {
        public ToggleButton toggleRecentSearch;
    }

    private final Binding binding = new Binding();

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view_setting);
        binding.toggleRecentSearch = findViewById(R.id.toggleRecentSearch);
        // Key and default must match ActivitySearchView.onResume, which reads this preference
        // again each time that screen returns.
        binding.toggleRecentSearch.setChecked(AppContext.preferences.getBoolean("recentsearch", true));
        findViewById(R.id.ivBack).setOnClickListener(new SearchSettingClickListener(this, 0));
        findViewById(R.id.ivPremium).setOnClickListener(new SearchSettingClickListener(this, 1));
        findViewById(R.id.recentSearchRow).setOnClickListener(new SearchSettingClickListener(this, 2));
    }
}
