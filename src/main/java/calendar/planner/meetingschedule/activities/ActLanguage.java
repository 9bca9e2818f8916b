package calendar.planner.meetingschedule.activities;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CountryItem;
import helpers.CalendarHelper;
import prefs.AppContext;

/**
 * The language list (OptionListAdapter 1): a row click picks the language (SelectionListener 0),
 * done saves and applies it and goes on (LanguageClickListener). launchMode is the "ACT" extra:
 * "YES" from the settings, "no" from the splash.
 */
public final class ActLanguage extends BaseActivity {
    public static int requestCode;
    public int selectedIndex;
    public String languageCode;
    public String launchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        launchMode = getIntent().getStringExtra("ACT");
        // Until a row is clicked, done keeps the saved language and its row.
        selectedIndex = AppContext.preferences.getInt("LanPosition", 0);
        languageCode = CalendarHelper.getStringPref("langkeyvalue", "en");
        String[] names = getResources().getStringArray(R.array.language_names);
        TypedArray flags = getResources().obtainTypedArray(R.array.language_flags);
        ArrayList<CountryItem> languages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) languages.add(new CountryItem(names[i], flags.getResourceId(i, 0)));
        flags.recycle();
        RecyclerView list = findViewById(R.id.rvLanguage);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new OptionListAdapter(this, languages, new SelectionListener(this, 0)));
        findViewById(R.id.ivBack).setOnClickListener(new LanguageClickListener(this, 0));
        findViewById(R.id.btnDone).setOnClickListener(new LanguageClickListener(this, 1));
    }
}
