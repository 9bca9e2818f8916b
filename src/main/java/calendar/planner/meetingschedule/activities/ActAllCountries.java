/*
 * Builds the country list from two parallel string arrays and restores the saved position and
 * import flag from preferences. It then wires the search field and buttons to numbered listener
 * kinds. The adapter gets a copy of every country, so its list and countries are separate lists.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.RadioItem;
import prefs.AppContext;

/**
 * The holiday countries (CountryAdapter): a row picks the country's bundled .ics file
 * (IndexClickListener 0), save imports it as events (CountryClickListener 1, TaskJob 0); the
 * search field filters the list (SearchTextWatcher 0).
 */
public final class ActAllCountries extends BaseActivity {
    /**
     * A hand-filled holder for the views onCreate looks up. Its fields stay null until onCreate
     * runs.
     */
    public static final class Binding {
        public RelativeLayout layoutSearch;
        public EditText etSearch;
        public ImageView ivSearch;
        public View noDataView;
        public View clearView;
        public View clearIcon;
    }

    public final Binding binding = new Binding();
    public CountryAdapter adapter;
    /** Every country; value is the .ics asset name. */
    public ArrayList<RadioItem> countries = new ArrayList<>();
    public Object selectedCountry;
    public int countryPosition;
    public int countryId;
    /** A country was imported before: its events go before the next import. */
    public boolean syncEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_countries);
        // When nothing was saved yet, the defaults are false and position 0.
        syncEnabled = AppContext.preferences.getBoolean("sCountry", false);
        countryPosition = AppContext.preferences.getInt("CountryPoss", 0);
        binding.layoutSearch = findViewById(R.id.layoutSearch);
        binding.etSearch = findViewById(R.id.etSearch);
        binding.ivSearch = findViewById(R.id.ivSearch);
        binding.noDataView = findViewById(R.id.noDataView);
        // clearView and clearIcon both refer to the single ivClear view, so a listener set through
        // either name reaches the same button.
        binding.clearView = binding.clearIcon = findViewById(R.id.ivClear);
        String[] titles = getResources().getStringArray(R.array.holiday_countries);
        String[] files = getResources().getStringArray(R.array.holiday_files);
        // Each RadioItem takes its index as its id. For example, the third title becomes id 2 with
        // the third file name as its value. The loop runs over titles, so files needs at least as
        // many entries, or files[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) countries.add(new RadioItem(i, titles[i], files[i]));
        adapter = new CountryAdapter();
        adapter.context = this;
        adapter.listener = new ResolutionFailureListener(this);
        // A copy, so changing the adapter's list does not change countries.
        adapter.items = new ArrayList<>(countries);
        // -1 marks that no row is selected when the screen opens.
        adapter.selectedPosition = -1;
        RecyclerView list = findViewById(R.id.rvCountry);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new SearchTextWatcher(this, 0));
        binding.etSearch.setOnEditorActionListener(new EditorActionListener(this, 0));
        // The second argument picks which action the shared listener class runs for each view.
        // Each button gets its own number, 0 to 5.
        findViewById(R.id.ivBack).setOnClickListener(new CountryClickListener(this, 0));
        findViewById(R.id.btnSave).setOnClickListener(new CountryClickListener(this, 1));
        findViewById(R.id.ivPremium).setOnClickListener(new CountryClickListener(this, 2));
        binding.ivSearch.setOnClickListener(new CountryClickListener(this, 3));
        findViewById(R.id.ivCloseSearch).setOnClickListener(new CountryClickListener(this, 4));
        binding.clearView.setOnClickListener(new CountryClickListener(this, 5));
    }
}
