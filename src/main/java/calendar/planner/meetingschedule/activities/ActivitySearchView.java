/*
 * Searches the user's events and keeps a history of queries. onCreate finds the views into
 * Binding, sets up three lists (results, recent searches, colour chips) and starts loading the
 * next 365 days of events for the colour filter. Typed text goes through SearchTextWatcher to
 * search, which runs EventSearchTask on AppExecutor and hands the results to
 * ActivityCallbackLambda, or to clearResults. onResume reopens the recent-search database only
 * while the recentsearch preference is on, and refreshRecentSearches then refills the list that
 * the recent adapter shares.
 */
package calendar.planner.meetingschedule.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import app.billing.AppUtils;
import app.calendar.loader.EventSearchTask;
import app.database.RecentSearchDatabaseHelper;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.ListItem;
import concurrent.AppExecutor;
import events.EventLoader;
import prefs.AppContext;

/**
 * Event search: typing searches titles, locations and descriptions (SearchTextWatcher 3, EventSearchTask 1, results in
 * ActivityCallbackLambda 0); a colour chip filters the coming year's events (RowActionListener 1);
 * opening a result records the query in recentsearchdata while the recent-search setting is on.
 */
public final class ActivitySearchView extends BaseActivity {
    public static int searchRequestCode;
    public static int initMarker;

    /** The callers' names for one view share a value: the results panel, its list, its no-data text. */
    public static final class Binding {
        public EditText searchInput;
        public View clearButton, recentSearchLayout, defaultLayout, resultsLayout, eventResultLayout, holidayResultLayout, resultList;
        public View emptyView, noDataLayout, searchPlaceholder, placeholderView, progressView, loadingView;
        public CardView colorCard;
        public MyRecyclerView resultsList, eventsList, resultRecyclerView, searchResultsList;
    }

    private final Binding binding = new Binding();
    public RecentSearchDatabaseHelper dbHelper;
    public ArrayList<String> recentSearches = new ArrayList<>();
    private RecentSearchAdapter recentAdapter;
    /** The list items of the coming year's events, which the colour chips filter. */
    public ArrayList<ListItem> events = new ArrayList<>();

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        binding.searchInput = findViewById(R.id.etSearch);
        binding.clearButton = findViewById(R.id.ivClear);
        binding.recentSearchLayout = findViewById(R.id.recentSearchLayout);
        binding.defaultLayout = findViewById(R.id.defaultLayout);
        // One view stands behind all four names, so hiding or filling any of them changes the same
        // panel.
        binding.resultsLayout = binding.eventResultLayout = binding.holidayResultLayout = binding.resultList = findViewById(R.id.resultsLayout);
        binding.emptyView = binding.noDataLayout = binding.searchPlaceholder = binding.placeholderView = findViewById(R.id.txtNoData);
        binding.progressView = binding.loadingView = findViewById(R.id.progress);
        binding.colorCard = findViewById(R.id.colorCard);
        // All four list names point at rvResult; setting an adapter through one replaces it for
        // every caller.
        binding.resultsList = binding.eventsList = binding.resultRecyclerView = binding.searchResultsList = findViewById(R.id.rvResult);
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
        SearchViewHolder holder = new SearchViewHolder(this);
        // The adapter keeps the recentSearches list itself, so refreshRecentSearches must refill
        // that list in place; assigning a new list to the field would leave the adapter showing
        // the old one.
        recentAdapter = new RecentSearchAdapter(recentSearches, this, holder);
        RecyclerView recent = findViewById(R.id.rvRecent);
        recent.setLayoutManager(new LinearLayoutManager(this));
        recent.setAdapter(recentAdapter);
        RecyclerView colors = findViewById(R.id.rvColor);
        colors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(new OptionListAdapter(AppUtils.getEventColors(), this, holder));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this, 3));
        findViewById(R.id.ivPremium).setOnClickListener(new ActivitySearchViewClickListener(this, 0));
        findViewById(R.id.btnDeleteRecent).setOnClickListener(new ActivitySearchViewClickListener(this, 1));
        findViewById(R.id.ivSetting).setOnClickListener(new ActivitySearchViewClickListener(this, 2));
        binding.clearButton.setOnClickListener(new ActivitySearchViewClickListener(this, 3));
        findViewById(R.id.ivBack).setOnClickListener(new ActivitySearchViewClickListener(this, 4));
        // Event times are in seconds; 31536000 is 365 × 86400, so the range ends 365 days from
        // now. The loaded events go to SearchResultClickHandler action 4.
        long now = System.currentTimeMillis() / 1000L;
        EventLoader.getEvents(new EventLoader(this), now, now + 31536000L, new SearchResultClickHandler(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recent-search setting (ActivitySearchViewSetting) may have changed.
        dbHelper = AppContext.preferences.getBoolean("recentsearch", true) ? new RecentSearchDatabaseHelper(this, "recentsearchdata", null, 1) : null;
        refreshRecentSearches();
    }

    /** Reloads the recent searches, newest first, each name once. */
    public void refreshRecentSearches() {
        recentSearches.clear();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // GROUP BY collapses repeated queries and MAX(id) orders them by their latest entry:
            // ids 1 gym, 2 dentist, 3 gym give gym first, then dentist.
            try (Cursor cursor = db.rawQuery("SELECT name FROM recentsearchdata GROUP BY name ORDER BY MAX(id) DESC", null)) {
                while (cursor.moveToNext()) recentSearches.add(cursor.getString(0));
            }
            // The cursor is already closed by try-with-resources when the database is closed here.
            db.close();
        }
        // An empty history, or a disabled one, hides the whole recent-search panel.
        binding.recentSearchLayout.setVisibility(recentSearches.isEmpty() ? View.GONE : View.VISIBLE);
        recentAdapter.notifyDataSetChanged();
    }

    /** Runs a recent search again. */
    public void searchFor(String query) {
        // Setting the text fires the search field's TextWatcher, which starts the search; the
        // caret then moves to the end of the query.
        binding.searchInput.setText(query);
        binding.searchInput.setSelection(query.length());
    }

    public void search(String query) {
        binding.defaultLayout.setVisibility(View.GONE);
        binding.colorCard.setVisibility(View.GONE);
        binding.clearButton.setVisibility(View.VISIBLE);
        // The list holds the last results (or the colour list) until this search's results come.
        binding.resultsList.setAdapter(null);
        ActivityCallbackLambda callback = new ActivityCallbackLambda(this, 0);
        // The query is trimmed first, so leading or trailing spaces do not change the search; the
        // task runs on AppExecutor and reports through callback action 0.
        AppExecutor.execute(new EventSearchTask(new EventLoader(this), query.trim(), this, callback, 1));
    }

    /** An empty query: back to the recent searches and the colour chips. */
    public void clearResults() {
        // Dropping the adapter clears any shown results before the recent searches and colour
        // chips return.
        binding.resultsList.setAdapter(null);
        binding.defaultLayout.setVisibility(View.VISIBLE);
        binding.colorCard.setVisibility(View.VISIBLE);
        binding.clearButton.setVisibility(View.GONE);
    }
}
